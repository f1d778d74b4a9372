/*
 * Keeps the layout square, with the height set to the measured width. onMeasure first records a
 * default size from both specs. It then measures the RelativeLayout again with the width as an
 * exact spec for both dimensions. For example, a 360 by 500 slot yields a 360 by 360 layout.
 */
package com.ralrarix.halobus.selectimg;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {
    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with 0 takes the parent's size for AT_MOST and EXACTLY specs. Under
        // UNSPECIFIED it gives 0, which makes the square 0 by 0.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);

        int widthSp = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);

        // Passing the same exact spec twice makes the children lay out in a width-by-width box,
        // and the final measured size follows it.
        super.onMeasure(widthSp, widthSp);
    }
}
