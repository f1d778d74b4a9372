/*
 * Filter condition identified by an integer id and a display name. Static factories fix the group
 * index, and the constructor derives the string key from the id. Instances cross Android Parcels
 * field by field, and they accept a popup visitor by passing themselves to it.
 */
package com.ralrarix.halobus.bean.brand;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrarix.halobus.activity.brand.vh.PopupFilterRbItemVO;
import com.ralrarix.halobus.bean.brand.vo.IdConditionVo;
import com.ralrarix.halobus.common.util.Utility;

/**
 * Final, so the base class's getClass check never meets a subclass of this type.
 */
public final class IdCondition extends BaseCondition implements IdConditionVo {

    /**
     * Each factory only picks the group; id and name pass through unchanged, e.g. goodType(3,
     * name) gives key "3" in GOODTYPE.
     */
    public static IdCondition goodType(int id, String name) {
        return new IdCondition(GroupIndex.GOODTYPE, id, name);
    }

    public static IdCondition usage(int id, String name) {
        return new IdCondition(GroupIndex.USAGE, id, name);
    }

    public static IdCondition cylindar(int id, String name) {
        return new IdCondition(GroupIndex.CYLINDAR, id, name);
    }

    public static IdCondition transMissionMode(int id, String name) {
        return new IdCondition(GroupIndex.TRANSMISSION_MODE, id, name);
    }

    public static IdCondition coolDown(int id, String name) {
        return new IdCondition(GroupIndex.COOLDOWN, id, name);
    }

    public static IdCondition env(int id, String name) {
        return new IdCondition(GroupIndex.ENV, id, name);
    }

    public static IdCondition status(int id, String name) {
        return new IdCondition(GroupIndex.STATUS, id, name);
    }

    public static IdCondition rentalServer(int id, String name) {
        return new IdCondition(GroupIndex.RENTAL_SERVER, id, name);
    }

    public static IdCondition from(int id, String name) {
        return new IdCondition(GroupIndex.FROM, id, name);
    }

    public static IdCondition server(int id, String name) {
        return new IdCondition(GroupIndex.SERVER, id, name);
    }

    public static IdCondition productType(int id, String name) {
        return new IdCondition(GroupIndex.PRODUCTTYPE, id, name);

    }

    public static IdCondition abs(int id, String name) {
        return new IdCondition(GroupIndex.ABS, id, name);
    }

    public static IdCondition cbs(int id, String name) {
        return new IdCondition(GroupIndex.CBS, id, name);
    }

    public static IdCondition brand(int id, String name) {
        return new IdCondition(GroupIndex.BRAND, id, name);

    }

    public static IdCondition carModel(int id, String name) {
        return new IdCondition(GroupIndex.CAR_MODEL, id, name);
    }


    public static IdCondition energyType(int id, String name) {
        return new IdCondition(GroupIndex.ENERGY_TYPE, id, name);
    }

    public static IdCondition voltage(int id, String name) {
        return new IdCondition(GroupIndex.BATTERY_VOLTAGE, id, name);

    }

    public static IdCondition batteryType(int id, String name) {
        return new IdCondition(GroupIndex.BATTERY_TYPE, id, name);

    }

    /**
     * A plate address has no numeric id, so every instance gets id 0 and key "0", and instances
     * differ only by name.
     */
    public static IdCondition plateAddress(String name) {
        return new IdCondition(GroupIndex.PLATE_ADDRESS, 0, name);
    }

    /**
     * The source code becomes both the id and, as text, the key.
     */
    public static IdCondition newSource(int sourceCode, String name) {
        return new IdCondition(GroupIndex.NEW_SOURCE, sourceCode, name);
    }

    /**
     * id and name are final, but the inherited key can still be replaced through setKey, after
     * which key and id no longer match.
     */
    protected final int id;
    protected final String name;

    @Override
    public int getId() {
        return id;
    }

    public IdCondition(int groupIndex, int id, String name) {
        // The key is the decimal text of id, e.g. id 12 gives key "12".
        super(groupIndex, String.valueOf(id));
        this.id = id;
        this.name = name;
    }

    @Override
    public String getDisplayText() {
        return name;
    }

    @Override
    public void accept(PopupFilterRbItemVO.Visitor visitor) {
        // Hands itself to the visitor so the visitor can act on this condition.
        visitor.visit(this);
    }


    @Override
    public String toString() {
        // The selection flag is not included in the text.
        return "IdCondition{" +
                "name='" + name + '\'' +
                ", groupIndex=" + groupIndex +
                ", key='" + key + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // super.equals already checks class, groupIndex, key and selection; id and name are
        // compared on top of that.
        if (!super.equals(o)) return false;
        IdCondition that = (IdCondition) o;
        return id == that.id &&
                Utility.equals(name, that.name);
    }

    @Override
    public int hashCode() {

        // Folds in the base hash so that equal objects, which also share the base fields, get the
        // same hash.
        return Utility.hash(super.hashCode(), id, name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reading constructor: groupIndex, key, id, name. Selection
        // is not written.
        dest.writeInt(this.groupIndex);
        dest.writeString(this.key);
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    protected IdCondition(Parcel in) {
        // Reads the fields in the order writeToParcel wrote them. The key comes from the parcel
        // rather than being recomputed from id, so a key changed through setKey survives.
        super(in.readInt(), in.readString());
        this.id = in.readInt();
        this.name = in.readString();
    }

    /**
     * Parcelable requires this creator; newArray only allocates a typed array of the given size.
     */
    public static final Parcelable.Creator<IdCondition> CREATOR = new Parcelable.Creator<IdCondition>() {
        @Override
        public IdCondition createFromParcel(Parcel source) {
            return new IdCondition(source);
        }

        @Override
        public IdCondition[] newArray(int size) {
            return new IdCondition[size];
        }
    };
}
