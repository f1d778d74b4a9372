/*
 * Replaces the spanned range with mText, measured and drawn at the baseline with the surrounding
 * text's own paint.
 */
package com.zenderen.android.ui.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

public class UnseparatedTextSpan extends ReplacementSpan {

    private final String mText;

    public UnseparatedTextSpan(String text) {
        mText = text;
    }

    @Override
    public int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        // Width comes from mText, not the covered characters, so the two can differ in length.
        return (int) paint.measureText(mText);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        canvas.drawText(mText, x, y, paint);
    }
}
