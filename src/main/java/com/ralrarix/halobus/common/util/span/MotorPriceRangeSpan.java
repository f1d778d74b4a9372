/*
 * Draws a price line inside text as one replacement span: a smaller "¥ " sign, a single price or a
 * min-max range with thousands separators, and, when a discount is set, an arrow bitmap followed
 * by the discount amount and "元". The Builder collects sizes, colors and prices; the private
 * constructor copies them, formats the price text once through Transformation, and decodes both
 * arrow bitmaps. getSize measures each part and stores the price width that draw later uses for x
 * offsets, so draw depends on getSize having run first with the same settings. createCharSequence
 * wraps the span around a single space so it can be put into a TextView.
 */
package com.ralrarix.halobus.common.util.span;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zenderen.android.log.L;
import com.zenderen.android.util.ApplicationContext;
import com.ralrarix.halobus.R;
import com.ralrarix.halobus.common.util.Transformation;
import com.ralrarix.halobus.common.util.DisplayUtils;

/**
 * 价格范围的span
 */

public class MotorPriceRangeSpan extends ReplacementSpan {
    private final String TAG = "MotorPriceRangeSpan";

    private String mStrPrice;
    /**
     * Written by getSize and read by draw to place the arrow and discount text; stays 0 until
     * getSize runs.
     */
    private float mPriceLength;
    private float mDiscountLength;

    private int mPriceTextSize;
    private int mPriceTextColor;
    private int mDiscountTextSize;
    /**
     * draw replaces this with a fixed color chosen from the discount's sign before painting the
     * discount.
     */
    private int mDiscountTextColor;
    private int mMinPrice;
    private int mMaxPrice;
    /**
     * Positive draws the down arrow, negative draws the up arrow with the absolute value, and zero
     * draws nothing after the price.
     */
    private int mDiscountPrice;
    /**
     * Raw pixels, not converted from dp; draw puts half of it before the bitmap.
     */
    private int mImageMarginLeft;

    Bitmap upBitmap;
    Bitmap downBitmap;
    /**
     * Both sizes come from the down bitmap and are reused to place the up bitmap.
     */
    int bitmapWidth;
    int bitmapHeight;

    private MotorPriceRangeSpan() {

    }

    private MotorPriceRangeSpan(Builder builder) {
        this.mPriceTextSize = builder.priceTextSize;
        this.mPriceTextColor = builder.priceTextColor;
        this.mDiscountTextSize = builder.discountTextSize;
        this.mDiscountTextColor = builder.discountTextColor;
        this.mMinPrice = builder.minPrice;
        this.mMaxPrice = builder.maxPrice;
        this.mDiscountPrice = builder.discountPrice;
        this.mImageMarginLeft = builder.imageMarginLeft;

        createPriceStr();
        // Decoded once for each span instance through the application context, so build() does
        // resource decoding on every call.
        downBitmap = BitmapFactory.decodeResource(ApplicationContext.getApplicationContext().getResources(), R.drawable.icon_price_down);
        upBitmap = BitmapFactory.decodeResource(ApplicationContext.getApplicationContext().getResources(), R.drawable.icon_price_up);
        bitmapWidth = downBitmap.getWidth();
        bitmapHeight = downBitmap.getHeight();
    }

