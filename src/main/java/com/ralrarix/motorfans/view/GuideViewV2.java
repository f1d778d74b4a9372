/*
 * Draws a dark rounded tooltip bubble with a small triangular pointer beside a target view, as a
 * full-screen overlay added to an activity's decor view. The tip constructor reads the target's
 * window position once, and init prepares the paints and measures each "\n"-separated line. onDraw
 * then builds the triangle, the bubble and the text from those stored bounds and the anchor type.
 * show adds the overlay and starts a 5-second timer, and removeSelf (reached from the timer,
 * dismiss, a touch release or a direct call) cancels that timer, detaches the view and fires the
 * dismiss callback. In each draw getTrianglePath must run before getBackgroundRect and the text
 * code, since it is what sets triangleHeight.
 */
package com.ralrarix.motorfans.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;

import com.zenderen.android.log.L;
import com.ralrarix.motorfans.common.utils.UiUtil;
import com.ralrarix.motorfans.ui.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.TimeUnit;

public class GuideViewV2 extends View {

    /**
     * Side of the pointer triangle in raw pixels, not converted from dp; with 20 the pointer is
     * about 17.32 px tall.
     */
    public final int triangleSideLength = 20;
    /**
     * Field initializers run after the View super constructor, so getContext() is already set when
     * these dp values are turned into pixels.
     */
    public final int horizontalPadding = UiUtil.dip2px(getContext(), 15);
    public final int verticalPadding = UiUtil.dip2px(getContext(), 10);
    /**
     * Corner radius of the bubble in raw pixels, used for both axes.
     */
    public final int rectRound = 4;
    public final int textSize = UiUtil.dip2px(getContext(), 13);
    /**
     * Raw pixel gap between stacked lines, used only by ANCHOR_CENTER_DOWN, both in the bubble
     * height and in the baseline step.
     */
    private final int textVerticalSpace = 5;

    private Paint mPaintShape;
    private Paint mPaintText;
    private String textTip;
    private String[] textTeam;
    /**
     * Largest glyph-bound height and width over all lines, taken from getTextBounds, so the bubble
     * fits the tallest and the widest line.
     */
    private float textHeight;
    private float textWidth;
    /**
     * Stays 0 until the first getTrianglePath call; for any of the five anchors it then becomes
     * sqrt(3) / 2 × 20 ≈ 17.32.
     */
    private float triangleHeight;
    /**
     * When true, any touch release over this full-screen view removes it.
     */
    private boolean isDismissTouchOutSide = true;
    private boolean showed = false;
    /**
     * Pixels the bubble is shifted inward from the target's left edge (LEFT anchors) or right edge
     * (RIGHT anchors); ANCHOR_CENTER_DOWN does not use it.
     */
    private int marginBase;

    /**
     * Null until show is called; then holds the auto-dismiss timer.
     */
    private Disposable disposableTimer;
    //设置背景及文字位置的数据
    private int left, top, right, bottom;
    /**
     * Chooses whether the bubble sits above or below the target and how it and its text are
     * aligned horizontally.
     */
    private
    @Anchor
    int anchorType;

    /**
     * UP anchors place the bubble above the target and DOWN anchors below it; the values are only
     * compared in switch statements, so they just need to differ.
     */
    public static final int ANCHOR_LEFT_UP = 1;
    public static final int ANCHOR_RIGHT_UP = 2;
    public static final int ANCHOR_LEFT_DOWN = 5;
    public static final int ANCHOR_CENTER_DOWN = 6;
    public static final int ANCHOR_RIGHT_DOWN = 7;

    public GuideViewV2(Context context) {
        super(context);
    }

    public GuideViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuideViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GuideViewV2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Same as the five-argument constructor with marginBase 0.
     */
    public GuideViewV2(Context context, String textTip, View targetView, @Anchor int
            anchorType) {
        this(context, textTip, targetView, anchorType, 0);
    }

