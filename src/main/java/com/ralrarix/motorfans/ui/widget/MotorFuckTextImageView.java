/*
 * Image view that draws five dimension labels over its image, each at a fixed fraction of its
 * width and height. It always measures half as tall as it is wide. setValue stores the labels,
 * replacing null with "-", and requests a redraw. onDraw draws length and width horizontally near
 * the bottom and the other three along vertical lines. Each label is centred on its anchor point
 * using an offset computed once from the paint.
 */
package com.ralrarix.motorfans.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.ralrarix.motorfans.common.utils.UiUtil;
import com.ralrarix.motorfans.ui.R;

public class MotorFuckTextImageView extends AppCompatImageView {
    private String mSeatHeight;
    private String mLength;
    private String mWidth;
    private String mHeight;
    private String mGround;
    private Paint mTextPaint;
    private float mYOffset;

    public MotorFuckTextImageView(Context context) {
        super(context);
        initPaint();
    }

    public MotorFuckTextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public MotorFuckTextImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        mTextPaint = new Paint();
        mTextPaint.setTextSize(UiUtil.sp2px(11));
        mTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.c191919));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setAntiAlias(true);

        // Ascent is negative and descent is positive, so their mean is the distance from the
        // baseline to the visual centre of the text. For example, an ascent of -11 and a descent
        // of 3 give -4, so drawing at y+4 puts the middle of the text at y.
        mYOffset = (mTextPaint.ascent() + mTextPaint.descent()) / 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = View.MeasureSpec.getSize(widthMeasureSpec);
        // The height spec and the width mode are ignored. A width of 600 gives a height of 300.
        setMeasuredDimension(w, w / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The label fields stay null until setValue runs, so no labels are drawn before then.
        if (mLength == null) return;
        // The horizontal labels sit at 87% of the height. In a 600x300 view, the length label is
        // centred at x=192 and the width label at x=480.
        canvas.drawText(mLength, getWidth() * 0.32f, getHeight() * 0.87f - mYOffset, mTextPaint);
        canvas.drawText(mWidth, getWidth() * 0.80f, getHeight() * 0.87f - mYOffset, mTextPaint);

        Path seatHeightPath = new Path();
        // This path runs from top to bottom at 4.444% of the width. drawTextOnPath lays the label
        // along it, so the text reads rotated 90 degrees clockwise. The hOffset is a distance
        // along the path, scaled here by the view height. The -mYOffset vOffset shifts the text
        // across the line so it is centred on it.
        seatHeightPath.moveTo(getWidth() * 0.04444f, 0);
        seatHeightPath.lineTo(getWidth() * 0.04444f, getHeight());
        canvas.drawTextOnPath(mSeatHeight, seatHeightPath, getHeight() * 0.05535f, -mYOffset, mTextPaint);

        Path heightPath = new Path();
        heightPath.moveTo(getWidth() * 0.606f, 0);
        heightPath.lineTo(getWidth() * 0.606f, getHeight());
        canvas.drawTextOnPath(mHeight, heightPath , getHeight() * -0.02f, -mYOffset, mTextPaint);

        Path groundHeightPath = new Path();
        groundHeightPath.moveTo(getWidth() * 0.93939f, 0);
        groundHeightPath.lineTo(getWidth() * 0.93939f, getHeight());
        canvas.drawTextOnPath(mGround, groundHeightPath, getHeight() * 0.15858f, -mYOffset, mTextPaint);
    }

    public void setValue(String seatHeight, String length, String height, String width, String ground) {
        mSeatHeight = seatHeight == null ? "-" : seatHeight;
        mLength = length == null ? "-" : length;
        mHeight = height == null ? "-" : height;
        mWidth = width == null ? "-" : width;
        mGround = ground == null ? "-" : ground;
        // postInvalidate allows this to be called off the main thread.
        postInvalidate();
    }
}
