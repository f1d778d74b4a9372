/*
 * Runs RNImageCropModule's picker flows against a media store served by MediaProvider. The flows
 * are picking several images, keeping a selection changed in the preview, choosing a video, and
 * cropping one image to a requested size. Each test starts the picker from JS, takes the intent
 * that the main activity started for a result, builds SelectMediaActivity from it and taps its
 * grid. It then hands the picker's result back with returnResult, after which the JS callback's
 * answer is read. The media rows live in static lists that the @Before method refills; that method
 * also moves the shadow clock forward and launches the app.
 */
package com.ralrarix.halobus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.yalantis.ucrop.UCropActivity;
import com.ralrarix.halobus.bridge.RNImageCropModule;
import com.ralrarix.halobus.selectimg.ImageBrowseActivity;
import com.ralrarix.halobus.selectimg.SelectMediaActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * JS opens the picker over the device's media; the chosen items come back to the JS callback.
 */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {

    /** The device's media store: rows of images and videos, each a map of column to value. */
    public static class MediaProvider extends ContentProvider {
        /**
         * The rows are static because Robolectric creates the provider instance itself, and the
         * tests reach the data only through these lists.
         */
        static final List<Map<String, Object>> images = new ArrayList<>();
        static final List<Map<String, Object>> videos = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor has exactly the projection's columns, and each row fills them by key, so
            // a column that a row lacks comes back as null.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only the exact video collection URI returns video rows; any other URI returns the
            // image rows. Selection, arguments and sort order are ignored, so rows come back in
            // insertion order.
            for (Map<String, Object> row : uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI) ? videos : images) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Unlike query, this uses a prefix test, because file URIs carry the row id appended
            // to the collection URI. parseId takes that last path segment, and it is matched
            // against each row's _ID.
            for (Map<String, Object> row : uri.toString().startsWith(MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString()) ? videos : images) {
                if (((Number) row.get(MediaStore.MediaColumns._ID)).longValue() == ContentUris.parseId(uri)) {
                    // The row's DATA path is opened read-only, so readers get the PNG or video
                    // bytes that were written into the cache directory.
                    return ParcelFileDescriptor.open(new File((String) row.get(MediaStore.MediaColumns.DATA)), ParcelFileDescriptor.MODE_READ_ONLY);
                }
            }
            // An id with no matching row fails as a missing file.
            throw new FileNotFoundException(uri.toString());
        }

        /**
         * No MIME type is reported, and insert, delete and update change nothing.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Counts the tests run in this JVM, so that each setup pushes the clock one hour further than
     * the setup before it.
     */
    private static int tests;
    private MainActivity main;
    private RNImageCropModule module;

    /**
     * Writes 1024 zero bytes into the cache directory and returns the absolute path, which becomes
     * the video row's DATA.
     */
    private static String video(String name) throws Exception {
        File file = new File(MainApplication.getInstance().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[1024]);
        }
        return file.getAbsolutePath();
    }

    /**
     * Writes a real 64 by 48 PNG so that decoding and cropping have an image, then records its row
     * with id, bucket, modified time and path.
     */
    private static void addImage(long id, long modified) throws Exception {
        File image = new File(MainApplication.getInstance().getCacheDir(), "IMG_" + id + ".png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Map<String, Object> row = new HashMap<>();
        row.put(MediaStore.Images.Media._ID, id);
        row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
        row.put(MediaStore.Images.Media.DATE_MODIFIED, modified);
        row.put(MediaStore.Images.Media.DATA, image.getAbsolutePath());
        MediaProvider.images.add(row);
    }

    /**
     * The URI the picker is expected to answer for an image: the image collection URI with the id
     * appended.
     */
    private static String imageUri(long id) {
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id).toString();
    }

    @Before
    public void deviceWithMedia() throws Exception {
        // the guard against double taps keeps the time of the last open across tests, while the
        // clock starts again with each test: each test starts an hour later than the one before
        ShadowSystemClock.advanceBy(Duration.ofHours(++tests));
        MediaProvider.images.clear();
        MediaProvider.videos.clear();
        // There are three images with modified times 300, 200 and 100, plus one video at 250. The
        // grid shows four tiles for images and two for video, with tile 0 holding no media row.
        addImage(1, 300);
        addImage(2, 200);
        addImage(3, 100);
        Map<String, Object> video = new HashMap<>();
        video.put(MediaStore.Video.Media._ID, 7);
        video.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, "Camera");
        video.put(MediaStore.Video.Media.DURATION, 12000L);
        video.put(MediaStore.Video.Media.DATE_MODIFIED, 250L);
        video.put(MediaStore.Video.Media.DATA, video("VID_7.mp4"));
        MediaProvider.videos.add(video);
        // Registering under the MediaStore authority routes the content resolver's media queries
        // and file opens to MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        shadowOf(MainApplication.getInstance()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = TestApp.launch().get();
        module = TestApp.reactContext().getNativeModule(RNImageCropModule.class);
    }

    /**
     * Only imgcnt is set. The tip text shows how many more items may still be picked: 3 with none
     * chosen, 1 after two are chosen.
     */
    private static WritableMap count(int images) {
        WritableMap map = Arguments.createMap();
        map.putInt("imgcnt", images);
        return map;
    }

    /**
     * Media loads asynchronously, so the helper waits until the adapter reports the expected tile
     * count and the last tile has a view holder to tap.
     */
    private SelectMediaActivity picker(ShadowActivity.IntentForResult start, int tiles) {
        SelectMediaActivity picker = Robolectric.buildActivity(SelectMediaActivity.class, start.intent).setup().get();
        RecyclerView grid = picker.findViewById(R.id.recyclerView);
        TestApp.await(() -> grid.getAdapter().getItemCount() == tiles && grid.findViewHolderForAdapterPosition(tiles - 1) != null);
        return picker;
    }

    /**
     * findViewHolderForAdapterPosition returns null until that position is laid out, hence the
     * wait before taking its itemView.
     */
    private static View tile(SelectMediaActivity picker, int position) {
        RecyclerView grid = picker.findViewById(R.id.recyclerView);
        TestApp.await(() -> grid.findViewHolderForAdapterPosition(position) != null);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Hands the screen's result to the one that started it, as the system would. */
    private static void returnResult(Activity from, Activity to, Intent started) {
        // Reads the result code and intent that the finishing screen set, and delivers them to the
        // starting screen under the intent it started; this is how the picker's answer reaches the
        // module.
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void twoPickedImagesReachTheCallback() {
        TestApp.Answer answer = new TestApp.Answer();
        module.openPicker(count(3), answer);
        ShadowActivity.IntentForResult start = shadowOf(main).getNextStartedActivityForResult();
        SelectMediaActivity picker = picker(start, 4);
        assertEquals("可选3张照片", ((TextView) picker.findViewById(R.id.tv_count_tip)).getText().toString());

        // Tiles 3 and 1 hold images 3 and 1, because images follow descending modified time after
        // tile 0. The answer lists them in the order they were tapped.
        tile(picker, 3).findViewById(R.id.tv_select).performClick();
        tile(picker, 1).findViewById(R.id.tv_select).performClick();
        picker.findViewById(R.id.tv_complete).performClick();
        // Completing finishes the picker, but its result only reaches the main activity through
        // returnResult.
        assertTrue(picker.isFinishing());
        returnResult(picker, main, start.intent);

        ReadableArray picked = (ReadableArray) answer.first();
        assertEquals(2, picked.size());
        assertEquals(imageUri(3), picked.getMap(0).getString("path"));
        assertEquals(imageUri(1), picked.getMap(1).getString("path"));
    }

    @Test
    public void previewSelectionIsKept() {
        TestApp.Answer answer = new TestApp.Answer();
        module.openPicker(count(3), answer);
        ShadowActivity.IntentForResult start = shadowOf(main).getNextStartedActivityForResult();
        SelectMediaActivity picker = picker(start, 4);
        // Tapping tile 1's check mark selects image 1, while tapping the body of tile 2 opens the
        // preview instead of selecting.
        tile(picker, 1).findViewById(R.id.tv_select).performClick();
        tile(picker, 2).performClick();

        ShadowActivity.IntentForResult open = shadowOf(picker).getNextStartedActivityForResult();
        ImageBrowseActivity preview = Robolectric.buildActivity(ImageBrowseActivity.class, open.intent).setup().get();
        assertEquals("1/3", ((TextView) preview.findViewById(R.id.txt_select_photo_count)).getText().toString());
        // Checking image 2 in the preview adds it to the selection. The picker learns this only
        // from the result returned on back, which leaves one more pick allowed.
        preview.findViewById(R.id.img_checkbox).performClick();
        preview.findViewById(R.id.btn_back).performClick();
        returnResult(preview, picker, open.intent);
        assertEquals("可选1张照片", ((TextView) picker.findViewById(R.id.tv_count_tip)).getText().toString());

        picker.findViewById(R.id.tv_complete).performClick();
        returnResult(picker, main, start.intent);
        ReadableArray picked = (ReadableArray) answer.first();
        assertEquals(2, picked.size());
        assertEquals(imageUri(1), picked.getMap(0).getString("path"));
        assertEquals(imageUri(2), picked.getMap(1).getString("path"));
    }

    @Test
    public void videoGoesToTheUnlicensedCropAndCancelAnswersNothing() {
        TestApp.Answer answer = new TestApp.Answer();
        module.openOnlyVideo(count(1), answer);
        ShadowActivity.IntentForResult start = shadowOf(main).getNextStartedActivityForResult();
        SelectMediaActivity picker = picker(start, 2);
        // openOnlyVideo lists only videos, so there are two tiles with the video at position 1,
        // and its 12000 ms duration shows as 00:00:12.
        assertEquals("可选1段视频", ((TextView) picker.findViewById(R.id.tv_count_tip)).getText().toString());
        assertEquals("00:00:12", ((TextView) tile(picker, 1).findViewById(R.id.tv_time)).getText().toString());

        tile(picker, 1).performClick();
        // Tapping the video starts the crop screen asynchronously, so the test waits until an
        // intent started for a result is queued.
        TestApp.await(() -> shadowOf(picker).peekNextStartedActivityForResult() != null);
        Intent crop = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals("com.aliyun.svideo.crop.AlivcCropActivity", crop.getComponent().getClassName());
        // The crop screen is expected to end with RESULT_CANCELED as soon as it is set up.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(Robolectric.buildActivity(
                com.aliyun.svideo.crop.AlivcCropActivity.class, crop).setup().get()).getResultCode());

        picker.findViewById(R.id.tv_cancel).performClick();
        returnResult(picker, main, start.intent);
        // Cancelling the picker delivers nothing to the JS callback, so answered stays false.
        assertFalse(answer.answered());
    }

    @Test
    public void clipModeAnswersTheSquareCrop() {
        TestApp.Answer answer = new TestApp.Answer();
        // Giving width and height instead of imgcnt puts the picker in clip mode, where tapping an
        // image starts the crop screen.
        WritableMap size = Arguments.createMap();
        size.putInt("width", 40);
        size.putInt("height", 40);
        module.openPicker(size, answer);
        ShadowActivity.IntentForResult start = shadowOf(main).getNextStartedActivityForResult();
        SelectMediaActivity picker = picker(start, 4);

        tile(picker, 2).performClick();
        TestApp.await(() -> shadowOf(picker).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult crop = shadowOf(picker).getNextStartedActivityForResult();
        // The crop activity is set up and its result passed back at once, with no user action; the
        // picker then forwards the cropped file to main.
        returnResult(Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get(), picker, crop.intent);
        returnResult(picker, main, start.intent);

        String path = ((ReadableArray) answer.first()).getMap(0).getString("path");
        // The answered path is a URI string, and its path part names the cropped file. Image 2 was
        // 64 by 48, so a 40 by 40 result shows the requested size was applied.
        Bitmap cropped = BitmapFactory.decodeFile(Uri.parse(path).getPath());
        assertEquals(40, cropped.getWidth());
        assertEquals(40, cropped.getHeight());
    }
}
