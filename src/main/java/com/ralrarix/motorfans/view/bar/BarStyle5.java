/*
 * An edit-page bar that switches between a normal mode and a modify mode through its two text
 * operations. In normal mode the right op offers "编辑" and the left op is hidden. Tapping the right
 * op enters modify mode, where the left op appears and the right op toggles between select all and
 * deselect all. Tapping the left op, or calling manualSetNormalMode, returns to normal mode and
 * resets the selection to none. The shared state is currentBarMode and currentSelectMode; each
 * change rewrites the right op's label from them and notifies the optional OnModeChangeListener
 * and ModifyModeCallbacks.
 */
package com.ralrarix.motorfans.view.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrarix.motorfans.ui.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 编辑页操作Bar条
 * <p/>
 * 两种状态
 * NORMAL(1):
 * LeftOp：gone
 * RightOp：编辑
 * <p>
 * MODIFY(2):
 * LeftOp：取消
 * RightOp：全选
 * <p>
 */
public class BarStyle5 extends MtBar {

    /**
     * The mode values are 1 and 2; the code only ever compares them with ==.
     */
    public static final int MODE_NORMAL = 1;
    public static final int MODE_MODIFY = 1 << 1;

    /**
     * Text for the left op, which leads back to normal mode; the constant is named after the mode
     * it leads to.
     */
    private static final String STR_2MODE_NORMAL = "取消";
    /**
     * Right op text while in normal mode; tapping it leads to modify mode.
     */
    private static final String STR_2MODE_MODIFY = "编辑";

    /**
     * Selection values are 1 and 2; SELECT_MODE_NONE is the start value and the reset value on
     * return to normal mode.
     */
    public static final int SELECT_MODE_ALL = 1;
    public static final int SELECT_MODE_NONE = 1 << 1;

    private static final String STR_SELECT_ALL = "全选";
    private static final String STR_SELECT_NONE = "取消全选";

    private ImageView imgLeft;
    private ImageView imgRight;
    private TextView tvTitle;

    private TextView tvLeftOp;
    private TextView tvRightOp;

    private View bottomDivider;

    private OnModeChangeListener onModeChangeListener;
    private ModifyModeCallbacks modifyModeCallbacks;

    @SelectMode
    private int currentSelectMode;
    @BarMode
    private int currentBarMode;


    public BarStyle5(Context context) {
        super(context);
        // Each constructor sets the same start state, normal mode with nothing selected, after the
        // superclass constructor returns.
        currentBarMode = MODE_NORMAL;
        currentSelectMode = SELECT_MODE_NONE;
    }

    public BarStyle5(Context context, AttributeSet attrs) {
        super(context, attrs);
        currentBarMode = MODE_NORMAL;
        currentSelectMode = SELECT_MODE_NONE;
    }

    public BarStyle5(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        currentBarMode = MODE_NORMAL;
        currentSelectMode = SELECT_MODE_NONE;
    }

    public BarStyle5(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        currentBarMode = MODE_NORMAL;
        currentSelectMode = SELECT_MODE_NONE;
    }

    /**
     * 手动设置为正常模式
     */
    public void manualSetNormalMode() {
        // Runs the same change as tapping the left op, including both listener calls.
        change2NormalMode();
    }

    /**
     * 设置RightOp是否可点击
     */
    public void setRightOpClickable(boolean clickable) {
        // The null check makes this do nothing before the views are inflated.
        if (tvRightOp != null) {
            tvRightOp.setClickable(clickable);
        }
    }

    @Override
    protected int layoutRes() {
        return R.layout.app_layout_bar_style5;
    }

