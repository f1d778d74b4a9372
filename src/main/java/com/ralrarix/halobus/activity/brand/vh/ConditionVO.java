/*
 * A list row item exposing display text, group index and key.
 */
package com.ralrarix.halobus.activity.brand.vh;

import osp.leobert.android.pandora.rv.DataSet;

public interface ConditionVO extends DataSet.Data {
    String getDisplayText();

    int getGroupIndex();

    String getKey();
}
