/*
 * Holds one picker image entry: display path, file path, modification time and a selection index,
 * where any index above zero counts as selected. It converts to and from a two-key JSON object
 * holding only path and index, and hands itself to a pandora view holder.
 */
package com.ralrarix.halobus.selectimg;

import org.json.JSONException;
import org.json.JSONObject;

import osp.leobert.android.pandora.rv.DataSet;
import osp.leobert.android.pandora.rv.IViewHolder;

public class SelectImageVO implements ISelectMediaVO{

    /**
     * Short JSON keys. getJson and the JSONObject constructor must use the same keys for a round
     * trip.
     */
    private final String KEY_PATH="p";
    private final String KEY_SEC="s";
    private final String path;
    private final String filePath;
    private int index;
    private long modifiedTime;

    /**
     * The same path is used for display and as the file path, and the entry starts unselected.
     */
    public SelectImageVO(String path){
        this.path=path;
        this.filePath=path;
        this.index=0;
    }

    public SelectImageVO(String path
            ,String filePath
            ,boolean select
            ,long modifiedTime){
        this.path=path;
        this.modifiedTime=modifiedTime;
        this.filePath=filePath;
        // true sets index 1 and false sets 0. setIndex can later store any other number.
        setSelect(select);
    }

    public SelectImageVO(JSONObject jsonObject){
        // A missing path becomes "-1", filePath copies the path, and modifiedTime stays 0. Only
        // path and index survive a round trip, e.g. {"p":"/a.jpg","s":3} restores index 3.
        path=jsonObject.optString(KEY_PATH, "-1");
        this.filePath=path;
        index=jsonObject.optInt(KEY_SEC, 0);
    }

    @Override
    public ContentBean toContent() {
        return null;
    }

    @Override
    public String getPath() {
        return path;
    }

    public boolean isSelect() {
        // Any positive index counts as selected, not just 1.
        return ((index)>0);
    }

    public void setIndex(int index) {
        this.index = index;
    }
    public int getIndex() {
        return index;
    }
    public void setSelect(boolean select) {
        this.index =select?1:0;
    }

    @Override
    public String getCover() {
        return path;
    }

    @Override
    public long getModifiedTime() {
        return modifiedTime;
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    @Override
    public int getType() {
        return 0;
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
    public JSONObject getJson() {
        JSONObject object=new JSONObject();
        try {
            object.put(KEY_PATH, path);
            object.put(KEY_SEC, index);
            return object;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void setToViewHolder(IViewHolder<DataSet.Data> viewHolder) {
        viewHolder.setData(this);
    }
}
