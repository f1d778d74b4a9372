/*
 * Draws a count badge as a FrameLayout holding one centered white 10sp TextView. setNum picks the
 * text, then asks the protected hooks for the background, width and height, and writes the size
 * into the TextView's layout params. Subclasses restyle the badge by overriding those hooks rather
 * than setNum. Sizes are dp values turned into pixels with the screen density.
 */
package com.ralrarix.motorfans.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 数字角标：数量为 0 时显示圆点，大于 0 时显示数字，超过 99 显示 99+
 */
public class NumBadge extends FrameLayout {

    protected TextView badge;

    public NumBadge(Context context) {
        this(context, null);
    }

    public NumBadge(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumBadge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        badge = new TextView(context);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(10);
        badge.setGravity(Gravity.CENTER);
        addView(badge, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setNum(int num) {
        // Examples: 5 shows "5", 120 shows "99+", and 0 or -3 show no text, which leaves only the
        // colored box as a dot.
        badge.setText(num <= 0 ? "" : num > 99 ? "99+" : String.valueOf(num));
        onSetBackground(num);
        LayoutParams params = (LayoutParams) badge.getLayoutParams();
        params.width = getWidthPixel(num);
        // A non-positive count reuses the width, 8dp by default, as the height, so the dot is
        // square; a positive count gets 16dp by 16dp.
        params.height = num > 0 ? getHeightPixelNormalMode() : getWidthPixel(num);
        badge.setLayoutParams(params);
    }

    protected void onSetBackground(int numValue) {
        badge.setBackgroundColor(0xFFE5332C);
    }

    protected int getWidthPixel(int numValue) {
        return dp(numValue > 0 ? 16 : 8);
    }

    protected int getHeightPixelNormalMode() {
        return dp(16);
    }

    private int dp(int value) {
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 1.33, 16dp is
        // 21.28, and 21.78 truncates to 21.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
