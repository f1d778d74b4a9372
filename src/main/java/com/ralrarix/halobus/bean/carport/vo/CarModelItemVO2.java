/*
 * Contract for one car-model row in a DataSet-driven list. It exposes prices both as display
 * strings and as ints, discount text, names, supply-city count, sale and trade status, and an
 * attribute summary. Its only writable state is the compare-list flag, which setAddIntoCompare
 * sets and isAddIntoCompare reads back.
 */
package com.ralrarix.halobus.bean.carport.vo;

import osp.leobert.android.pandora.rv.DataSet;

public interface CarModelItemVO2 extends DataSet.Data {
    String getGoodPrice();

    String getDiscount();

    @Deprecated
    int intDiscount();

    int intGoodPrice();

    String getCarPrice();

    CharSequence getGoodPriceWithDiscount();

    String getBrandAndMotorName();

    String getGroupName();

    /**
     * 车型名称
     */

    String getCarName();

    /**
     * 供货城市数量
     */
    int getCityShopsNum();

    /**
     * 销售状态
     */
    int getSaleStatus();

    /**
     * 属性信息
     */
    String strAttrInfo();

    boolean isTradeValid();


    /**
     * 是否已加入到比较车型列表
     */
    boolean isAddIntoCompare();

    /**
     * 设置--是否已加入到比较车型列表
     */
    void setAddIntoCompare(boolean isAdd);

    /**
     * 折扣
     * @return 字符串显示
     */
    CharSequence getDiscountAndPriceSpan();

    int intNewDiscountPrice();
}
