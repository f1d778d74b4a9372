/*
 * Builds directory and file paths for fixed storage folders under the cache and file roots held by
 * StoragePathManager. Each static factory appends one fixed folder name to one of those roots and
 * wraps the result. getFilePath and getFile create the folder on disk only when they are called,
 * through getRootPath. getFile also creates any missing parent folders inside the root. Each path
 * step returns null if a folder can't be created.
 */
package com.ralrarix.halobus.common.util.storage;

import android.text.TextUtils;

import java.io.File;

/**
 * 存储的文件类型
 *
 */
public final class StorageFileType {

    /**
     * 根路径
     */
    private String mRootPath;

    /**
     * @param path 文件根路径
     */
    private StorageFileType(String path) {
        // Storing the path does no disk I/O; the folder is only created later, in getRootPath.
        this.mRootPath = path;
    }

    /**
     * The cache and ride folders sit under the manager's cache path, while the other four
     * factories use its file path. Every call reads the manager's current path and returns a new
     * instance.
     */
    public static StorageFileType getCacheFileType() {
        return new StorageFileType(StoragePathManager.getInstance().mCachePath + File.separator + "halo_cache");
    }

    public static StorageFileType getRideFileType() {
        return new StorageFileType(StoragePathManager.getInstance().mCachePath + File.separator + "halo_ride");
    }

    public static StorageFileType getDraftFileType() {
        return new StorageFileType(StoragePathManager.getInstance().mFilePath + File.separator + "halo_draft");
    }

    public static StorageFileType getDataFileType() {
        return new StorageFileType(StoragePathManager.getInstance().mFilePath + File.separator + "halo_data");
    }

    public static StorageFileType getApkFileType() {
        return new StorageFileType(StoragePathManager.getInstance().mFilePath + File.separator + "halo_apk");
    }

    public static StorageFileType getLocalWebFileType() {
        return new StorageFileType(StoragePathManager.getInstance().mFilePath + File.separator + "halo_web");
    }

    /**
     * Returns the path once it exists or mkdirs succeeds, so callers get either a usable folder
     * path or null when creation fails.
     */
    public String getRootPath() {
        File file = new File(mRootPath);
        if (file.exists()) {
            return mRootPath;
        } else if (file.mkdirs()) {
            return mRootPath;
        }
        return null;
    }

    /**
     * 获取指定目录的文件，父目录不存在时会创建。
     */
    public File getFile(String fileName) {
        File dstFile = null;
        // A null result here means the root folder couldn't be created, and that null is passed on
        // to the caller.
        String path = getFilePath(fileName);
        if (path == null || path.isEmpty()) {
            return dstFile;
        }
        dstFile = new File(path);

        // With no parent there is no folder to ensure, so no file is handed back.
        if (dstFile.getParentFile() == null) {
            return null;
        }

        // A fileName with separators, such as "a/b.txt", has the parent root/a; that folder may
        // not exist yet and is created just below.
        if (dstFile.getParentFile().exists()) {
            return dstFile;
        }

        if (dstFile.getParentFile().mkdirs()) {
            return dstFile;
        }

        return null;
    }

    public String getFilePath(String fileName) {
        String rootPath = getRootPath();

        if (TextUtils.isEmpty(rootPath)) {
            return null;
        }

        // For example, a root of "/x/halo_data" and "f.json" give "/x/halo_data/f.json"; fileName
        // is not checked, so a null name becomes the text "null" through string concatenation.
        return rootPath + File.separator + fileName;
    }

    /**
     * Fields of an annotation type are implicitly public static final, so these two are plain
     * String constants.
     */
    public @interface DraftType {
        String SecondMotorPublish = "2Motor";
        String Complaint = "2Complaint";
    }
}
