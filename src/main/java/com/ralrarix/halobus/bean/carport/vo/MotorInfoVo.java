/*
 * Contract for one vehicle entry in a DataSet-driven list. It exposes identity, picture and text
 * fields, the unit price and the min/max after-coupon prices as ints, and ready-made CharSequence
 * price strings for display. isSupportActPrice tells the view whether to show the after-coupon
 * string. Stock, shelf and trial status are also read through it.
 */
package com.ralrarix.halobus.bean.carport.vo;

import osp.leobert.android.pandora.rv.DataSet;

public interface MotorInfoVo extends DataSet.Data {
    int getGoodId();

    String getGoodName();

    String getGoodPic();

    String getGoodTime();

    String getGoodDesc();

    String getGoodCylinder();

    /**
     * 单品价格
     */
    int iGetGoodPrice();

    /**
     * 最大券后价
     */
    int intMaxPrice();

    /**
     * 最小券后价
     */
    int intMinPrice();

    /**
     * 补贴
     */
    String strSubsidy();

    /**
     * 车型数量
     */
    int getCarCount();

    /**
     * setSearchKey is the only setter in this contract, so the search key is the one value a
     * caller can attach to an item through it.
     */
    void setSearchKey(String searchKey);

    String getSearchKey();

    String getEssayTitle();

    Integer getEssayId();

    String getBrandAndMotorName();

    int getSaleStatus();

    String getSeriesName();

    /**
     * 标价显示字符串
     */
    CharSequence getPriceString();

    /**
     * 券后价显示字符串
     */
    CharSequence getActPriceString();

    /**
     * 是否展示券后价格
     * @return true为展示 ， false 为不展示
     */
    boolean isSupportActPrice();

    /**
     * 是否为新车型上市
     */
    boolean isNewOnMarket();

    CharSequence getNormalPriceStr();

    /**
     * 车型是否上下架
     */
    int isOnStatus();

    /**
     * 车型库存
     */
    boolean isOutOfStock();

    /**
     * 车型 是否支持试驾试乘
     */
    boolean canTrial();

    /**
     * 车型 品牌
     */
    String getBrandName();

}
