/*
 * Resolves, once per process, a files directory and a cache directory for the app. It prefers
 * app-specific external storage when that storage is mounted and falls back to internal storage
 * otherwise. The single instance holds both paths, and checkRootPath creates them if they are
 * missing. The remaining getters pass each lookup to the cache, data or apk StorageFileType.
 */
package com.ralrarix.halobus.common.util.storage;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.ralrarix.halobus.MainApplication;

import java.io.File;

public final class StoragePathManager {

    final String mFilePath;
    final String mCachePath;

    /**
     * Built eagerly when the class loads, so MainApplication.getInstance() must already return a
     * usable context before this class is first touched.
     */
    private final static StoragePathManager INSTANCE = new StoragePathManager(MainApplication.getInstance());

    public static StoragePathManager getInstance() {
        return INSTANCE;
    }

    private StoragePathManager(Context context) {
        if (isExternalStorageExist()) {
            File filesDir = context.getExternalFilesDir(null);
            File cacheDir = context.getExternalCacheDir();

            // The external directories can still be null even when the media state reads mounted.
            // Both paths fall back together, so files and cache always sit on the same storage.
            if (filesDir == null || cacheDir == null) {
                mFilePath = context.getFilesDir().getAbsolutePath();
                mCachePath = context.getCacheDir().getAbsolutePath();
            } else {
                mFilePath = filesDir.getAbsolutePath();
                mCachePath = cacheDir.getAbsolutePath();
            }
        } else {
            mFilePath = context.getFilesDir().getAbsolutePath();
            mCachePath = context.getCacheDir().getAbsolutePath();
        }
    }

    /**
     * A failed mkdirs is only logged, so callers get no signal and may later write into a missing
     * directory.
     */
    private void checkFileExistAndMkdirs(String fileBasePath) {
        File baseFile = new File(fileBasePath);
        if (!baseFile.exists()) {
            if (!baseFile.mkdirs()) {
                Log.e("StoragePathManager", "wtf? create baseFile failed :" + fileBasePath);
            }
        }
    }

    /**
     * Call this before writing, since neither directory is guaranteed to exist yet.
     */
    public void checkRootPath() {
        checkFileExistAndMkdirs(mFilePath);
        checkFileExistAndMkdirs(mCachePath);
    }

    public File getCacheFile(String name) {
        return StorageFileType.getCacheFileType().getFile(name);
    }

    public String getCacheRootPath() {
        return StorageFileType.getCacheFileType().getRootPath();
    }

    public String getCacheFilePath(String name) {
        return StorageFileType.getCacheFileType().getFilePath(name);
    }

    public File getDataFile(String name) {
        return StorageFileType.getDataFileType().getFile(name);
    }

    public String getDataFilePath(String name) {
        return StorageFileType.getDataFileType().getFilePath(name);
    }

    public File getApkFile(String name) {
        return StorageFileType.getApkFileType().getFile(name);
    }

    public String getApkFilePath(String name) {
        return StorageFileType.getApkFileType().getFilePath(name);
    }

    public static boolean isExternalStorageExist() {
        // Only MEDIA_MOUNTED counts, so storage mounted read-only is treated as absent.
        return TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED);
    }
}
