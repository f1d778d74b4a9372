/*
 * Placeholder item behind the shoot cell in the media grid. It cannot be selected: setters do
 * nothing, isSelect is false and the index is 0. The path and cover are empty strings, and the
 * JSON and content are null, so nothing is uploaded for it. The modified time is read from the
 * clock on each call.
 */
package com.ralrarix.halobus.selectimg;

import org.json.JSONObject;

import osp.leobert.android.pandora.rv.DataSet;
import osp.leobert.android.pandora.rv.IViewHolder;

public class SelectShotVO implements ISelectMediaVO {
    @Override
    public void setSelect(boolean select) {

    }

    @Override
    public boolean isSelect() {
        return false;
    }

    @Override
    public void setIndex(int index) {

    }

    @Override
    public int getIndex() {
        return 0;
    }

    @Override
    public int getType() {
        // Type 2 marks the shoot entry; SelectVideoVO uses 1.
        return 2;
    }

    @Override
    public JSONObject getJson() {
        return null;
    }

    @Override
    public ContentBean toContent() {
        return null;
    }

    @Override
    public void setToViewHolder(IViewHolder<DataSet.Data> holder) {
        holder.setData(this);
    }

    @Override
    public String getFilePath() {
        return getPath();
    }

    @Override
    public long getVideoTime() {
        return 0;
    }

    @Override
    public int getDatabaseId() {
        return 0;
    }

    @Override
    public long getModifiedTime() {
        // Returns the current clock time, so two calls can give different values.
        return System.currentTimeMillis();
    }

    @Override
    public String getPath() {
        return "";
    }

    @Override
    public String getCover() {
        return "";
    }
}
