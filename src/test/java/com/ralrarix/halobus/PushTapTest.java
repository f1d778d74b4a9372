/*
 * Checks the route from a push tap into the running app. PushAwakeActivity gets a view intent
 * whose query carries JSON, starts MainActivity, finishes itself, and then the jumpUrl from that
 * JSON reaches JS as a PushClient event. The app is launched first, so a React context exists to
 * receive the event.
 */
package com.ralrarix.halobus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.facebook.react.bridge.ReadableMap;
import com.ralrarix.halobus.push.PushAwakeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A tapped push opens the app and hands JS the page to jump to.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTapTest {

    @Test
    public void tapOpensMainActivityAndSendsTheJumpUrl() {
        TestApp.launch();
        // The ext parameter is a JSON object, and the test expects only its jumpUrl field to be
        // forwarded to JS.
        Intent tap = new Intent(Intent.ACTION_VIEW, Uri.parse("halobus://push?ext={\"jumpUrl\":\"motor://shop/1001\"}"));
        // setup() drives the activity through create, start and resume, so the tap has been fully
        // handled before the assertions run.
        PushAwakeActivity awake = Robolectric.buildActivity(PushAwakeActivity.class, tap).setup().get();

        assertEquals(MainActivity.class.getName(), shadowOf(awake).getNextStartedActivity().getComponent().getClassName());
        assertTrue(awake.isFinishing());
        // The event is polled for rather than read at once, because it can arrive only after
        // queued main-looper work has run.
        TestApp.await(() -> !TestApp.events(TestApp.reactContext(), "PushClient").isEmpty());
        assertEquals("motor://shop/1001", ((ReadableMap) TestApp.events(TestApp.reactContext(), "PushClient").get(0)).getString("jumpUrl"));
    }
}
