/*
 * Lays out its children like a FrameLayout but keeps its own height within a maximum read from the
 * mhfl_maxHeight XML attribute. onMeasure rewrites the height measure spec before handing it to
 * FrameLayout. When a listener is set, it also posts a follow-up check that reports whether the
 * measured height reached the maximum. A maximum of 0 or less, including the -1 default, turns all
 * of this off and measures as a plain FrameLayout.
 */
package com.ralrarix.motorfans.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ralrarix.motorfans.ui.R;

public class MaxHeightFrameLayout extends FrameLayout {
    /**
     * -1 means no cap, and only values above 0 take effect; the one-argument constructor leaves it
     * at -1, and no setter exists.
     */
    private int maxHeight = -1;

    private OnContentHeightJudgedListener onContentOverHeightListener;

    public MaxHeightFrameLayout(Context context) {
        super(context);
    }

    public MaxHeightFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // mhfl_maxHeight is read from the attribute set and the theme, with no default style
        // attribute or resource; a missing value yields -1. recycle hands the array back for
        // reuse, so it is read before that call.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.MaxHeightFrameLayout, 0, 0);

        maxHeight = a.getDimensionPixelSize(
                R.styleable.MaxHeightFrameLayout_mhfl_maxHeight, -1);
        a.recycle();
    }

    public MaxHeightFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.MaxHeightFrameLayout, 0, 0);

        maxHeight = a.getDimensionPixelSize(
                R.styleable.MaxHeightFrameLayout_mhfl_maxHeight, -1);
        a.recycle();
    }

    public MaxHeightFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.MaxHeightFrameLayout, 0, 0);

        maxHeight = a.getDimensionPixelSize(
                R.styleable.MaxHeightFrameLayout_mhfl_maxHeight, -1);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Only the spec size is capped and the mode is kept, except UNSPECIFIED, which becomes
        // AT_MOST maxHeight. For example, with maxHeight 300 a
        // parent AT_MOST 500 becomes AT_MOST 300, and EXACTLY 500 becomes EXACTLY 300.
        if (maxHeight > 0) {
            final int hSize = MeasureSpec.getSize(heightMeasureSpec);
            final int hMode = MeasureSpec.getMode(heightMeasureSpec);

            int height = heightMeasureSpec;
            switch (hMode) {
                case MeasureSpec.AT_MOST:
                    if (hSize > maxHeight)
                        height = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
                    break;
                case MeasureSpec.EXACTLY:
                    if (hSize > maxHeight) {
                        height = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
                    } else {
                        height = MeasureSpec.makeMeasureSpec(hSize, MeasureSpec.EXACTLY);
                    }
                    break;
                case MeasureSpec.UNSPECIFIED:
                    height = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
                    break;
            }
            // FrameLayout resolves its height within the rewritten spec, so the measured height
            // does not exceed maxHeight in any of the three modes.
            super.onMeasure(widthMeasureSpec, height);
            if(onContentOverHeightListener!=null){
                // Posting defers the check to a later main-thread message, so the listener does
                // not run inside measure. A check is posted on every measure pass, so the listener
                // may hear the same result several times.
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Reaching the cap exactly counts as over height: with maxHeight 300, a
                        // measured 300 reports true and 299 reports false.
                        boolean overHeight = getMeasuredHeight()>=maxHeight;
                        // Checked again because the listener may be cleared between posting and
                        // running.
                        if(onContentOverHeightListener!=null){
                            onContentOverHeightListener.onContentHeightJudged(overHeight);
                        }

                    }
                });
            }

        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public OnContentHeightJudgedListener getOnContentOverHeightListener() {
        return onContentOverHeightListener;
    }

    public void setOnContentOverHeightListener(OnContentHeightJudgedListener onContentOverHeightListener) {
        this.onContentOverHeightListener = onContentOverHeightListener;
    }

    /**
     * Returns -1 when no positive attribute value was given.
     */
    public int getMaxHeight() {
        return maxHeight;
    }

    public interface OnContentHeightJudgedListener {
        void onContentHeightJudged(boolean isOverHeight);
    }
}
