/*
 * Extends the base model data with price range, rating, stock and promotion fields, plus the list
 * of car variants. String numbers are parsed by int helpers that fall back to 0. Those values
 * drive getShowPrice, which formats a min-max range through Transformation.getPriceStr, and
 * strSubsidy, which picks a coupon text or a direct-discount text. getDisplayName puts the brand
 * in front when one is present.
 */
package com.ralrarix.halobus.bean.base;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.ralrarix.halobus.bean.carport.CarModelListEntity;
import com.ralrarix.halobus.common.util.Transformation;

import java.util.List;

public class MotorModelEntity extends BaseMotorInfoEntity {

    @SerializedName("totalScore")
    public String totalScore;
    @SerializedName("maxPrice")
    public String maxPrice;

    @SerializedName("minPrice")
    public String minPrice;

    @SerializedName("maxActivityPrice")
    public String maxActivityPrice;

    @SerializedName("minActivityPrice")
    public String minActivityPrice;

    @SerializedName("gradeCount")
    public String gradeCount;

    @SerializedName("outOfStock")
    private String outOfStock;

    @SerializedName("isNewOnMarket")
    private String isNewOnMarket;

    @SerializedName("subsidy")
    private String subsidy;

    @SerializedName("counp")
    private String counp;

    @SerializedName("picNum")
    public String picNum;

    @SerializedName("carCount")
    public int carCount;

    @SerializedName("carList")
    public List<CarModelListEntity> carList;

    /**
     * 车型上下架状态，为空时按 1 处理
     */
    @SerializedName("isOnStatus")
    public Integer isOnStatus;

    public int getIsOnStatus() {
        return isOnStatus == null ? 1 : isOnStatus.intValue();
    }

    public void setIsOnStatus(int isOnStatus) {
        this.isOnStatus = isOnStatus;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public void setOutOfStock(String outOfStock) {
        this.outOfStock = outOfStock;
    }

    public boolean isOutOfStock() {
        // Only the exact text "1" counts; null, "0" or "1.0" all give false.
        return "1".equals(outOfStock);
    }

    public boolean isNewOnMarket() {
        return "1".equals(isNewOnMarket);
    }

    public String strSubsidy() {
        // The coupon takes priority: if both counp and subsidy parse to positive numbers, only the
        // coupon text is shown. The raw strings are inserted, not the parsed ints, so "500.0"
        // appears as written.
        if (intCoupon() > 0) {
            return String.format("%s 元购车补贴", counp);
        } else if (intSubsidy() > 0) {
            return String.format("直降 %s 元购车", subsidy);
        }
        // Empty when neither amount parses to more than zero.
        return "";
    }

    public void setSubsidy(String subsidy) {
        this.subsidy = subsidy;
    }

    public void setCounp(String counp) {
        this.counp = counp;
    }

    public int intMinPrice() {
        try {
            return Double.valueOf(minPrice).intValue();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public int intMaxPrice() {
        try {
            return Double.valueOf(maxPrice).intValue();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public int intMaxActivityPrice() {
        try {
            return Double.valueOf(maxActivityPrice).intValue();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public int intMinActivityPrice() {
        try {
            return Double.valueOf(minActivityPrice).intValue();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * This and intCoupon are private and feed only strSubsidy's positivity checks.
     */
    private int intSubsidy() {
        try {
            return Double.valueOf(subsidy).intValue();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    private int intCoupon() {
        try {
            return Double.valueOf(counp).intValue();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public String getDisplayName() {
        if (!TextUtils.isEmpty(getBrandName())) {
            // Joins the two with a single space: brand "Foo" and name "Bar 150" give "Foo Bar
            // 150".
            return getBrandName() + " " + getGoodName();
        }
        return getGoodName();
    }

    public String getShowPrice() {
        StringBuilder builder = new StringBuilder();
        int minPrice = intMinPrice();
        int maxPrice = intMaxPrice();
        // A price of 0, or one that fails to parse, is left out.
        if (minPrice > 0) {
            builder.append(Transformation.getPriceStr(minPrice));
        }
        // Examples: min 12000 and max 15000 give getPriceStr(12000) + "-" + getPriceStr(15000).
        // Equal min and max show a single price. Both 0 give an empty string.
        if (maxPrice > 0 && maxPrice != minPrice) {
            builder.append("-").append(Transformation.getPriceStr(maxPrice));
        }
        return builder.toString();
    }
}
