/*
 * Describes one vehicle style for list display. It extends MotorStyleModelEntity with trade, shop,
 * subsidy, coupon and origin-price fields that Gson fills from JSON strings. The int and double
 * helpers turn those numeric strings into numbers and fall back to 0 when text is missing or
 * cannot be parsed. Price text for the list is built from goodPrice and the inherited discount
 * through MotorPriceRangeSpan, then cached in a transient field. The entity also carries per-item
 * UI state, namely compare selection and group names, that list code sets on the instance and
 * reads back.
 */
package com.ralrarix.halobus.bean.carport;

import android.text.TextUtils;

import com.zenderen.android.log.L;
import com.google.gson.annotations.SerializedName;
import com.ralrarix.halobus.MainApplication;
import com.ralrarix.halobus.R;
import com.ralrarix.halobus.bean.carport.vo.CarModelItemVO2;
import com.ralrarix.halobus.common.util.SpanUtils;
import com.ralrarix.halobus.common.util.Transformation;
import com.ralrarix.halobus.common.util.span.MotorPriceRangeSpan;

import java.io.Serializable;

import osp.leobert.android.pandora.rv.DataSet;
import osp.leobert.android.pandora.rv.IViewHolder;

/**
 * 款型实体
 * 补充一下，即使是新车，也可能有优惠，具体分为：补贴优惠和购车返现
 * 补贴显示 “底价" + 补贴后价格（标价-补贴优惠）
 * 购车返现显示 购车返现价（RMB） 其他的都不显示
 */
public class CarModelInfoEntity extends MotorStyleModelEntity implements CarModelItemVO2, Serializable, Cloneable {
    @SerializedName("imgCount")
    String imgCount;

    /**
     * 车款交易是否有效{@link TradeValid}
     *
     * @see TradeValid
     */
    @SerializedName("tradeIsValid")
    public String tradeIsValid;
    @SerializedName("secondHandCarMinPrice")
    public String secondHandCarMinPrice;
    /**
     * 城市门店数量
     */
    @SerializedName("cityShopsNum")
    public int cityShopsNum;
    /**
     * 新车优惠
     */
    @SerializedName("counp")
    public String counp;
    /**
     * 新车补贴
     */
    @SerializedName("subsidy")
    public String subsidy;
    /**
     * 款型图片
     */
    @SerializedName("originGoodPic")
    public String originGoodPic;
    /**
     * 款型最低官方指导价
     */
    @SerializedName("originMinPrice")
    public String originMinPrice;
    /**
     * 款型最高官方指导价
     */
    @SerializedName("originMaxPrice")
    public String originMaxPrice;
    /**
     * 新车三方跳转Link
     */
    @SerializedName("newCarThirdPartyLink")
    public String newCarThirdPartyLink;

    @SerializedName("raisedCarPriceAvg")
    public String raisedCarPriceAvg;

    @SerializedName("trialRunShopNum")
    public String trialRunShopNum;


    @SerializedName("goodType")
    public String goodType;

    @SerializedName("goodSaddleHigh")
    public String goodSaddleHigh;


