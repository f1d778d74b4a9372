package com.ralrarix.halobus.bean.base;

/**
 * 摩托车销售状态：
 * 0-停产
 * 1-在产
 * 2-即将上市
 * 3-从未引入
 * 4-推迟上市
 * 5-未知
 * 6-即将下市
 */
public @interface MotorSaleStatus {

    /**
     * 停产
     */
    int CESSATION_OF_SALE = 0;

    /**
     * 在产
     */
    int ON_SALING = 1;

    /**
     * 即将上市
     */
    int SOON_COME_TO_SEASON = 2;

    /**
     * 从未引入
     */
    int NEVER_INTRODUCE_INTO_INTERNAL = 3;

    /**
     * 推迟上市
     */
    int DELAYED = 4;

    /**
     * 未知
     */
    int UNKNOWN = 5;

    /**
     * 即将下市
     */
    int NOT_SEASON = 6;
}
