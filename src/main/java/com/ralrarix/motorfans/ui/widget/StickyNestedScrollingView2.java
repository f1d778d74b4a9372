/*
 * Only layout changes here: the header's bottom edge is placed at y=0, so it stays hidden until it
 * is translated down. The header is cast to HeaderView, so it must implement that interface.
 */
package com.ralrarix.motorfans.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

/**
 * Header 布局在自身顶部之外、内容从内边距处开始布局的 StickyNestedScrollingView。
 */
public class StickyNestedScrollingView2 extends StickyNestedScrollingView {

    private static final String TAG = "StickyNSV";

    public StickyNestedScrollingView2(Context context) {
        super(context);
    }

    public StickyNestedScrollingView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyNestedScrollingView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StickyNestedScrollingView2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        ensureTargetAndHeader();
        // If either view is missing, the children keep whatever layout they had before.
        if (mTarget == null || mHeader == null) return;

        int w = mHeader.getMeasuredWidth();
        int h = mHeader.getMeasuredHeight();
        int left = getPaddingLeft();

        // A header 200px tall spans -200 to 0, so a translationY of 200 shows it fully.
        mHeader.layout(left, -h, left + w, 0);

        // This value is read only for the log line below; positioning does not use it.
        int stickyHeight = ((HeaderView)mHeader).stickyHeight();

        w = mTarget.getMeasuredWidth();
        h = mTarget.getMeasuredHeight();
        left = getPaddingLeft();
        int top = getPaddingTop();

        Log.e(TAG, "onLayout: header min:" + stickyHeight);

        mTarget.layout(left, top, left + w, top + h);
    }
}
