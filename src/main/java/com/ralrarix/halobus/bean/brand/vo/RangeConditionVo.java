/*
 * Filter entry for a numeric range whose Integer bounds and selected state callers can set and
 * read.
 */
package com.ralrarix.halobus.bean.brand.vo;

import osp.leobert.android.pandora.rv.DataSet;

/**
 * 描述 参数范围维度筛选主vo
 */
public interface RangeConditionVo extends DataSet.Data, MoreConditonVO {
    void setSelected(boolean isSelected);

    boolean hasSelected();

    void setMax(Integer max);

    void setMin(Integer min);

    Integer getMax();

    Integer getMin();
}
