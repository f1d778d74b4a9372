/*
 * Top-level helpers and data binding adapters that layouts and Kotlin code use to inflate
 * bindings, convert dp numbers to pixels, attach click listeners that send tracking events, build
 * shaped or stroked backgrounds, override size, margin and visibility, style text, follow LiveData
 * values, and wire RecyclerViews to Pandora-backed data sets. The one piece of shared state is the
 * application `context` below, which `Int.dp` and `Int.px` read. It is evaluated when this file's
 * class is first loaded, so ApplicationContext must be set up before any function here runs. The
 * click adapters send their tracking event before the caller's listener fires, and a tracking
 * failure never stops that listener.
 */
@file:JvmName("UiViewBindingKt")

package com.ralrarix.motorfans.modules.global.binding

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.InputFilter
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView

import com.zenderen.android.log.L
import com.zenderen.android.util.ApplicationContext
import com.zenderen.android.util.KeyboardUtil
import com.zenderen.android.util.OnSingleClickListener
import com.fenrovio.base.ui.Helper
import com.ralrarix.motorfans.burylog.BuryPointFactory
import com.ralrarix.motorfans.burylog.Tracker
import com.ralrarix.motorfans.common.base.adapter.RvAdapter2
import com.ralrarix.motorfans.common.utils.UiUtil
import com.ralrarix.motorfans.common.utils.gone
import com.ralrarix.motorfans.common.utils.invisible
import com.ralrarix.motorfans.common.utils.visible
import com.ralrarix.motorfans.ui.R

import java.util.concurrent.TimeUnit

import kotlin.ReplaceWith

import osp.leobert.android.davinci.DaVinCi
import osp.leobert.android.davinci.DaVinCiExpression
import osp.leobert.android.pandora.Pandora
import osp.leobert.android.tracker.BuryPointContext
import osp.leobert.android.tracker.LayoutInflaterWrapper
import osp.leobert.android.tracker.ResourceHelper

/**
 * Log tag for the tracking debug lines written in setClickedWithTrack2.
 */
const val MOTOR_TRACKER = "track_msg"

/**
 * If ApplicationContext returns null, this initializer throws, and the first call into this file
 * fails with it.
 */
val context: Context = ApplicationContext.getApplicationContext() ?: throw IllegalStateException("ApplicationContext 未初始化")


/**
 * Inflates through LayoutInflaterWrapper with no parent, so the root view gets no layout params
 * from a parent. T is inferred from the caller, and a mismatched binding type fails when the
 * result is used as T.
 */
fun <T : ViewDataBinding> Context.ofBinding(@LayoutRes layoutRes: Int): T {
    return DataBindingUtil.inflate(LayoutInflaterWrapper.from(this), layoutRes, null, false)
}

/**
 * Uses this group as the parent for layout params. When attach is true, the inflated root is also
 * added to it.
 */
fun <T : ViewDataBinding> ViewGroup.ofBinding(@LayoutRes layoutRes: Int, attach: Boolean): T {
    return DataBindingUtil.inflate(LayoutInflaterWrapper.from(this), layoutRes, this, attach)
}

/**
 * Kept for old callers; gives the same result as Int.dp.
 */
@Deprecated("语义不恰当", ReplaceWith("Int.dp"))
val Int.px: Int
get() = toPx(context)

/**
 * Converts with the application context, not a view's, so no view is needed.
 */
val Int.dp: Int
get() = toPx(context)

/**
 * Treats the receiver as dp and converts it with the view's own context.
 */
fun Int.toPx(view: View): Int {
    return UiUtil.dip2px(view.context, toFloat())
}

/**
 * The result has no fractional part, because dip2px returns an Int that is only widened back to
 * Float.
 */
fun Float.toPx(view: View): Float {
    return UiUtil.dip2px(view.context, this).toFloat()
}

fun Int.toPx(context: Context): Int {
    return UiUtil.dip2px(context, toFloat())
}

/**
 * With requireAll false, a layout that omits clickIntervalTime gets the Long default of 0 from
 * data binding; the 1000 ms default only applies to direct Kotlin calls. The interval is handed to
 * OnSingleClickListener in milliseconds.
 */
