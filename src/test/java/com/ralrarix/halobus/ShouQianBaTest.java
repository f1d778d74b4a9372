/*
 * Checks that RNShouQianBaModule.aliPay hands the payParams string to the system as a view intent.
 * Whichever app handles that scheme then opens it. The callback's answer is not checked.
 */
package com.ralrarix.halobus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.ralrarix.halobus.bridge.RNShouQianBaModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The SQB pay link opens in the app that handles it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShouQianBaTest {

    @Test
    public void payParamsAreOpened() {
        MainActivity activity = TestApp.launch().get();
        WritableMap pay = Arguments.createMap();
        pay.putString("orderNum", "HB202612160001");
        pay.putString("payParams", "alipays://platformapi/startapp?saId=10000007");
        // The orderNum is given but is not expected anywhere in the intent. Only payParams becomes
        // the intent's data.
        TestApp.reactContext().getNativeModule(RNShouQianBaModule.class).aliPay(pay, new TestApp.Answer());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("alipays://platformapi/startapp?saId=10000007", started.getDataString());
    }
}
