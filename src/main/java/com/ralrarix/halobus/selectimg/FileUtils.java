/*
 * Handles the image picker's file work. It names timestamped cache files for camera and crop
 * output, exposes files as content uris through FileProvider, copies and hashes files, and writes
 * images to a target file, returning their pixel size. The four public compress methods differ
 * only in how they open the input: each wraps a uri or a file in a Source lambda. compress and
 * copyWithSize reopen that Source once per read pass, so every open must yield a fresh stream
 * positioned at the start. The copy and compress paths catch exceptions and report failure as null
 * or false.
 */
package com.ralrarix.halobus.selectimg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Pair;

import androidx.core.content.FileProvider;

import com.ralrarix.halobus.MainApplication;
import com.ralrarix.halobus.common.util.storage.StoragePathManager;
import com.zenderen.android.util.EncryptHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片与文件工具：拍照与裁剪的临时文件、复制、MD5、分享用的 uri、上传前的图片压缩
 */
public class FileUtils {

    /**
     * 应用 FileProvider 的 authority
     */
    public static final String FILE_PROVIDER_AUTHORITY = "com.ralrarix.halobusiness.fileprovider";

    /**
     * 压缩后图片的最长边
     */
    private static final int MAX_SIDE = 1920;

    /**
     * Quality passed to Bitmap.compress for the JPEG output, on its 0 to 100 scale.
     */
    private static final int JPEG_QUALITY = 80;

    /**
     * 拍照用的临时文件及其 uri，创建失败返回 null
     */
    public static Pair<File, Uri> createTmpImageFile() {
        // The name starts with the current time in milliseconds; if a file already exists at that
        // path it is reused rather than treated as an error.
        File file = new File(StoragePathManager.getInstance().getCacheFilePath(System.currentTimeMillis() + "_camera.jpg"));
        try {
            // Returns null when the file cannot be created, including when createNewFile throws
            // because the cache directory does not exist.
            if (!file.exists() && !file.createNewFile()) {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
        // The uri comes from getFileUri, so the cache directory must be inside the FileProvider
        // paths declared for this authority.
        return new Pair<>(file, getFileUri(file));
    }

    /**
     * 裁剪结果的临时文件路径
     */
    public static String getClipTempFilePath() {
        // Only builds the path; unlike createTmpImageFile, no file is created here.
        return StoragePathManager.getInstance().getCacheFilePath(System.currentTimeMillis() + "_clip.jpg");
    }

    /**
     * Copies the bytes unchanged. Any open, read or write error returns false, and a partly
     * written target may remain.
     */
    public static boolean copyFile(String fromPath, String toPath) {
        try (InputStream in = new FileInputStream(fromPath); OutputStream out = new FileOutputStream(toPath)) {
            copy(in, out);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static String getFileMD5(File file) {
        return EncryptHelper.Md5.md5(file);
    }

    /**
     * 文件的 content uri，供其它应用读取
     */
    public static Uri getFileUri(File file) {
        // Uses the application context, so no Activity is needed. FileProvider throws
        // IllegalArgumentException for a file outside its configured paths.
        return FileProvider.getUriForFile(MainApplication.getInstance(), FILE_PROVIDER_AUTHORITY, file);
    }

    /**
     * 压缩图片到目标文件，返回其宽高，失败返回 null
     */
    public static int[] compressUriToNewPath(Uri uri, File target) {
        // The lambda reopens the uri through the content resolver on each call, which compress
        // needs because it reads the image twice.
        return compress(context -> context.getContentResolver().openInputStream(uri), target);
    }

    public static int[] compressLocalPicToNewPath(File file, File target) {
        return compress(context -> new FileInputStream(file), target);
    }

    /**
     * 不压缩，原样复制到目标文件，返回其宽高，失败返回 null
     */
    public static int[] compressUriToNewPathWithOutCompose(Uri uri, File target) {
        // Copies the bytes unchanged; the returned size is read back from the copied file.
        return copyWithSize(context -> context.getContentResolver().openInputStream(uri), target);
    }

    public static int[] compressLocalPicToNewPathWithoutCompose(File file, File target) {
        return copyWithSize(context -> new FileInputStream(file), target);
    }

    /**
     * Opens a new InputStream for one read pass and is called once per pass, always with the
     * application context.
     */
    private interface Source {
        InputStream open(Context context) throws Exception;
    }

    /**
     * The first pass decodes only the bounds to pick a power-of-two inSampleSize, and the second
     * decodes the sampled bitmap. An exact scale then brings the longest side down to MAX_SIDE,
     * and the result is written as JPEG.
     */
    private static int[] compress(Source source, File target) {
        Context context = MainApplication.getInstance();
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = source.open(context)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            // Non-positive bounds mean the stream is not a decodable image, so this returns null
            // before opening the source a second time.
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Doubles the sample size only while the next doubling still leaves the longest side
            // at or above MAX_SIDE, so sampling never undershoots. Example: for 4000x3000, 4000/2
            // = 2000 >= 1920 gives 2; then 4000/4 = 1000 stops the loop, decoding about 2000x1500.
            while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap;
            try (InputStream in = source.open(context)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                return null;
            }
            // Scales down exactly what sampling left over and never upscales. Continuing the
            // example, 1920/2000 = 0.96 gives 1920x1440. An image already within 1920 keeps scale
            // 1 and its size.
            float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            if (scale < 1f) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
            }
            try (OutputStream out = new FileOutputStream(target)) {
                // Output is always JPEG, so any transparency in the source is lost.
                bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            }
            // This is the size of the bitmap actually written, after sampling and scaling, not the
            // size of the source.
            return new int[]{bitmap.getWidth(), bitmap.getHeight()};
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Copies first, then decodes only the bounds of the copy. A copy that is not an image returns
     * null, but the copied file stays at target.
     */
    private static int[] copyWithSize(Source source, File target) {
        Context context = MainApplication.getInstance();
        try {
            try (InputStream in = source.open(context); OutputStream out = new FileOutputStream(target)) {
                copy(in, out);
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(target.getAbsolutePath(), bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                return null;
            }
            return new int[]{bounds.outWidth, bounds.outHeight};
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Streams through an 8 KB buffer until read returns -1. Neither stream is closed here; the
     * callers' try-with-resources closes both.
     */
    private static void copy(InputStream in, OutputStream out) throws Exception {
        byte[] buffer = new byte[8192];
        int length;
        while ((length = in.read(buffer)) != -1) {
            out.write(buffer, 0, length);
        }
    }
}