@BindingAdapter(value = ["onSingleClickWithInterval", "clickIntervalTime"], requireAll = false)
fun View.setClickedWithTime(
        clickListener: View.OnClickListener?,
        clickIntervalTime: Long = 1000
) {
    setOnClickListener(object : OnSingleClickListener(clickIntervalTime, TimeUnit.MILLISECONDS) {
        override fun onClicked(v: View?) {
            // A null view skips the listener entirely.
            v?.let { clickListener?.onClick(it) }
        }

    })
}

/**
 * Either attribute may be absent; a missing listener is simply not called.
 */
@BindingAdapter("onSingleClick", "withTrack", requireAll = false)
fun View.setClickedWithTrack(clickListener: View.OnClickListener?, trackListener: View.OnClickListener?) {
    setOnClickListener(object : OnSingleClickListener() {
        override fun onClicked(v: View?) {
            v?.let {
                // Tracking runs first and its exceptions are caught and printed, so a failing
                // tracker never blocks clickListener.
                try {
                    trackListener?.onClick(it)
                } catch (exp: Exception) {
                    exp.printStackTrace()
                }
                clickListener?.onClick(it)
            }
        }

    })
}

/**
 * Chooses one tracking source per click, in this priority: the literal trackIdN, then the resource
 * id in trackIdT turned into its entry name, then the view's own global id name.
 */
@BindingAdapter(value = ["onSingleClick", "bpContext", "trackIdN", "trackIdT"], requireAll = false)
fun View.setClickedWithTrack2(clickListener: View.OnClickListener?, bpContext: BuryPointContext?, trackIdNormal: String?, trackIdTransfer: Int?) {
    setOnClickListener(object : OnSingleClickListener() {
        override fun onClicked(v: View?) {
            v?.let {
                try {
                    if (trackIdNormal != null) {// 如果有 trackIdNormal，用这个
                        L.d(MOTOR_TRACKER, "有trackID normal:$trackIdNormal")
                        // Falls back to the global Tracker when bpContext is null, or when its
                        // track call yields null.
                        bpContext?.track(BuryPointFactory.normal(trackIdNormal))
                                ?: Tracker.track(trackIdNormal)
                    } else {
                        // 如果有 trackIdTransfer，用这个(需要转一次码)
                        if (null != trackIdTransfer) {
                            // The entry name decides whether to send, is logged, and is what the
                            // event itself carries.
                            val trackId = ResourceHelper.getResourceEntryName(it.context, trackIdTransfer)
                                    .takeIf { name -> name.isNotEmpty() }
                            // An empty entry name sends nothing. This branch and the global-name
                            // branch also send nothing without a bpContext; only the trackIdN
                            // branch has a fallback.
                            if (null != trackId) {
                                L.d(MOTOR_TRACKER, "有trackID transfer:$trackId,传递出去的值$trackIdTransfer,是否可发送:${bpContext != null}")
                                bpContext?.track(BuryPointFactory.transfer(trackId))
                            }

                        } else {
                            // 如果还是没有，就取全局名字（需要转一次码）
                            val name = ResourceHelper.getGlobalIdName(it)
                            // Views whose global id name comes back null send no event, but the
                            // click still reaches clickListener.
                            if (name != null) {
                                L.d(MOTOR_TRACKER, "无trackID:$name,,是否可发送:${bpContext != null}")
                                bpContext?.track(BuryPointFactory.transfer(name))
                            }
                        }
                    }
                } catch (exp: Exception) {
                    exp.printStackTrace()
                }
                // Runs after tracking in every case, even if tracking threw.
                clickListener?.onClick(it)
            }
        }

    })
}

/**
 * Builds a filled GradientDrawable background. conner entries are treated as dp numbers and
 * converted with toPx, not looked up as dimension resources. bgIgnore true leaves the current
 * background untouched.
 */
