/*
 * Base popup window that inflates or accepts a content view, binds it with ButterKnife and sets a
 * transparent background with focus and outside touch. It then runs initView, initData and
 * initListener from inside the constructor. The placement helpers position the popup relative to
 * an anchor view using measured sizes. dimBehind dims the screen behind the popup's window once it
 * is shown.
 */
package com.zenderen.android.framework;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.zenderen.android.util.ApplicationContext;

/**
 * 说明：自定义PopupWindow的基类（快速重写initData，initListener，指定布局文件等）
 * {@link #setWidth(int)}与{@link #setHeight(int)}分别设置宽度和高度
 */

public abstract class BasePopupWindow extends PopupWindow {
    protected View contentView;

    public BasePopupWindow() {
        this((View) null);
    }

    public BasePopupWindow(int width, int height) {
        this(null, width, height);
    }

    /**
     * @deprecated use {@link #BasePopupWindow(Context, View)}
     */
    @Deprecated
    public BasePopupWindow(View contentView) {
        this(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public BasePopupWindow(Context context, View contentView) {
        this(context, contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * @deprecated don't set contentView
     * @see #setContentViewId()
     */
    @Deprecated
    public BasePopupWindow(View contentView, int width, int height) {
        this(null, contentView, width, height, true);
    }

    public BasePopupWindow(Context context, View contentView, int width, int height) {
        this(context, contentView, width, height, true);
    }

    @SuppressLint("InflateParams")
    public BasePopupWindow(Context context, View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        if (contentView == null) {
            this.contentView = View.inflate(context == null ? ApplicationContext.getApplicationContext() : context, setContentViewId(), null);
        } else {
            this.contentView = contentView;
        }
        // Needed because the super constructor may have received a null view.
        setContentView(this.contentView);

        bindView();
        initPopupWindow();
        initView();
        initData();
        initListener();
    }

    protected void bindView() {
        ButterKnife.bind(this, contentView);
    }

    protected abstract int setContentViewId();

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    public Context getContext() {
        return contentView.getContext();
    }

    private void initPopupWindow() {
        // The non-null transparent background of color 0, together with outside touch, lets
        // outside touches reach the popup. The background's presence also decides how far up
        // dimBehind climbs to reach the window's top view.
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
    }

    public void showTopCenter(View location) {
        if (isShowing()) {
            return;
        }
        // Does nothing if the popup is already showing. The popup is placed with bottom gravity
        // and raised by the anchor's height.
        showAtLocation(location, Gravity.BOTTOM, 0, location.getHeight());
    }

    public void showTopCenter(View location, int offset) {
        // Unlike the single-argument form, this does not check isShowing first. The offset adds to
        // the rise.
        showAtLocation(location, Gravity.BOTTOM, 0, location.getHeight() + offset);
    }

    public void showLeft(View location) {
        showLeft(location, 0);
    }

    public void showLeft(View location, int offset) {
        if (isShowing()) {
            return;
        }
        // Places the popup to the left of the anchor, centred on it vertically. Example: anchor at
        // (500, 300) with height 100, popup 200x80, offset 10 gives x = 500 - 200 - 10 = 290 and y
        // = 300 + 50 - 40 = 310.
        int[] size = getWidthAndHeight();
        int[] position = new int[2];
        location.getLocationOnScreen(position);
        location.measure(0, 0);
        int mHeight = location.getMeasuredHeight();
        showAtLocation(location, Gravity.NO_GRAVITY, position[0] - size[0] - offset,
                position[1] + mHeight / 2 - size[1] / 2);
    }

    public int[] getWidthAndHeight() {
        int[] size = new int[2];
        // measure(0, 0) passes UNSPECIFIED specs, so the result is the content's unconstrained
        // wrap size, not its size on screen.
        contentView.measure(0, 0);
        size[0] = contentView.getMeasuredWidth();
        size[1] = contentView.getMeasuredHeight();
        return size;
    }

    /**
     * call this after showing
     */
    public void dimBehind() {
        // Finds the view that holds the popup window's layout params. One more level is climbed
        // when a background wraps the content, and one more on M and later. The cast to
        // WindowManager.LayoutParams holds only for that top view, which exists only while the
        // popup is showing.
        View container;
        if (getBackground() == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                container = (View) getContentView().getParent();
            } else {
                container = getContentView();
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                container = (View) getContentView().getParent()
                        .getParent();
            } else {
                container = (View) getContentView().getParent();
            }
        }
        WindowManager wm = (WindowManager) getContentView().getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) container
                .getLayoutParams();
        // Adds the dim flag to the existing window flags.
        p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // Dim strength of 0.3 on a scale from 0 (no dim) to 1 (fully dark).
        p.dimAmount = 0.3f;
        wm.updateViewLayout(container, p);
    }


}
