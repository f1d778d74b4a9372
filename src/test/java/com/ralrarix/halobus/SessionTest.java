/*
 * Exercises RNAccountManagerModule as JS would call it. updateUser fills the shared
 * IUserInfoHolder.userInfo, the default preferences and the cashier's token proxy. A later
 * MainApplication.onCreate restores the user from preferences, and clearUser wipes both copies.
 * getCommonHeaderInfo then combines the user, the bound device id and a wToken signed over the
 * body of a post request.
 */
package com.ralrarix.halobus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.aliyun.TigerTally.TigerTallyAPI;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.ralrarix.halobus.bridge.RNAccountManagerModule;
import com.ralrarix.halobus.common.IUserInfoHolder;
import com.ralrarix.halobus.common.appinit.AliSignInitializer;
import com.ralrarix.halobus.utils.SharePrefrenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import mf.android.cashier.CashierInit;
import mf.android.cashier.TokenProxy;

/**
 * The session JS sets is kept, restored at the next start and cleared; the header info
 * carries it with a wToken that signs the body of a post.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    /**
     * The uid is given as the string "42.0". The tests expect updateUser to turn it into the int
     * 42 in memory and into "42" in the header info.
     */
    private static WritableMap user() {
        WritableMap user = Arguments.createMap();
        user.putString("token", "tk-42");
        user.putString("uid", "42.0");
        user.putString("username", "rider");
        return user;
    }

    @Test
    public void userIsKeptRestoredAtTheNextStartAndCleared() throws Exception {
        TestApp.launch();
        RNAccountManagerModule module = TestApp.reactContext().getNativeModule(RNAccountManagerModule.class);
        module.updateUser(user());
        assertEquals(42, IUserInfoHolder.userInfo.uid);
        assertEquals("tk-42", SharePrefrenceUtil.getInstance().getDefault().getString("token", ""));
        // CashierInit keeps its token proxy in a private static field, so it is read by reflection
        // to show that the cashier received the same token.
        Field proxy = CashierInit.class.getDeclaredField("tokenProxy");
        proxy.setAccessible(true);
        assertEquals("tk-42", ((TokenProxy) proxy.get(null)).getToken());

        // The in-memory user is emptied first, so the following onCreate can get the values back
        // only from what was stored.
        IUserInfoHolder.userInfo.uid = 0;
        IUserInfoHolder.userInfo.token = null;
        IUserInfoHolder.userInfo.username = null;
        MainApplication.getInstance().onCreate();
        assertEquals(42, IUserInfoHolder.userInfo.uid);
        assertEquals("rider", IUserInfoHolder.userInfo.username);
        assertEquals("tk-42", IUserInfoHolder.userInfo.token);

        TestApp.Answer cleared = new TestApp.Answer();
        module.clearUser(Arguments.createMap(), cleared);
        assertTrue(cleared.answered());
        assertEquals(-1, IUserInfoHolder.userInfo.uid);
        // A default of 7 is passed so that a missing key would read as 7. A result of 0 therefore
        // means clearUser stored 0, while the in-memory uid is -1.
        assertEquals(0, SharePrefrenceUtil.getInstance().getDefault().getInt("uid", 7));
        // After the clear, the restart must leave uid at 0, which shows that nothing is restored
        // once the session is cleared.
        IUserInfoHolder.userInfo.uid = 0;
        MainApplication.getInstance().onCreate();
        assertEquals(0, IUserInfoHolder.userInfo.uid);
    }

    @Test
    public void headerInfoSignsThePostBodyAndNothingForAGet() {
        TestApp.launch();
        // The signing initializer is run by hand before any header info is requested, because the
        // wToken comes from it.
        new AliSignInitializer().initialize(MainApplication.getInstance());
        RNAccountManagerModule module = TestApp.reactContext().getNativeModule(RNAccountManagerModule.class);
        module.updateUser(user());
        WritableMap device = Arguments.createMap();
        device.putString("deviceID", "dev-1");
        module.bindDeviceId(device);

        WritableMap post = Arguments.createMap();
        post.putString("method", "post");
        post.putString("bodyString", "orderNum=1&way=WX");
        TestApp.Answer postAnswer = new TestApp.Answer();
        module.getCommonHeaderInfo(post, postAnswer);
        ReadableMap info = (ReadableMap) postAnswer.first();
        assertEquals("tk-42", info.getString("token"));
        assertEquals("42", info.getString("uid"));
        assertEquals("dev-1", info.getString("deviceId"));
        // For a post, the expected wToken is vmpSign with mode 1 over the UTF-8 bytes of
        // bodyString. Here that is the 17 bytes of "orderNum=1&way=WX".
        assertEquals(TigerTallyAPI.vmpSign(1, "orderNum=1&way=WX".getBytes(StandardCharsets.UTF_8)), info.getString("wToken"));

        WritableMap get = Arguments.createMap();
        get.putString("method", "get");
        TestApp.Answer getAnswer = new TestApp.Answer();
        module.getCommonHeaderInfo(get, getAnswer);
        String getToken = ((ReadableMap) getAnswer.first()).getString("wToken");
        // A get has no bodyString, so its token is expected to equal vmpSign(1, null). It must
        // still be non-null and differ from the post's token.
        assertEquals(TigerTallyAPI.vmpSign(1, null), getToken);
        assertNotNull(getToken);
        assertNotEquals(info.getString("wToken"), getToken);
    }
}
