/*
 * Lays out a header child (any child implementing HeaderView) just above the container's top edge
 * and a scrollable content child below it, and shows or hides the header through its
 * applyOffsetYDiff as the user drags, as the content nested-scrolls, and as flings run. Touch
 * events go through helpOnInterceptTouchEvent and helpOnTouchEvent, which move the header via
 * startDragging and applyOffsetYDiff and start a fling on release. Nested scrolls from the content
 * come in through onNestedPreScroll, where the header takes positive dy first, and onNestedScroll,
 * where leftover negative dy goes to the header once the content is at its top. The overridden
 * invalidate steps an OverScroller started by fling, feeding per-frame offsets to the header while
 * it is active and otherwise handing the remaining velocity to the content. Header and content are
 * resolved lazily by ensureTargetAndHeader, and mIsStickyDetach is repeatedly refreshed from the
 * header's onActive.
 */
package com.ralrarix.motorfans.ui.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenderen.android.log.L;
import com.ralrarix.motorfans.ui.R;

/**
 * Container holding a {@link HeaderView} child laid out above a scrollable target child.
 * The header is shifted as the target scrolls or is dragged, and sticks once collapsed.
 */
public class StickyNestedScrollingView extends ViewGroup implements NestedScrollingParent2, NestedScrollingChild2{

    /**
     * Called from applyOffsetYDiff after every header move, with the header's current
     * translationY.
     */
    private onHeaderScrollChangedListener onHeaderScrollChangedListener;
    /**
     * Called from the header's layout-change listener when its laid-out height changes.
     */
    private onHeaderHeightChangedListener onHeaderHeightChangedListener;

    /**
     * Optional hooks that replace canScrollVertically(-1) in canChildScrollUp and that carry fling
     * velocity to content other than RecyclerView or NestedScrollView.
     */
    private ChildViewHelper childViewHelper;

    protected View mTarget; // the content that gets pulled downward
    protected View mHeader;

    private static final String TAG = "StickyNSV";

    private int mTouchSlop;

    private float mLastMotionX;
    private float mLastMotionY;

    private NestedScrollingParentHelper mNestedScrollingParentHelper;
    private NestedScrollingChildHelper mNestedScrollingChildHelper;

    /**
     * Pointer id that ACTION_MOVE follows; -1 means no gesture is being tracked, and MOVE then
     * returns false.
     */
    private int mActivePointerId = -1;
    private boolean mIsBeingDragged;
    /**
     * True while touches drive the header directly; startDragging sets it and most event and stop
     * paths reset it to the header's onActive.
     */
    private boolean mIsStickyDetach = true;

    /**
     * Runs fling physics only; invalidate reads its current Y each frame and turns the change into
     * header offsets.
     */
    private OverScroller mScroller;

    private VelocityTracker mVelocityTracker;
    private int mMinimumVelocity;
    private int mMaximumVelocity;
    /**
     * Scroller Y already applied to the header, so each frame applies only currY minus this; fling
     * resets it to 0 and invalidate resets it once the scroller is idle.
     */
    private int lastFlingBy = 0;
    /**
     * Lets onMeasure call reset only on the first measure pass that finds both children.
     */
    private boolean hasMeasured = false;


    /**
     * Each constructor ends in init, so the scroller, touch slop, fling velocities and
     * nested-scrolling helpers exist before any event arrives.
     */
    public StickyNestedScrollingView(Context context) {
        super(context);
        init();
    }

