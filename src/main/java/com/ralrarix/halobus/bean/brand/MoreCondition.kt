/*
 * A brand filter option that holds a group index, a string id and a display name, and can travel
 * in a Parcel. The Parcel constructor reads an int and two strings in exactly the order
 * writeToParcel writes them, so the two must change together.
 */
package com.ralrarix.halobus.bean.brand

import android.os.Parcel
import android.os.Parcelable
import com.ralrarix.halobus.activity.brand.vh.PopupFilterRbItemVO
import com.ralrarix.halobus.bean.brand.vo.MoreConditionVO2

/**
 * The id getter is renamed on the JVM because getId(): Int below would otherwise clash with the
 * String getter of this property.
 */
class MoreCondition(val mGroupIndex: Int, @get:JvmName("getIdText") val id: String, val name: String) :
        BaseCondition(mGroupIndex, id), MoreConditionVO2 {

    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readString() ?: ""
    )

    override fun getDisplayText(): String {
        return name
    }

    override fun accept(visitor: PopupFilterRbItemVO.Visitor) = visitor.visit(this)

    /**
     * Parses the string id, so "12" gives 12; an empty id (a null Parcel string becomes "") or a
     * non-numeric id throws NumberFormatException.
     */
    override fun getId(): Int = id.toInt()


    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeInt(groupIndex)
        parcel?.writeString(id)
        parcel?.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Equal only with the same runtime class, BaseCondition's check passing, and the same id and
     * name; hashCode mixes the same fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as MoreCondition

        if (id != other.id) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<MoreCondition> {
        override fun createFromParcel(parcel: Parcel): MoreCondition {
            return MoreCondition(parcel)
        }

        override fun newArray(size: Int): Array<MoreCondition?> {
            return arrayOfNulls(size)
        }
    }
}
