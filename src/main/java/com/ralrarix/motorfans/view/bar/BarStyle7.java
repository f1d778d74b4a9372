/*
 * Builds a list-page top bar with a left image, a centred title, a right image, a clickable right
 * container, two focus markers and a bottom divider. MtBar inflates the layout and calls
 * onViewInflated to look up the views. Unlike BarStyle6, there is no callback interface: callers
 * pass a click listener with each display call, or use the public views directly.
 */
package com.ralrarix.motorfans.view.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrarix.motorfans.ui.R;

/**
 *  通用列表页面
 *  布局： [左 返回] [中 标题] [右 分享]
 */

public class BarStyle7 extends MtBar {
    private View bottomDivider;
    /**
     * The left focus methods check for null so they tolerate a layout without that view; the right
     * focus methods assume it exists.
     */
    private View rightFocus,leftFocus;
    /**
     * Public so callers can change these views directly beyond the methods here.
     */
    public ImageView imgLeft,imgRight;
    public TextView tvTitle;
    /**
     * Right container whose only wiring is the listener set through displayLinRight.
     */
    private LinearLayout rightLin;

    public BarStyle7(Context context) {
        super(context);
    }

    public BarStyle7(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public BarStyle7(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }

    public BarStyle7(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int layoutRes() {
        return R.layout.app_layout_bar_style7;
    }

    @Override
    protected void onViewInflated(View contentView) {
        imgLeft = (ImageView) contentView.findViewById(R.id.bar7_img_left);
        imgRight = (ImageView) contentView.findViewById(R.id.bar7_img_right);
        tvTitle = (TextView) contentView.findViewById(R.id.bar7_tv_tilte);
        leftFocus=contentView.findViewById(R.id.bar7_left_focus);
        rightFocus= contentView.findViewById(R.id.bar7_right_focus);
        bottomDivider=contentView.findViewById(R.id.bar7_bottom_divider);
        rightLin=contentView.findViewById(R.id.bar7_lin_right);
    }

    public void displayLeft(int imgRes){
        // Passes a null listener, so any listener set earlier on the left image is cleared.
        displayLeft(imgRes,null);
    }
    public void displayLinRight(OnClickListener listener){
        // Only sets the listener; the container's visibility is not changed.
        rightLin.setOnClickListener(listener);
    }
    public void displayLeft(int imgRes , View.OnClickListener listener){
        imgLeft.setImageResource(imgRes);
        imgLeft.setVisibility(VISIBLE);
        imgLeft.setOnClickListener(listener);
    }

    public void displayRight(int imgRes){
        // Like the left side, a null listener clears any earlier click handler on the right image.
        displayRight(imgRes,null);
    }
    public void displayRight(int imgRes , View.OnClickListener listener){
        imgRight.setImageResource(imgRes);
        imgRight.setVisibility(VISIBLE);
        imgRight.setOnClickListener(listener);
    }

    public void hideRight(){
        // INVISIBLE keeps the image's layout space, so the title does not move.
        imgRight.setVisibility(INVISIBLE);
    }

    public void showRight(){
        imgRight.setVisibility(VISIBLE);
    }

    public void setTitle(CharSequence cq){
        // Sets the text only; unlike BarStyle6, visibility is left unchanged.
        tvTitle.setText(cq);
    }

    public void setTitle(int strRes){
        tvTitle.setText(strRes);
    }

    public void displayLeftFocus(){
        if(null!=leftFocus){
            leftFocus.setVisibility(VISIBLE);
        }
    }

    public void hideLeftFocus(){
        if(null!=leftFocus){
            leftFocus.setVisibility(GONE);
        }
    }

    public void displayRightFocus(){
        rightFocus.setVisibility(VISIBLE);
        // Moves the marker to the end of its parent's child order so it draws above the siblings
        // it overlaps.
        rightFocus.bringToFront();
    }

    public void hideRightFocus(){
        rightFocus.setVisibility(GONE);
    }

    public void showBottomDivider(){
        bottomDivider.setVisibility(VISIBLE);
        bottomDivider.bringToFront();
    }

    public void hideBottomDivider(){
        bottomDivider.setVisibility(GONE);
    }
}
