/*
 * Checks AppWholeConfigModule's preLogin and getLoginConfig before and after the device reports a
 * SIM phone number. With no number, both calls answer code "1" once OneKeyLoginManager is
 * initialised. Next, the telephony shadow gets a line number and an operator, LoginInitializer
 * runs again, and the test waits until IOneKeyAuthConfig holds an entity with a success part. From
 * then on both calls answer the masked number, and getLoginConfig also answers the operator and a
 * non-empty token.
 */
package com.ralrarix.halobus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.ralrarix.halobus.bridge.AppWholeConfigModule;
import com.ralrarix.halobus.common.appinit.LoginInitializer;
import com.ralrarix.halobus.common.oneKeyAuth.IOneKeyAuthConfig;
import com.ralrarix.halobus.common.oneKeyAuth.OneKeyLoginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * One-key login data from the sign-in stand-in reaches JS, or code "1".
 */
@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginTest {

    @Test
    public void withoutASimNumberJsGetsCode1AndWithOneTheMaskedNumber() {
        TestApp.launch();
        AppWholeConfigModule module = TestApp.reactContext().getNativeModule(AppWholeConfigModule.class);
        OneKeyLoginManager.INSTANCE.init();
        TestApp.Answer failed = new TestApp.Answer();
        module.preLogin(Arguments.createMap(), failed);
        // preLogin answers asynchronously, hence the wait; getLoginConfig, by contrast, is read
        // straight after its call.
        TestApp.await(failed::answered);
        assertEquals("1", ((ReadableMap) failed.first()).getString("code"));
        TestApp.Answer noConfig = new TestApp.Answer();
        module.getLoginConfig(Arguments.createMap(), noConfig);
        assertEquals("1", ((ReadableMap) noConfig.first()).getString("code"));

        TelephonyManager telephony = MainApplication.getInstance().getSystemService(TelephonyManager.class);
        shadowOf(telephony).setLine1Number("13812345678");
        shadowOf(telephony).setSimOperatorName("中国移动");
        // Initialisation is repeated after the shadow telephony values are set, so that the login
        // data is fetched with a number present.
        LoginInitializer.getInstance().initialize(MainApplication.getInstance());
        TestApp.await(() -> IOneKeyAuthConfig.INSTANCE.getOneKeyAuthEntity() != null
                && IOneKeyAuthConfig.INSTANCE.getOneKeyAuthEntity().getSuccess() != null);

        TestApp.Answer answer = new TestApp.Answer();
        module.getLoginConfig(Arguments.createMap(), answer);
        ReadableMap config = (ReadableMap) answer.first();
        assertEquals("0", config.getString("code"));
        assertEquals("中国移动", config.getString("operator"));
        // The masked form keeps the first three and the last four digits of the line number and
        // replaces the middle four with asterisks.
        assertEquals("138****5678", config.getString("securityPhone"));
        assertFalse(config.getString("token").isEmpty());

        TestApp.Answer preLogin = new TestApp.Answer();
        module.preLogin(Arguments.createMap(), preLogin);
        assertEquals("138****5678", ((ReadableMap) preLogin.first()).getString("securityPhone"));
    }
}
