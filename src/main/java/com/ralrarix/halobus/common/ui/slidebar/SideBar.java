/*
 * Draws a narrow vertical index with one fixed-height row per entry in A_Z, and turns touches into
 * row picks. A touch maps its y coordinate to a row, updates the shared choose index, notifies the
 * listener and shows the DisplayWidget; release hides the widget. Drawing reads the same choose
 * index to ring the selected row. An optional ItemLookup can restyle each row through a
 * LookupDecorDelegate that wraps the two paints, and both paints are reset after every row.
 * Replacing A_Z through setAz or setA_ZLocalSort requests a new layout because the measured height
 * depends on the entry count.
 */
package com.ralrarix.halobus.common.ui.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zenderen.android.log.L;
import com.ralrarix.halobus.R;
import com.ralrarix.halobus.common.util.DisplayUtils;
import com.ralrarix.halobus.common.util.Utility;

import java.util.Arrays;

public class SideBar extends View {
    /**
     * Entries are drawn top to bottom, and an entry's index here is the index passed to the
     * listener, the display widget and setChoosed.
     */
    public CharSequence[] A_Z = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
            "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /**
     * Index of the highlighted row, or -1 for none; drawing and touch handling both read and write
     * it.
     */
    private int choose = -1;
    private Paint paint = new Paint();
    private Paint pressBgPaint = new Paint();
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * Row height in px, computed on first use because a Context is needed; -1 means it has not
     * been computed yet.
     */
    private int dp18 = -1;
    private DisplayWidget displayWidget;
    private ItemLookup itemLookup;
    RectF rectF = new RectF();
    LookupDecorDelegate lookupDecor = new LookupDecorDelegate();

    private boolean mEnableSelected = false;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplayWidget(DisplayWidget displayWidget) {
        this.displayWidget = displayWidget;
    }

    public void setItemLookup(ItemLookup itemLookup) {
        this.itemLookup = itemLookup;
    }

    /**
     * Rows are 15dp tall, so at density 2.0 a row is 30px, and that value is cached in dp18 after
     * the first call.
     */
    private int singleHeight() {
        if (-1 == dp18) {
            dp18 = DisplayUtils.convertDpToPx(getContext(), 15);
        }
        return dp18;
    }

    /**
     * Reserves one spare row beyond the entry count: 27 entries at 30px give 28 * 30 = 840px,
     * which leaves room below the last baseline.
     */
    private int headerShouldBe() {
        return singleHeight() * (A_Z.length + 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the incoming measure specs and always asks for 20dp of width and a height of one
        // row per entry plus one.
        setMeasuredDimension(DisplayUtils.convertDpToPx(getContext(), 20), headerShouldBe());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int singleHeight = singleHeight();

        for (int i = 0; i < A_Z.length; i++) {
            handleDraw(i, width, singleHeight, canvas);
        }
    }

    /*是能够选中可滑动*/
    public void enableSelected(boolean enable) {
        // When true, the chosen row stays highlighted after the finger lifts; when false, release
        // clears it.
        this.mEnableSelected = enable;
    }

    /*
     * 只是控制选中位置，不产生回调
     * */
    public void setChoosed(int position) {
        // Returns early for an unchanged index to skip a redraw; an index outside the array
        // matches no row, so nothing is ringed.
        if (choose == position) {
            return;
        }
        choose = position;
        invalidate();
    }

    /**
     * Copy of the enabled state that dispatchTouchEvent reads; setEnabled keeps it in step.
     */
    private boolean enabled = true;

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.enabled = enabled;
    }

    public void setChoosed(CharSequence letter) {
        // Finds the first entry whose content equals letter; if none matches, choose keeps its
        // value but the view is still redrawn.
        for (int i = 0; i < A_Z.length; i++) {
            if (TextUtils.equals(letter, A_Z[i])) {
                if (choose == i) {
                    return;
                }
                choose = i;
                break;
            }
        }

        invalidate();
    }


