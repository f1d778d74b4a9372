/*
 * Draws a tooltip over an activity window: a filled equilateral triangle pointing at an anchor
 * view, joined to a rounded box that holds one line of text, above or below the anchor depending
 * on the anchor type. The main constructor records the anchor's window bounds and calls init,
 * which builds the paints and measures the text. show adds the view full-screen to the decor view
 * and starts a 5-second timer that calls removeSelf; removeSelf cancels that timer, detaches the
 * view and fires the dismiss callback. In onDraw the triangle path must be built first, because it
 * sets triangleHeight, which the box and text positions read. Constructors that take no tip leave
 * the paints null, so nothing is drawn.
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

import androidx.annotation.ColorRes;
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

public class GuideView extends View {
    public static final int ANCHOR_LEFT_UP = 1;
    public static final int ANCHOR_RIGHT_UP = 2;
    public static final int ANCHOR_LEFT_DOWN = 5;
    public static final int ANCHOR_CENTER_DOWN = 6;
    public static final int ANCHOR_RIGHT_DOWN = 7;
    private Paint mPaintShape;
    private Paint mPaintText;
    /**
     * Raw pixels, not converted from dp, unlike the paddings and text size below; these
     * initializers can call getContext() because they run after the super constructor.
     */
    public final int triangleSideLength = 20;
    public final int horizontalPadding = UiUtil.dip2px(getContext(), 15);
    public final int verticalPadding = UiUtil.dip2px(getContext(), 10);
    public final int rectRound = 4;
    public final int textSize = UiUtil.dip2px(getContext(), 13);
    private String textTip;
    private float textWidth;
    private float textHeight;
    private float triangleHeight;

    /**
     * Anchor bounds in window coordinates, captured once at construction; the bubble does not
     * follow the anchor if it later moves.
     */
    private int left, top, right, bottom;
    private int anchorType;
    /**
     * Holds a color resource id, not a color value; init resolves it through ContextCompat.
     */
    private int bgColor = R.color.cCC1b1c20;
    private boolean isDismissTouchOutSide = true;
    private boolean showed = false;
    private ViewGroup decorView;
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {ANCHOR_LEFT_DOWN, ANCHOR_LEFT_UP, ANCHOR_RIGHT_DOWN, ANCHOR_RIGHT_UP, ANCHOR_CENTER_DOWN})
    public @interface Anchor {
    }

    /**
     * Moves the box sideways while the triangle stays at the anchor's center: it is added to left
     * for the LEFT anchor types and subtracted from right for the RIGHT types, and ignored for
     * ANCHOR_CENTER_DOWN.
     */
    private int marginBase;
    private Disposable disposableTimer;

    /**
     * @param textTip    提示
     * @param anchorView 锚点View
     * @param anchorType 锚点位置
     * @param marginBase 基准线，通过这个移动左右改变尖角和锚点基准线的距离
     */
    public GuideView(Context context, String textTip, View anchorView, @Anchor int anchorType, int marginBase) {
        super(context);
        this.bringToFront();
        // Full-screen size lets the view receive touches anywhere in the window, which
        // outside-touch dismissal relies on.
        this.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        this.textTip = textTip;
        this.marginBase = marginBase;
        int[] location = new int[2];
        // Window coordinates match the decor view this is added to; the anchor must already be
        // laid out, or its width and height are 0.
        anchorView.getLocationInWindow(location);
        left = location[0];
        top = location[1];

        right = left + anchorView.getWidth();
        bottom = top + anchorView.getHeight();
        L.d("test", "GuideView left = " + left + " top = " + top + " right = "
                + right + " bottom = " + bottom);
        this.anchorType = anchorType;
        // init measures textTip, so the tip must be non-null.
        init(bgColor);
    }

    public GuideView(Context context, String textTip, View anchorView, @Anchor int anchorType) {
        this(context, textTip, anchorView, anchorType, 0);
    }

    public GuideView(Context context) {
        super(context);
    }

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GuideView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    public void show(Activity activity) {
        showed = true;
        decorView = (ViewGroup) activity.getWindow().getDecorView();
        // Call at most once per instance: addView throws if this view already has a parent.
        decorView.addView(this);
        // The disposable is kept so removeSelf can cancel a pending auto-dismiss; observing on the
        // main thread keeps removeView on the UI thread.
        disposableTimer = Observable.just(this)
                .delay(5000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(guideView -> {
                    if(guideView != null) guideView.removeSelf();
                });

    }

    public boolean hasShowed() {
        return showed;
    }

    public void dismiss() {
        removeSelf();
    }

    /**
     * Takes a color resource id and rebuilds both paints and the text size; like init, it needs a
     * non-null textTip.
     */
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        init(bgColor);
    }

    public void init(@ColorRes int bgColor) {
        mPaintShape = new Paint();
        mPaintShape.setColor(ContextCompat.getColor(this.getContext(), bgColor));
        mPaintShape.setStyle(Paint.Style.FILL);
        mPaintText = new Paint();
        mPaintText.setColor(Color.WHITE);
        mPaintText.setAntiAlias(true);
        mPaintText.setTextSize(textSize);

        // The alignment decides what the x passed to drawText in onDraw means: the text's left
        // edge, right edge or center. An unknown type keeps Paint's default LEFT alignment.
        switch (anchorType) {
            case ANCHOR_LEFT_UP:
            case ANCHOR_LEFT_DOWN:
                mPaintText.setTextAlign(Paint.Align.LEFT);
                break;
            case ANCHOR_RIGHT_UP:
            case ANCHOR_RIGHT_DOWN:
                mPaintText.setTextAlign(Paint.Align.RIGHT);
                break;
            case ANCHOR_CENTER_DOWN:
                mPaintText.setTextAlign(Paint.Align.CENTER);
                break;
        }
        //获取字符串的长宽数据
        Rect rect = new Rect();
        // getTextBounds gives the tight ink box of the glyphs, so the bubble size follows the
        // actual text rather than the font's full line height.
        mPaintText.getTextBounds(textTip, 0, textTip.length(), rect);
        textHeight = rect.height();
        textWidth = rect.width();
    }

    /**
     * 返回三角形的Path
     *
     * @return Path
     */
    private Path getTrianglePath() {
        Path path = new Path();
        PointF anchorPoint;
        switch (anchorType) {

            case ANCHOR_RIGHT_UP:// 锚点在右上角
            case ANCHOR_LEFT_UP:// 锚点在左上角
                // The tip sits at the horizontal center of the anchor's top edge, e.g. left 100,
                // right 300 gives x = 200, and the base lies above it.
                anchorPoint = new PointF(right - (right - left) / 2f, top);
                path.moveTo(anchorPoint.x, anchorPoint.y);
                // Height of an equilateral triangle, √3/2 × 20 ≈ 17.32 px; the box and text
                // positions read this field.
                triangleHeight = (float) (0.5 * Math.sqrt(3) * triangleSideLength);
                path.lineTo(anchorPoint.x - triangleSideLength / 2, top - triangleHeight);
                path.lineTo(anchorPoint.x + triangleSideLength / 2, top - triangleHeight);
                path.close();
                break;
            case ANCHOR_LEFT_DOWN:
            case ANCHOR_RIGHT_DOWN:
            case ANCHOR_CENTER_DOWN:
                anchorPoint = new PointF(right - (right - left) / 2f, bottom);
                path.moveTo(anchorPoint.x, anchorPoint.y);
                triangleHeight = (float) (0.5 * Math.sqrt(3) * triangleSideLength);
                path.lineTo(anchorPoint.x - triangleSideLength / 2, bottom + triangleHeight);
                path.lineTo(anchorPoint.x + triangleSideLength / 2, bottom + triangleHeight);
                path.close();
                break;
        }
        // For an unknown anchor type the path is empty and triangleHeight is left unchanged.
        return path;
    }

    /**
     * 返回背景的RectF
     *
     * @return RectF
     */
    private RectF getBackgroundRect() {
        // An unknown anchor type falls through to an empty rectangle at the origin.
        float backgroundLeft = 0, backgroundTop = 0, backgroundRight = 0, backgroundBottom = 0;
        switch (anchorType) {
            case ANCHOR_LEFT_UP://锚点在左上角
                backgroundLeft = left + marginBase;
                // The box rests on the triangle's base and is textHeight plus twice
                // verticalPadding tall, e.g. top 500, textHeight 30, padding 30 gives a top of
                // about 392.68 and a bottom of about 482.68.
                backgroundTop = top - triangleHeight - textHeight - 2 * verticalPadding;
                backgroundBottom = top - triangleHeight;
                // The width is the text width plus a horizontal padding on each side, starting
                // marginBase to the right of the anchor's left edge.
                backgroundRight = left + 2 * horizontalPadding + textWidth + marginBase;
                break;
            case ANCHOR_RIGHT_UP: //锚点在右上角
                backgroundLeft = right - 2 * horizontalPadding - textWidth - marginBase;
                backgroundTop = top - triangleHeight - textHeight - 2 * verticalPadding;
                backgroundBottom = top - triangleHeight;
                backgroundRight = right - marginBase;
                break;
            case ANCHOR_LEFT_DOWN: // 锚点在左下角
                backgroundLeft = left + marginBase;
                backgroundTop = bottom + triangleHeight;
                backgroundBottom = backgroundTop + textHeight + 2 * verticalPadding;
                backgroundRight = left + 2 * horizontalPadding + textWidth + marginBase;
                break;
            case ANCHOR_CENTER_DOWN:// 锚点在中下角
                // Centered on the anchor's midpoint, matching the triangle, with half the text
                // width plus the padding on each side.
                float centerX = right - (right - left) / 2f;
                backgroundLeft = centerX - textWidth / 2 - horizontalPadding;
                backgroundTop = bottom + triangleHeight;
                backgroundBottom = backgroundTop + textHeight + 2 * verticalPadding;
                backgroundRight = centerX + textWidth / 2 + horizontalPadding;

                break;
            case ANCHOR_RIGHT_DOWN:// 锚点在右下角
                backgroundLeft = right - 2 * horizontalPadding - textWidth - marginBase;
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
        // Both shapes share one paint, so the triangle and box read as a single bubble; the path
        // must be built before getBackgroundRect.
        canvas.drawPath(getTrianglePath(), mPaintShape);
        canvas.drawRoundRect(getBackgroundRect(), rectRound, rectRound, mPaintShape);

        Paint.FontMetrics fontMetrics = mPaintText.getFontMetrics();
        float as = fontMetrics.ascent;
        float ds = fontMetrics.descent;

        L.d("test", "as = " + as + " ds = "
                + ds
                + " t = " + fontMetrics.top
                + " b = " + fontMetrics.bottom);
        L.d("test", "h = " + textHeight);
        // Ascent is negative, so span is the font's full line height from ascent to descent.
        float span = ds - as;
        switch (anchorType) {
            case ANCHOR_LEFT_UP://锚点在左上角
                // The bubble's vertical center is top − triangleHeight − verticalPadding −
                // textHeight/2, and adding span/2 − ds gives the baseline that centers the
                // ascent-to-descent band there, since the band's center lies (as+ds)/2 from the
                // baseline.
                canvas.drawText(textTip, left + horizontalPadding + marginBase, top
                        - triangleHeight - verticalPadding - textHeight / 2 + span / 2 - ds, mPaintText);
                break;
            case ANCHOR_RIGHT_UP://锚点在右上角
                canvas.drawText(textTip, right - horizontalPadding - marginBase, top
                        - triangleHeight - verticalPadding - textHeight / 2 + span / 2 - ds, mPaintText);
                break;
            case ANCHOR_LEFT_DOWN: // 锚点在左下角
                // The baseline sits textHeight below the padded top of the box, raised by half the
                // descent so the descenders stay inside the padding.
                canvas.drawText(textTip, left + horizontalPadding + marginBase, bottom
                        + triangleHeight + verticalPadding + textHeight - ds / 2, mPaintText);
                break;
            case ANCHOR_CENTER_DOWN:// 锚点在中下角
                // x is the anchor's midpoint, which CENTER alignment treats as the text's center.
                canvas.drawText(textTip, right - (right - left) / 2f, bottom
                        + triangleHeight + verticalPadding + textHeight - ds / 2, mPaintText);
                break;
            case ANCHOR_RIGHT_DOWN:// 锚点在右下角
                canvas.drawText(textTip, right - horizontalPadding - marginBase, bottom
                        + triangleHeight + verticalPadding + textHeight - ds / 2, mPaintText);
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any release on the full-screen view dismisses it, inside the bubble as well, since no
        // hit test is made.
        if (MotionEvent.ACTION_UP == event.getAction() && isDismissTouchOutSide) {
            removeSelf();
        }
        // Events are consumed only while touch dismissal is enabled, so the release reaches this view.
        return isDismissTouchOutSide;
    }

    public void setDismissTouchOutSide(boolean dismissTouchOutSide) {
        isDismissTouchOutSide = dismissTouchOutSide;
    }

    public void removeSelf() {
        // Disposing stops the pending timer so it cannot call removeSelf again after a manual
        // dismiss.
        if (disposableTimer != null && !disposableTimer.isDisposed()) {
            disposableTimer.dispose();
        }

        // decorView is null if show was never called, so detaching is skipped, but the callback
        // below still runs.
        if (decorView != null) {
            decorView.removeView(this);
        }

        // The callback fires on every call, including the one made by the timer.
        if (onDismissCallBack != null) {
            onDismissCallBack.onDismiss();
        }
    }

    /**
     * Null until show has run.
     */
    public Disposable getTimerDisposable() {
        return disposableTimer;
    }

    public interface OnDismissCallBack {
        void onDismiss();
    }

    /**
     * Package-private; when null, dismissal notifies no one.
     */
    OnDismissCallBack onDismissCallBack;

    public void setOnDismissCallBack(OnDismissCallBack onDismissCallBack) {
        this.onDismissCallBack = onDismissCallBack;
    }
}
