/*
 * FrameLayout whose first child is the sticky header. scrollChild shifts that header vertically
 * and reset puts it back, while onSticky and reset track the position it stands for, with -1
 * meaning none.
 */
package com.ralrarix.motorfans.ui.widget.rv.sticky;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 列表上方悬停的表头容器：随列表滚动平移，被下一个表头顶出
 */
public class FakeStickyHeaderContainer extends FrameLayout {

    private int stickyPosition = -1;

    public FakeStickyHeaderContainer(Context context) {
        super(context);
    }

    public FakeStickyHeaderContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getChildHeight() {
        View child = getChildAt(0);
        // Returns 0 when there is no child, or before the child has been laid out.
        return child == null ? 0 : child.getHeight();
    }

    /**
     * 记录当前悬停表头对应的位置
     */
    public void onSticky(int position) {
        stickyPosition = position;
    }

    public void scrollChild(int deltaY) {
        View child = getChildAt(0);
        if (child != null) {
            // Sets an absolute translation, not a cumulative one: two calls with -10 leave the
            // header at -10.
            child.setTranslationY(deltaY);
        }
    }

    public void reset() {
        stickyPosition = -1;
        scrollChild(0);
    }
}