@BindingAdapter("bgColor", "bgConner", "bgIgnore", requireAll = false)
fun View?.setSimpleColoredShapeBackground(
        @ColorRes colorRes: Int?,
        @DimenRes conner: List<Int>?,
        ignored: Boolean? = false
) {
    if (ignored == true) return
    if (this == null) return
    // Any exception here is swallowed and the old background stays: a null colorRes, an unknown
    // color, or an unsupported conner size.
    try {
        val shape = GradientDrawable()
        shape.setColor(resources.getColor(colorRes!!))
        if (conner == null) {
            background = shape
            return
        }
        // Eight entries give an x/y radius pair for each corner. Four give one radius per corner,
        // applied to both x and y, in GradientDrawable order top-left, top-right, bottom-right,
        // bottom-left. One entry rounds all corners. Example: [4, 4, 0, 0] rounds only the top
        // corners, by 4 dp each.
        when (conner.size) {
            8 -> shape.cornerRadii = floatArrayOf(
                    conner[0].toFloat().toPx(this@setSimpleColoredShapeBackground),
                    conner[1].toFloat().toPx(this@setSimpleColoredShapeBackground),
                    conner[2].toFloat().toPx(this@setSimpleColoredShapeBackground),
                    conner[3].toFloat().toPx(this@setSimpleColoredShapeBackground),
                    conner[4].toFloat().toPx(this@setSimpleColoredShapeBackground),
                    conner[5].toFloat().toPx(this@setSimpleColoredShapeBackground),
                    conner[6].toFloat().toPx(this@setSimpleColoredShapeBackground),
                    conner[7].toFloat().toPx(this@setSimpleColoredShapeBackground)
            )
            4 -> shape.cornerRadii = floatArrayOf(
                    conner[0].toFloat().toPx(this@setSimpleColoredShapeBackground),
                    conner[0].toFloat().toPx(this@setSimpleColoredShapeBackground),
                    conner[1].toFloat().toPx(this@setSimpleColoredShapeBackground),
                    conner[1].toFloat().toPx(this@setSimpleColoredShapeBackground),
                    conner[2].toFloat().toPx(this@setSimpleColoredShapeBackground),
                    conner[2].toFloat().toPx(this@setSimpleColoredShapeBackground),
                    conner[3].toFloat().toPx(this@setSimpleColoredShapeBackground),
                    conner[3].toFloat().toPx(this@setSimpleColoredShapeBackground)
            )
            1 -> shape.cornerRadius = conner[0].toFloat().toPx(this@setSimpleColoredShapeBackground)
            else -> throw IllegalArgumentException("conner size must be one or four or eight")
        }
        background = shape
    } catch (e: Exception) {
    }

}

/**
 * Draws only an outline, with no fill color. Unlike the corners, width goes to setStroke as a raw
 * pixel value without dp conversion.
 */
@BindingAdapter("strokeColor", "strokeWidth", "strokeConner", requireAll = false)
fun View?.setSimpleColoredShapeStroke(
        @ColorRes colorRes: Int?,
        @DimenRes width: Int,
        @DimenRes conner: List<Int>?
) {
    if (this == null) return
    // Failures are swallowed here too, leaving the background unchanged; the corner sizes behave
    // as in setSimpleColoredShapeBackground.
    try {
        val shape = GradientDrawable()
        shape.setStroke(width, resources.getColor(colorRes!!))
        if (conner == null) {
            background = shape
            return
        }
        when {
            conner.size == 1 -> shape.cornerRadius = conner[0].toFloat().toPx(this@setSimpleColoredShapeStroke)
            conner.size == 4 -> shape.cornerRadii = floatArrayOf(
                    conner[0].toFloat().toPx(this@setSimpleColoredShapeStroke),
                    conner[0].toFloat().toPx(this@setSimpleColoredShapeStroke),
                    conner[1].toFloat().toPx(this@setSimpleColoredShapeStroke),
                    conner[1].toFloat().toPx(this@setSimpleColoredShapeStroke),
                    conner[2].toFloat().toPx(this@setSimpleColoredShapeStroke),
                    conner[2].toFloat().toPx(this@setSimpleColoredShapeStroke),
                    conner[3].toFloat().toPx(this@setSimpleColoredShapeStroke),
                    conner[3].toFloat().toPx(this@setSimpleColoredShapeStroke)
            )
            conner.size == 8 -> shape.cornerRadii = floatArrayOf(
                    conner[0].toFloat().toPx(this@setSimpleColoredShapeStroke),
                    conner[1].toFloat().toPx(this@setSimpleColoredShapeStroke),
                    conner[2].toFloat().toPx(this@setSimpleColoredShapeStroke),
                    conner[3].toFloat().toPx(this@setSimpleColoredShapeStroke),
                    conner[4].toFloat().toPx(this@setSimpleColoredShapeStroke),
                    conner[5].toFloat().toPx(this@setSimpleColoredShapeStroke),
                    conner[6].toFloat().toPx(this@setSimpleColoredShapeStroke),
                    conner[7].toFloat().toPx(this@setSimpleColoredShapeStroke)
            )
            else -> throw IllegalArgumentException("conner size must be one or four or eight")
        }
        background = shape
    } catch (e: Exception) {
    }

}

