/*
 * Applies the condensed font from the app's assets in every constructor and keeps font padding on.
 */
package com.ralrarix.motorfans.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 *
 * Description: 大写字体
 */
public class CondensedTextView extends TextView {


    public CondensedTextView(Context context) {
        super(context);
        initTypeFace(context);
    }

    public CondensedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeFace(context);
    }

    public CondensedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTypeFace(context);
    }

    private void initTypeFace(Context context) {
        setIncludeFontPadding(true);
        // A missing or unreadable asset only prints its stack trace, and the text view keeps its
        // default typeface.
        try {
            Typeface typeface =
                    Typeface.createFromAsset(context.getAssets(), "fonts/condensed.ttf");
            setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
