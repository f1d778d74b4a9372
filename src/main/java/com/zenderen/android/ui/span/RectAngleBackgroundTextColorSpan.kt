/*
 * Draws a run of text with its own size and color on a rounded, filled rectangle that is padded
 * horizontally. getSize measures the run and stores the width in mSize. draw then reads that
 * width, so it depends on getSize having run first for the same range.
 */
package com.zenderen.android.ui.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import kotlin.math.abs

class RectAngleBackgroundTextColorSpan(val bgColor: Int, val radius: Int, val textSize: Int
                                       , val textColor: Int, val padding: Int) : ReplacementSpan() {
    private val mPaint: Paint = Paint()

    init {
        mPaint.textSize = textSize.toFloat()
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.FILL
    }

    private var mSize = 0

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // The width adds padding on both sides, so text measuring 40 with padding 6 gives 52.
        mSize = mPaint.measureText(text, start, end).toInt() + padding * 2
        return mSize
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val strokeWidth = mPaint.strokeWidth
        //这里和下面一样 做了偏移
        val dis: Float = abs(abs(paint.ascent() - mPaint.ascent()) - (paint.descent() - mPaint.descent()))
        val rectF = RectF(x + strokeWidth + 0.5f, mPaint.ascent() + y - abs(dis / 2) - 4, x + mSize + strokeWidth + 0.5f, mPaint.descent() + y - abs(dis / 2) + 4)
        mPaint.color = bgColor
        canvas.drawRoundRect(rectF, radius.toFloat(), radius.toFloat(), mPaint)
        //文字偏移
        val dis2: Float = abs(abs(paint.ascent() - mPaint.ascent()) - (paint.descent() - mPaint.descent()))
        // This slack is about twice the padding. Adding half of it centers the text in the box.
        val dx: Float = mSize - mPaint.measureText(text.subSequence(start, end).toString())
        mPaint.color = textColor
        canvas.drawText(text, start, end, x + dx / 2, y - abs(dis2 / 2), mPaint)
    }

}
