/*
 * Lint-checked int constants for six goods sort orders: default, price ascending and descending,
 * displacement ascending and descending, and intelligence descending.
 */
package com.ralrarix.halobus.bean.brand;

import androidx.annotation.IntDef;

@IntDef({GoodsOrder.GoodsOrder_Default,
        GoodsOrder.GoodsOrder_Price_Asc,
        GoodsOrder.GoodsOrder_Price_Desc,
        GoodsOrder.GoodsOrder_Displacement_Asc,
        GoodsOrder.GoodsOrder_Displacement_Desc,
        GoodsOrder.GoodsOrder_Intelligence_Desc})
public @interface GoodsOrder {
    int GoodsOrder_Default = 0;
    int GoodsOrder_Price_Asc = 1;
    int GoodsOrder_Price_Desc = 2;
    int GoodsOrder_Displacement_Asc = 3;
    int GoodsOrder_Displacement_Desc = 4;
    int GoodsOrder_Intelligence_Desc = 5;
}
