/*
 * String codes for a validity flag: "1" means valid, "0" means invalid.
 */
package com.ralrarix.halobus.bean.brand;

public @interface TradeValid {
    String VALID="1";
    String INVALID="0";
}
