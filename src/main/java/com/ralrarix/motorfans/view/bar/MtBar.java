/*
 * Base for the top bars, a FrameLayout that inflates a subclass layout into itself when
 * constructed. Subclasses supply the layout through layoutRes and look up their views in
 * onViewInflated. That hook runs from init when there are no attributes, and from onFinishInflate
 * otherwise.
 */
package com.ralrarix.motorfans.view.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public abstract class MtBar extends FrameLayout {

    /**
     * Inflating with a root attaches the layout to it and returns that root, so this holds the bar
     * itself.
     */
    private View contentView;

    protected final View getContentView(){ return contentView;}

    public MtBar(Context context) {
        super(context);
        init(context, null, 0);
    }

    public MtBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs,0);
    }

    public MtBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public MtBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // This runs inside the superclass constructor, before subclass field initializers. So
        // layoutRes must return a constant, and fields assigned in onViewInflated must not carry
        // initializers, which would reset them.
        contentView=inflate(context,layoutRes(),this);
        if (attrs == null) {
            onViewInflated(contentView);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The framework calls onFinishInflate only for views inflated from XML. A bar built in
        // code has no attributes and gets onViewInflated from init instead.
        onViewInflated(contentView);

    }

    /**
     * 返回布局资源
     */
    protected abstract int layoutRes();


    /**
     * 布局加载完成回调
     * 在此回调中初始化View的引用，以及一些初始化操作
     */
    protected abstract void onViewInflated(View contentView);
}
