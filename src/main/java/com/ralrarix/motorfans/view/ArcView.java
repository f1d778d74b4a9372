/*
 * Fills a single-colour arc, shaped by a quadratic curve, across the view's measured bounds. The
 * colour and direction come from the ArcView styleable, with DOWN as the default direction, and
 * setBgColor can change the colour later. onMeasure records the sizes that onDraw uses to place
 * the curve's ends and control point.
 */
package com.ralrarix.motorfans.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.IntDef;

import com.ralrarix.motorfans.ui.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ArcView extends View {

    /**
     * Source-only int constants, so lint limits the direction to these two values.
     */
    @IntDef({
            ArcMode.UP,
            ArcMode.DOWN
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ArcMode {
        int UP = 0;
        int DOWN = 1;
    }

    private int mWidth;
    private int mHeight;
    private int mBgColor;
    private Paint mPaint;
    private @ArcMode int mDirection;

    public ArcView(Context context) {
        this(context, null);
    }

    public ArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ArcView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArcView);

        mBgColor = typedArray.getColor(R.styleable.ArcView_bgColor, Color.parseColor("#303F9F"));
        mDirection = typedArray.getInt(R.styleable.ArcView_direction, ArcMode.DOWN);

        typedArray.recycle();

        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mBgColor);
        mPaint.setAntiAlias(true);
    }

    public void setBgColor(@ColorInt int bgColor){
        mBgColor = bgColor;
        mPaint.setColor(mBgColor);
        // Invalidating makes the new paint colour appear on the next draw.
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // UP runs between the bottom corners through a control point at top centre, so the filled
        // shape is a dome whose peak sits at half the height; a 200-pixel-tall view peaks at y =
        // 100. DOWN mirrors this from the top corners.
        if(ArcMode.UP == mDirection){
            Path path = new Path();
            path.moveTo(0,mHeight);
            path.quadTo(mWidth/2, 0, mWidth, mHeight);
            canvas.drawPath(path, mPaint);
        }else {
            Path path = new Path();
            path.moveTo(0, 0);
            path.quadTo(mWidth / 2, mHeight, mWidth, 0);
            canvas.drawPath(path, mPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Sizes are stored only for EXACTLY specs; otherwise the previous value is kept, which is
        // 0 before any exact measure. setMeasuredDimension then replaces whatever super.onMeasure
        // set.
        if (widthMode == MeasureSpec.EXACTLY) {
            mWidth = width;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            mHeight = height;
        }

        setMeasuredDimension(mWidth, mHeight);
    }
}
