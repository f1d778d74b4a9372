/*
 * SwipeRefreshLayout with a longer pull distance and an optional guard against horizontal swipes.
 * When enableXSlopCheck is set, a down event records its x position. Once a move drifts
 * horizontally by more than the system touch slop, interception stops for the rest of that
 * gesture, so a horizontally scrolling child keeps the events. Every other event goes to the base
 * refresh logic.
 */
package com.ralrarix.motorfans.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralrarix.motorfans.common.utils.UiUtil;

public class FixedSwipeRefreshLayout extends SwipeRefreshLayout {
    private static final String TAG = "FixedSwipeRefreshLayout";
    private int mTouchSlop;
    private float mPrevX;

    public FixedSwipeRefreshLayout(Context context) {
        this(context,null);
    }

    boolean canChildScrollUp = false;

    public void setCanChildScrollUp(boolean canChildScrollUp){
        this.canChildScrollUp=canChildScrollUp;
    }

    public FixedSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // A refresh triggers after a 78dp pull, converted to pixels for the screen density.
        setDistanceToTriggerSync(UiUtil.dip2px(context,78));

        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 增加 X轴 滑动检查，一旦检查到， 则，直接屏蔽后续事件
     */
    private boolean asX = false;
    public boolean enableXSlopCheck = false;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if (enableXSlopCheck){
            switch (ev.getAction()){
                case MotionEvent.ACTION_DOWN:
                    MotionEvent event = MotionEvent.obtain(ev);
                    mPrevX = event.getX();
                    event.recycle();
                    asX=false;
                    // Breaking instead of returning lets the down event still reach the base call
                    // below, so the base class sees the start of the gesture.
                    break;
                case MotionEvent.ACTION_MOVE:
                    // After a horizontal drag is detected, every later move returns false without
                    // asking the base class. The next down or up event resets asX.
                    if (asX) return false;
                    if (Math.abs(ev.getX() - mPrevX) > mTouchSlop) {
                        asX = true;
                        return false;
                    }else{
                        asX=false;
                        return super.onInterceptTouchEvent(ev);
                    }
                case MotionEvent.ACTION_UP:
                    asX=false;
                    return super.onInterceptTouchEvent(ev);
            }
        }

        return super.onInterceptTouchEvent(ev);
    }
}