/**
 * Assumes the view already has layout params, as it does once inflated into a parent. Reassigning
 * them is what makes the view request a new layout.
 */
@BindingAdapter("override_layout_width")
fun View?.setLayoutWidth(width: Int?) {
    if (this == null || width == null) return
    val layoutParams = this.layoutParams
    layoutParams.width = width
    this.layoutParams = layoutParams
}

/**
 * Same precondition as setLayoutWidth; height is in pixels.
 */
@BindingAdapter("override_layout_height")
fun View?.setLayoutHeight(height: Int?) {
    if (this == null || height == null) return
    val layoutParams = this.layoutParams
    layoutParams.height = height
    this.layoutParams = layoutParams
}

/**
 * Sets a pixel minimum and leaves the layout params alone.
 */
@BindingAdapter("override_min_height")
fun View?.setMinHeight(height: Int?) {
    if (this == null || height == null) return
    minimumHeight = height
}

/**
 * Any value other than GONE or INVISIBLE, including unexpected ints, makes the view visible.
 */
@BindingAdapter("override_visible")
fun View?.setVisible(visible: Int?) {
    if (this == null || visible == null) return
    when (visible) {
        View.GONE -> this.gone()
        View.INVISIBLE -> this.invisible()
        else -> this.visible()
    }

}

/**
 * Overload on Boolean: false means GONE, not INVISIBLE.
 */
@BindingAdapter("override_visible2")
fun View?.setVisible(visible: Boolean) {
    if (this == null) return
    if (visible) this.visible() else this.gone()
}

/**
 * Not a binding adapter; false makes the view visible rather than gone.
 */
fun View?.setInvisible(invisible: Boolean) {
    if (this == null) return
    if (invisible) this.invisible() else this.visible()
}

/**
 * Views whose layout params are not MarginLayoutParams are silently left alone, as in the other
 * margin helpers.
 */
@BindingAdapter("override_margin_top")
fun View?.overrideMarginTop(margin: Int?) {
    if (this == null || margin == null) return
    (this.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.topMargin = margin
        this.layoutParams = it
    }
}

@BindingAdapter("override_margin_bottom")
fun View?.overrideMarginBottom(margin: Int?) {
    if (this == null || margin == null) return
    (this.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.bottomMargin = margin
        this.layoutParams = it
    }
}

/**
 * Sets leftMargin, which is absolute and does not follow right-to-left layout direction.
 */
fun View?.overrideMarginStart(margin: Int?) {
    if (this == null || margin == null) return
    (this.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.leftMargin = margin
        this.layoutParams = it
    }
}

/**
 * Sets rightMargin, which is absolute and does not follow right-to-left layout direction.
 */
fun View?.overrideMarginEnd(margin: Int?) {
    if (this == null || margin == null) return
    (this.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.rightMargin = margin
        this.layoutParams = it
    }
}

/**
 * Assigning paint.flags replaces every paint flag, so fake bold set by textBold is cleared if this
 * runs afterwards; anti-aliasing is re-added in both branches.
 */
@BindingAdapter("underline")
fun TextView.underline(enable: Boolean) {
    if (enable) {
        paint.flags = Paint.UNDERLINE_TEXT_FLAG // 下划线
        paint.isAntiAlias = true// 抗锯齿
    } else {
        paint.flags = 0
        paint.isAntiAlias = true// 抗锯齿
    }
}


/**
 * Disabling removes the movement method, so the text no longer scrolls inside the view.
 */
@BindingAdapter("scrollable")
fun TextView.scrollable(enable: Boolean) {
    if (enable) {
        movementMethod = ScrollingMovementMethod.getInstance()
        isScrollbarFadingEnabled = true
    } else {
        movementMethod = null
    }
}

/**
 * One empty state set matches every state, so the single color tints the image in all states. A
 * null res removes the tint.
 */
@BindingAdapter("imgTint")
fun ImageView.colorTint(@ColorRes res: Int?) {
    if (res == null) {
        imageTintList = null
        return
    }
    val states = arrayOf<IntArray>(intArrayOf())
    val colors = intArrayOf(resources.getColor(res))
    imageTintList = ColorStateList(states, colors)
}

