/*
 * Holds the filter, sort and paging state of a listing query and flattens it into a map of string
 * parameters. Callers change it through setters, then call checkChange, forceChange or nextPage,
 * each of which may push this same instance into an RxJava emitter. The text from toString is
 * saved as a snapshot at each emission. checkChange compares the current text with that snapshot,
 * so a state that has not changed emits nothing, while any change resets paging to page 1.
 * nextPage moves on one page without resetting it.
 */
package com.ralrarix.halobus.bean.brand;

import android.text.TextUtils;

import com.ralrarix.halobus.common.util.StringUtil;

import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MotorsQueryDTO {

    public @interface OrderRule {
        String BY_INTEREST_DESC = "1";
        String BY_PRICE_DESC = "2";
        String BY_PRICE_ASC = "3";
    }

    /**
     * Text form of the state as of the last prepare call; it is transient, so Java serialization
     * and Gson skip it.
     */
    private transient String snapshot;

    private Integer seriesId;

    private String goodMinVolume;

    private String goodMaxVolume;

    private String goodMinPrice;

    private String goodMaxPrice;

    private String goodVoltage;

    /**
     * Sort choice as an int: toRetrofitParam maps the values 0 to 5 onto sortType/sortOrder pairs,
     * and hasOrder treats 0 as no sort chosen.
     */
    private @OrderRule
    int orderFromV302 = 0;

    /**
     * One-based page number: forceChange sets it back to 1 and nextPage adds one.
     */
    private int page = 1;

    /**
     * Fixed page size, sent as the rows parameter on every call.
     */
    private final
    int rows = 20;

    /**
     * Starts as ParamEnergyType.TYPE_ALL, so brandEnergyType is sent unless it is set to null or
     * empty.
     */
    private String brandEnergyType = ParamEnergyType.TYPE_ALL;

    public String tag = "";

    private final boolean enableLocation;

    private String onSale;

    /**
     * Selected good types in insertion order; duplicates are kept, and getGoodType joins them.
     */
    private List<String> goodTypeList = new ArrayList<>();

    private String isOnSale;

    private String shopId;

    private String brandId;


    public MotorsQueryDTO(int orderFromV302, boolean enableLocation) {
        this.orderFromV302 = orderFromV302;
        this.enableLocation = enableLocation;
    }

    public MotorsQueryDTO(int orderFromV302) {
        this.orderFromV302 = orderFromV302;
        this.enableLocation = true;
    }

    /**
     * Leaves orderFromV302 at 0, which sends sortType 0.
     */
    public MotorsQueryDTO() {
        this.enableLocation = true;
    }

    /**
     * The snapshot is refreshed, so it records the new page number.
     */
    public void nextPage(ObservableEmitter<MotorsQueryDTO> sink) {
        page++;
        prepare();
        // The same mutable instance is emitted every time, so a subscriber that reads it later
        // sees any setter calls made since.
        sink.onNext(this);
    }

    /**
     * Records the current state as the baseline for the next checkChange; after this, checkChange
     * emits only when some field that appears in toString differs.
     */
    public void prepare() {
        this.snapshot = toString();
    }

    public void checkChange(ObservableEmitter<MotorsQueryDTO> sink) {
        // A snapshot that was never taken becomes "", which can never equal toString output, so
        // the first checkChange always emits.
        String last = StringUtil.null2Empty(snapshot);

        prepare();

        // Example: after setPage(3) with no prepare, the text now shows page=3 and differs from
        // the snapshot, so forceChange runs and page falls back to 1.
        if (!last.equals(snapshot)) {
            forceChange(sink);
        }
    }

    public void forceChange(ObservableEmitter<MotorsQueryDTO> sink) {
        // A changed filter starts again from the first page; prepare runs after the reset so the
        // new baseline holds page=1.
        page = 1;
        prepare();
        sink.onNext(this);
    }

    public boolean hasOrder() {
        // True when any narrowing is active: an onSale of "3", "0" or "5", any price or volume
        // bound, any good type, or a non-zero sort. Other onSale values, seriesId, voltage, energy
        // type, shop and brand do not count.
        return "3".equals(onSale)
                || "0".equals(onSale)
                || "5".equals(onSale)
                || !TextUtils.isEmpty(getGoodMaxVolume())
                || !TextUtils.isEmpty(getGoodMinVolume())
                || !TextUtils.isEmpty(getGoodMaxPrice())
                || !TextUtils.isEmpty(getGoodMinPrice()) || hasGoodType() || orderFromV302 != 0;
    }

    public boolean hasCC() {
        return !TextUtils.isEmpty(goodMinVolume) || !TextUtils.isEmpty(getGoodMaxVolume());
    }

    public boolean hasPrice() {
        return !TextUtils.isEmpty(goodMinPrice) || !TextUtils.isEmpty(goodMaxPrice);
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandId(){
        return this.brandId;
    }
    public void setIsOnSale(String isOnSale) {
        this.isOnSale = isOnSale;
    }

    public void setOnSale(String onSale) {
        this.onSale = onSale;
    }

    public @OrderRule
    int getOrderFromV302() {
        return orderFromV302;
    }

    public void setOrderFromV302(@OrderRule int orderFromV302) {
        this.orderFromV302 = orderFromV302;
    }

    public Integer getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(Integer seriesId) {
        this.seriesId = seriesId;
    }

    public String getGoodMinVolume() {
        return goodMinVolume;
    }

    public void setGoodMinVolume(String goodMinVolume) {
        this.goodMinVolume = goodMinVolume;
    }

    public String getGoodMaxVolume() {
        return goodMaxVolume;
    }

    public void setGoodMaxVolume(String goodMaxVolume) {
        this.goodMaxVolume = goodMaxVolume;
    }

    public String getGoodMinPrice() {
        return goodMinPrice;
    }

    public void setGoodMinPrice(String goodMinPrice) {
        this.goodMinPrice = goodMinPrice;
    }

    public String getGoodMaxPrice() {
        return goodMaxPrice;
    }

    public void setGoodMaxPrice(String goodMaxPrice) {
        this.goodMaxPrice = goodMaxPrice;
    }

    public void setGoodVoltage(String goodVoltage) {
        this.goodVoltage = goodVoltage;
    }

    public String getGoodVoltage() {
        return goodVoltage;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getBrandEnergyType() {
        return brandEnergyType;
    }

    public void setBrandEnergyType(String brandEnergyType) {
        this.brandEnergyType = brandEnergyType;
    }

    public void setGoodType(String goodType) {
        // Appends rather than replaces; adding the same value twice keeps both copies.
        goodTypeList.add(goodType);
    }

    public void removeGoodType(String goodType) {
        // Removes only the first matching entry when duplicates exist.
        goodTypeList.remove(goodType);
    }

    public void clearGoodType() {
        goodTypeList.clear();
    }

    public void clearVol() {
        this.setGoodMinVolume(null);
        this.setGoodMaxVolume(null);
    }

    private void clearPrice() {
        this.setGoodMinPrice(null);
        this.setGoodMaxPrice(null);
    }

    // 3: volume, 2: price, 0: good type
    public void clearFilterByType(int filterType) {
        // Codes other than 3, 2 and 0 clear nothing.
        if (filterType == 3)
            clearVol();
        if (filterType == 2)
            clearPrice();
        if (filterType == 0)
            clearGoodType();
    }

    public boolean hasGoodType() {
        return goodTypeList.size() > 0;
    }

    public List<String> getGoodTypeList() {
        // Returns the live list, so changes made through it alter this query and its next
        // snapshot.
        return goodTypeList;
    }

    public String getGoodType() {
        // Joins with commas, so ["1", "4"] gives "1,4"; an empty list gives "".
        if (goodTypeList.size() > 0) {
            StringBuilder goodType = new StringBuilder(goodTypeList.get(0));
            for (int i = 1; i < goodTypeList.size(); i++) {
                goodType.append(",").append(goodTypeList.get(i));
            }
            return goodType.toString();
        } else
            return "";
    }

    public int getRows() {
        return rows;
    }

    /**
     * One map reused by every toRetrofitParam call, which clears and refills it, so a map returned
     * earlier changes as well.
     */
    private final Map<String, String> ret = new HashMap<>();

    public Map<String, String> toRetrofitParam() {
        // Clearing first stops keys from an earlier call, such as a price bound that has since
        // been removed, from staying in the map.
        ret.clear();

        // Each optional value is sent only when present; TextUtils.isEmpty treats null and ""
        // alike.
        if (seriesId != null)
            ret.put("seriesId", String.valueOf(seriesId));
        //最大，最小价格
        if (!TextUtils.isEmpty(goodMaxPrice))
            ret.put("goodMaxPrice", goodMaxPrice);
        if (!TextUtils.isEmpty(goodMinPrice))
            ret.put("goodMinPrice", goodMinPrice);

        //最大，最小容量
        if (!TextUtils.isEmpty(goodMaxVolume))
            ret.put("goodMaxVolume", goodMaxVolume);
        if (!TextUtils.isEmpty(goodMinVolume))
            ret.put("goodMinVolume", goodMinVolume);

        //电压
        if (!TextUtils.isEmpty(goodVoltage))
            ret.put("goodVoltage", goodVoltage);

        if (!TextUtils.isEmpty(brandEnergyType)) {
            ret.put("brandEnergyType", brandEnergyType);
        }

        if (!TextUtils.isEmpty(onSale)) {
            ret.put("onSale", onSale);
        }
        if (!TextUtils.isEmpty(isOnSale))
            ret.put("isOnSale", isOnSale);


        if (!TextUtils.isEmpty(shopId)) {
            ret.put("shopId", shopId);
        }

        if (!TextUtils.isEmpty(brandId)) {
            ret.put("brandId", brandId);
        }


        // 1 gives sortType 2/sortOrder 0, 2 gives 2/1, 3 gives 1/0, 4 gives 1/1, 5 gives 3/1, and
        // 0 sends sortType 0 with no sortOrder; any other value sends neither key.
        switch (orderFromV302) {

            case 1:
                ret.put("sortType", "2");
                ret.put("sortOrder", "0");
                break;

            case 4:
                ret.put("sortType", "1");
                ret.put("sortOrder", "1");
                break;

            case 2:
                ret.put("sortType", "2");
                ret.put("sortOrder", "1");
                break;

            case 5:
                ret.put("sortType", "3");
                ret.put("sortOrder", "1");
                break;

            case 3:
                ret.put("sortType", "1");
                ret.put("sortOrder", "0");
                break;

            case 0:
                ret.put("sortType", "0");
                break;
        }

        // Several types go out as one comma-joined value.
        if (goodTypeList.size() > 0)
            ret.put("goodType", getGoodType());

        /*
         * basic
         */
        ret.put("page", String.valueOf(page));
        ret.put("rows", String.valueOf(rows));
        return ret;
    }

    @Override
    public String toString() {
        // This also serves as the snapshot for checkChange. shopId, brandId and isOnSale are left
        // out, so changes to those alone are not detected.
        return "MotorsQueryDTO{" +
                ", seriesId=" + seriesId +
                ", goodMinVolume='" + goodMinVolume + '\'' +
                ", goodMaxVolume='" + goodMaxVolume + '\'' +
                ", goodMinPrice='" + goodMinPrice + '\'' +
                ", goodMaxPrice='" + goodMaxPrice + '\'' +
                ", goodVoltage='" + goodVoltage + '\'' +
                ", orderFromV302=" + orderFromV302 +
                ", page=" + page +
                ", rows=" + rows +
                ", brandEnergyType='" + brandEnergyType + '\'' +
                ", onSale=" + onSale +
                ", goodType=" + getGoodType() +
                '}';
    }
}
