/*
 * Robolectric test of the update bridge module. The test serves 100,000 seeded random bytes as the
 * APK and writes the same bytes to a temp file so EncryptHelper can compute their MD5. It then
 * runs three updates. A matching MD5 ends in an APK install intent plus "EventReminder" progress
 * events ending at 100 and success. A wrong MD5 shows a toast and starts nothing. A later matching
 * update queues exactly one install intent. Last, jumpToAppMarket opens the market page for the
 * package.
 */
package com.ralrarix.halobus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.ralrarix.halobus.bridge.UpdateModule;
import com.zenderen.android.util.EncryptHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;

import appserver.AppServer;

/**
 * The new APK is downloaded with progress events, checked against its MD5 and handed to the
 * installer; the market opens for the app.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    private AppServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Builds the update map JS would pass. The version and forceUpdate are fixed; only the URL,
     * the MD5 and the versionCode vary between calls.
     */
    private static WritableMap update(String url, String md5, String versionCode) {
        WritableMap map = Arguments.createMap();
        map.putString("version", "2.0.0");
        map.putString("apkPath", url);
        map.putString("versionCode", versionCode);
        map.putString("md5", md5);
        map.putBoolean("forceUpdate", false);
        return map;
    }

    @Test
    public void apkWithItsMd5IsInstalledAndAWrongMd5IsNot() throws Exception {
        server = TestApp.startServer();
        MainActivity activity = TestApp.launch().get();
        byte[] apk = new byte[100_000];
        // Seed 1 keeps the bytes the same from run to run. The temp file holds the bytes the
        // server serves, so md5(File) gives their checksum.
        new Random(1).nextBytes(apk);
        File reference = File.createTempFile("halo", ".apk");
        Files.write(reference.toPath(), apk);
        // The server returns these bytes for a request to baseUrl() plus this path.
        server.files.put("/files/halo-2.apk", apk);
        UpdateModule module = TestApp.reactContext().getNativeModule(UpdateModule.class);

        module.update(update(server.baseUrl() + "/files/halo-2.apk", EncryptHelper.Md5.md5(reference), "2"), new TestApp.Answer());
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below can
        // take it.
        TestApp.await(() -> shadowOf(MainApplication.getInstance()).peekNextStartedActivity() != null);
        Intent install = shadowOf(MainApplication.getInstance()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Collects every event emitted under that name. More than one event means progress was
        // reported before the final 100.
        List<Object> progress = TestApp.events(TestApp.reactContext(), "EventReminder");
        assertTrue(progress.size() > 1);
        ReadableMap last = (ReadableMap) progress.get(progress.size() - 1);
        assertEquals(100, last.getInt("progress"));
        assertTrue(last.getBoolean("success"));

        // Same bytes with a checksum that does not match: the download finishes but the check
        // fails, so a toast shows and no installer starts.
        module.update(update(server.baseUrl() + "/files/halo-2.apk", "0123456789abcdef0123456789abcdef", "3"), new TestApp.Answer());
        // The toast uses a custom view, so its text is read from the tv_center_toast TextView
        // inside it.
        TestApp.await(() -> ShadowToast.getLatestToast() != null && "下载文件不全，请重新下载".equals(((TextView) ShadowToast.getLatestToast()
                .getView().findViewById(com.zenderen.android.R.id.tv_center_toast)).getText().toString()));
        assertNull(shadowOf(MainApplication.getInstance()).getNextStartedActivity());

        // a later update reaches the installer once, not once for every update so far
        module.update(update(server.baseUrl() + "/files/halo-2.apk", EncryptHelper.Md5.md5(reference), "4"), new TestApp.Answer());
        TestApp.await(() -> shadowOf(MainApplication.getInstance()).peekNextStartedActivity() != null);
        shadowOf(MainApplication.getInstance()).getNextStartedActivity();
        // A second null read shows the two earlier updates left no extra install intent queued.
        assertNull(shadowOf(MainApplication.getInstance()).getNextStartedActivity());

        module.jumpToAppMarket();
        // The market intent is started from the activity, not the application, so it is read from
        // the activity's shadow.
        assertEquals("market://details?id=com.ralrarix.halobus", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
