/*
 * Shared base for the list filter conditions. Each condition carries a group index naming its
 * filter group, a string key for the chosen value and a selection flag for the UI. Subclasses
 * supply the display text and the Parcel code. The base binds itself into view holders, answers
 * selection queries and defines equality over group, key and selection. A static table maps group
 * indexes to their Chinese group labels, and the nested GroupIndex annotation lists the accepted
 * indexes.
 */
package com.ralrarix.halobus.bean.brand;

import android.os.Parcelable;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.ralrarix.halobus.activity.brand.vh.ConditionVO;
import com.ralrarix.halobus.activity.brand.vh.PopupFilterRbItemVO;
import com.ralrarix.halobus.bean.brand.vo.MoreConditonVO;
import com.ralrarix.halobus.common.util.Utility;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

import osp.leobert.android.pandora.rv.DataSet;
import osp.leobert.android.pandora.rv.IViewHolder;

/**
 * One instance can be handed to any adapter that takes ConditionVO, PopupFilterRbItemVO or
 * MoreConditonVO items, and to a DataSet as a row.
 */
public abstract class BaseCondition implements Parcelable, ConditionVO, PopupFilterRbItemVO,
        MoreConditonVO, DataSet.Data {
    /**
     * Keyed by GroupIndex values.
     */
    private static Map<Integer, String> map = new HashMap<>();

    static {
        // Only these twenty groups get a label. BRAND, HEIGHT, SPEED, the battery groups, SERVER,
        // FROM and the two groups at 10000 and above have no entry.
        map.put(GroupIndex.PRICE, "价格");
        map.put(GroupIndex.GOODTYPE, "车型类别");
        map.put(GroupIndex.PRODUCTTYPE, "生产厂商");

        map.put(GroupIndex.USAGE, "用途");
        map.put(GroupIndex.ENERGY_TYPE, "能源");
        map.put(GroupIndex.VOLUME, "排量");
        map.put(GroupIndex.CYLINDAR, "缸数");
        map.put(GroupIndex.ENV, "环保标准");
        map.put(GroupIndex.COOLDOWN, "冷却方式");
        map.put(GroupIndex.ABS, "ABS");
        map.put(GroupIndex.CBS, "CBS");
        map.put(GroupIndex.STATUS, "车款状态");
        map.put(GroupIndex.Km, "续航里程");
        map.put(GroupIndex.OilBox, "油箱容量");
        map.put(GroupIndex.Weight, "整备重量");
        map.put(GroupIndex.CAR_MODEL, "款型");
        map.put(GroupIndex.MILEAGE, "里程");
        map.put(GroupIndex.PLACETIME, "上牌时间");
        map.put(GroupIndex.TRANSMISSION_MODE, "传动方式");
        map.put(GroupIndex.RENTAL_PRICE, "价格区间");
    }

    /**
     * Plain map lookup that returns null for an index with no entry, e.g. GroupIndex.BRAND. The
     * map is written only in the static block, so reads after class init see a fixed table.
     */
    public static String getGroupNameByIndex(int index) {
        return map.get(index);
    }

    /**
     * Set once in the constructor and never reassigned; it names the filter group this condition
     * belongs to.
     */
    @GroupIndex
    protected final int groupIndex;
    /**
     * Unlike groupIndex this can change through setKey, and it takes part in equals and hashCode.
     */
    protected String key;


    @Override
    public boolean hasSelected() {
        return selected;
    }

    /**
     * Transient, so Java serialization skips it. IdCondition's parcel code does not write it
     * either, so a restored condition starts unselected.
     */
    private transient boolean selected;

    @Override
    public int getGroupIndex() {
        return groupIndex;
    }

    @Override
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public BaseCondition(int groupIndex, String key) {
        this.groupIndex = groupIndex;
        this.key = key;
    }

    /**
     * Subclasses supply the label shown for this value in the filter UI.
     */
    @Override
    public abstract String getDisplayText();

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void setToViewHolder(@NonNull IViewHolder<DataSet.Data> h) {
        // The holder gets this object itself and decides how to render it.
        h.setData(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares with getClass, not instanceof, so conditions of two different subclasses are
        // never equal, even with the same group and key.
        if (o == null || getClass() != o.getClass()) return false;
        BaseCondition that = (BaseCondition) o;
        // Selection is part of equality, so two conditions with the same group and key compare
        // unequal while only one of them is selected.
        return groupIndex == that.groupIndex &&
                selected == that.selected &&
                Utility.equals(key, that.key);
    }

    @Override
    public int hashCode() {

        // Hashes the same three fields that equals compares. Because selected is included, calling
        // setSelected changes the hash of an object already stored in a hash-based collection.
        return Utility.hash(groupIndex, key, selected);
    }

    /**
     * SOURCE retention: the annotation serves lint checks on int values and is not kept in the
     * compiled class.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({

            GroupIndex.GOODTYPE
            , GroupIndex.USAGE
            , GroupIndex.CYLINDAR
            , GroupIndex.CAR_MODEL
            , GroupIndex.COOLDOWN
            , GroupIndex.ENV
            , GroupIndex.ENERGY_TYPE
            , GroupIndex.BATTERY_VOLTAGE
            , GroupIndex.BATTERY_TYPE
            , GroupIndex.CAPACITY_FACTOR
            , GroupIndex.ENDURANCE
            , GroupIndex.STATUS
            , GroupIndex.PRODUCTTYPE
            , GroupIndex.ABS
            , GroupIndex.CBS
            , GroupIndex.BRAND
            , GroupIndex.PRICE
            , GroupIndex.TRANSMISSION_MODE
            , GroupIndex.Km
            , GroupIndex.OilBox
            , GroupIndex.Weight

            , GroupIndex.MILEAGE
            , GroupIndex.PLACETIME
            , GroupIndex.PLATE_ADDRESS
            , GroupIndex.RENTAL_PRICE
            , GroupIndex.NEW_SOURCE
            , GroupIndex.SERVER
            , GroupIndex.FROM
            , GroupIndex.RENTAL_SERVER
            , GroupIndex.VOLUME
            , GroupIndex.HEIGHT
            , GroupIndex.SPEED


    })
    public @interface GroupIndex {
        // The values are not contiguous. These two sit at 10000 and above, apart from the small
        // range used by the rest.
        int NEW_SOURCE = 10001;
        int PLATE_ADDRESS = 10000;
        int GOODTYPE = 0;
        int USAGE = 1;
        int PRICE = 2;
        int VOLUME = 3;
        int CYLINDAR = 4;
        int COOLDOWN = 5;
        int HEIGHT = 6;
        int STATUS = 7;
        int PRODUCTTYPE = 8;
        int ABS = 9;
        int BRAND = 10;
        int CONFIGURATION = 11;
        int ENV = 12;
        int ENERGY_TYPE = 13;
        int BATTERY_VOLTAGE = 14;
        int BATTERY_TYPE = 15;
        int CAPACITY_FACTOR = 16;
        int ENDURANCE = 17;
        int SPEED = 18;
        int MORE = 19;
        int CBS = 20;
        int Weight = 21;
        int Km = 22;
        int OilBox = 23;
        int CAR_MODEL = 24;
        int MILEAGE = 26;
        int PLACETIME = 27;
        int SERVER = 29;
        int RENTAL_PRICE = 30;
        int FROM = 28;
        int RENTAL_SERVER = 32;
        int TRANSMISSION_MODE = 31;
    }
}
