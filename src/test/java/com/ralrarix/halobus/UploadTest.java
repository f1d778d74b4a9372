/*
 * Tests RNImageUploaderModule against an AppServer started on the configured server address. The
 * server hands out upload credentials, stores uploaded objects by key and records transcode
 * requests. Each test builds the JS parameter maps, calls the module, waits for the callback
 * through TestApp.await and then compares the returned URLs with the server's stored objects. uid
 * is set to 42 before uploading.
 */
package com.ralrarix.halobus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.ralrarix.halobus.bridge.RNImageUploaderModule;
import com.ralrarix.halobus.common.IUserInfoHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import appserver.AppServer;

/**
 * Images and videos go to storage with credentials from the server; JS gets their URLs.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    /**
     * A new server is started for each test in start and stopped in stopServer, so stored objects
     * and transcode records never carry over between tests.
     */
    private AppServer server;
    private RNImageUploaderModule module;

    @Before
    public void start() throws Exception {
        server = TestApp.startServer();
        TestApp.launch();
        IUserInfoHolder.userInfo.uid = 42;
        module = TestApp.reactContext().getNativeModule(RNImageUploaderModule.class);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Writes a 64 by 48 PNG of one colour into the cache directory. The size reappears as the
     * "?_64_48" suffix the test expects on each image URL.
     */
    private static File image(String name, int color) throws Exception {
        File file = new File(MainApplication.getInstance().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static WritableMap path(String key, File file) {
        WritableMap map = Arguments.createMap();
        map.putString(key, file.getAbsolutePath());
        return map;
    }

    /**
     * The image maps use the key "path". needPrivate and uploadImageBusinessType are sent as
     * strings, as JS sends them.
     */
    private ReadableMap uploadImages(File... files) {
        WritableArray images = Arguments.createArray();
        for (File file : files) {
            images.pushMap(path("path", file));
        }
        WritableMap params = Arguments.createMap();
        params.putArray("img", images);
        params.putString("needPrivate", "0");
        params.putString("uploadImageBusinessType", "1");
        TestApp.Answer answer = new TestApp.Answer();
        module.uploadImage(params, answer);
        // The answer comes from background upload work, so the main looper is run until the
        // callback fires.
        TestApp.await(answer::answered);
        return (ReadableMap) answer.first();
    }

    @Test
    public void twoImagesAreStoredAndAMissingOneFails() throws Exception {
        ReadableMap uploaded = uploadImages(image("a.png", 0xFF3484DE), image("b.png", 0xFFE5332C));
        assertEquals("0", uploaded.getString("code"));
        ReadableArray urls = uploaded.getArray("dataList");
        assertEquals(2, urls.size());
        assertEquals(2, server.objects.size());
        for (int i = 0; i < urls.size(); i++) {
            // The storage key is recovered by removing the base URL and its slash from the front
            // and the query from the end. For example, baseUrl + "/k?_64_48" gives "k", which must
            // be a key the server stored.
            String key = urls.getString(i).substring((server.baseUrl() + "/").length()).replaceAll("\\?.*", "");
            assertTrue(urls.getString(i).endsWith("?_64_48"));
            assertTrue(server.objects.containsKey(key));
        }

        // A path that does not exist makes the whole upload answer code "-1".
        ReadableMap missing = uploadImages(new File(MainApplication.getInstance().getCacheDir(), "none.png"));
        assertEquals("-1", missing.getString("code"));
    }

    @Test
    public void aVideoAndItsCoverAreStoredAndTranscoded() throws Exception {
        File video = new File(MainApplication.getInstance().getCacheDir(), "ride.mp4");
        // The video is 200,000 zero bytes, so the stored object's length can prove that the whole
        // file arrived.
        Files.write(video.toPath(), new byte[200_000]);
        File cover = image("cover.png", 0xFF2FB471);
        WritableArray items = Arguments.createArray();
        // The item carries the video under "link" and its cover image under "path".
        WritableMap item = path("link", video);
        item.putString("path", cover.getAbsolutePath());
        items.pushMap(item);
        WritableMap params = Arguments.createMap();
        params.putArray("img", items);
        params.putString("businessType", "2");
        TestApp.Answer answer = new TestApp.Answer();
        module.uploadVideo(params, answer);
        TestApp.await(answer::answered);

        ReadableMap result = (ReadableMap) answer.first();
        assertEquals("0", result.getString("code"));
        // transcoding is asked for as success is reported, without waiting for it
        TestApp.await(() -> server.transcoded.contains(result.getString("videoId")));
        String videoKey = result.getString("path").substring((server.baseUrl() + "/").length());
        // The path is the base URL followed by the key, with no query, so stripping the prefix
        // gives the key directly.
        assertEquals(200_000, server.objects.get(videoKey).length);
        assertTrue(result.getString("cover").startsWith(server.baseUrl() + "/halo-images/"));
        // Both local files are expected to be deleted once the upload succeeds. That is why
        // repeating the same params below fails.
        assertFalse(video.exists());
        assertFalse(cover.exists());

        // the video is gone now, so a second upload fails and JS hears -1
        TestApp.Answer missing = new TestApp.Answer();
        module.uploadVideo(params, missing);
        TestApp.await(missing::answered);
        assertEquals("-1", ((ReadableMap) missing.first()).getString("code"));
    }
}
