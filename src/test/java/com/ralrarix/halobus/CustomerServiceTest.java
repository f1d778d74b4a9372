/*
 * Robolectric test of the customer-service bridge. It fills the user info, runs the chat
 * initializer, then passes a title and group id through qy. It checks that the started
 * ServiceMessageActivity intent carries the title, the group id as a long and the uid as a string.
 */
package com.ralrarix.halobus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;
import com.ralrarix.halobus.appinit.NetCustomerServiceInitializer;
import com.ralrarix.halobus.bridge.RNQYModule;
import com.ralrarix.halobus.common.IUserInfoHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The customer-service chat opens for the group JS names and the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {

    @Test
    public void chatOpensForTheGroupAndUser() {
        MainActivity activity = TestApp.launch().get();
        IUserInfoHolder.userInfo.uid = 42;
        IUserInfoHolder.userInfo.token = "tk-42";
        IUserInfoHolder.userInfo.username = "rider";
        new NetCustomerServiceInitializer().initialize(MainApplication.getInstance());

        WritableMap chat = Arguments.createMap();
        chat.putString("sessionTitle", "售车客服");
        // The group id goes in as a string, yet the intent extra is read as the long 398418523.
        chat.putString("groupId", "398418523");
        TestApp.reactContext().getNativeModule(RNQYModule.class).qy(chat);

        // The intent is read without waiting, so qy starts the chat activity during the call.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServiceMessageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("售车客服", opened.getStringExtra(ServiceMessageActivity.EXTRA_TITLE));
        assertEquals(398418523L, opened.getLongExtra(ServiceMessageActivity.EXTRA_GROUP_ID, 0));
        assertEquals("42", opened.getStringExtra(ServiceMessageActivity.EXTRA_USER_ID));
    }
}