    /**
     * 车型优惠后平均价格 (平均节省)
     */
    public double doubleRaisedCarPriceAvg() {
        try {
            // Double.parseDouble throws NullPointerException on null and NumberFormatException on
            // bad text; both are caught here, so a missing value reads as 0.0.
            return Double.parseDouble(raisedCarPriceAvg);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public int intTrialRunShopNum() {
        try {
            // Integer.parseInt rejects null and decimals with NumberFormatException, so "3.0" or a
            // missing count gives 0.
            return Integer.parseInt(trialRunShopNum);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }


    @Override
    public boolean isTradeValid() {
        // The literal "1" matches TradeValid.VALID; null or any other value means not valid.
        return TextUtils.equals("1", tradeIsValid);
    }

    @Override
    public int getCityShopsNum() {
        return cityShopsNum;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public String getBrandAndMotorName() {
        return TextUtils.isEmpty(this.getBrandName()) ? this.getGoodName() :
                this.getBrandName().concat(" ").concat(this.getGoodName());
    }

    /**
     * 款型最低官方指导价
     */
    public int intOriginMinPrice() {
        int result = 0;
        try {
            // Parsed as a double and then truncated toward zero, so "9999.9" gives 9999; null or
            // text that cannot be parsed leaves 0.
            result = (int) Double.parseDouble(originMinPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 款型最高官方指导价
     */
    public int intOriginMaxPrice() {
        int result = 0;
        try {
            result = (int) Double.parseDouble(originMaxPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 获取显示的价格字符串
     */
    @Override
    public CharSequence getDiscountAndPriceSpan() {
        // Computed once and kept in formattendRangeInfo. setGoodPrice does not clear it, so later
        // price changes are not shown.
        if (formattendRangeInfo == null) {
            // Both bounds come from goodPrice, so the span shows a single price rather than a
            // range.
            int minPrice = this.intGoodPrice();
            int maxPrice = this.intGoodPrice();
            // Any zero bound, including a goodPrice that cannot be parsed, yields the placeholder
            // text in R.color.c666D7F_cbbbbbb.
            if (minPrice == 0 || maxPrice == 0) {
                formattendRangeInfo = "暂无报价";
                formattendRangeInfo = SpanUtils.getStrWithKeyAndColor2(
                        MainApplication.getInstance().getBaseContext(),
                        formattendRangeInfo.toString(),
                        "暂无报价",
                        R.color.c666D7F_cbbbbbb
                );
            } else {
                L.e("miloDev", "int=" + this.intNewDiscountPrice());
                // With a discount, the span uses 12-size text in R.color.c666D7F_cbbbbbb and
                // ignores sale status; without one, it uses 17-size text in R.color.cff3c08. The
                // builder's discount receives the discounted price, not the amount: goodPrice
                // "12000" with a discount of 800 passes 11200.
                if (this.intNewDiscountPrice() != 0) {
                    formattendRangeInfo = MotorPriceRangeSpan.newBuilder()
                            .minPrice(minPrice)
                            .maxPrice(maxPrice)
                            .affectBySaleStatus(false)
                            .discount(this.intNewDiscountPrice())
                            .priceTextColor(R.color.c666D7F_cbbbbbb)
                            .priceTextSize(12)
                            .saleStatus(saleStatus)
                            .build().createCharSequence();
                } else {
                    formattendRangeInfo = MotorPriceRangeSpan.newBuilder()
                            .minPrice(minPrice)
                            .maxPrice(maxPrice)
                            .discount(this.intNewDiscountPrice())
                            .priceTextColor(R.color.cff3c08)
                            .priceTextSize(17)
                            .saleStatus(saleStatus)
                            .build().createCharSequence();
                }
            }
        }
        return formattendRangeInfo;
    }

    @Override
    public int intNewDiscountPrice() {
        // Returns the price after discount, or 0 when there is no discount; for example, goodPrice
        // "12000" with intDiscount 800 gives 11200.
        if (intDiscount() == 0) {
            return 0;
        } else {
            return intGoodPrice() - intDiscount();
        }
    }


    /**
     * 车辆属性信息
     * <p>
     * 电动车型：电压平台、电池类型、续航里程
     * <p>
     * 其他车型：排量、气缸、冷却方式
     */
    @Override
    public String strAttrInfo() {
        // Non-empty parts are joined with single spaces. A space follows each of the first two
        // parts, so when a later part is empty the text can end with a space, as in "125cc ".
        StringBuilder builder = new StringBuilder();
        if (isElectric()) {
            //纯电车型要显示三个属性 电压平台、电池类型和续航里程，这里由填充为空的字段处理，判断如果为空字段不显示。
            if (!TextUtils.isEmpty(getGoodVoltage())) {
                builder.append(getGoodVoltage());
                builder.append(" ");
            }
            if (!TextUtils.isEmpty(getGoodBatteryType())) {
                builder.append(getGoodBatteryType());
                builder.append(" ");
            }
            if (!TextUtils.isEmpty(getGoodEndurance())) {
                builder.append(getGoodEndurance());
            }
        } else {
            //排量、气缸、冷却方式，这里由填充为空的字段处理，判断如果为空字段不显示。
            if (!TextUtils.isEmpty(goodVolume)) {
                builder.append(goodVolume);
                builder.append(" ");
            }
            if (!TextUtils.isEmpty(goodCylinder)) {
                builder.append(goodCylinder);
                builder.append(" ");
            }

            if (!TextUtils.isEmpty(goodCoolDown)) {
                builder.append(goodCoolDown);
            }
        }
        return builder.toString();
    }

    public int intCounp() {
        try {
            // Only plain integer text parses; "300.5", null or empty text give 0, whereas
            // intSubsidy truncates decimals.
            return Integer.parseInt(counp);
        } catch (Exception e) {
            return 0;
        }
    }


    public int intCouponsOrSubsidy() {
        // The coupon takes precedence; otherwise the subsidy is returned, floored at 0.
        if (this.intCounp() > 0) {
            return this.intCounp();
        } else {
            return Math.max(this.intSubsidy(), 0);
        }
    }

    public String getNewCarTagStr() {
        // The subsidy is checked first here, the reverse of intCouponsOrSubsidy. With both
        // positive, the tag names the subsidy while intCouponsOrSubsidy returns the coupon.
        if (this.intSubsidy() > 0) {
            return "底价¥";
        } else if (this.intCounp() > 0) {
            return "购车返¥";
        }
        return "";
    }

    public int getNewCarPrice() {
        // With a subsidy this is the price after subsidy: goodPrice "12000" and subsidy "1500"
        // give 10500. Otherwise it returns the coupon amount itself, floored at 0, which pairs
        // with the "购车返¥" tag.
        if (this.intSubsidy() > 0) {
            return this.intGoodPrice() - this.intSubsidy();
        } else {
            return Math.max(this.intCounp(), 0);
        }
    }

    public int intSubsidy() {
        try {
            // Truncates decimals, so "1500.9" gives 1500; any parse failure, including null, is
            // swallowed and gives 0.
            return (int) Double.parseDouble(subsidy);
        } catch (Exception e) {
        }
        return 0;
    }

    public int intSecondHandCarMinPrice() {
        try {
            return (int) Double.parseDouble(secondHandCarMinPrice);
        } catch (Exception e) {
        }
        return 0;
    }

    @Override
    public String getCarName() {
        return getGoodsCarName();
    }

    public String getImgCount() {
        return imgCount == null ? "" : imgCount;
    }

    @Override
    public CharSequence getGoodPriceWithDiscount() {
        // An empty goodPrice, or one that cannot be parsed, shows the placeholder instead of a
        // price.
        if (TextUtils.isEmpty(goodPrice)) {
            return "暂无报价";
        } else {
            double price;
            try {
                // Truncated to a whole number before the subtraction, then held as a double.
                price = Double.valueOf(goodPrice).intValue();
            } catch (NumberFormatException e) {
                return "暂无报价";
            }
            double discountPrice = 0;
            try {
                // A bad discount is only logged and leaves 0, so the full price is shown. Example:
                // goodPrice "15999.9" and discount "1000" give 14999.
                discountPrice = TextUtils.isEmpty(discount)
                        ? 0
                        : Double.valueOf(discount).intValue();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return Transformation.getPriceStrWithSymbol(String.valueOf((int) (price - discountPrice)));
        }
    }

    @Override
    public void setToViewHolder(IViewHolder<DataSet.Data> viewHolder) {
        viewHolder.setData(this);
    }

    // 保持编辑状态 是否选为 加入比较车款
    boolean addIntoCompare;

    @Override
    public boolean isAddIntoCompare() {
        return addIntoCompare;
    }

    @Override
    public void setAddIntoCompare(boolean addIntoCompare) {
        this.addIntoCompare = addIntoCompare;
    }

    /**
     * 分组名称
     */
    String groupName;

    @Override
    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Cache for getDiscountAndPriceSpan; being transient, it is skipped by Java serialization and
     * by Gson's default settings.
     */
    transient CharSequence formattendRangeInfo;


    transient CharSequence formattedInfo;

    /**
     * Transient, so serialization drops it, unlike groupName.
     */
    transient String tmpGroupName;

    public void setTmpGroupName(String tmpGroupName) {
        this.tmpGroupName = tmpGroupName;
    }

    public String getTmpGroupName() {
        return tmpGroupName;
    }


    public String getShowSaleStatusStr() {
        // Returns null for on-sale (1) and unknown (5); every other code gets its getSaleStatusStr
        // text.
        if (saleStatus == 1 || saleStatus == 5) {
            return null;
        }
        return getSaleStatusStr();
    }

    public String getSaleStatusStr() {
        String status = "";
        // Codes outside 0–5 match no case and return an empty string.
        switch (saleStatus) {
            case 0:
                status = "停售";
                break;
            case 1:
                status = "在售";
                break;
            case 2:
                status = "即将上市";
                break;
            case 3:
                status = "大陆未引进";
                break;
            case 4:
                status = "延期上市";
                break;
            case 5:
                status = "未知";
                break;
        }
        return status;
    }

    public boolean isSupportAskPrice() {
        // Asking a price is offered when the style is on sale or at least one city shop exists;
        // for example, status 0 with 2 shops still qualifies.
        return 1 == this.saleStatus || this.cityShopsNum > 0;
    }

    /**
     * Annotation type used here only as a holder for the two tradeIsValid string values.
     */
    public @interface TradeValid {
        String INVALID = "0";
        String VALID = "1";
    }
}
