/*
 * Source-retained string typedef: lint accepts only the two constants below where this annotation
 * is used, and nothing is kept at runtime.
 */
package com.ralrarix.halobus.bean.value;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 是否为新车<br/>
 *     0：非新车上市 1：新车上市
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef({NewOnMarket.NOT_NEW_MARKET, NewOnMarket.NEW_MARKET})
public @interface NewOnMarket {
    String NOT_NEW_MARKET = "0";
    String NEW_MARKET = "1";
}
