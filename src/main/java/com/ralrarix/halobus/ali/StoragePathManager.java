/*
 * Picks the app's base file and cache directories once, when the class loads. It prefers external
 * app-specific storage and falls back to internal storage. checkRootPath creates those two
 * directories if they are absent. The per-category getters (cache, draft, data, ride, apk, local
 * web) do not read those two fields; each one delegates to the matching StorageFileType.
 */
package com.ralrarix.halobus.ali;

import android.content.Context;

import com.ralrarix.halobus.MainApplication;
import com.ralrarix.halobus.common.util.Utility;
import com.ralrarix.halobus.common.util.storage.StorageFileType;

import java.io.File;

public final class StoragePathManager {

    /**
     * This is built eagerly from MainApplication.getInstance() when the class is first loaded, so
     * that call must already return a context by then.
     */
    private static final StoragePathManager INSTANCE = new StoragePathManager(MainApplication.getInstance());
    final String mFilePath;
    final String mCachePath;

    public static StoragePathManager getInstance() {
        return INSTANCE;
    }

    /**
     * Both paths are chosen together, so the file and cache roots always come from the same
     * storage, either both external or both internal.
     */
    private StoragePathManager(Context context) {
        if (Utility.isExternalStorageExist()) {
            //获得外置sd卡应用文件路径
            File filesDir = context.getExternalFilesDir(null);
            //获得外置sd卡应用缓存路径
            File cacheDir = context.getExternalCacheDir();


            // Either external lookup can return null when that storage is unavailable, so both are
            // checked before either is used.
            if (filesDir != null && cacheDir != null) {
                mFilePath = filesDir.getAbsolutePath();
                mCachePath = cacheDir.getAbsolutePath();
            } else {
                //手机内置存储
                mFilePath = context.getFilesDir().getAbsolutePath();
                mCachePath = context.getCacheDir().getAbsolutePath();
            }

        } else {
            mFilePath = context.getFilesDir().getAbsolutePath();
            mCachePath = context.getCacheDir().getAbsolutePath();
        }

    }

    private void checkFileExistAndMkdirs(String path) {
        File file = new File(path);
        // mkdirs also creates any missing parent directories. Its boolean result is not checked.
        if (!file.exists()) file.mkdirs();
    }

    /**
     * The constructor only records the paths. Call this before writing under either root so that
     * the directories exist.
     */
    public void checkRootPath() {
        checkFileExistAndMkdirs(mFilePath);
        checkFileExistAndMkdirs(mCachePath);
    }

    //--------------------------------CACHE 文件路径--------------------------------
    public File getCacheFile(String file) {
        return StorageFileType.getCacheFileType().getFile(file);
    }

    public String getCacheRootPath() {
        return StorageFileType.getCacheFileType().getRootPath();
    }

    public String getCacheFilePath(String name) {
        return StorageFileType.getCacheFileType().getFilePath(name);
    }

    //--------------------------------DRAFT 图片路径--------------------------------
    public File getDraftFile(String file) {
        return StorageFileType.getDraftFileType().getFile(file);
    }

    public File getDraftFile(String file,String childPath) {
        // childPath is placed in front of the name with the platform separator. For example,
        // childPath "a" and file "b.jpg" pass "a/b.jpg" to the draft type.
        return StorageFileType.getDraftFileType().getFile(childPath + File.separator + file);
    }

    public String getDraftRootPath() {
        return StorageFileType.getDraftFileType().getRootPath();
    }

    public String getDraftFilePath(String name) {
        return StorageFileType.getDraftFileType().getFilePath(name);
    }

    //--------------------------------DATA 网页缓存路径--------------------------------
    public File getDataFile(String file) {
        return StorageFileType.getDataFileType().getFile(file);
    }

    public String getDataFilePath(String name) {
        return StorageFileType.getDataFileType().getFilePath(name);
    }

    //--------------------------------ride 缓存路径--------------------------------

    public File getRideFile(String file) {
        return StorageFileType.getRideFileType().getFile(file);
    }

    public String getRideFilePath(String name) {
        return StorageFileType.getRideFileType().getFilePath(name);
    }

    //--------------------------------APK 文件路径--------------------------------
    public File getApkFile(String file) {
        return StorageFileType.getApkFileType().getFile(file);
    }

    public String getApkFilePath(String name) {
        return StorageFileType.getApkFileType().getFilePath(name);
    }

    //--------------------------------Web 文件路径--------------------------------
    public File getLocalWebFile(String file) {
        return StorageFileType.getLocalWebFileType().getFile(file);
    }

    public String getLocalWebPath(String name) {
        return StorageFileType.getLocalWebFileType().getFilePath(name);
    }

}