    private void createPriceStr() {
        StringBuilder stringBuilder = new StringBuilder();
        // Equal bounds, including both 0, print one price; 0 prints as "0" through getPriceStr.
        if (mMinPrice == mMaxPrice) {
            stringBuilder.append(Transformation.getPriceStr(mMinPrice));
        } else {
            // A bound that is not positive is dropped, along with the dash: min 100000 and max
            // 150000 give "100,000-150,000", min 0 and max 5000 give "5,000", and two different
            // non-positive bounds give "".
            if (mMinPrice > 0) {
                stringBuilder.append(Transformation.getPriceStr(mMinPrice));
                if (mMaxPrice > 0) {
                    stringBuilder.append("-");
                }
            }
            if (mMaxPrice > 0) {
                stringBuilder.append(Transformation.getPriceStr(mMaxPrice));
            }
        }

        mStrPrice = stringBuilder.toString();
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, @IntRange(from = 0) int start, @IntRange(from = 0) int end, @Nullable Paint.FontMetricsInt fm) {
        if (TextUtils.isEmpty(mStrPrice)) {
            return 0;
        }


        // The passed Paint is changed in place, so its size after this call depends on which
        // branch ran last.
        paint.setTextSize(mPriceTextSize);

        // Copies metrics at the price size, so the line is tall enough for the largest text this
        // span draws.
        if (fm != null) {
            Paint.FontMetrics fmPaint = paint.getFontMetrics();
            fm.ascent = (int) (fmPaint.ascent);
            fm.descent = (int) (fmPaint.descent);
            fm.top = (int) (fmPaint.top);
            fm.bottom = (int) (fmPaint.bottom);

        }


        mPriceLength = paint.measureText(mStrPrice);

        //设置绘制符
        String strSymbol = "¥ ";
        //绘制符长度
        paint.setTextSize((int) (0.8 * mPriceTextSize));
        // Measured at the same 80% size draw uses, so the digits start right after the sign.
        float strSymbolLength = paint.measureText(strSymbol);

        int size = 0;
        // Compound assignment truncates each float width to int, so the reported width can be a
        // few pixels under the exact sum.
        size += mPriceLength;
        size += strSymbolLength;

        mDiscountLength = 0;
        if (mDiscountPrice != 0) {
            paint.setTextSize(mDiscountTextSize);
            mDiscountLength = paint.measureText(String.valueOf(mDiscountPrice));

            // The full margin is reserved even though draw puts only half before the bitmap; the
            // other half remains as trailing space.
            size += mImageMarginLeft;
            size += bitmapWidth;
            size += mDiscountLength;
            // Measured at the discount size, matching the "元" that draw appends to the discount
            // text.
            size += paint.measureText("元");
        }

        L.d(TAG, "getSize: mPriceLength = " + mPriceLength + " imageSize = " + mImageMarginLeft + " mDiscountLength = " + mDiscountLength + " mBitmapLength = " + bitmapWidth);

        return size;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, @IntRange(from = 0) int start, @IntRange(from = 0) int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        L.d(TAG, "strPrice = " + mStrPrice + ",mPriceTextColor = " + mPriceTextColor + "," + Color.parseColor("#666D7F"));
        // An empty price string draws nothing, matching the zero width from getSize.
        if (!TextUtils.isEmpty(mStrPrice)) {
            //设置绘制符
            String strSymbol = "¥ ";
            paint.setTextSize((int) (0.8 * mPriceTextSize));
            paint.setColor(mPriceTextColor);
            canvas.drawText(strSymbol, x, y, paint);
            //绘制符长度
            float strSymbolLength = paint.measureText(strSymbol);

            paint.setTextSize(mPriceTextSize);
            paint.setColor(mPriceTextColor);
            canvas.drawText(mStrPrice, x + strSymbolLength, y, paint);

            //设置优惠价格
            if (mDiscountPrice > 0) {
                paint.setTextSize(mDiscountTextSize);
                paint.setColor(mDiscountTextColor = Color.parseColor("#009411"));
                // Placed after the sign, the price and half the margin, and centered vertically:
                // top + (bottom − top − height) / 2.
                canvas.drawBitmap(downBitmap, x + mPriceLength + (float) mImageMarginLeft / 2 + strSymbolLength, top + (float) (bottom - top - bitmapHeight) / 2,
                        paint);

                // Raises the smaller text by half the size difference, e.g. 45 px price and 36 px
                // discount lift the baseline by 4.5 px.
                canvas.drawText(String.valueOf(mDiscountPrice)+"元", x + mPriceLength + bitmapWidth + strSymbolLength + (float) mImageMarginLeft / 2, y - (float) (mPriceTextSize - mDiscountTextSize) / 2, paint);

            } else if (mDiscountPrice < 0) {
                paint.setTextSize(mDiscountTextSize);
                paint.setColor(mDiscountTextColor = Color.parseColor("#ff3c08"));
                canvas.drawBitmap(upBitmap, x + mPriceLength + (float) mImageMarginLeft / 2 + strSymbolLength, top + (float) (bottom - top - bitmapHeight) / 2,
                        paint);

                // Math.abs drops the sign, so the up arrow alone marks a negative value.
                canvas.drawText(String.valueOf(Math.abs(mDiscountPrice))+"元" , x + mPriceLength + bitmapWidth + strSymbolLength + (float) mImageMarginLeft / 2, y - (float) (mPriceTextSize - mDiscountTextSize) / 2, paint);

            }
        }

    }