    private void handleDraw(int i, int width, int singleHeight, Canvas canvas) {
        // Binds the delegate to this view's two paints, so an ItemLookup's setters change what
        // this row is drawn with.
        lookupDecor.setBgPaint(pressBgPaint);
        lookupDecor.setTextPaint(paint);
        /*测量字符的宽高*/
        paint.setColor(ContextCompat.getColor(getContext(),R.color.colorTextThird));
        paint.setTypeface(Typeface.DEFAULT);
        paint.setAntiAlias(true);
        paint.setTextSize(Utility.dip2px(10));
        float textWidth = paint.measureText(A_Z[i].toString());

        float leftMargin = width / 2f - textWidth / 2f;
        float x = leftMargin;
        // Puts the baseline at the bottom of the row: with 30px rows, row 0 draws at y 30 and row
        // 3 at y 120, which matches the touch band of y / singleHeight.
        float y = singleHeight * i + singleHeight;
        boolean selected = i == choose;

        //自定义SiderBar颜色部分
        if (null == itemLookup) {
            paint.setColor(ContextCompat.getColor(getContext(),R.color.colorTextFirst));
            paint.setFakeBoldText(true);
            pressBgPaint.setColor(this.getResources().getColor(R.color.cff8400));
            pressBgPaint.setAntiAlias(true);
        } else {
            // The lookup receives the row's index, entry and selected state, and styles the row
            // through the delegate before anything is drawn.
            itemLookup.decor(i, A_Z[i], selected, lookupDecor);
        }
        // The showFirstRedBg flag lives on the shared delegate and is not reset between rows, so
        // once it is set, row 0 gets a ring on every draw until the flag is cleared.
        if (selected || (lookupDecor.isShowFirstRedBg() && i == 0)) {
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Half the glyph box height minus the descent is how far the box centre sits above the
            // baseline, so cy centres the ring on the glyph.
            float fontMetricsYOffset = ((fm.descent - fm.ascent) / 2.0f - fm.descent);


            float cx = leftMargin + textWidth / 2;
            float cy = y - fontMetricsYOffset;


            // The radius is the larger of half the ascent and half the text width, plus 6px of
            // padding, so wide entries still fit inside the circle.
            float r = Math.max(Math.abs(fm.ascent) / 2f + 6, textWidth / 2 + 6);
            rectF.left = cx - r;
            rectF.top = cy - r;
            rectF.right = cx + r;
            rectF.bottom = cy + r;

            // A hidden LetterPlus reports length 0, so it gets no ring, and its empty toString
            // draws no text.
            if (A_Z[i].length() > 0) {
                canvas.drawOval(rectF, pressBgPaint);
            }
        }

        /*绘制字符列表*/
        canvas.drawText(A_Z[i].toString(), x, y, paint);
        // Resetting both paints keeps one row's lookup styling from carrying over into the next
        // row.
        paint.reset();//重置画笔
        pressBgPaint.reset();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        L.d("emsg", "side_bar dispatchTouchEvent:");
        // A disabled bar returns false, so the touch passes through to the views behind it.
        if (!enabled) {
            return false;
        }
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        //计算手指在列表中的索引位置，目的在于计算出手指指向的列表元素--0~25(A~Z),26(#)
        final int c = Math.max(0, Math.min((int) y / singleHeight(), A_Z.length - 1));
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release and cancel both end the gesture: the highlight is kept only when
                // selection is enabled, and the display widget is hidden in either case.
                if (!mEnableSelected) {
                    choose = -1;
                }
                invalidate();
                if (null != displayWidget) {
                    displayWidget.hide();
                }
                break;
            default:
                // Down and move events act only when the row under the finger changes, so dragging
                // within one row notifies once; the listener receives the entry's toString, which
                // is empty for a hidden LetterPlus.
                if (oldChoose != c && c < A_Z.length) {
                    if (null != onTouchingLetterChangedListener) {
                        //回调接口获取手指指向的字符
                        onTouchingLetterChangedListener.onTouchingLetterChanged(A_Z[c].toString());
                    }
                    if (null != displayWidget) {
                        displayWidget.show(c, A_Z[c]);
                    }
                    choose = c;
                    invalidate();
                }
                break;
        }
        // Every event is consumed while the bar is enabled, so this view receives the rest of the
        // gesture.
        return true;
    }

    /**
     * 注册监听器
     *
     * @param listener 监听器
     */
    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    public void onDestroy() {
        // Drops the widget and the listener so they are no longer called; the item lookup is kept.
        displayWidget = null;
        onTouchingLetterChangedListener = null;
    }

    public void setAz(CharSequence[] a_z) {
        // The height depends on the entry count, so a new layout is requested; the given array
        // itself becomes A_Z.
        A_Z = a_z;
        requestLayout();
    }

    public void setA_ZLocalSort(CharSequence[] a_z) {
        // Sorts the caller's array in place. Entries that do not start with an uppercase A to Z
        // letter, including empty or hidden ones, go before letter entries and keep their relative
        // order because the sort is stable. Letter entries are ordered by first character only, so
        // B, #, A becomes #, A, B.
        Arrays.sort(a_z, (o1, o2) -> {
            boolean n1 = o1.length() == 0 || o1.charAt(0) < 'A' || o1.charAt(0) > 'Z';
            boolean n2 = o2.length() == 0 || o2.charAt(0) < 'A' || o2.charAt(0) > 'Z';
            if (n1 || n2) {
                return Boolean.compare(n2, n1);
            }
            char c1 = o1.charAt(0);
            char c2 = o2.charAt(0);
            return String.valueOf(c1).compareTo(String.valueOf(c2));
        });
        A_Z = a_z;
        requestLayout();
    }

    /**
     * Styles a row before it is drawn; it is called once per row on each draw, with the delegate
     * already bound to the live paints.
     */
    public interface ItemLookup {
        void decor(int index, CharSequence charSequence, boolean selected, LookupDecorDelegate paint);
    }

    /**
     * Gives an ItemLookup a limited set of paint setters. SideBar binds the paints itself, and the
     * paints are reset after each row, so a setter affects only the row being decorated.
     */
    public final static class LookupDecorDelegate {
        private Paint bgPaint;
        private Paint textPaint;
        private boolean showFirstRedBg;

        private void setBgPaint(Paint bgPaint) {
            this.bgPaint = bgPaint;
        }

        private void setTextPaint(Paint textPaint) {
            this.textPaint = textPaint;
        }

        public void setBgAntiAlias(boolean antiAlias) {
            this.bgPaint.setAntiAlias(antiAlias);
        }

        public void setBackgroundColor(int backgroundColor) {
            this.bgPaint.setColor(backgroundColor);
        }

        public void setTextColor(int color) {
            this.textPaint.setColor(color);
        }

        public void setTypeface(final Typeface typeface) {
            this.textPaint.setTypeface(typeface);
        }

        public void setTextAntiAlias(boolean aa) {
            this.textPaint.setAntiAlias(aa);
        }

        public void setTextSize(int textSize) {
            this.textPaint.setTextSize(textSize);
        }

        public boolean isShowFirstRedBg() {
            return showFirstRedBg;
        }

        public void setShowFirstRedBg(boolean showFirstRedBg) {
            this.showFirstRedBg = showFirstRedBg;
        }
    }

    /**
     * Shown with the row index and the entry when the touched row changes, and hidden on release
     * or cancel.
     */
    public interface DisplayWidget {
        void show(int i, CharSequence charSequence);

        void hide();
    }

    /**
     * 触摸SideBar时的回调接口类
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    /**
     * CharSequence wrapper with a show flag: when hidden, length is 0 and toString is empty, while
     * charAt and subSequence still read the stored text.
     */
    public static final class LetterPlus implements CharSequence {
        private String text;
        private boolean show;

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public LetterPlus(String text, boolean show) {
            this.text = text;
            this.show = show;
            // Null text becomes the empty string, so the other methods never see null.
            if (null == text) {
                this.text = "";
            }
        }

        public static LetterPlus of(String text) {
            return new LetterPlus(text, true);
        }

        public static LetterPlus of(String text, boolean show) {
            return new LetterPlus(text, show);
        }

        public static LetterPlus[] of(String[] text) {
            // Null or empty input gives an empty array; otherwise each string becomes a shown
            // LetterPlus.
            if (null == text || 0 == text.length) {
                return new LetterPlus[0];
            }
            LetterPlus[] letterPluses = new LetterPlus[text.length];
            for (int i = 0; i < text.length; i++) {
                letterPluses[i] = of(text[i]);
            }
            return letterPluses;
        }

        @Override
        public int length() {
            if (!show) {
                return 0;
            }
            return text.length();
        }

        @Override
        public char charAt(int index) {
            return text.charAt(index);
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return text.subSequence(start, end);
        }

        @Override
        public String toString() {
            return show ? text : "";
        }
    }
}