fun TextView.drawableTint(@ColorRes res: Int?) {
    // compoundDrawableTintList exists only from API 23, so older devices keep their current tint.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
    if (res == null) {
        compoundDrawableTintList = null
        return
    }
    val states = arrayOf<IntArray>(intArrayOf())
    val colors = intArrayOf(resources.getColor(res))
    compoundDrawableTintList = ColorStateList(states, colors)
}

/**
 * res is a drawable resource for the top; 0 for the other sides clears any drawables there.
 */
fun TextView.topDrawable(res: Int) {
    setCompoundDrawablesWithIntrinsicBounds(0, res, 0, 0)
}

@BindingAdapter("textColorRes")
fun TextView.textColor(@ColorRes colorRes: Int?) {
    // A null colorRes keeps the current text color.
    if (colorRes == null) return
    setTextColor(ContextCompat.getColor(context, colorRes))
}

/**
 * 在一个view中通过不定义selector的方式，实现依赖于enable属性的切换
 */
@BindingAdapter(value = ["daVinCi_bg_enable", "daVinCi_bg_disable"], requireAll = true)
fun View.daVinCiByEnable(enabled: DaVinCiExpression? = null, disabled: DaVinCiExpression? = null) {
    // daVinCiLoop parses one state's expression at a time, and its core builds that state's
    // drawable. The drawable is handed to daVinCiFinal as the enabled or disabled drawable, and
    // the loop core is cleared so the next state starts empty.
    val daVinCiFinal = DaVinCi(null, this)
    val daVinCiLoop = DaVinCi(null, this)
    enabled?.also {
        daVinCiLoop.simplify(it, "enabled", this@daVinCiByEnable)
        daVinCiFinal.core.setEnabledDrawable(daVinCiLoop.core.build())
        daVinCiLoop.core.clear()
    }
    disabled?.also {
        daVinCiLoop.simplify(it, "disabled", this@daVinCiByEnable)
        daVinCiFinal.core.setUnEnabledDrawable(daVinCiLoop.core.build())
        daVinCiLoop.core.clear()
    }
    // Set only after both states are registered, so the background holds whichever of the two
    // drawables were given.
    ViewCompat.setBackground(this, daVinCiFinal.core.build())
}

private fun View.logTag(): String {
    // Prefers the tag stored under R.id.log_tag, formatted as "{tag}:", and falls back to the
    // view's toString.
    return getTag(R.id.log_tag)?.let { "{$it}:" } ?: toString()
}

/**
 * The current token must be set to the expression's start tag before injectThenParse and interpret
 * run, and a null expression leaves this DaVinCi untouched.
 */
private fun DaVinCi.simplify(exp: DaVinCiExpression?, state: String, view: View) {
    if (exp == null) return
    setCurrentToken(exp.startTag())
    if (DaVinCi.enableDebugLog) {
        Log.d("DaVinCi", "${view.logTag()} daVinCi $state:$exp")
    }
    exp.injectThenParse(this)
    exp.interpret()
}


@BindingAdapter("adaptTextBold")
fun TextView.textBold(bold: Boolean) {
    // Fake bold is a paint flag, so invalidate is needed to redraw with it.
    paint.isFakeBoldText = bold
    invalidate()
}

/**
 * False dims the view to 40% opacity and makes it unclickable; isEnabled is not touched. The
 * observer is tied to lifecycleOwner, so updates stop when it is destroyed.
 */
@BindingAdapter("lifecycleOwner", "adaptBtnState")
fun TextView.adaptBtnState(lifecycleOwner: LifecycleOwner, enabled: LiveData<Boolean>?) {
    enabled?.observe(lifecycleOwner) {
        alpha = if (it) 1F else 0.4F
        isClickable = it
    }
}

@BindingAdapter("lifecycleOwner", "adaptVisible")
fun TextView.adaptVisible(lifecycleOwner: LifecycleOwner, enabled: LiveData<Boolean>?) {
    enabled?.observe(lifecycleOwner) {
        when (it) {
            true -> visible()
            else -> gone()
        }
    }
}

/**
 * Same behavior as adaptVisible, but reads its owner from the adaptVisibleLifecycleOwner
 * attribute.
 */
