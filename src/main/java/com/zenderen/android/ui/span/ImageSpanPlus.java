/*
 * An ImageSpan that, for CENTER_VERTICAL, draws its drawable centred on the midpoint between the
 * paint's ascent and descent lines, and otherwise defers to ImageSpan. The alignment value is also
 * passed to the superclass constructor.
 */
package com.zenderen.android.ui.span;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ImageSpanPlus extends ImageSpan {

    @IntDef({CENTER_VERTICAL})
    @Retention(RetentionPolicy.CLASS)
    public @interface Align {
    }

    public final static int CENTER_VERTICAL = 2;

    private int alignRule = CENTER_VERTICAL;

    public ImageSpanPlus(Bitmap b, @Align int verticalAlignment) {
        super(b, verticalAlignment);
        alignRule = verticalAlignment;
    }

    public ImageSpanPlus(Drawable d, @Align int verticalAlignment) {
        super(d, verticalAlignment);
        alignRule = verticalAlignment;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

        switch (alignRule) {
            case CENTER_VERTICAL:
                Drawable b = getDrawable();
                Paint.FontMetricsInt fm = paint.getFontMetricsInt();
                // Midpoint of the ascent and descent lines minus half the drawable height, read as
                // bounds.bottom so the top is taken as 0; e.g. y=100, ascent=-30, descent=8,
                // bottom=20 gives 178/2-10=79, so the image spans 79 to 99.
                int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
                // save and restore undo the translate so whatever is drawn after the span is not
                // shifted.
                canvas.save();
                canvas.translate(x, transY);
                b.draw(canvas);
                canvas.restore();
                break;
            default:
                super.draw(canvas, text, start, end, x, top, y, bottom, paint);
                break;
        }

    }
}
