/*
 * Scales and fades ViewPager pages by their offset from the centre. The centred page at position 0
 * is full size with alpha 1, and pages one or more widths away sit at 0.85 scale and MIN_ALPHA.
 * Pages in between are interpolated linearly.
 */
package com.ralrarix.motorfans.ui.widget.banner2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomPageTransformer implements ViewPager.PageTransformer {
    private static final float MAX_SCALE = 1f;
    private static final float MIN_SCALE = 0.85f;

    private float MIN_ALPHA ;

    public ZoomPageTransformer() {
        MIN_ALPHA = 1.0f;
    }

    public ZoomPageTransformer(float alpha) {
        this.MIN_ALPHA = alpha;
    }

    @Override
    public void transformPage(View page, float position) {

        if (position < -1) {

            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
            page.setAlpha(MIN_ALPHA);

        } else if (position < 1) {

            // The value grows as the page nears the centre: at position 0.5, (1-0.5)*0.15+0.85
            // gives 0.925, and with MIN_ALPHA 0.5 the alpha below becomes 0.5+0.5*0.5 = 0.75.
            float scaleFactor = (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE) + MIN_SCALE;
            if(position> 0){
                page.setTranslationX(-scaleFactor);
            }else if(position< 0){
                page.setTranslationX(scaleFactor);
            }
            page.setScaleY(scaleFactor);
            page.setScaleX(scaleFactor);
            page.setAlpha(MIN_ALPHA +(1 - MIN_ALPHA) * (1-Math.abs(position)));
        } else {

            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
            page.setAlpha(MIN_ALPHA);

        }
    }
}