@BindingAdapter("adaptVisibleLifecycleOwner", "adaptVisible")
fun TextView.adaptVisible2(lifecycleOwner: LifecycleOwner, enabled: LiveData<Boolean>?) {
    enabled?.observe(lifecycleOwner) {
        when (it) {
            true -> visible()
            else -> gone()
        }
    }
}



@BindingAdapter("lifecycleOwner", "adaptText")
fun TextView.adaptText(lifecycleOwner: LifecycleOwner, text: LiveData<String>?) {
    text?.observe(lifecycleOwner){
        setText(it)
    }
}

/**
 * Same behavior as adaptText, under another attribute name.
 */
@BindingAdapter("lifecycleOwner", "liveText")
fun TextView.liveText(lifecycleOwner: LifecycleOwner, text: LiveData<String>?) {
    text?.observe(lifecycleOwner){
        setText(it)
    }
}

    /**
     * Puts Helper.baseFilter first, ahead of the existing filters, so it runs before them. Every
     * call adds one more instance.
     */
    @BindingAdapter("adaptTextFilter")
fun EditText.textFilter(name: String) {
    val list = mutableListOf<InputFilter>(Helper.baseFilter(name))
    filters.forEach {
        list.add(it)
    }
    filters = list.toTypedArray()
}


/**
 * Shows three masked groups and the last four characters. Example: "1234567812345678" becomes
 * "**** **** **** 5678".
 */
@BindingAdapter("bankCard")
fun TextView.bankCard(card: String?) {
    var text = (card ?: "")
    text = try {
        buildString {
            repeat(3) { append("**** ") }
            append(text.subSequence(text.length - 4, text.length))
        }
    } catch (e: Exception) {
        text
    }
    setText(text.toString())
}

@BindingAdapter("smartIndex")
fun EditText.smartIndex(any: Int) {
    // Replaces any earlier focus listener; each time the field gains focus, the cursor moves to
    // the end.
    setOnFocusChangeListener { v, hasFocus -> if (hasFocus) KeyboardUtil.moveCursorToEnd(this) }
}


@BindingAdapter("textLink")
fun TextView.link(charSequence: CharSequence) {
    setText(charSequence)
    // LinkMovementMethod makes ClickableSpans in the text respond to taps; the transparent
    // highlight hides the pressed-link color.
    movementMethod = LinkMovementMethod.getInstance()
    setHighlightColor(resources.getColor(R.color.transparent))
}

@BindingAdapter("backgroundRes")
fun View.backgroundRes(@DrawableRes res: Int?) {
    // A null res clears the background.
    if (res != null) setBackgroundResource(res)
    else background = null
}


@BindingAdapter("backgroundColorRes")
fun View.backgroundColorRes(@ColorRes res: Int?) {
    if (res != null)
        setBackgroundColor(ContextCompat.getColor(context, res))
    else background = null
}

/**
 * When lmFactory is missing from the layout, data binding passes null, so the elvis falls back to
 * a new LayoutManagerFactory. The item animator is removed, and Pandora binds realDataSet to the
 * new RvAdapter2. The layout manager is set before the adapter.
 */
@BindingAdapter(value = ["adaptRealDs", "lmFactory"],requireAll = false)
fun  RecyclerView.compose(dataSet: AdaptPandoraRealRvDataSet, lmFactory:LayoutManagerFactory?=LayoutManagerFactory()){
    itemAnimator =  null
    RvAdapter2(dataSet).also {
        Pandora.bind2RecyclerViewAdapter(dataSet.realDataSet,it)
        layoutManager = (lmFactory?: LayoutManagerFactory()).provide(context)
        adapter = it
    }
}

/**
 * Same as the other compose overload, but Pandora is bound to the wrapper's dataSet instead.
 */
@BindingAdapter(value = ["adaptWrapDs", "lmFactory"],requireAll = false)
fun  RecyclerView.compose(dataSet: AdaptPandoraWrapperRvDataSet, lmFactory:LayoutManagerFactory?=LayoutManagerFactory()){
    itemAnimator =  null
    RvAdapter2(dataSet).also {
        Pandora.bind2RecyclerViewAdapter(dataSet.dataSet,it)
        layoutManager = (lmFactory?: LayoutManagerFactory()).provide(context)
        adapter = it
    }
}
