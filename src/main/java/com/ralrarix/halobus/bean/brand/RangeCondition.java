/*
 * Represents a range filter option, a key with optional integer min and max bounds, whose label
 * comes from a shared formatter. The static factories pair each kind of range with a fixed group
 * index and one of the static formatters below. getDisplayText builds the label when it is first
 * needed and caches it until a bound changes. Instances are written to a Parcel with the formatter
 * stored as a Serializable. Equality covers the BaseCondition state, the bounds and the formatter.
 */
package com.ralrarix.halobus.bean.brand;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralrarix.halobus.activity.brand.vh.PopupFilterRbItemVO;
import com.ralrarix.halobus.bean.brand.vo.RangeConditionVo;
import com.ralrarix.halobus.common.util.Utility;

public class RangeCondition extends BaseCondition implements RangeConditionVo {

    public static final String DISPLAY_TEXT_1 = "不限价格";
    public static final String DISPLAY_TEXT_2 = "null-null";
    public static final String DISPLAY_TEXT_3 = "不限";
    public static final String DISPLAY_TEXT_4 = "不限";

    public @interface Prefix {
        String PRICE = "price";
        String VOLUME = "volume";
        String HEIGHT = "height";
        String CAPACITY_FACTOR = "CAPACITY_FACTOR";
        String ENDURANCE = "endurance";
        String SPEED = "speed";
        String Weight = "weight";
        String km = "km";
        String OilBox = "oil_box";
        String MILEAGE = "mileage";
        String PlaceTime = "place_time";
    }

    /**
     * Null bounds print as "null", so rangeKey("price", null, 50000) gives "price-null-50000".
     */
    public static String rangeKey(String key, Integer min, Integer max) {
        return key + "-" + min + "-" + max;
    }

    public static RangeCondition price(String key, Integer min, Integer max) {
        // Uses priceFormatter at its default rate of 10000, so amounts read in units of 万.
        return new RangeCondition(2, key,
                min, max, priceFormatter);
    }

    public static RangeCondition priceYuan(String key, Integer min, Integer max) {
        //noinspection ConstantConditions
        if (priceYuanFormatter instanceof PriceFormatter) {
            ((PriceFormatter) priceYuanFormatter).setRate(1);
        }
        return new RangeCondition(30, key,
                min, max, priceYuanFormatter);
    }

    public static RangeCondition volume(String key, Integer min, Integer max) {
        return new RangeCondition(3, key,
                min, max, volumeFormatter);
    }

    public static RangeCondition height(String key, Integer min, Integer max) {
        return new RangeCondition(6, key,
                min, max, heightFormatter);
    }

    public static RangeCondition capacityFactor(String key, Integer min, Integer max) {
        return new RangeCondition(16, key,
                min, max, capacityFactorFormatter);
    }

    public static RangeCondition endurance(String key, Integer min, Integer max) {
        return new RangeCondition(17, key,
                min, max, enduranceFormatter);
    }

    public static RangeCondition speed(String key, Integer min, Integer max) {
        return new RangeCondition(18, key,
                min, max, speedFormatter);
    }

    public static RangeCondition weight(String key, Integer min, Integer max) {
        return new RangeCondition(21, key,
                min, max, weightFormatter);
    }

    public static RangeCondition km(String key, Integer min, Integer max) {
        return new RangeCondition(22, key,
                min, max, kmFormatter);
    }

    public static RangeCondition oilbox(String key, Integer min, Integer max) {
        return new RangeCondition(23, key,
                min, max, LFormatter);
    }

    public static RangeCondition mileage(String key, Integer min, Integer max) {
        return new RangeCondition(26, key,
                min, max, mileageFormatter);
    }
    public static RangeCondition placeTime(String key, Integer min, Integer max) {
        return new RangeCondition(27, key,
                min, max, placeTimeFormatter);
    }

