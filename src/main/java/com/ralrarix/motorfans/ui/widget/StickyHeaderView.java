/*
 * Collapsible header for StickyNestedScrollingView that keeps its pulled-down distance in
 * translationY, clamped between a sticky minimum and its full measured height. onMeasure records
 * the full height and requires exactly one child. It resolves the minimum either from the
 * shv_sticky_height attribute or, when that is absent, from the measured height of a descendant
 * with id nsp_sticky. applyOffsetYDiff moves both this view and the given target by the same
 * clamped amount. The state queries compare translationY with the two bounds.
 */
package com.ralrarix.motorfans.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralrarix.motorfans.ui.R;

public final class StickyHeaderView extends RelativeLayout implements StickyNestedScrollingView.HeaderView {
    private int tmpMinHeight = 0;//xml中放置了sticky_height的值

    private View content; // 主体内容
    private int mMaxHeight; // 最大高度，等于测量出的自身高度
    private int mMinHeight; // 最小高度，寻找名为 nsp_sticky 的 子view或使用xml中的值

    private View sticky;

    public StickyHeaderView(Context context) {
        super(context);
        init(null);
    }


    public StickyHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }


    public StickyHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public StickyHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray ta = this.getContext().obtainStyledAttributes(attrs, R.styleable.StickyHeaderView);
        // -1 marks the attribute as absent, so onMeasure can tell it apart from an explicit 0.
        tmpMinHeight = (int) ta.getDimension(R.styleable.StickyHeaderView_shv_sticky_height, -1);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A height spec of 0 means UNSPECIFIED with size 0. The child therefore measures at its
        // natural height, and that becomes mMaxHeight.
        super.onMeasure(widthMeasureSpec, 0);

        //获取最大高度
        this.mMaxHeight = this.getMeasuredHeight();
        Log.d("tmsg", "mMaxHeight" + this.mMaxHeight);

        int count = this.getChildCount();

        if (count != 1) {
            throw new IllegalStateException("must have only one child, now is: " + count);
        }

        this.content = this.getChildAt(0);

        Log.d("tmsg", "cmh" + this.content.getMeasuredHeight());

        //获取最小高度
        if (this.sticky == null) {
            this.sticky = this.findViewById(R.id.nsp_sticky);
            if (this.sticky == null || this.tmpMinHeight != -1) {
                //没有找到 nsp_sticky，或xml中有值，则使用xml中的值（不小于0）
                this.mMinHeight = Math.max(0, this.tmpMinHeight);
            } else {
                //找到了，则测量 nsp_sticky 的高度
                this.measureChild(this.sticky, widthMeasureSpec, heightMeasureSpec);
                this.mMinHeight = this.sticky.getMeasuredHeight();
            }
        }
    }


    @Override
    public int stickyHeight() {
        return this.mMinHeight;
    }

    @Override
    public boolean onActive() {
        // True once the header is pulled past the sticky minimum.
        return this.getTranslationY() > this.mMinHeight;
    }

    @Override
    public boolean isMax() {
        return this.getTranslationY() == this.mMaxHeight;
    }

    @Override
    public float applyOffsetYDiff(final float fingerYDiff, View targetInfo) {
        float ty = this.getTranslationY();
        float newTy = ty + fingerYDiff;

        // The clamps apply in order: 0, then the minimum, then the maximum. For example, with min
        // 40, max 200 and ty 100, a diff of -80 gives 20, which is raised to 40. A diff of +150
        // gives 250, which is capped at 200.
        if (newTy < 0) {
            newTy = 0;
        }

        if (newTy < this.mMinHeight) {
            newTy = this.mMinHeight;
        }

        if (newTy > this.mMaxHeight) {
            newTy = this.mMaxHeight;
        }

        // 同时 设置 自身与内容
        this.setTranslationY(newTy);
        targetInfo.setTranslationY(newTy);

        // Returns 0 when clamping left the position unchanged, meaning nothing was consumed.
        // Otherwise it returns the full diff, even when part of it was clipped.
        if (ty == newTy) return 0;
        return fingerYDiff;
    }
}
