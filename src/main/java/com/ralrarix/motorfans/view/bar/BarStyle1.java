/*
 * A simpler title bar with a left icon, a title, a right icon, left and right focus markers and a
 * bottom divider. All of them are found by id in onViewInflated and then driven by setters for
 * visibility, image, text and listener. Unlike BarStyle0 it has no right-side container, so the
 * right icon is hidden with INVISIBLE and keeps its space, which holds the title in place.
 */
package com.ralrarix.motorfans.view.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrarix.motorfans.ui.R;

public class BarStyle1 extends MtBar {
    public BarStyle1(Context context) {
        super(context);
    }

    public BarStyle1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarStyle1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BarStyle1(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Public so callers can reach the left icon directly; imgRight stays private.
     */
    public ImageView imgLeft;
    private ImageView imgRight;
    public TextView tvTitle;
    private View leftFocus;
    private View rightFocus;

    private View bottomDivider;

    @Override
    protected int layoutRes() {
        return R.layout.app_layout_bar_style1;
    }

    @Override
    protected void onViewInflated(View view) {
        imgLeft = view.findViewById(R.id.bar1_img_left);
        imgRight = view.findViewById(R.id.bar1_img_right);
        tvTitle = view.findViewById(R.id.bar1_tv_tilte);
        leftFocus = view.findViewById(R.id.bar1_left_focus);
        rightFocus = view.findViewById(R.id.bar1_right_focus);
        bottomDivider = view.findViewById(R.id.bar1_bottom_divider);
    }

    public void displayLeft(int resId) {
        displayLeft(resId, null);
    }

    /**
     * Passing null, as the one-argument form does, removes any earlier click handler.
     */
    public void displayLeft(int resId, OnClickListener listener) {
        imgLeft.setImageResource(resId);
        imgLeft.setVisibility(VISIBLE);
        imgLeft.setOnClickListener(listener);
    }

    public void displayRight(int resId) {
        displayRight(resId, null);
    }

    public void displayRight(int resId, OnClickListener listener) {
        imgRight.setImageResource(resId);
        imgRight.setVisibility(VISIBLE);
        imgRight.setOnClickListener(listener);
    }

    public void hideRight() {
        // INVISIBLE rather than GONE, so showRight can restore the icon without the layout
        // shifting.
        imgRight.setVisibility(INVISIBLE);
    }

    public void showRight() {
        imgRight.setVisibility(VISIBLE);
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setTitle(int resId) {
        tvTitle.setText(resId);
    }

    public void displayLeftFocus(){
        // The null check makes the call do nothing if the layout has no view with this id.
        if(null!= leftFocus) leftFocus.setVisibility(VISIBLE);
    }
    public void hideLeftFocus(){
        if(null!= leftFocus) leftFocus.setVisibility(GONE);
    }

    public void displayRightFocus(){
        rightFocus.setVisibility(VISIBLE);
        // bringToFront draws the marker above overlapping siblings in the same parent.
        rightFocus.bringToFront();
    }

    public void hideRightFocus(){
        rightFocus.setVisibility(GONE);
    }

    public void showBottomDivider() {
        bottomDivider.setVisibility(View.VISIBLE);
        // The same reordering keeps the divider from being covered by views placed later in the
        // parent.
        bottomDivider.bringToFront();
    }

    public void hideBottomDivider() {
        bottomDivider.setVisibility(View.GONE);
    }
}
