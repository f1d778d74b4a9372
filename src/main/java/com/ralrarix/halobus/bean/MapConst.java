/*
 * Integer store-type codes compared with StoreType.typeId; Agency.listTagInfo leaves out
 * TYPE_CUSTOM_RANK, TYPE_HALO and TYPE_JXS when building tags. The values do not follow
 * declaration order, so refer to each constant by name.
 */
package com.ralrarix.halobus.bean;

public interface MapConst {
    @interface LocusType {

    }

    /**
     * 酒元订单
     */
    public static final int TYPE_JIUYUAN = 1;
    /**
     * JXS
     */
    public static final int TYPE_JXS = 2;
    /**
     * 聚零比
     */
    public static final int TYPE_JLB = 3;
    /**
     * 万相得
     */
    public static final int TYPE_WXD = 5;
    /**
     * 宣传车
     */
    public static final int TYPE_JYZ = 4;
    /**
     * 维嘉
     */
    public static final int TYPE_WJ = 6;
    /**
     * 服务商家
     */
    public static final int TYPE_SERVICE = 7;
    /**
     * 榜单
     */
    public static final int TYPE_CUSTOM_RANK = 99;

    /**
     * 社区商家定位
     */
    public static final int TYPE_HALO = 10;
    /**
     * 本店购
     */
    public static final int TYPE_REGION = 8;

}
