/*
 * Builds a browse-style top bar with a left text button, a centred title and three right image
 * slots, one of them in a frame with a number badge. MtBar inflates the layout and then calls
 * onViewInflated, which looks up the child views and wires their clicks. Every click is forwarded
 * to one Bar6Callbacks set through setBar6Callbacks, and a click is dropped while none is set. The
 * display, hide and show methods only change images, text and visibility, so they need
 * onViewInflated to have run first.
 */
package com.ralrarix.motorfans.view.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderen.android.log.L;
import com.zenderen.android.util.OnSingleClickListener;
import com.ralrarix.motorfans.ui.R;
import com.ralrarix.motorfans.view.HomeNumBadge;

/**
 * 带left
 * 浏览状态栏标准 [左： (根据以后 需求显示 文本，图标)] [中：标题] [ 右：带未读数量的按钮]
 */

public class BarStyle6 extends MtBar {

    /**
     * Tag for the error setTitle logs when the title view is missing.
     */
    private static final String TAG = "BarStyle6";
    private View bottomDivider;
    private ImageView imgRight,imgRight2;
    private TextView tvTitle;
    private ImageView imgRight0;
    /**
     * Badge inside the right0 frame. It is hidden at inflate and nothing else in this class shows
     * it again, so callers use this public field to show it and set its count.
     */
    public HomeNumBadge fuc0NumBudge;
    /**
     * Frame around right0. It takes the right0 click instead of imgRight0, and it is what
     * hideRight0 and showRight0 toggle.
     */
    private ViewGroup viewFuc0;
    public TextView tvLeftOp;

    /**
     * Single receiver for all four clicks: the left text goes to onLeftOpClicked, viewFuc0 to
     * onImage0Clicked, imgRight to onImage1Clicked and imgRight2 to onImage2Clicked.
     */
    private Bar6Callbacks bar6Callbacks;

    public BarStyle6(Context context) {
        super(context);
    }

    public BarStyle6(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public BarStyle6(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }

    public BarStyle6(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int layoutRes() {
        return R.layout.app_layout_bar_style6;
    }

    @Override
    protected void onViewInflated(View contentView) {
        // Every public method below dereferences these fields, so none may be called before this
        // lookup has run.
        imgRight = (ImageView) contentView.findViewById(R.id.bar6_img_right);
        imgRight2 = (ImageView) contentView.findViewById(R.id.bar6_img_right2);
        tvTitle = (TextView) contentView.findViewById(R.id.bar6_tv_tilte);
        bottomDivider = contentView.findViewById(R.id.bar6_bottom_divider);
        tvLeftOp = (TextView) contentView.findViewById(R.id.bar6_tv_left);
        imgRight0 = (ImageView) contentView.findViewById(R.id.bar6_img_right0);
        fuc0NumBudge= (HomeNumBadge) contentView.findViewById(R.id.bar6_fuc0_budge);
        viewFuc0=contentView.findViewById(R.id.bar6_fl_func0);

        // init

        tvLeftOp.setText("设置");
        // The left text starts with a default label, and the badge stays GONE until a caller shows
        // it.
        fuc0NumBudge.setVisibility(View.GONE);

        // action listener
        tvLeftOp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check means a click before setBar6Callbacks is simply ignored.
                if (null!=bar6Callbacks)bar6Callbacks.onLeftOpClicked();
            }
        });

        // This slot uses OnSingleClickListener, which overrides onClicked instead of the plain
        // onClick the other three use.
        viewFuc0.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onClicked(View v) {
                if(null!=bar6Callbacks)bar6Callbacks.onImage0Clicked();
            }
        });

        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null!=bar6Callbacks)bar6Callbacks.onImage1Clicked();
            }
        });

        imgRight2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null!=bar6Callbacks)bar6Callbacks.onImage2Clicked();
            }
        });
    }


    /**
     * 显示左边文本
     */
    public void displayLeft(String text) {
        tvLeftOp.setText(text);
        tvLeftOp.setVisibility(VISIBLE);
    }

    /**
     * 显示左边文本
     */
    public void displayLeft(String text,int color) {
        // Same as the one-argument form but also sets the colour; the one-argument form keeps
        // whatever colour is current.
        tvLeftOp.setText(text);
        tvLeftOp.setTextColor(color);
        tvLeftOp.setVisibility(VISIBLE);
    }

    /**
     * 显示
     */
    public void displayRight0(int imgRes) {
        // Shows both the image and its frame, because hideRight0 hides only the frame and
        // showRight0 shows only the frame.
        imgRight0.setImageResource(imgRes);
        imgRight0.setVisibility(VISIBLE);
        viewFuc0.setVisibility(VISIBLE);
    }
    /**
     * 显示
     */
    public void displayRight(int imgRes) {
        imgRight.setImageResource(imgRes);
        imgRight.setVisibility(VISIBLE);
    }
    /**
     * 显示
     */
    public void displayRight2(int imgRes) {
        imgRight2.setImageResource(imgRes);
        imgRight2.setVisibility(VISIBLE);
    }

    public void hideRight0() {
        // INVISIBLE rather than GONE keeps the slot's layout space, so the title and other slots
        // don't shift.
        viewFuc0.setVisibility(INVISIBLE);
    }

    public void hideRight() {
        imgRight.setVisibility(INVISIBLE);
    }

    public void hideRight2() {
        imgRight2.setVisibility(INVISIBLE);
    }

    public void showRight0() {
        viewFuc0.setVisibility(VISIBLE);

    }

    public void showRight() {
        imgRight.setVisibility(VISIBLE);
    }

    public void showRight2() {
        imgRight2.setVisibility(VISIBLE);
    }

    public void setTitle(CharSequence cq) {
        if (null == tvTitle) {
            L.e(TAG, "title text view is null");
            return;
        }
        tvTitle.setText(cq);
        // A zero width means the title has not been laid out yet. Each 0 passed to measureChild is
        // a MeasureSpec of mode UNSPECIFIED and size 0, so the child measures to its own text.
        // requestLayout then lays the bar out again with that size.
        if(tvTitle.getWidth()==0){
            measureChild(tvTitle,0,0);
            requestLayout();
        }
        tvTitle.setVisibility(VISIBLE);
    }

    public void setTitle(int strRes) {
        // Unlike the CharSequence form, this has no null check and no re-measure, so tvTitle must
        // already be set.
        tvTitle.setText(strRes);
        tvTitle.setVisibility(VISIBLE);
    }

    public void setTitleColor(int color) {
        tvTitle.setTextColor(color);
    }

    public void showBottomDivider() {
        bottomDivider.setVisibility(VISIBLE);
        // Moves the divider to the end of its parent's child order so it draws over any sibling it
        // overlaps.
        bottomDivider.bringToFront();
    }

    public void hideBottomDivider() {
        bottomDivider.setVisibility(GONE);
    }

    public Bar6Callbacks getBar6Callbacks() {
        return bar6Callbacks;
    }

    public void setBar6Callbacks(Bar6Callbacks bar6Callbacks) {
        // Replaces any earlier receiver; passing null turns the click forwarding off.
        this.bar6Callbacks = bar6Callbacks;
    }

    /**
     * 右侧按钮都填充图片
     */
    public interface Bar6Callbacks{
        /**
         * 点击左边的按钮
         */
        void onLeftOpClicked();

        /**
         * 点击图标1
         */
        void onImage0Clicked();

        /**
         * 点击图标2
         */
        void onImage1Clicked();

        /**
         * 点击图标3
         */
        void onImage2Clicked();
    }
}