    @Override
    protected void onViewInflated(View view) {
        imgLeft = view.findViewById(R.id.bar5_img_left);
        imgRight = view.findViewById(R.id.bar5_img_right);
        tvTitle = view.findViewById(R.id.bar5_tv_tilte);
        bottomDivider = view.findViewById(R.id.bar5_bottom_divider);
        tvLeftOp = view.findViewById(R.id.bar5_tv_left);
        tvRightOp = view.findViewById(R.id.bar5_tv_right);

        // The left op's text is set once here; the mode changes only switch its visibility.
        tvLeftOp.setText(STR_2MODE_NORMAL);

        tvRightOp.setText(STR_2MODE_MODIFY);
        tvRightOp.setVisibility(VISIBLE);

        tvLeftOp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                change2NormalMode();
            }
        });
        // One click handler covers three actions, picked by state: normal mode enters modify mode;
        // modify mode with nothing selected selects all; modify mode with all selected deselects
        // all.
        tvRightOp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 正常模式转到编辑模式
                if (currentBarMode == MODE_NORMAL) {
                    change2ModifyMode();
                } else {
                    // 已经处于编辑模式，判断是全选动作还是取消全选动作
                    if (currentSelectMode == SELECT_MODE_NONE) {
                        emitSelectAll();
                    } else {
                        emitSelectNone();
                    }
                }
            }
        });

    }

    /**
     * Only onModeChanged fires here; the selection is not re-sent because entering modify mode
     * does not change it.
     */
    private void change2ModifyMode() {
        currentBarMode = MODE_MODIFY;
        imgLeft.setVisibility(GONE);
        tvLeftOp.setVisibility(VISIBLE);

        // The label offers the next action, not the current state. Through the shown changes the
        // selection is always none while in normal mode, so on entry this picks "全选".
        if (currentSelectMode == SELECT_MODE_NONE) {
            tvRightOp.setText(STR_SELECT_ALL);
        } else {
            tvRightOp.setText(STR_SELECT_NONE);
        }
        // 通知模式发生变化
        if (onModeChangeListener != null) onModeChangeListener.onModeChanged(currentBarMode);
    }

    /**
     * The selection is reset before any listener runs, then the mode listener fires, then the
     * select callback. Example: in modify mode with all selected, tapping the left op reports
     * onModeChanged(1) and then onSelectModeEmitted(2).
     */
    private void change2NormalMode() {
        currentBarMode = MODE_NORMAL;
        imgLeft.setVisibility(VISIBLE);
        tvRightOp.setText(STR_2MODE_MODIFY);
        tvLeftOp.setVisibility(GONE);

        // 模式复位
        currentSelectMode = SELECT_MODE_NONE;
        // fire Mode change事件
        if (onModeChangeListener != null) onModeChangeListener.onModeChanged(currentBarMode);
        // fire select mode change事件
        if (modifyModeCallbacks != null) modifyModeCallbacks.onSelectModeEmitted(currentSelectMode);
    }

    /**
     * The state is stored before the label and callback, so the callback sees SELECT_MODE_ALL (1);
     * the label then offers the opposite action.
     */
    private void emitSelectAll() {
        currentSelectMode = SELECT_MODE_ALL;

        tvRightOp.setText(STR_SELECT_NONE);
        if (modifyModeCallbacks != null) modifyModeCallbacks.onSelectModeEmitted(currentSelectMode);
    }

    /**
     * Mirror of emitSelectAll: the label returns to "全选" and the callback gets SELECT_MODE_NONE
     * (2).
     */
    private void emitSelectNone() {
        currentSelectMode = SELECT_MODE_NONE;

        tvRightOp.setText(STR_SELECT_ALL);
        if (modifyModeCallbacks != null) modifyModeCallbacks.onSelectModeEmitted(currentSelectMode);
    }


    /**
     * Public APIS
     */
    public void displayLeft(int resId) {
        displayLeft(resId, null);
    }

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

    /**
     * INVISIBLE keeps the icon's space so the title does not move.
     */
    public void hideRight() {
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

    public void showBottomDivider() {
        bottomDivider.setVisibility(View.VISIBLE);
        bottomDivider.bringToFront();
    }

    public void hideBottomDivider() {
        bottomDivider.setVisibility(View.GONE);
    }


    /**
     * Getter Setter
     */
    public OnModeChangeListener getOnModeChangeListener() {
        return onModeChangeListener;
    }

    public void setOnModeChangeListener(OnModeChangeListener onModeChangeListener) {
        // A listener set later still learns the current mode, for example MODE_MODIFY (2) if the
        // user has already entered modify mode.
        this.onModeChangeListener = onModeChangeListener;
        onModeChangeListener.onModeChanged(currentBarMode);// fire 一次确认当前状态
    }

    public ModifyModeCallbacks getModifyModeCallbacks() {
        return modifyModeCallbacks;
    }

    public void setModifyModeCallbacks(ModifyModeCallbacks modifyModeCallbacks) {
        // Likewise, a new callback gets the current selection at once, before any tap.
        this.modifyModeCallbacks = modifyModeCallbacks;
        modifyModeCallbacks.onSelectModeEmitted(currentSelectMode);
    }

    /**
     * 此接口的回调，外界可以根据需要动态的调用
     * {@link BarStyle5#setRightOpClickable(boolean)}<br/>
     * 以设置OP的clicable状态
     */
    public interface ModifyModeCallbacks {
        void onSelectModeEmitted(@SelectMode int selectMode);
    }


    /**
     * 模式切换监听
     */
    public interface OnModeChangeListener {
        void onModeChanged(@BarMode int currentMode);
    }


    /**
     * Source-only marker annotations with no members; they label which set of int values a field
     * or parameter takes, but nothing here checks the values.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface SelectMode {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface BarMode {
    }

}
