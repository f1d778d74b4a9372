/*
 * Selectable list entry for one series, exposing its name and a settable selected flag.
 */
package com.ralrarix.halobus.bean.brand.vo;

import osp.leobert.android.pandora.rv.DataSet;

/**
 * 车系筛选维度内元素对应的 vo
 *
 */
public interface SeriesItemVO2 extends DataSet.Data {
    boolean isSelected();

    String getSeriesName();

    void setSelected(boolean isSelected);
}
