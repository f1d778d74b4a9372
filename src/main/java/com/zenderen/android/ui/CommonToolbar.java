/*
 * An empty FrameLayout subclass with only the context constructor.
 */
package com.zenderen.android.ui;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 通用标题栏，页面未提供自定义标题栏时使用
 */
public class CommonToolbar extends FrameLayout {

    public CommonToolbar(Context context) {
        super(context);
    }
}
