/*
 * List item for one series, filled by Gson from the seriesName and seriesId JSON keys. A selection
 * flag is kept on the same object, and the item binds itself to a view holder.
 */
package com.ralrarix.halobus.bean.brand;

import com.google.gson.annotations.SerializedName;
import com.ralrarix.halobus.bean.brand.vo.SeriesItemVO2;

import osp.leobert.android.pandora.rv.DataSet;
import osp.leobert.android.pandora.rv.IViewHolder;

public class SeriesBean implements SeriesItemVO2 {

    @SerializedName("seriesName")
    private String seriesName;

    @SerializedName("seriesId")
    private int seriesId;

    private boolean selected;

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    @Override
    public String getSeriesName() {
        return seriesName;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean sel) {
        this.selected = sel;
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    public int getSeriesId() {
        return seriesId;
    }

    @Override
    public String toString() {
        // seriesId is printed inside quotes even though it is a number.
        return "SeriesBean{" +
                "seriesName = '" + seriesName + '\'' +
                ",seriesId = '" + seriesId + '\'' +
                '}';
    }

    @Override
    public void setToViewHolder(IViewHolder<DataSet.Data> holder) {
        // Passes this bean itself as the holder's data.
        holder.setData(this);
    }
}
