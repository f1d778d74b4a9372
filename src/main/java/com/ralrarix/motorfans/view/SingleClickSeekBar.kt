/*
 * A horizontal tick selector is drawn as a row of text labels, a small mark under each label, a
 * flat bar, and a pointer icon under the chosen label. XML attributes set the sizes, colors,
 * comma-separated labels and offset. onMeasure stacks the vertical positions and onLayout spreads
 * the label x positions across the width; onDraw and onTouchEvent both read these. A touch either
 * drags the pointer, snapping to nearby labels, or taps a label directly, and both paths call
 * setSeekIndex and report to the listener.
 */
package com.ralrarix.motorfans.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.content.ContextCompat
import com.ralrarix.motorfans.common.utils.UiUtil
import com.ralrarix.motorfans.ui.R

/**
 * Holds one selected index into the label list; the pointer is drawn at that label's x, or at the
 * finger's x while dragging.
 */
class SingleClickSeekBar : View {

    private val mPaintText = Paint()
    private val mPaintBarBackground = Paint()

    /**
     * Each of these is reassigned in the three-argument constructor, which every constructor
     * reaches, so the attribute defaults given there are the ones that take effect.
     */
    private var mBarHeight = UiUtil.dip2px(context, 3f)
    private var mBarBackgroundColor = ContextCompat.getColor(context, R.color.colorPublishLocationBg)
    private var mBarSelectedColor = ContextCompat.getColor(context, R.color.ce5332c)
    private var mBarIconWidth = UiUtil.dip2px(context, 29f)
    private var mBarIconHeight = UiUtil.dip2px(context, 32f)
    private var mTextColor = ContextCompat.getColor(context, R.color.colorTextHint)
    private var mTextSize = UiUtil.dip2px(context, 11f)
    private var mTextToBarSpace = UiUtil.dip2px(context, 12f)

    /**
     * One label per tick, so the list size fixes the tick count and the valid index range; the
     * textScale attribute replaces it when present.
     */
    private var mScaleArray = listOf("需要刻度")
    /**
     * Spacing between adjacent ticks, set in initCoordinate; touch snapping compares distances
     * against fractions of it.
     */
    private var mSingleRange = 0f

    /**
     * Center x of each tick in label order, rebuilt on every layout.
     */
    private var mXCoordinateArray = ArrayList<Float>()
    private var mTextY: Float = 0f
    private var mPointY: Float = 0f
    private var mBarY: Float = 0f
    private var mIconY: Float = 0f

    /**
     * Finger x from the last down or move; while seeking, the pointer is drawn here.
     */
    private var mPressedX = 0f
    private var mSeekBarListener: SingleClickSeekBarListener? = null
    /**
     * True from a down on the pointer icon until the matching up or cancel.
     */
    private var mIsSeeking = false


    private var mPointWidth: Float = UiUtil.dip2pxFloat(getContext(), 2f)
    private var mPointHeight: Float = UiUtil.dip2pxFloat(getContext(), 6f)
    private var mPointSelectedWidth: Float = UiUtil.dip2pxFloat(getContext(), 3f)
    private var mPointSelectedHeight: Float = UiUtil.dip2pxFloat(getContext(), 7.5f)

    /**
     * -1 means nothing is chosen yet, and initCoordinate then picks the last label.
     */
    private var mCurrentIndex = -1
    private var lineOffset = UiUtil.dip2px(getContext(), 50f)

    constructor(context: Context) : this(context, null) {

    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {

    }

    private var mDrawablePointer: Drawable? = null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.SingleClickSeekBar, defStyleAttr, 0)

