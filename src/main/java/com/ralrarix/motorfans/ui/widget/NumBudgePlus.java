/*
 * Number badge that shows a small round dot when the count is zero and a pill-shaped background
 * otherwise. init reads a colour, a dot diameter and half of the normal height from styled
 * attributes. It then builds two PaintDrawables whose corner radius is half their height, which
 * makes them fully rounded. The overrides give the base NumBadge a background and sizes for a
 * given count.
 */
package com.ralrarix.motorfans.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.PaintDrawable;
import android.util.AttributeSet;

import com.ralrarix.motorfans.ui.R;
import com.ralrarix.motorfans.view.NumBadge;

public class NumBudgePlus extends NumBadge {

    PaintDrawable pointBg;
    PaintDrawable normalBg;

    float normalHeight;
    float pointSize;
    int bgColor;

    public NumBudgePlus(Context context) {
        super(context);
        init(context, null, 0);
    }

    public NumBudgePlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public NumBudgePlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.NumBadgePlus, defStyle, 0);

        bgColor = a.getColor(R.styleable.NumBadgePlus_nbp_color, getResources().getColor(R.color.sub_red_strong));
        pointSize = a.getDimension(R.styleable.NumBadgePlus_nbp_point_size, getResources().getDimension(R.dimen.badge_height_point));
        normalHeight = a.getDimension(R.styleable.NumBadgePlus_nbp_normal_half_height, 0);

        // The attribute holds half the height, so doubling it gives the full height. A missing
        // attribute stays 0 and falls through to the default below.
        normalHeight *= 2; // 传递进来的是 一半的高度

        if (normalHeight == 0) {
            // The cast drops the fraction, so a default of 18.5px becomes 18px. Values taken from
            // the attribute keep their fraction.
            normalHeight = (int) getResources().getDimension(R.dimen.badge_height_normal);
        }

        a.recycle();

        pointBg = new PaintDrawable(bgColor);
        pointBg.setCornerRadius(pointSize / 2);

        normalBg = new PaintDrawable(bgColor);
        normalBg.setCornerRadius(normalHeight / 2);
    }


    @Override
    protected void onSetBackground(int numValue) {
        // Only exactly zero shows the dot; negative counts get the pill background.
        if (numValue == 0) {
            badge.setBackgroundDrawable(pointBg);
        } else {
            badge.setBackgroundDrawable(normalBg);
        }
    }

    @Override
    protected int getWidthPixel(int numValue) {
        int def;
        // Both positive branches return normalHeight, so a count of 5 and a count of 99 both get a
        // width equal to the badge height. Zero and negative counts fall to pointSize.
        if (numValue < 10 && numValue > 0) {
            def = (int) normalHeight;
        } else if (numValue >= 10) {
            def = (int) normalHeight;
        } else {
            def = (int) pointSize;
        }
        return def;
    }

    @Override
    protected int getHeightPixelNormalMode() {
        return (int) normalHeight;
    }
}
