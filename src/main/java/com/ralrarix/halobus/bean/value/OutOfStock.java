/*
 * Source-retained string typedef: lint accepts only the two stock constants below where this
 * annotation is used, and nothing is kept at runtime.
 */
package com.ralrarix.halobus.bean.value;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 车型是否缺货<br/>
 * 0：无缺货 1：缺货
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef({OutOfStock.STOCK_NO_OUT, OutOfStock.STOCK_OUT})
public @interface OutOfStock {
    String STOCK_NO_OUT = "0";
    String STOCK_OUT = "1";
}
