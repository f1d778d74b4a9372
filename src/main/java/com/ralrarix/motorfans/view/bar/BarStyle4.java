/*
 * A title bar with a left icon or left text, a title, a right text action and a divider. The right
 * action is either plain text with a listener or a stateful menu. For the menu, displayRight with
 * a state map binds an OnStateClickedListener to tvRight; that listener then holds the current
 * state and rewrites tvRight's text from the map whenever setState is called.
 */
package com.ralrarix.motorfans.view.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrarix.motorfans.ui.R;

import java.util.Map;

public class BarStyle4 extends MtBar {

    public BarStyle4(Context context) {
        super(context);
    }

    public BarStyle4(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarStyle4(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BarStyle4(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private ImageView imgLeft;
    private TextView tvLeft;
    private TextView tvRight;
    public TextView tvTitle;
    private View divider;

    @Override
    protected int layoutRes() {
        return R.layout.app_layout_bar_style4;
    }

    @Override
    protected void onViewInflated(View view) {
        imgLeft = view.findViewById(R.id.bar4_img_left);
        tvLeft = view.findViewById(R.id.bar4_tv_left);
        tvRight = view.findViewById(R.id.bar4_tv_right);
        tvTitle = view.findViewById(R.id.bar4_tv_tilte);
        divider = view.findViewById(R.id.bar4_divider);
        // The divider is hidden right after lookup, so the bar starts without it until showDivider
        // is called.
        hideDivider();
    }

    public void displayLeft(int resId) {
        displayLeft(resId, null);
    }

    public void displayLeft(int resId, OnClickListener listener) {
        imgLeft.setImageResource(resId);
        imgLeft.setVisibility(VISIBLE);
        imgLeft.setOnClickListener(listener);
    }

    /**
     * Swaps the left icon for text; the icon goes GONE, so only one left control takes space.
     */
    public void displayTvLeft(String text, OnClickListener listener) {
        tvLeft.setVisibility(VISIBLE);
        imgLeft.setVisibility(GONE);
        tvLeft.setText(text);
        tvLeft.setOnClickListener(listener);
    }

    public void displayRight(String text) {
        displayRight(text, null);
    }

    public void displayRight(String text, OnClickListener listener) {
        tvRight.setText(text);
        tvRight.setVisibility(VISIBLE);
        tvRight.setOnClickListener(listener);
    }

    /**
     * Changes only the listener; tvRight's text and visibility stay as they were set before.
     */
    public void displayRight(OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }

    public TextView getRightTextView() {
        return tvRight;
    }

    /**
     * With a null listener nothing changes, not even visibility. Example: menuStates {1:"Edit",
     * 2:"Done"} with menuState 2 makes tvRight show "Done", and a tap then calls onClick(2, v) on
     * the listener.
     */
    public void displayRight(Map<Integer, CharSequence> menuStates, int menuState, OnStateClickedListener listener) {

        if (listener != null) {
            // The listener must hold the TextView and the map before setState runs, since setState
            // reads both to set the text.
            listener.textView = tvRight;
            listener.stateTexts = menuStates;
            tvRight.setVisibility(VISIBLE);
            tvRight.setOnClickListener(listener);
            listener.setState(menuState);
        }
    }

    public void hideRight() {
        tvRight.setVisibility(INVISIBLE);
    }

    public void showRight() {
        tvRight.setVisibility(VISIBLE);
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setTitle(int resId) {
        tvTitle.setText(resId);
    }

    public void hideDivider() {
        divider.setVisibility(View.GONE);
    }

    public void showDivider() {
        divider.setVisibility(View.VISIBLE);
    }

    /**
     * Subclasses get the stored state on each tap; calling setState with a new value, for example
     * going from 1 to 2 inside onClick, also updates the shown text.
     */
    public abstract static class OnStateClickedListener implements OnClickListener {
        int state;
        private TextView textView;
        Map<Integer, CharSequence> stateTexts;

        @Override
        public final void onClick(View v) {
            onClick(state, v);
        }

        public abstract void onClick(int state, View view);

        public void setState(int state) {
            this.state = state;
            // Until displayRight has bound the view and map, setState only records the state and
            // leaves any text alone.
            if (stateTexts != null && textView != null) {
                textView.setText(stateTexts.get(state));
            }
        }
    }
}
