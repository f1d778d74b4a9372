/*
 * List data item that carries a section letter string; binding passes the item itself to the view
 * holder's setData.
 */
package com.ralrarix.halobus.activity.brand.vh;

import osp.leobert.android.pandora.rv.DataSet;
import osp.leobert.android.pandora.rv.IViewHolder;

public class SubSectionVO implements DataSet.Data {
    public String alpha;

    public SubSectionVO(String alpha) {
        this.alpha = alpha;
    }

    @Override
    public void setToViewHolder(IViewHolder<DataSet.Data> viewHolder) {
        viewHolder.setData(this);
    }
}
