/*
 * Replaces the spanned characters with a fixed string drawn at its own pixel size and colour,
 * measured and drawn with the shared Paint temporarily switched and then restored.
 */
package com.zenderen.android.ui.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/**
 * 可以自定义字体大小和颜色，但是会无法拷贝
 */
public class TextAbsSizeAndColorSpan extends ReplacementSpan {

    private final int pxSize;
    private final String replaceText;
    private final int colorInt;

    public TextAbsSizeAndColorSpan(int pixelSize, String str, int colorInt) {
        super();
        pxSize = pixelSize;
        replaceText = str;
        this.colorInt = colorInt;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The shared paint is changed only for the measurement and then restored; fm is left
        // untouched, so line height still follows the surrounding text.
        float preSize = paint.getTextSize();
        paint.setTextSize(pxSize);
        // Width comes from replaceText, which is the text that draw() renders.
        int size = (int) paint.measureText(replaceText);
        paint.setTextSize(preSize);
        return size;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        canvas.save();
        float preTextSize = paint.getTextSize();
        int preColor = paint.getColor();
        paint.setColor(colorInt);
        paint.setTextSize(pxSize);
        // The baseline is raised by half the size difference: with surrounding text at 40px and
        // pxSize 20, it draws at y-10, moving smaller text toward the middle of the line.
        canvas.drawText(replaceText, x, y - (preTextSize - pxSize) / 2, paint);
        // Size and colour are restored because the same Paint draws the rest of the line.
        paint.setTextSize(preTextSize);
        paint.setColor(preColor);
        canvas.restore();
    }
}
