/*
 * Album folder entry holding a name, the isAll marker and a growing media list.
 */
package com.ralrarix.halobus.selectimg;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册的一个文件夹及其中的媒体；isAll 为汇总所有媒体的“全部”文件夹
 */
public class FolderIndexVO {

    private final String bucketName;
    private final boolean isAll;
    /**
     * getList returns this live list, so callers fill the folder by adding to it.
     */
    private final List<ISelectMediaVO> list = new ArrayList<>();

    public FolderIndexVO(String bucketName, boolean isAll) {
        this.bucketName = bucketName;
        this.isAll = isAll;
    }

    public String getBucketName() {
        return bucketName;
    }

    public boolean isAll() {
        return isAll;
    }

    public List<ISelectMediaVO> getList() {
        return list;
    }
}
