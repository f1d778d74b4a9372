/*
 * Adapts the inherited MotorModelEntity to the MotorInfoVo list item: it binds itself to a view
 * holder and builds price text from the entity's integer price getters with MotorPriceRangeSpan.
 * The regular price text is built once and cached, while the normal and activity price variants
 * are rebuilt on each call. Several interface methods return fixed values (0 or null) rather than
 * data.
 */
package com.ralrarix.halobus.bean.brand.vo;

import android.text.TextUtils;

import com.ralrarix.halobus.MainApplication;
import com.ralrarix.halobus.R;
import com.ralrarix.halobus.bean.base.MotorModelEntity;
import com.ralrarix.halobus.bean.carport.vo.MotorInfoVo;
import com.ralrarix.halobus.common.util.SpanUtils;
import com.ralrarix.halobus.common.util.span.MotorPriceRangeSpan;

import osp.leobert.android.pandora.rv.DataSet;
import osp.leobert.android.pandora.rv.IViewHolder;

@Deprecated
public class MotorInfoVoImpl extends MotorModelEntity implements MotorInfoVo {
    private String searchKey;
    /**
     * Cache for getPriceString. It is transient, so it is left out of serialization and rebuilt on
     * first use after deserialization.
     */
    private transient CharSequence formattedInfo;

    @Override
    public void setToViewHolder(IViewHolder<DataSet.Data> viewHolder) {
        viewHolder.setData(this);
    }

    @Override
    public String getSearchKey() {
        return searchKey;
    }

    @Override
    public boolean canTrial() {
        return this.isTrialRun();
    }

    @Override
    public boolean isSupportActPrice() {
        // True when either bound of the activity price is positive; for example, min 0 with max
        // 3000 still counts.
        return intMinActivityPrice() > 0 || intMaxActivityPrice() > 0;
    }

    @Override
    public void setSearchKey(String key) {
        this.searchKey = key;
    }

    @Override
    public String getBrandAndMotorName() {
        return TextUtils.isEmpty(this.brandName) ? this.goodName :
                this.brandName.concat(" ").concat(this.goodName);
    }

    @Override
    public CharSequence getPriceString() {
        // Built on the first call only. Later price changes do not refresh it, since nothing in
        // this class clears the cache.
        if (formattedInfo == null) {
            int minPrice = this.intMinPrice();
            int maxPrice = this.intMaxPrice();
            // The placeholder appears only when both bounds are 0; min 0 with max 5000 goes to the
            // range span instead.
            if (minPrice == 0 && maxPrice == 0) {
                formattedInfo = SpanUtils.getStrWithKeyAndColor2(
                        MainApplication.getInstance().getBaseContext(),
                        "暂无报价".toString(),
                        "暂无报价",
                        R.color.c666D7F_cbbbbbb
                );
            } else {

                formattedInfo = MotorPriceRangeSpan.newBuilder()
                        .minPrice(minPrice)
                        .maxPrice(maxPrice)
                        .saleStatus(saleStatus)
                        .build().createCharSequence();
            }
        }
        return formattedInfo;
    }

    /**
     * 不考虑是否在售
     */
    @Override
    public CharSequence getNormalPriceStr() {
        // Forces discount to 0 and uses 12-size text in R.color.c666D7F_cbbbbbb; the result is not
        // cached.
        int minPrice = this.intMinPrice();
        int maxPrice = this.intMaxPrice();
        return MotorPriceRangeSpan.newBuilder()
                .minPrice(minPrice)
                .maxPrice(maxPrice)
                .priceTextColor(R.color.c666D7F_cbbbbbb)
                .discount(0)
                .priceTextSize(12).build().createCharSequence();
    }

    @Override
    public CharSequence getActPriceString() {
        // Sets only the activity bounds and keeps the builder's default colour, size and sale
        // status.
        int minActPrice = this.intMinActivityPrice();
        int maxActPrice = this.intMaxActivityPrice();

        return MotorPriceRangeSpan.newBuilder()
                .minPrice(minActPrice)
                .maxPrice(maxActPrice)
                .build().createCharSequence();
    }

    @Override
    public String getGoodDesc() {
        return goodDesc;
    }

    @Override
    public String getSeriesName() {
        return seriesName;
    }

    @Override
    public String getGoodTime() {
        return goodTime;
    }

    @Override
    public String getGoodCylinder() {
        return goodCylinder;
    }

    @Override
    public int getGoodId() {
        return goodId;
    }

    @Override
    public String getGoodName() {
        return goodName;
    }

    @Override
    public String getGoodPic() {
        return goodPic;
    }

    @Override
    public int iGetGoodPrice() {
        // Reports the lower bound of the price range as the single price.
        return this.intMinPrice();
    }


    @Override
    public String getBrandName() {
        return brandName;
    }

    @Override
    public int getSaleStatus() {
        return saleStatus;
    }

    @Override
    public int getCarCount() {
        // Fixed values: this class supplies no car count, essay or on-status data, so these
        // methods return 0 or null.
        return 0;
    }

    @Override
    public Integer getEssayId() {
        return null;
    }

    @Override
    public String getEssayTitle() {
        return null;
    }

    @Override
    public int isOnStatus() {
        return 0;
    }
}
