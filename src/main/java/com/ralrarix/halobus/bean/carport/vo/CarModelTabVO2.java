/*
 * Selectable list tab: a display name plus a checked flag that callers set and read.
 */
package com.ralrarix.halobus.bean.carport.vo;

import osp.leobert.android.pandora.rv.DataSet;

/**
 * 车系 车型 Tab
 */
public interface CarModelTabVO2 extends DataSet.Data {
    String getName();

    void setChecked(boolean checked);

    boolean getChecked();

}