    public CharSequence createCharSequence() {
        SpannableStringBuilder builder = new SpannableStringBuilder(" ");

        // The span replaces that single space; INCLUSIVE_INCLUSIVE makes it also cover text
        // inserted at either edge.
        builder.setSpan(this, 0, builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return builder;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private int priceTextSize;
        private int priceTextColor;
        private int discountTextSize;
        private int discountTextColor;
        private int minPrice;
        private int maxPrice;
        private int discountPrice;
        private int imageMarginLeft;
        private boolean affectBySaleStatus;//标志位，受停售状态影响的都设置为true,价格，标签颜色等等

        public Builder() {
            // The defaults are converted from sp, but imageMarginLeft below stays in raw pixels.
            this.priceTextSize = DisplayUtils.sp2px(ApplicationContext.getApplicationContext(), 15);
            this.priceTextColor = Color.parseColor("#ff3c08");
            this.discountTextSize = DisplayUtils.sp2px(ApplicationContext.getApplicationContext(), 12);
            this.discountTextColor = Color.parseColor("#58bb72");
            this.minPrice = 0;
            this.maxPrice = 0;
            this.discountPrice = 0;
            this.imageMarginLeft = 7;
            this.affectBySaleStatus = true;

        }


        public Builder minPrice(int minPrice) {
            this.minPrice = minPrice;
            return this;
        }

        public Builder maxPrice(int maxPrice) {
            this.maxPrice = maxPrice;
            return this;
        }

        public Builder discount(int discount) {
            this.discountPrice = discount;
            return this;
        }

        public Builder priceTextSize(@IntRange(from = 0) int textSize) {
            // Takes sp and stores pixels, unlike the color and price setters, which store their
            // values as given.
            this.priceTextSize = DisplayUtils.sp2px(ApplicationContext.getApplicationContext(), textSize);
            return this;
        }

        public Builder priceTextColor(@ColorInt int priceTextColor) {
            this.priceTextColor = priceTextColor;
            return this;
        }

        public Builder discountTextColor(@ColorInt int discountTextColor) {
            this.discountTextColor = discountTextColor;
            return this;
        }

        public Builder affectBySaleStatus(boolean affectBySaleStatus) {
            this.affectBySaleStatus = affectBySaleStatus;
            return this;
        }


        public MotorPriceRangeSpan build() {
            return new MotorPriceRangeSpan(this);
        }

        /**
         * 受停售状态影响
         * 所影响的内容
         */
        public Builder saleStatus(int saleStatus) {
            // Order matters: affectBySaleStatus(false) must come before this call to keep the
            // color, and a later priceTextColor call overrides whatever this sets.
            if (affectBySaleStatus) {
                // Status 1 or 2 restores the default price color; every other status switches to
                // the c666D7F_cbbbbbb resource color.
                if (saleStatus == 1 || saleStatus == 2) {
                    this.priceTextColor = Color.parseColor("#ff3c08");
                } else {
                    this.priceTextColor = ContextCompat.getColor(ApplicationContext.getApplicationContext(), R.color.c666D7F_cbbbbbb);
                }
            }


            return this;
        }


    }
}