        mBarHeight = typedArray.getDimensionPixelSize(R.styleable.SingleClickSeekBar_barHeight, UiUtil.dip2px(context, 3f))
        mBarBackgroundColor = typedArray.getColor(R.styleable.SingleClickSeekBar_barBackground, ContextCompat.getColor(context, R.color.colorPublishLocationBg))
        mBarSelectedColor = typedArray.getColor(R.styleable.SingleClickSeekBar_barSelectedColor, ContextCompat.getColor(context, R.color.ce5332c))
        mBarIconWidth = typedArray.getDimensionPixelSize(R.styleable.SingleClickSeekBar_barIconWidth, UiUtil.dip2px(context, 29f))
        mBarIconHeight = typedArray.getDimensionPixelSize(R.styleable.SingleClickSeekBar_barIconHeight, UiUtil.dip2px(context, 32f))
        mTextColor = typedArray.getColor(R.styleable.SingleClickSeekBar_textColor, ContextCompat.getColor(context, R.color.colorTextHint))
        // Text size defaults to 12sp converted to pixels, while the other dimensions default to dp
        // values.
        mTextSize = typedArray.getDimensionPixelSize(R.styleable.SingleClickSeekBar_textSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics).toInt())
        mTextToBarSpace = typedArray.getDimensionPixelSize(R.styleable.SingleClickSeekBar_textToBarSpace, UiUtil.dip2px(context, 17f))
        // Labels arrive as one comma-separated string; split keeps empty pieces, so "a,,b" gives
        // three labels.
        val textScale = typedArray.getString(R.styleable.SingleClickSeekBar_textScale)
        textScale?.let {
            mScaleArray = textScale.split(",")
        }

        lineOffset = typedArray.getDimensionPixelSize(R.styleable.SingleClickSeekBar_lineOffset, UiUtil.dip2px(context, 50f))
        typedArray.recycle()

        // The pointer icon is a fixed drawable and cannot be set by attribute.
        mDrawablePointer = ContextCompat.getDrawable(context, R.drawable.single_seek_bar)

        init()
    }

    /**
     * The paints read the attribute values once; onDraw still resets their colors on each use
     * because the same paints draw both selected and unselected items.
     */
    private fun init() {
        mPaintBarBackground.color = mBarBackgroundColor

        mPaintText.textAlign = Paint.Align.CENTER
        mPaintText.color = mTextColor
        mPaintText.textSize = mTextSize.toFloat()
        mPaintText.isAntiAlias = true

        // Being clickable makes super.onTouchEvent return true, so move and up events keep
        // arriving even when the down misses the pointer.
        isClickable = true
    }

    private fun initCoordinate() {
        // A negative index selects the last label on the first layout; an index set earlier
        // through setSeekIndex is kept.
        if (mCurrentIndex < 0) {
            mCurrentIndex = mScaleArray.size - 1
        }
        mXCoordinateArray = ArrayList(mScaleArray.size)
        // Example: width 400, no padding, lineOffset 50 and three labels give spacing (400+50)/4 =
        // 112.5 and ticks at 87.5, 200 and 312.5; without the offset the ticks would sit at 100,
        // 200 and 300, so the offset spreads them outward from the center.
        mSingleRange = (width - paddingStart - paddingEnd + lineOffset).toFloat() / (mScaleArray.size + 1)
        for (i in 1..mScaleArray.size) {
            // lineOffset is an Int, so lineOffset / 2 drops an odd pixel.
            mXCoordinateArray.add(mSingleRange * i - lineOffset / 2)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        // Stack the labels, tick points, bar and pointer icon from top to bottom
        val bounds = Rect()
        // The height of sample digits fixes the label baseline, and every other row is placed
        // below it.
        mPaintText.getTextBounds("123", 0, 3, bounds)
        mTextY = (paddingTop + bounds.height()).toFloat()
        mPointY = mTextY + mTextToBarSpace
        mBarY = mPointY + mPointSelectedHeight
        mIconY = mBarY + mBarHeight
        // For wrap_content or an unspecified height, the view takes the stacked content height and
        // the width size from the spec as given; an exact height goes to the default measuring.
        if (heightSpecMode == MeasureSpec.AT_MOST || heightSpecMode == MeasureSpec.UNSPECIFIED) {
            val width = MeasureSpec.getSize(widthMeasureSpec)

            setMeasuredDimension(width, (mIconY + mBarIconHeight + paddingBottom).toInt())
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Tick positions depend on the final width, so they are recomputed after each layout.
        initCoordinate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // The background bar spans the padded width; the paint color is reset because the loop
        // below reuses this paint for the selected mark.
        canvas?.drawRect(
                paddingStart.toFloat(), mBarY, (width - paddingEnd).toFloat(), mBarY + mBarHeight, mPaintBarBackground.also {
            it.color = mBarBackgroundColor
        })

        // During a drag the pointer follows the finger, and the loop below then skips drawing it
        // at the selected tick.
        if (mIsSeeking) {
            mDrawablePointer?.let {
                it.setBounds(
                        (mPressedX - mBarIconWidth / 2).toInt(),
                        mIconY.toInt(),
                        (mPressedX + mBarIconWidth / 2).toInt(),
                        (mIconY + mBarIconHeight).toInt()
                )
                if (canvas != null) {
                    it.draw(canvas)
                }
            }

        }
        var i = 0
        val iterator: Iterator<Float> = mXCoordinateArray.iterator()
        while (iterator.hasNext()) {
            val drawX: Float = iterator.next()
            if (i == mCurrentIndex && canvas != null && !mIsSeeking) {
                mDrawablePointer?.let {
                    it.setBounds(
                            (drawX - mBarIconWidth / 2).toInt(),
                            mIconY.toInt(),
                            (drawX + mBarIconWidth / 2).toInt(),
                            (mIconY + mBarIconHeight).toInt()
                    )
                    it.draw(canvas)
                }

            }
            canvas?.drawText(mScaleArray[i], drawX, mTextY, mPaintText.also {
                it.color = if (i == mCurrentIndex) mBarSelectedColor else mTextColor
            })
            // The selected mark is wider and taller (3 by 7.5dp against 2 by 6dp); all marks start
            // at mPointY, and mBarY sits just below the tallest one.
            canvas?.drawRect(
                    drawX - (if (i == mCurrentIndex) mPointSelectedWidth else mPointWidth) / 2, mPointY, drawX + (if (i == mCurrentIndex) mPointSelectedWidth else mPointWidth) / 2, mPointY + (if (i == mCurrentIndex) mPointSelectedHeight else mPointHeight), mPaintBarBackground.also {
                it.color = if (i == mCurrentIndex) mBarSelectedColor else mBarBackgroundColor
            })
            i++
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            when (it.action) {
                MotionEvent.ACTION_DOWN -> {
                    // The down x is also kept for tap detection on up.
                    mPressedX = it.x
                    val drawX = mXCoordinateArray[mCurrentIndex]
                    // A drag starts only when the down falls within the icon's width around the
                    // current tick and below the icon's top edge.
                    if (it.x > drawX - mBarIconWidth / 2 && it.x < drawX + mBarIconWidth / 2
                            && it.y > mIconY) {
                        // This stops a scrolling parent from taking over the horizontal drag.
                        parent?.requestDisallowInterceptTouchEvent(true)
                        mIsSeeking = true
                        return true
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    if (mIsSeeking) {
                        // The finger x is clamped between the first and last tick so the pointer
                        // cannot leave the tick range.
                        mPressedX = Math.max(it.x, mXCoordinateArray[0])
                        mPressedX = Math.min(mPressedX, mXCoordinateArray.last())
                        val iterator: Iterator<Float> = mXCoordinateArray.iterator()
                        var i = 0
                        while (iterator.hasNext()) {
                            val drawX: Float = iterator.next()

                            // Snapping happens only within a quarter of the spacing, so with
                            // spacing 112.5 the finger must be within 28.125 px of a tick;
                            // onSeekMoved then fires on every move inside that zone, even for the
                            // same index.
                            if (Math.abs(mPressedX - drawX) < mSingleRange / 4) {
                                setSeekIndex(i)
                                mSeekBarListener?.onSeekMoved(this, i)
                                return@onTouchEvent true
                            }
                            i++
                        }
                        // Between ticks the index stays the same and only the pointer position is
                        // redrawn.
                        postInvalidate()
                        return true
                    }
                }
                MotionEvent.ACTION_UP -> {
                    // Ending a drag reports the index last snapped to, not the tick nearest the
                    // release point.
                    if (mIsSeeking) {
                        mIsSeeking = false
                        postInvalidate()
                        mSeekBarListener?.onSeekSelected(this, mCurrentIndex)
                        return true
                    }
                    // With no drag, an up within touch slop of the down counts as a tap.
                    if (Math.abs(it.x - mPressedX) <= ViewConfiguration.get(context).scaledTouchSlop) {
                        val iterator: Iterator<Float> = mXCoordinateArray.iterator()
                        var i = 0
                        while (iterator.hasNext()) {
                            val drawX: Float = iterator.next()
                            // A tap takes the tick within half the spacing: with ticks at 87.5 and
                            // 200 and spacing 112.5, a tap at 150 misses the first (62.5 ≥ 56.25)
                            // and selects index 1 (50 < 56.25).
                            if (Math.abs(it.x - drawX) < mSingleRange / 2) {
                                setSeekIndex(i)
                                mSeekBarListener?.onSeekSelected(this, i)
                                return@onTouchEvent true
                            }
                            i++
                        }
                    }
                }
                // A cancel ends the drag without notifying the listener.
                MotionEvent.ACTION_CANCEL -> {
                    mIsSeeking = false
                    postInvalidate()
                }
                else -> {
                }
            }
        }
        // Unhandled events go to View's default handling, which runs click handling because the
        // view is clickable.
        return super.onTouchEvent(event)
    }

    fun setSeekListener(listener: SingleClickSeekBarListener) {
        this.mSeekBarListener = listener
    }


    fun setSeekIndex(index: Int) {
        // An out-of-range index falls back to the last label: with three labels, both 5 and -1
        // become 2.
        mCurrentIndex = if (index < 0 || index > (mScaleArray.size - 1)) {
            mScaleArray.size - 1
        } else {
            index
        }
        postInvalidate()
    }
}
