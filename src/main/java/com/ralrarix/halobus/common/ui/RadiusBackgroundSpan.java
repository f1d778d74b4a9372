/*
 * Replaces its text range with the same text drawn inside a rounded outline: getSize reserves the
 * text width plus padding on both sides, and draw paints the outline and the text in the span's
 * colour.
 */
package com.ralrarix.halobus.common.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 文字加圆角描边底框，文字与描边同色
 */
public class RadiusBackgroundSpan extends ReplacementSpan {

    private final int color;
    private final float radius = 4f;
    private final float padding = 6f;

    public RadiusBackgroundSpan(int color) {
        this.color = color;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // With 40 px of text the span takes 40 + 6 * 2 = 52 px; fm is left alone, so line height
        // doesn't change.
        return (int) (paint.measureText(text, start, end) + padding * 2);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The paint is shared with the rest of the line, so its colour and style are saved here
        // and restored at the end.
        int oldColor = paint.getColor();
        Paint.Style oldStyle = paint.getStyle();
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        float width = paint.measureText(text, start, end) + padding * 2;
        // The outline spans the full line height, from top to bottom.
        canvas.drawRoundRect(new RectF(x, top, x + width, bottom), radius, radius, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText(text, start, end, x + padding, y, paint);
        paint.setColor(oldColor);
        paint.setStyle(oldStyle);
    }
}
