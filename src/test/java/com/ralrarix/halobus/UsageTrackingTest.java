package com.ralrarix.halobus;

import static org.junit.Assert.assertEquals;

import com.facebook.react.bridge.ReadableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * Cold start, going to the background and a hot start reach JS as "jddtrack" events, and each
 * resume reports whether notifications are on.
 */
@RunWith(RobolectricTestRunner.class)
public class UsageTrackingTest {

    private static List<Object> track() {
        return TestApp.events(TestApp.reactContext(), "jddtrack");
    }

    private static String eventId(int index) {
        return ((ReadableMap) track().get(index)).getString("eventId");
    }

    @Test
    public void coldStartBackgroundAndHotStartAreTracked() {
        ActivityController<MainActivity> main = TestApp.launch();
        TestApp.await(() -> track().size() == 1);
        assertEquals("S_000000000005", eventId(0));
        assertEquals(1, ((ReadableMap) TestApp.events(TestApp.reactContext(), "notification").get(0)).getInt("code"));

        main.pause().stop();
        assertEquals("S_000000000004", eventId(1));

        // more than ten seconds after the cold start
        MainApplication.coldRunTime -= 20_000;
        main.start().resume();
        assertEquals("S_000000000023", eventId(2));
        assertEquals(2, TestApp.events(TestApp.reactContext(), "notification").size());
    }
}