    /**
     * Example: no min and a max of 80000 scale to 8.0 with no remainder, so the fifth pattern
     * prints "8万以下".
     */
    public static final RangeFormatter priceFormatter = new PriceFormatter(DISPLAY_TEXT_1, "%1$.1f万以上", "%1$.0f万以上", "%2$.1f万以下", "%2$.0f万以下", "%1$.1f-%2$.1f万", "%1$.1f-%2$.0f万", "%1$.0f-%2$.1f万", "%1$.0f-%2$.0f万");
    public static final RangeFormatter priceYuanFormatter = new PriceFormatter(DISPLAY_TEXT_1, "%1$.1f元以上", "%1$.0f元以上", "%2$.1f元以下", "%2$.0f元以下", "%1$.1f-%2$.1f元", "%1$.1f-%2$.0f元", "%1$.0f-%2$.1f元", "%1$.0f-%2$.0f元");
    /**
     * With both bounds null, the first pattern prints "null-null", the same text as
     * DISPLAY_TEXT_2.
     */
    public static final RangeFormatter volumeFormatter = new RangeFormatter("%1$d-%2$d", "%2$dcc以下", "%1$dcc以上", "%1$d-%2$dcc");
    public static final RangeFormatter heightFormatter = new RangeFormatter(DISPLAY_TEXT_3, "%2$dmm以下", "%1$dmm以上", "%1$d-%2$dmm");
    public static final RangeFormatter capacityFactorFormatter = new CapacityFactorFormatter(DISPLAY_TEXT_4, "", "", "");
    public static final RangeFormatter enduranceFormatter = new RangeFormatter(DISPLAY_TEXT_3, "%2$dkm以下", "%1$dkm以上", "%1$d-%2$dkm");
    public static final RangeFormatter speedFormatter = new RangeFormatter(DISPLAY_TEXT_3, "%2$dkm/h以下", "%1$dkm/h以上", "%1$d-%2$dkm/h");
    public static final RangeFormatter weightFormatter = new RangeFormatter(DISPLAY_TEXT_3, "%2$dkg以下", "%1$dkg以上", "%1$d-%2$dkg");
    public static final RangeFormatter kmFormatter  = new RangeFormatter(DISPLAY_TEXT_3, "%2$dkm以下", "%1$dkm以上", "%1$d-%2$dkm");
    public static final RangeFormatter LFormatter = new RangeFormatter(DISPLAY_TEXT_3, "%2$dL以下", "%1$dL以上", "%1$d-%2$dL");
    /**
     * Every pattern uses one decimal, so whole and fractional values look alike; a min of 30000
     * alone prints "3.0万公里以上".
     */
    public static final RangeFormatter mileageFormatter  = new PriceFormatter("不限里程", "%1$.1f万公里以上", "%1$.1f万公里以上", "%2$.1f万公里以下", "%2$.1f万公里以下", "%1$.1f-%2$.1f万公里", "%1$.1f-%2$.1f万公里", "%1$.1f-%2$.1f万公里", "%1$.1f-%2$.1f万公里");
    public static final RangeFormatter placeTimeFormatter = new UmPlaceTimeFormatter("", "", "%1$d年-至今", "%1$d年-%2$d年");

    protected Integer min;
    protected Integer max;
    /**
     * Conditions built by the factories share the static instance; an unparceled condition holds
     * its own copy.
     */
    protected final RangeFormatter formatter;
    /**
     * Cached label; it is transient and is left out of the parcel, so it is rebuilt on demand.
     */
    private transient String displayName;

    public RangeCondition(int groupIndex, String key, Integer min, Integer max,
                          RangeFormatter formatter) {
        super(groupIndex, key);
        this.min = min;
        this.max = max;
        this.formatter = formatter;
    }

    @Override
    public Integer getMin() {
        return min;
    }

    @Override
    public Integer getMax() {
        return max;
    }

    @Override
    public void setMin(Integer min) {
        // Drops the cached label so the next getDisplayText formats again with the new bound.
        displayName = null;
        this.min = min;
    }

    @Override
    public void setMax(Integer max) {
        displayName = null;
        this.max = max;
    }

    @Override
    public String getDisplayText() {
        // An empty result counts as not cached, the same as null, so a formatter that returns ""
        // is called again on each read.
        if (TextUtils.isEmpty(displayName))
            displayName = formatter.format(min, max);
        return displayName;
    }

    /**
     * Replaces the formatted label until setMin or setMax clears it; passing null or "" makes the
     * next read format again.
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * @param visitor 访问者
     */
    @Override
    public void accept(PopupFilterRbItemVO.Visitor visitor) {
        // Hands the visitor this object typed as RangeCondition.
        visitor.visit(this);
    }

    public static final Parcelable.Creator<RangeCondition> CREATOR = new Parcelable.Creator<RangeCondition>() {
        @Override
        public RangeCondition createFromParcel(Parcel in) {
            return new RangeCondition(in);
        }

        @Override
        public RangeCondition[] newArray(int size) {
            return new RangeCondition[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the same order the Parcel constructor reads them; changing one
        // side without the other misreads the parcel.
        dest.writeInt(this.groupIndex);
        dest.writeString(this.key);
        // writeValue keeps a null bound null when it is read back.
        dest.writeValue(this.min);
        dest.writeValue(this.max);
        // Written as a Serializable, so the copy read back carries its own state, including a
        // PriceFormatter's rate.
        dest.writeSerializable(this.formatter);
    }

    protected RangeCondition(Parcel in) {
        super(in.readInt(), in.readString());
        this.min = (Integer) in.readValue(Integer.class.getClassLoader());
        this.max = (Integer) in.readValue(Integer.class.getClassLoader());
        this.formatter = (RangeFormatter) in.readSerializable();
    }

    /**
     * displayName takes no part in equality or the hash, since getDisplayText fills it lazily.
     */
    @Override
    public boolean equals(Object o) {

        if (this == o)
            return true;

        // An exact class match is required, so a subclass instance never equals a plain
        // RangeCondition.
        if (o == null || getClass() != o.getClass())
            return false;

        if (!super.equals(o))
            return false;

        RangeCondition that = (RangeCondition) o;

        return Utility.equals(min, that.min)
                && Utility.equals(max, that.max)
                && Utility.equals(formatter, that.formatter);

    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, leaving out displayName.
        return Utility.hash(super.hashCode(), min, max, formatter);
    }
}
