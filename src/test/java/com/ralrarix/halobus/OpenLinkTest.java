/*
 * Calls PermissionModule.openInBrowse with a link and a title in two setups. checkActivities(true)
 * makes Robolectric throw for intents that no registered activity resolves, so whether a browser
 * is registered decides the path taken. With a browser, a VIEW intent for the link is started.
 * Without one, the app starts SimpleWebActivity, which the test then builds from that intent to
 * check that it shows the title and loads the link.
 */
package com.ralrarix.halobus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralrarix.halobus.activity.SimpleWebActivity;
import com.ralrarix.halobus.bridge.PermissionModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A link opens in a browser, or in the app's own web page when no browser takes it.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenLinkTest {

    private static final String URL = "https://rules.appservice.example/terms";

    @Test
    public void aBrowserTakesTheLink() {
        MainActivity activity = TestApp.launch().get();
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        // The browser is registered in two steps, the activity first and then a VIEW filter with
        // the default category and the https scheme; the filter is what lets an implicit intent
        // for the link resolve to it.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
        shadowOf(activity.getApplication()).checkActivities(true);

        TestApp.reactContext().getNativeModule(PermissionModule.class).openInBrowse(URL, "条款");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(URL, started.getDataString());
    }

    @Test
    public void withoutABrowserTheAppShowsThePageAndTitle() {
        MainActivity activity = TestApp.launch().get();
        shadowOf(activity.getApplication()).checkActivities(true);

        TestApp.reactContext().getNativeModule(PermissionModule.class).openInBrowse(URL, "条款");
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Only the class name of the started component is compared.
        assertEquals(SimpleWebActivity.class.getName(), started.getComponent().getClassName());

        // The web screen is built from the very intent the module started, so the title and the
        // link it shows come from that intent.
        SimpleWebActivity page = Robolectric.buildActivity(SimpleWebActivity.class, started).setup().get();
        assertEquals("条款", ((TextView) page.findViewById(R.id.textTitle)).getText().toString());
        assertEquals(URL, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