    /**
     * The target should already be laid out, since its window position and size are read here
     * once: a target with zero size, or one that moves later, leaves the pointer at these stored
     * coordinates. textTip must not be null because it is split at once.
     */
    public GuideViewV2(Context context, String textTip, View targetView, @Anchor int
            anchorType, int marginBase) {
        super(context);

        bringToFront();
        // MATCH_PARENT on both axes lets the overlay cover the whole decor view, so it can draw
        // wherever the target sits and receives touches across the screen.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.textTip = textTip;
        this.textTeam = textTip.split("\n");
        this.marginBase = marginBase;

        int[] location = new int[2];
        // Window coordinates; they match this view's own drawing coordinates as long as it fills
        // the decor view from the window origin.
        targetView.getLocationInWindow(location);
        left = location[0];
        top = location[1];
        right = left + targetView.getWidth();
        bottom = top + targetView.getHeight();
        L.d("test", "GuideView left = " + left + " top = " + top + " right = " + right + " " +
                "bottom = " + bottom);

        this.anchorType = anchorType;
        // init reads anchorType and textTeam, so it must run after both are assigned.
        init();

    }

    private ViewGroup decorView;

    /**
     * Adds the overlay on top of the activity's decor view and arms a one-shot removal after 5000
     * ms.
     */
    public void show(Activity activity) {
        // From here on hasShowed reports true, even after the view has been removed.
        showed = true;
        decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.addView(this);
        // observeOn(AndroidSchedulers.mainThread()) delivers the removal on the main thread, where
        // the view tree may be changed; the Disposable is kept so removeSelf can cancel it.
        disposableTimer = Observable.just(this).delay(5000, TimeUnit.MILLISECONDS).subscribeOn
                (Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(value -> {
            if (null != value)
                value.removeSelf();
        });
    }

    /**
     * 是否显示过·
     */
    public boolean hasShowed() {
        return showed;
    }

    /**
     * 手动移除
     */
    public void dismiss() {
        removeSelf();
    }

    /**
     * The text alignment chosen here decides what the x passed to drawText means: the left edge of
     * the text for LEFT anchors, its right edge for RIGHT anchors and its centre for
     * ANCHOR_CENTER_DOWN.
     */
    private void init() {
        mPaintShape = new Paint();
        mPaintShape.setColor(ContextCompat.getColor(getContext(), R.color.cCC1b1c20));
        mPaintShape.setStyle(Paint.Style.FILL);

        mPaintText = new Paint();
        mPaintText.setColor(Color.WHITE);
        mPaintText.setAntiAlias(true);
        mPaintText.setTextSize(textSize);
        switch (anchorType) {
            case ANCHOR_LEFT_UP:
                mPaintText.setTextAlign(Paint.Align.LEFT);
                break;
            case ANCHOR_RIGHT_UP:
                mPaintText.setTextAlign(Paint.Align.RIGHT);
                break;
            case ANCHOR_LEFT_DOWN:
                mPaintText.setTextAlign(Paint.Align.LEFT);
                break;
            case ANCHOR_CENTER_DOWN:
                mPaintText.setTextAlign(Paint.Align.CENTER);
                break;
            case ANCHOR_RIGHT_DOWN:
                mPaintText.setTextAlign(Paint.Align.RIGHT);
                break;
        }

        // Each line is measured on its own, so for "ab\nlonger line" textWidth is the width of
        // "longer line".
        for (String s : textTeam) {
            Rect rect = new Rect();
            mPaintText.getTextBounds(s, 0, s.length(), rect);
            textHeight = Math.max(textHeight, rect.height());
            textWidth = Math.max(textWidth, rect.width());
        }
    }

    /**
     * 计算小箭头三角形位置
     */
    private Path getTrianglePath() {

        Path path = new Path();
        PointF p;
        // UP anchors put the apex on the target's top edge with the base triangleHeight above it,
        // so the pointer aims down at the target; DOWN anchors mirror this on the bottom edge. The
        // apex x is the target's midpoint: with left 100 and right 300 it is 300 - 200 / 2 = 200,
        // and the base runs from 190 to 210 because triangleSideLength / 2 is integer division
        // giving 10.
        switch (anchorType) {
            case ANCHOR_LEFT_UP:
                //画正三角形
                p = new PointF(right - (right - left) / 2f, top);
                path.moveTo(p.x, p.y);
                // Stored in the field because getBackgroundRect and onDraw place the bubble and
                // the text beyond the triangle's base.
                triangleHeight = (float) (Math.sqrt(3) * 0.5 * triangleSideLength);
                path.lineTo(p.x - triangleSideLength / 2, top - triangleHeight);
                path.lineTo(p.x + triangleSideLength / 2, top - triangleHeight);
                path.close();
                break;
            case ANCHOR_RIGHT_UP:
                //画正三角形
                p = new PointF(right - (right - left) / 2f, top);
                path.moveTo(p.x, p.y);
                triangleHeight = (float) (Math.sqrt(3) * 0.5 * triangleSideLength);
                path.lineTo(p.x - triangleSideLength / 2, top - triangleHeight);
                path.lineTo(p.x + triangleSideLength / 2, top - triangleHeight);
                path.close();
                break;
            case ANCHOR_LEFT_DOWN:
            case ANCHOR_CENTER_DOWN:
            case ANCHOR_RIGHT_DOWN:
                //画正三角形
                p = new PointF(right - (right - left) / 2f, bottom);
                path.moveTo(p.x, p.y);
                triangleHeight = (float) (Math.sqrt(3) * 0.5 * triangleSideLength);
                path.lineTo(p.x - triangleSideLength / 2, bottom + triangleHeight);
                path.lineTo(p.x + triangleSideLength / 2, bottom + triangleHeight);
                path.close();
                break;
        }
        return path;
    }

    /**
     * 计算背景区域
     */
    private RectF getBackgroundRect() {
        // All four start at 0, so an anchor outside the five constants gives an empty rectangle at
        // the origin.
        float backgroundLeft = 0.0f;
        float backgroundTop = 0.0f;
        float backgroundRight = 0.0f;
        float backgroundBottom = 0.0f;
        switch (anchorType) {
            // The bubble's bottom meets the triangle's base; its height is one line of textHeight
            // plus verticalPadding above and below, and its width is textWidth plus
            // horizontalPadding on each side, starting marginBase to the right of the target's
            // left edge.
            case ANCHOR_LEFT_UP:
                //画背景圆角
                backgroundLeft = left + marginBase;
                backgroundRight = left + marginBase + 2 * horizontalPadding + textWidth;
                backgroundBottom = top - triangleHeight;
                backgroundTop = backgroundBottom - textHeight - 2 * verticalPadding;
                break;
            case ANCHOR_RIGHT_UP:
                //画背景圆角
                backgroundLeft = right - marginBase - 2 * horizontalPadding - textWidth;
                backgroundBottom = top - triangleHeight;
                backgroundTop = backgroundBottom - textHeight - 2 * verticalPadding;
                backgroundRight = right - marginBase;
                break;
            case ANCHOR_LEFT_DOWN:
                //画背景圆角
                backgroundLeft = left + marginBase;
                backgroundRight = left + marginBase + 2 * horizontalPadding + textWidth;
                backgroundTop = bottom + triangleHeight;
                backgroundBottom = backgroundTop + textHeight + 2 * verticalPadding;
                break;
            case ANCHOR_CENTER_DOWN:
                //画背景圆角
                backgroundLeft = (right - (right - left) / 2f) - textWidth / 2.0f - horizontalPadding;
                backgroundRight = (right - (right - left) / 2f) + textWidth / 2.0f + horizontalPadding;
                backgroundTop = bottom + triangleHeight;
                // Sized for textTeam.length lines with a textVerticalSpace gap between each pair.
                // For example, two lines with textHeight 30 and verticalPadding 30: 60 + 60 + 5 = 125.
                backgroundBottom = backgroundTop + textTeam.length * textHeight
                        + (textTeam.length - 1) * textVerticalSpace + 2 * verticalPadding;
                break;
            case ANCHOR_RIGHT_DOWN:
                //画背景圆角
                backgroundLeft = right - marginBase - 2 * horizontalPadding - textWidth;
                backgroundTop = bottom + triangleHeight;
                backgroundBottom = backgroundTop + textHeight + 2 * verticalPadding;
                backgroundRight = right - marginBase;
                break;
        }

        return new RectF(backgroundLeft, backgroundTop, backgroundRight, backgroundBottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A view built without a tip has no paints and nothing to draw.
        if (mPaintShape == null) {
            return;
        }

        // The triangle is built first because getTrianglePath sets triangleHeight, which
        // getBackgroundRect and the baseline maths below read.
        canvas.drawPath(getTrianglePath(), mPaintShape);
        canvas.drawRoundRect(getBackgroundRect(), rectRound, rectRound, mPaintShape);

        Paint.FontMetrics fontMetrics = mPaintText.getFontMetrics();
        float as = fontMetrics.ascent;
        float ds = fontMetrics.descent;
        L.d("test", "as = " + as + " ds = " + ds + " t = " + fontMetrics.top + " b = " + fontMetrics.bottom);
        L.d("test", "h = " + textHeight);
        // ascent is negative and descent positive, so bs is the full ascent-to-descent height of a
        // line.
        float bs = ds - as;
        switch (anchorType) {
            case ANCHOR_LEFT_UP:
                // The baseline centres the font's ascent-descent box on the middle of the text
                // area: the area's bottom is top - triangleHeight - verticalPadding, its middle
                // lies textHeight / 2 above that, and bs / 2 - ds equals -(ascent + descent) / 2.
                // With ascent -30 and descent 8 that shift is 19 - 8 = 11 px below the middle.
                canvas.drawText(textTip, left + horizontalPadding + marginBase, top -
                        triangleHeight - verticalPadding -  textHeight / 2.0f + bs / 2.0f - ds, mPaintText);
                break;
            case ANCHOR_RIGHT_UP:
                canvas.drawText(textTip, right - horizontalPadding - marginBase, top -
                        triangleHeight - verticalPadding - textHeight / 2.0f + bs / 2.0f - ds, mPaintText);
                break;
            case ANCHOR_LEFT_DOWN:
                // For DOWN anchors the baseline is the text area's top plus textHeight, raised by
                // half the descent.
                canvas.drawText(textTip, left + horizontalPadding + marginBase, bottom +
                        triangleHeight + verticalPadding + textHeight - ds / 2.0f, mPaintText);
                break;
            case ANCHOR_CENTER_DOWN:
                // startHeight is the first line's baseline; each further line moves down by
                // textHeight + textVerticalSpace, the same step the bubble height allows for, and
                // is centred on the target's midpoint.
                float startHeight = bottom + triangleHeight + verticalPadding + textHeight -
                        ds / 2.0f;
                for (int i = 0; i < textTeam.length; i++) {
                    String s = textTeam[i];
                    canvas.drawText(s, right - (right - left) / 2f, startHeight + i * (textHeight + 
                            textVerticalSpace), mPaintText);
                }
                break;
            case ANCHOR_RIGHT_DOWN:
                canvas.drawText(textTip, right - horizontalPadding - marginBase, bottom +
                        triangleHeight + verticalPadding + textHeight - ds / 2.0f, mPaintText);
                break;
        }


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release acts; with dismissal on, a release anywhere over this full-screen view
        // removes it, on the bubble or elsewhere.
        if (MotionEvent.ACTION_UP == event.getAction()) {
            if (this.isDismissTouchOutSide) {
                removeSelf();
            }
        }
        // With touch dismissal on, the gesture is consumed so the release reaches this view;
        // otherwise it falls through to the views beneath.
        return isDismissTouchOutSide;
    }

    public void setDismissTouchOutSide(boolean dismissTouchOutSide) {
        isDismissTouchOutSide = dismissTouchOutSide;
    }

    /**
     * May be called more than once and before show: disposing the timer stops a second removal and
     * callback when the 5 s run out after a manual dismissal, removal is skipped while decorView
     * is null, and the callback runs on every call.
     */
    public void removeSelf() {
        if (disposableTimer != null && !disposableTimer.isDisposed()) {
            disposableTimer.dispose();
        }
        if (decorView != null) {
            decorView.removeView(this);
        }
        if (onDismissCallBack != null) {
            onDismissCallBack.onDismiss();
        }
    }

    /**
     * 获取倒计时任务disposable
     */
    public Disposable getTimerDisposable() {
        // Null until show has been called.
        return disposableTimer;
    }

    /**
     * SOURCE retention means the annotation only lets lint check that callers pass one of the five
     * constants; nothing checks it at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ANCHOR_LEFT_UP, ANCHOR_RIGHT_UP, ANCHOR_LEFT_DOWN, ANCHOR_CENTER_DOWN, ANCHOR_RIGHT_DOWN})
    public @interface Anchor {
    }

    public interface OnDismissCallBack {
        void onDismiss();
    }

    /**
     * Called by removeSelf after the view is detached; when null, no one is notified.
     */
    OnDismissCallBack onDismissCallBack;

    public void setOnDismissCallBack(OnDismissCallBack onDismissCallBack) {
        this.onDismissCallBack = onDismissCallBack;
    }



}