    public StickyNestedScrollingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StickyNestedScrollingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public StickyNestedScrollingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Reads the touch slop and the fling velocity limits from ViewConfiguration and creates the
     * parent and child nested-scrolling helpers used by every nested-scroll override below.
     */
    private void init() {
        final Context context = getContext();
        mScroller = new OverScroller(context);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();

        // ViewGroup skips its own drawing by default; clearing that flag makes the container take
        // part in drawing.
        setWillNotDraw(false);

        mNestedScrollingParentHelper = new NestedScrollingParentHelper(this);
        mNestedScrollingChildHelper = new NestedScrollingChildHelper(this);
        // Enables the child side, so the dispatchNestedScroll and dispatchNestedPreScroll calls
        // below reach this view's own nested-scrolling parent.
        setNestedScrollingEnabled(true);

        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Flings in helpOnTouchEvent are capped at mMaximumVelocity and start only above
        // mMinimumVelocity; slower releases just invalidate.
        mMaximumVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        mMinimumVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    /**
     * Returns false until both a header and a content child have been found.
     */
    public boolean isHeaderActive(){
        ensureTargetAndHeader();
        if (mTarget != null && mHeader != null) {
            return ((HeaderView) mHeader).onActive();
        }
        return false;
    }

    /**
     * Contract for the header child: onActive decides whether touches and flings move the header
     * or pass on to the content, isMax lets the container swallow negative pre-scroll,
     * applyOffsetYDiff returns how much of the offset it took (0 stops flings and nested scrolls),
     * and stickyHeight shortens the content's layout.
     */
    public interface HeaderView{

        boolean onActive();

        boolean isMax();

        /**
         * Positive diff shows more of the header (reset passes its full height) and negative hides
         * it (asCollapsed passes minus its translationY); the return value is what was consumed.
         */
        float applyOffsetYDiff(float diff, View target);

        /**
         * Pixels subtracted from the content child's bottom in onLayout.
         */
        int stickyHeight();
    }

    /**
     * Reuses an existing tracker so a new gesture starts with no leftover samples.
     */
    private void initOrResetVelocityTracker() {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        } else {
            mVelocityTracker.clear();
        }
    }

