/*
 * Shared shape of a filter entry: group index, key and display text.
 */
package com.ralrarix.halobus.bean.brand.vo;

import osp.leobert.android.pandora.rv.DataSet;

/**
 * 描述 更多筛选维度vo
 */
public interface MoreConditonVO extends DataSet.Data {
    int getGroupIndex();

    String getKey();

    String getDisplayText();

}
