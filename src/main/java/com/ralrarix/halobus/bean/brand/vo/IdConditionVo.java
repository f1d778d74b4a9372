/*
 * Filter item identified by an int id, with a read-only selected state.
 */
package com.ralrarix.halobus.bean.brand.vo;

import osp.leobert.android.pandora.rv.DataSet;

/**
 * 描述 无穷举维度筛选主vo
 */
public interface IdConditionVo extends DataSet.Data, MoreConditonVO {
    int getId();
    boolean hasSelected();
}
