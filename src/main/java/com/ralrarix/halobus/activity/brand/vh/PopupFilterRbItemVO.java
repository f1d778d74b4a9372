/*
 * Radio item in a filter popup: display text, group index, key and a mutable selected flag. accept
 * takes a Visitor whose visit overloads all default to doing nothing.
 */
package com.ralrarix.halobus.activity.brand.vh;

import com.ralrarix.halobus.bean.brand.IdCondition;
import com.ralrarix.halobus.bean.brand.MoreCondition;
import com.ralrarix.halobus.bean.brand.RangeCondition;

import osp.leobert.android.pandora.rv.DataSet;

public interface PopupFilterRbItemVO extends DataSet.Data {

    String getDisplayText();

    int getGroupIndex();

    boolean hasSelected();

    void setSelected(boolean selected);

    String getKey();

    /**
     * Subclasses override only the condition types they handle; the other visit overloads stay
     * no-ops.
     */
    abstract class Visitor {
        public void visit(IdCondition condition) {

        }

        public void visit(MoreCondition condition) {

        }

        public void visit(RangeCondition rangeCondition) {

        }

    }

    void accept(Visitor visitor);
}
