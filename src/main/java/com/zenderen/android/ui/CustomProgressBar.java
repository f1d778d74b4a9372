/*
 * A ProgressBar subclass that adds no behavior; its two constructors forward to ProgressBar, for
 * creation in code or from XML.
 */
package com.zenderen.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 加载框中的转圈进度条
 */
public class CustomProgressBar extends ProgressBar {

    public CustomProgressBar(Context context) {
        super(context);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
