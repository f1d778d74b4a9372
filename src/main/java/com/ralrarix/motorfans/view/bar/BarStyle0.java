/*
 * A title bar that finds its views by id in onViewInflated and keeps references to them: a left
 * icon, a title, and a right icon inside its own container. It also holds a second right container
 * with an icon and a numeric badge, two focus markers and a bottom divider. Every public method
 * only changes the visibility, image, text or click listener of those stored views, so each one
 * needs onViewInflated to have run first. The right-side slots are shown and hidden at the
 * container level, which removes the icon and its click area together.
 */
package com.ralrarix.motorfans.view.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrarix.motorfans.common.domain.Closure2;
import com.ralrarix.motorfans.ui.R;
import com.ralrarix.motorfans.view.NumBadge;

public class BarStyle0 extends MtBar {

    /**
     * Container around the right icon; displayRight, showRight and hideRight act on it rather than
     * on imgRight alone.
     */
    private RelativeLayout vRightRL;
    private RelativeLayout vSecondRightRL;
    private ImageView vSecondRightIV;
    /**
     * Badge in the second right slot; its visibility is switched on its own, apart from
     * vSecondRightRL.
     */
    private NumBadge vSecondRightFocus;


    public BarStyle0(Context context) {
        super(context);
    }

    public BarStyle0(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarStyle0(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BarStyle0(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private ImageView imgLeft;
    private ImageView imgRight;
    public TextView tvTitle;
    private View leftFocus;
    private View rightFocus;

    private View bottomDivider;

    @Override
    protected int layoutRes() {
        return R.layout.app_layout_bar_style0;
    }

    @Override
    protected void onViewInflated(View view) {
        imgLeft = view.findViewById(R.id.bar1_img_left);
        imgRight = view.findViewById(R.id.bar1_img_right);
        tvTitle = view.findViewById(R.id.bar1_tv_tilte);
        leftFocus = view.findViewById(R.id.bar1_left_focus);
        rightFocus = view.findViewById(R.id.bar1_right_focus);
        bottomDivider = view.findViewById(R.id.bar1_bottom_divider);

        // The containers and the second slot use bar0 ids, while the other views share the bar1
        // ids that BarStyle1 also looks up.
        vRightRL = view.findViewById(R.id.bar0_container_right);
        vSecondRightRL = view.findViewById(R.id.bar0_container_second_right);
        vSecondRightIV = view.findViewById(R.id.bar1_img_right_second);
        vSecondRightFocus = view.findViewById(R.id.bar1_right_focus_second);
    }

    public void displayLeft(int resId) {
        displayLeft(resId, null);
    }

    /**
     * A null listener clears any earlier click handler, which is what the one-argument overload
     * relies on.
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
        // The container is made visible too because hideRight sets it GONE; without this, a
        // redisplayed icon would stay hidden after a hideRight call.
        vRightRL.setVisibility(VISIBLE);
        imgRight.setImageResource(resId);
        imgRight.setVisibility(VISIBLE);
        imgRight.setOnClickListener(listener);
    }

    /**
     * Hands the badge view to the caller's closure for custom setup; a null closure is ignored and
     * the badge's visibility is left as it was.
     */
    public void displaySecondRightFocus(Closure2<NumBadge> closure2){
        if (closure2 != null){
            closure2.invoke(vSecondRightFocus);
        }
    }

    public void displaySecondRightFocus(){
       vSecondRightFocus.setVisibility(VISIBLE);
    }

    public void hideSecondRightFocus() {
        // INVISIBLE keeps the badge's space, so the second right icon does not shift when the
        // badge hides.
        vSecondRightFocus.setVisibility(INVISIBLE);
    }

    public void displaySecondRight(int resId, OnClickListener listener) {
        vSecondRightRL.setVisibility(VISIBLE);
        vSecondRightIV.setImageResource(resId);
        // The listener goes on the whole container, not on the image, so taps on the badge area
        // also trigger it.
        vSecondRightRL.setOnClickListener(listener);
    }

    public void hideSecondRight() {
        // GONE drops the slot from layout; showSecondRight brings it back with the image and
        // listener set earlier.
        vSecondRightRL.setVisibility(GONE);
    }

    public void showSecondRight() {
        vSecondRightRL.setVisibility(VISIBLE);
    }

    public void hideRight() {
        vRightRL.setVisibility(GONE);
    }

    public void showRight() {
        vRightRL.setVisibility(VISIBLE);
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setTitle(int resId) {
        tvTitle.setText(resId);
    }

    public void displayLeftFocus(){
        // The null check lets the call do nothing when the layout has no left focus view; the
        // right focus methods have no such check.
        if(null!= leftFocus) leftFocus.setVisibility(VISIBLE);
    }
    public void hideLeftFocus(){
        if(null!= leftFocus) leftFocus.setVisibility(GONE);
    }

    public void displayRightFocus(){
        rightFocus.setVisibility(VISIBLE);
        // bringToFront moves the marker to the end of its parent's child list so it draws over
        // overlapping siblings.
        rightFocus.bringToFront();
    }

    public void hideRightFocus(){
        rightFocus.setVisibility(GONE);
    }

    public void showBottomDivider() {
        bottomDivider.setVisibility(View.VISIBLE);
        bottomDivider.bringToFront();
    }

    public void hideBottomDivider() {
        bottomDivider.setVisibility(View.GONE);
    }
}