    /**
     * Exceptions from the helper are printed and treated as not intercepting, so a faulty header
     * cannot crash touch dispatch.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        L.i("emsg", "snsv onInterceptTouchEvent:");
        ensureTargetAndHeader();

        try {
            return helpOnInterceptTouchEvent(e);
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Intercepts a gesture when a fling is still running at ACTION_DOWN, or when a move beyond the
     * touch slop happens while no vertical nested scroll is in progress.
     */
    private boolean helpOnInterceptTouchEvent(MotionEvent e) throws Exception {
        if ((mTarget == null) || (mHeader == null)){
            return false;
        }

        // While a nested scroll is accepted, getNestedScrollAxes is non-zero, so the nested
        // callbacks move the header and touch interception stays out.
        if (!isEnabled() || (canChildScrollUp() && !((HeaderView) mHeader).onActive())
                || getNestedScrollAxes() != ViewCompat.SCROLL_AXIS_NONE) {
            // Fail fast if we're not in a state where a swipe is possible
            L.e(TAG, "snsv helpOnInterceptTouchEvent: false");
            return false;
        }

        final int action = e.getActionMasked();
        int pointerIndex;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = e.getPointerId(0);
                // Snapshots the header state so startDragging knows whether the header is already
                // being dragged.
                mIsStickyDetach = ((HeaderView) mHeader).onActive();
                mLastMotionX = e.getX(0);
                mLastMotionY = e.getY(0);

                int y = (int) e.getY();

                // Tracking starts only when the down point lies inside the bounds of child 0 or
                // child 1, as computed by inChild.
                if (!(inChild(0, (int) e.getX(), y) || inChild(1, (int) e.getX(), y))) {
                    mIsBeingDragged = false;
                    break;
                }

                // The tracker is reset only for downs inside a child; helpOnTouchEvent adds later
                // samples to it.
                initOrResetVelocityTracker();
                if (mVelocityTracker != null) {
                    mVelocityTracker.addMovement(e);
                }

                // A down during a running fling is intercepted at once, so the finger takes over
                // from the fling.
                mScroller.computeScrollOffset();
                mIsBeingDragged = !mScroller.isFinished();

                break;

            case MotionEvent.ACTION_MOVE:
                // We only care about the active pointer ID in ACTION_MOVE
                int activePointerId = mActivePointerId;
                // ACTION_MOVE without a recorded down returns false.
                if (activePointerId < 0) {
                    Log.i(TAG, "onInterceptTouchEvent ACTION_MOVE but no active pointer id.");
                    return false;
                }
                pointerIndex = e.findPointerIndex(activePointerId);
                if (pointerIndex < 0) {
                    Log.i(TAG, "onInterceptTouchEvent ACTION_MOVE but active pointer id invalid.");
                    return false;
                }
                final int newY = (int) e.getY(pointerIndex);
                final float deltaY = newY - mLastMotionY;
                // The flag is raised only when no vertical nested scroll is active, so header
                // drags and nested content scrolls do not both run.
                if (Math.abs(deltaY) > mTouchSlop && (getNestedScrollAxes() & ViewCompat.SCROLL_AXIS_VERTICAL) == 0) {
                    mIsBeingDragged = true;
                }
                mIsStickyDetach = ((HeaderView) mHeader).onActive();
                // Even before interception is decided, a downward move past the slop can detach
                // and move the header here.
                startDragging(e.getX(pointerIndex), e.getY(pointerIndex));
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                break;

            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(e);
                break;

            case MotionEvent.ACTION_UP: // After finger is raised, the parameters are reset
            case MotionEvent.ACTION_CANCEL:
                mIsStickyDetach = ((HeaderView) mHeader).onActive();
                mActivePointerId = -1;
                mIsBeingDragged = false;
                break;
            default:
                break;
        }
        // Both branches return mIsBeingDragged; a MOVE with the flag set makes the parent steal
        // the gesture and cancel it for the child.
        if ((action == MotionEvent.ACTION_MOVE) && (mIsBeingDragged)) {
            return true;
        } else {
            Log.i(TAG, "onInterceptTouchEvent mIsBeingDragged" + mIsBeingDragged);
            return mIsBeingDragged;
        }
    }

    /**
     * Determine whether the given point lies inside the child at the given index.
     *
     * @return {@code true} if the point is inside the child view, {@code false} otherwise.
     */
    private boolean inChild(int index, int x, int y) {
        final int count = getChildCount();
        if (count > 0) {
            // Child bounds are shifted by this container's scroll offset before the point test;
            // with top 0, bottom 500 and scrollY 0, y = 600 is outside.
            int scrollY = getScrollY();

            final View child = getChildAt(index);

            //对节点null判空
            if (child == null) {
                return false;
            }

            // compare against the child's bounds shifted by scrollY
            return !(((y < child.getTop() - scrollY) || (y >= child.getBottom() - scrollY))
                    || ((x < child.getLeft()) || (x >= child.getRight())));
        }
        return false;
    }

    /**
     * As with interception, any exception is printed and reported as unhandled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        L.e("emsg", "snsv onTouchEvent:");
        ensureTargetAndHeader();
        try{
            return helpOnTouchEvent(e);
        }catch (Exception ex){
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * After the same fail-fast guard as interception, returns true for every event, so the rest of
     * the gesture keeps arriving here.
     */
    private boolean helpOnTouchEvent(MotionEvent e) throws Exception {
        if ((mTarget == null) || (mHeader == null))
            return false;

        if (!isEnabled() || (canChildScrollUp() && !((HeaderView) mHeader).onActive())
                || getNestedScrollAxes() != ViewCompat.SCROLL_AXIS_NONE) {
            // Fail fast if we're not in a state where a swipe is possible
            L.e(TAG, "snsv helpOnTouchEvent: false");
            return false;
        }

        // Every event, including DOWN, feeds the tracker that ACTION_UP reads for fling velocity.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(e);

        final int action = e.getActionMasked();
        int pointerIndex;
        float x;
        float y;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = e.getPointerId(0);
                mIsStickyDetach = ((HeaderView) mHeader).onActive();
                mLastMotionX = e.getX(0);
                mLastMotionY = e.getY(0);
                break;

            case MotionEvent.ACTION_MOVE:
                // We only care about the active pointer ID in ACTION_MOVE
                int activePointerId = mActivePointerId;
                if (activePointerId < 0) {
                    Log.i(TAG, "onTouchEvent ACTION_MOVE but no active pointer id.");
                    return false;
                }

                pointerIndex = e.findPointerIndex(activePointerId);
                if (pointerIndex < 0) {
                    Log.i(TAG, "onTouchEvent ACTION_MOVE but active pointer id invalid.");
                    return false;
                }

                // Re-reads the header state on each move, so a header that has become active
                // switches from the slop test to direct tracking.
                mIsStickyDetach = ((HeaderView) mHeader).onActive();
                x = e.getX(pointerIndex);
                y = e.getY(pointerIndex);
                // Until detached, moves must pass startDragging's downward slop test; once
                // detached, every move, up or down, goes straight to the header.
                if (!mIsStickyDetach) {
                    Log.i(TAG, "start drag;");
                    startDragging(x, y);
                } else {
                    // For example, lastY 200 and y 185 applies -15 and records 185 as the new last
                    // point.
                    applyOffsetYDiff(y - mLastMotionY);
                    mLastMotionX = x;
                    mLastMotionY = y;
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                break;

            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(e);
                break;

            case MotionEvent.ACTION_UP:
                // A detached drag is refreshed from the header on release, so it ends unless the
                // header still reports active.
                if (mIsStickyDetach) {
                    mIsStickyDetach = ((HeaderView) mHeader).onActive();
                }
                mActivePointerId = -1;

                // Compute the current velocity in pixels per second, capped at the maximum fling velocity
                if (mVelocityTracker == null) {
                    mVelocityTracker = VelocityTracker.obtain();
                }
                VelocityTracker velocityTracker = mVelocityTracker;
                velocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                int velocityY = (int) velocityTracker.getYVelocity(); // vertical velocity in pixels per second
                Log.i("onTouchEvent ACTION_UP", "velocityY = " + velocityY);
                // Downward finger motion gives positive velocity, which fling turns into growing
                // scroller Y and positive header offsets.
                if ((Math.abs(velocityY) > mMinimumVelocity)) {
                    fling(velocityY);
                } else {
                    invalidate();
                }

                // Both UP and CANCEL release the tracker; the next gesture obtains a fresh one.
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mIsStickyDetach) {
                    mIsStickyDetach = ((HeaderView) mHeader).onActive();
                }
                mActivePointerId = -1;
                recycleVelocityTracker();
                break;
        }

        // Reached for every action, including ones the switch does not handle.
        return true;
    }

    /**
     * 惯性滑动
     */
    public void fling(int velocityY) {

        try {
            ensureTargetAndHeader();
            Log.i("tmsg","fling==>"+velocityY);

            // For a 300 px header the scroller's Y stays within -600 to 600, starting from the
            // current scroll position.
            if (getChildCount() > 0) {
                // Starting at 0 makes the first frame in invalidate apply the scroller's whole
                // travel so far.
                lastFlingBy = 0;
                // Registers a non-touch nested scroll with this view's own parent for the length
                // of the fling.
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL,ViewCompat.TYPE_NON_TOUCH);
                final int height = mHeader.getMeasuredHeight();
                mScroller.fling(getScrollX(), getScrollY(), 0, velocityY, 0, 0, -height * 2,height * 2, 0, 0);
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * postInvalidateOnAnimation calls back into this method, so each frame computes one scroller
     * step and, while the header is active and the scroller is still running, posts the next
     * frame.
     */
    @Override
    public void invalidate() {
        super.invalidate();
        try{
            // The null check covers calls made before init has created the scroller.
            if(null!=mScroller&&!mScroller.isFinished() && mScroller.computeScrollOffset()) {//滚动还没停止
                if(((HeaderView) mHeader).onActive()){

                    final int currY = mScroller.getCurrY();
                    // For example, lastFlingBy 0 and currY 40 applies 40; the next frame with
                    // currY 70 applies 30.
                    if (lastFlingBy != currY) {
                        int offset=currY - lastFlingBy;
                        Log.e("tmsg","mScroller.getCurrY()==>" +currY+"    apply "+offset);
                        float consumed = applyOffsetYDiff(offset);
                        // Once the header takes nothing, the fling is ended and the nested scroll
                        // and velocity tracker are released.
                        if(consumed==0){
                            mScroller.abortAnimation();
                            recycleVelocityTracker();
                            stopNestedScroll();
                            stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
                        }
                        lastFlingBy = currY;
                    }
                    ViewCompat.postInvalidateOnAnimation(this);
                }else{
                    // When the header is no longer active, the scroller's current speed is handed
                    // to the content, and this container's fling ends.
                    float currVelocity = mScroller.getCurrVelocity();
                    if(mTarget instanceof RecyclerView){
                        ((RecyclerView)mTarget).fling(0,(int)(currVelocity));
                    } else if(mTarget instanceof NestedScrollView){
                        ((NestedScrollView)mTarget).fling((int) currVelocity);
                    }else if(childViewHelper!=null){
                        try {
                            childViewHelper.helpTargetFling((int)currVelocity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The nested scroll is stopped for both the touch and non-touch types after
                    // the handoff.
                    stopNestedScroll();//stop this!
                    stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
                    mScroller.abortAnimation();


                }

            }else{
                // An idle scroller resets lastFlingBy, so the next fling starts counting from 0.
                lastFlingBy = 0;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Moves the header by the given offset and notifies the scroll listener.
     *
     * @param diffY the vertical offset to apply
     * @return the value reported by the header, or 0 if header or target is missing.
     */
    public float applyOffsetYDiff(float diffY){
        ensureTargetAndHeader();
        if (mTarget == null || mHeader == null) return 0;

        // The header decides how much of diffY it takes; callers use a zero result to stop flings
        // and nested scrolls.
        float consumed=((HeaderView) mHeader).applyOffsetYDiff(diffY,mTarget);

        // The header is laid out above the top edge, so the visible height is its translation.
        // For example, a 400 px header with translationY 150 gives 150.
        float headerCurrentVisibleHeight=mHeader.getTranslationY();

        // Listener exceptions are printed and swallowed, so the return value still reaches the
        // caller.
        if (null != onHeaderScrollChangedListener) {
            try {
                onHeaderScrollChangedListener.onHeaderScrolled(headerCurrentVisibleHeight, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return consumed;
    }

    /**
     * 重置到初始值
     */
    public final void reset(){
        ensureTargetAndHeader();
        if (mTarget == null || mHeader == null) return;

        // Passes the full measured height as a positive offset, as far as the header accepts it.
        applyOffsetYDiff(mHeader.getMeasuredHeight());
    }

    /**
     * 由外部控制折叠顶图
     */
    public void asCollapsed(){
        ensureTargetAndHeader();
        if (mTarget == null || mHeader == null) return;
        stopNestedScroll();
        mScroller.abortAnimation();
        // Applying minus the current translation targets a translationY of 0, the position
        // onLayout gives when the header is fully above the top edge.
        applyOffsetYDiff(-mHeader.getTranslationY());
    }

    /**
     * Ends this view's touch nested scroll, any running fling, and the content's own scrolling,
     * which gets a synthetic cancel.
     */
    public void stopNestedScroll2() {
        ensureTargetAndHeader();
        if (mTarget == null || mHeader == null) return;
        stopNestedScroll();
        mScroller.abortAnimation();
        tryStopTarget(mTarget);
    }

    /**
     * Only downward moves beyond the touch slop that outweigh horizontal movement count; the first
     * such move detaches the header and asks ancestors not to intercept further events.
     */
    private void startDragging(float x, float y) {
        final float yDiff = y - mLastMotionY;
        final float xDiff = x - mLastMotionX;
        if (!mIsStickyDetach && yDiff > mTouchSlop && Math.abs(yDiff) > Math.abs(xDiff)) {
            mLastMotionX = x;
            mLastMotionY = y;
            mIsStickyDetach = true;
            final ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        // yDiff was computed before the last point was updated, so the detaching move is applied
        // too: lastY 100, y 120 and slop 8 detach and then apply 20.
        if (mIsStickyDetach && yDiff > mTouchSlop && Math.abs(yDiff) > Math.abs(xDiff)) {
            applyOffsetYDiff(yDiff);
            mLastMotionX = x;
            mLastMotionY = y;
        }
    }

    /**
     * If pointer index 0 lifts, tracking moves to index 1; otherwise it moves to index 0, and the
     * last point is reset so the next delta starts from the new pointer.
     */
    private void onSecondaryPointerUp(MotionEvent ev) {
        final int pointerIndex = ev.getActionIndex();
        final int pointerId = ev.getPointerId(pointerIndex);

        if (pointerId == mActivePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            mActivePointerId = ev.getPointerId(newPointerIndex);
            mLastMotionX = ev.getX(newPointerIndex);
            mLastMotionY = ev.getY(newPointerIndex);
        }
    }

    /**
     * True when the content is not at its top; this blocks touch handling unless the header is
     * active, and lets nested leftovers reach the header only when false.
     */
    public boolean canChildScrollUp() {
        ensureTargetAndHeader();
        if (mTarget == null || mHeader == null) return false;

        // If the helper throws, the check falls back to the content view itself.
        if(null!=childViewHelper) {
            try {
                return childViewHelper.canScrollBeUp();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mTarget.canScrollVertically(-1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ensureTargetAndHeader();
        if (mTarget == null || mHeader == null) return;
        // Both children get the container's own measure specs; onLayout then shortens the content
        // by the sticky height.
        measureChild(mTarget, widthMeasureSpec, heightMeasureSpec);
        measureChild(mHeader, widthMeasureSpec, heightMeasureSpec);
        // reset needs measured heights, so it runs from the first measure that found both children
        // and never again.
        if (!hasMeasured) {
            hasMeasured = true;
            reset();
        }
    }

    /**
     * Places the header right above the top edge and the content view below it,
     * shortened by the header's sticky height.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        ensureTargetAndHeader();
        if (mTarget == null || mHeader == null) return;

        // set up header view.
        int headerHeight = mHeader.getMeasuredHeight();

        // The header spans from minus its height to 0, fully above the top edge, so only its
        // translationY brings it into view.
        mHeader.layout(getPaddingLeft(), -headerHeight, mHeader.getMeasuredWidth() + getPaddingLeft(), 0);
        // For example, padding top 0, content measured at 1000 and sticky height 120 place the
        // content's bottom at 880.
        int stickyHeight = ((HeaderView) mHeader).stickyHeight();

        // set up content view.
        mTarget.layout(getPaddingLeft(), getPaddingTop(),
                mTarget.getMeasuredWidth() + getPaddingLeft(), getPaddingTop()
                        + mTarget.getMeasuredHeight() - stickyHeight);
    }

    /**
     * Scans children only while one of them is missing, so the listener below is added once.
     */
    protected void ensureTargetAndHeader() {
        if (mHeader == null || mTarget == null) {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);

                // The first child implementing HeaderView becomes the header; later ones are
                // ignored.
                if (child instanceof HeaderView) {
                    if (mHeader == null) {
                        mHeader = child;
                        // Compares the header's old and new laid-out heights and notifies the
                        // listener only when they differ.
                        child.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                            @Override
                            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                int oldHeight=oldBottom-oldTop;
                                int newHeight=bottom-top;

                                if(oldHeight!=newHeight&&onHeaderHeightChangedListener!=null){
                                    try {
                                        onHeaderHeightChangedListener.onHeaderHeightChanged(oldHeight,newHeight,mHeader,StickyNestedScrollingView.this);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                } else {
                    if (mTarget == null) {
                        // A view with id nsp_child, found anywhere in this subtree, is preferred
                        // as the target; otherwise the first non-header child is used.
                        mTarget = findViewById(R.id.nsp_child);
                        if (mTarget == null) mTarget = child;
                    }
                }
            }
        }
    }

    /**
     * Releases the tracker and nulls it so later code obtains a fresh one.
     */
    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * The three-argument form is treated as the non-touch type.
     */
    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes) {
        return onStartNestedScroll(child, target, axes, ViewCompat.TYPE_NON_TOUCH);
    }

    /**
     * Accepts only vertical nested scrolls of touch or non-touch type, and only once both children
     * are known and the view is enabled.
     */
    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        ensureTargetAndHeader();
        return (mTarget != null && mHeader != null) &&
                (type == ViewCompat.TYPE_TOUCH || type == ViewCompat.TYPE_NON_TOUCH) &&
                isEnabled() && (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes) {
        onNestedScrollAccepted(child, target, axes, ViewCompat.TYPE_NON_TOUCH);
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        // Recording the axes makes getNestedScrollAxes non-zero, which turns off this container's
        // own touch handling for the rest of the nested scroll.
        mNestedScrollingParentHelper.onNestedScrollAccepted(child, target, axes, type);
        // Forwards the vertical axis to this view's parent so leftover scroll can be passed up.
        startNestedScroll(axes & ViewCompat.SCROLL_AXIS_VERTICAL,type);
    }

    /**
     * Stops both types, because the single-argument form carries no type.
     */
    @Override public void onStopNestedScroll(@NonNull View target) {
        super.onStopNestedScroll(target);
        onStopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
        onStopNestedScroll(target, ViewCompat.TYPE_TOUCH);

    }

    @Override public void onStopNestedScroll(@NonNull View target, int type) {
        mNestedScrollingParentHelper.onStopNestedScroll(target,type);
        // Also refreshes mIsStickyDetach and releases the velocity tracker through
        // stopNestedScroll(int).
        stopNestedScroll(type);

    }

    @Override public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, ViewCompat.TYPE_NON_TOUCH);

    }

    /**
     * Offers the scroll to this view's own parent first; only negative leftover with the content
     * at its top goes to the header.
     */
    @Override public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        ensureTargetAndHeader();
        // Receives the window offset from the dispatch; index 1 is added to dyUnconsumed below.
        int[] offsets = new int[2];
        if (mTarget == null || mHeader == null) {
            dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                    offsets, type);
            return;
        }

        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                offsets, type);

        // Adjust by the offset reported by the nested parent
        dyUnconsumed+=offsets[1];

        // dragUp
        if (dyUnconsumed < 0) {
            if (!canChildScrollUp()) {
                float diff = -dyUnconsumed;
                // For example, dyUnconsumed -30 becomes a diff of 30 applied to the header.
                float consumed = applyOffsetYDiff(diff);
                if(consumed==0){// nothing consumed, stop the target
                    tryStopTarget(target);
                }
            }
        }
    }

    /**
     * Stopping nested scroll alone may leave the target mid-drag, so a synthetic ACTION_CANCEL is
     * sent to make it drop the gesture; the event is recycled afterwards.
     */
    private void tryStopTarget(@NonNull View target) {
        ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
        ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_TOUCH);
        MotionEvent motionEvent=MotionEvent.obtain(SystemClock.uptimeMillis(),SystemClock.uptimeMillis()+100, MotionEvent.ACTION_CANCEL,0,0,0);
        target.onTouchEvent(motionEvent);
        motionEvent.recycle();
    }

    /**
     * The four-argument form is treated as the non-touch type.
     */
    @Override public void onNestedPreScroll(@NonNull View target, int dx, int dy, int[] consumed) {
        onNestedPreScroll(target, dx, dy, consumed,ViewCompat.TYPE_NON_TOUCH);
    }

    /**
     * Positive dy goes to the header before this view's parent; other dy goes to the parent first
     * and, when the parent takes none and the header reports isMax, is swallowed whole.
     */
    @Override public void onNestedPreScroll(@NonNull View target, int dx, int dy, int[] consumed, int type) {
        ensureTargetAndHeader();
        if (mTarget == null || mHeader == null) {
            dispatchNestedPreScroll(dx, dy, consumed, null, type);
            return;
        }

        // dragDown
        if (dy > 0) {
            // The header receives -dy, and its result is negated back: dy 50 with the header
            // returning -20 gives consumedY 20.
            float consumedY= -applyOffsetYDiff(-dy);

            int[]content=new int[2];
            // Only the 30 px left in that example is offered to this view's parent.
            dispatchNestedPreScroll(dx,(int) (dy-consumedY), content,null,type);

            consumed[0]=0+content[0];
            // The total reported to the content is the header's share plus the parent's.
            consumed[1]=(int)consumedY+content[1];
        } else {
            // A dy of 0 also takes this branch.
            dispatchNestedPreScroll(dx, dy, consumed, null,type);
            if (consumed[1] == 0) {
                ensureTargetAndHeader();
                // The content's whole scroll is marked consumed and its scrolling cancelled, so it
                // cannot move while the header reports isMax.
                if (((HeaderView) mHeader).isMax()) {
                    consumed[1] = dy;
                    tryStopTarget(target);
                }
            }
        }
    }

    /**
     * Flings are passed up to this view's parent only; the header is not moved by nested flings.
     */
    @Override public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        return dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        return dispatchNestedPreFling(velocityX, velocityY);
    }

    //-------------------------------//
    // Nested Scroll implement
    //-------------------------------//

    @Override public int getNestedScrollAxes() {
        // Non-zero from onNestedScrollAccepted until onStopNestedScroll; both touch handlers bail
        // out while it is non-zero.
        return mNestedScrollingParentHelper.getNestedScrollAxes();
    }

    // NestedScrollingChild

    @Override public void setNestedScrollingEnabled(boolean enabled) {
        mNestedScrollingChildHelper.setNestedScrollingEnabled(enabled);
    }

    @Override public boolean isNestedScrollingEnabled() {
        return mNestedScrollingChildHelper.isNestedScrollingEnabled();
    }

    @Override public boolean startNestedScroll(int axes) {
        return startNestedScroll(axes,ViewCompat.TYPE_NON_TOUCH);
    }

    @Override public boolean startNestedScroll(int axes, int type) {
        return mNestedScrollingChildHelper.startNestedScroll(axes, type);
    }

    /**
     * The no-argument form stops only the touch type.
     */
    @Override public void stopNestedScroll() {
        stopNestedScroll(ViewCompat.TYPE_TOUCH);
    }

    @Override public void stopNestedScroll(int type) {
        mNestedScrollingChildHelper.stopNestedScroll(type);
        // Each stop resyncs the drag flag with the header.
        if (mHeader != null) {
            mIsStickyDetach = ((HeaderView) mHeader).onActive();
        }
        // Any velocity samples collected so far are discarded.
        recycleVelocityTracker();
    }

    @Override public boolean hasNestedScrollingParent() {
        return hasNestedScrollingParent(ViewCompat.TYPE_TOUCH);
    }

    @Override public boolean hasNestedScrollingParent(int type) {
        return mNestedScrollingChildHelper.hasNestedScrollingParent(type);
    }

    @Override public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow) {
        return dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                offsetInWindow,ViewCompat.TYPE_NON_TOUCH);
    }

    @Override public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type) {
        return mNestedScrollingChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                offsetInWindow, type);
    }

    @Override public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow) {
        return dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow,ViewCompat.TYPE_NON_TOUCH);
    }

    @Override public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow, int type) {
        return mNestedScrollingChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return mNestedScrollingChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return mNestedScrollingChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    /**
     * Both methods may throw; callers print the exception and fall back or skip the handoff.
     */
    public interface ChildViewHelper{
        boolean canScrollBeUp() throws Exception;
        void helpTargetFling(int velocityY) throws Exception;
    }

    /**
     * May be set at any time; canChildScrollUp and invalidate read it on each call.
     */
    public void setChildViewHelper(ChildViewHelper childViewHelper) {
        this.childViewHelper = childViewHelper;
    }

    /**
     * headerVisibleHeight is the header's translationY after the move.
     */
    public interface onHeaderScrollChangedListener{

        void onHeaderScrolled(float headerVisibleHeight, StickyNestedScrollingView me);
    }

    /**
     * oldH and newH are bottom minus top from the header's previous and current layout.
     */
    public interface onHeaderHeightChangedListener{

        void onHeaderHeightChanged(int oldH, int newH, View header, StickyNestedScrollingView me);
    }

    /**
     * Replaces any earlier listener; null stops notifications.
     */
    public void setOnHeaderScrollChangedListener(StickyNestedScrollingView.onHeaderScrollChangedListener onHeaderScrollChangedListener) {
        this.onHeaderScrollChangedListener = onHeaderScrollChangedListener;
    }

    /**
     * Read when the header's layout changes, so setting it after the header is found still takes
     * effect.
     */
    public void setOnHeaderHeightChangedListener(StickyNestedScrollingView.onHeaderHeightChangedListener onHeaderHeightChangedListener) {
        this.onHeaderHeightChangedListener = onHeaderHeightChangedListener;

    }
}
