/*
 * Holds the motors shown in the brand list and gives each row a group name taken from its series
 * name. Positions outside the list, and motors with no series name, fall back to the fixed label
 * "其他车型".
 */
package com.ralrarix.halobus.activity.brand.car;

import android.text.TextUtils;

import com.ralrarix.halobus.bean.brand.vo.MotorInfoVoImpl;

import java.util.Collection;

import osp.leobert.android.pandora.Pandora;
import osp.leobert.android.pandora.rv.PandoraRealRvDataSet;
import osp.leobert.android.rvdecoration.listener.GroupDataSet;

class MotorsOfBrandDataSet extends PandoraRealRvDataSet<MotorInfoVoImpl> implements GroupDataSet {


    public MotorsOfBrandDataSet() {
        super(Pandora.real());
    }

    @Override
    public String getGroupName(int position) {
        if (position < 0 || position >= getCount()) return "其他车型";
        else {
            String seriName = getDataByIndex(position).getSeriesName();
            return TextUtils.isEmpty(seriName) ? "其他车型" : seriName;
        }
    }

    @Override
    public void setData(Collection<MotorInfoVoImpl> data) {
        super.setData(data);
        // Notifies after each full replacement. addAll does not pass through this override.
        notifyChanged();
    }
}
