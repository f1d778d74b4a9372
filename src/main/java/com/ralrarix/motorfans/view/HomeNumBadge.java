/*
 * Adds nothing to NumBadge; its two constructors forward to the parent, so counting, sizing and
 * colors are inherited unchanged.
 */
package com.ralrarix.motorfans.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 首页标题栏上的数字角标
 */
public class HomeNumBadge extends NumBadge {

    public HomeNumBadge(Context context) {
        super(context);
    }

    public HomeNumBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
