/*
 * Builds a horizontal row for one payment channel: an icon, a name that takes the remaining width,
 * and a selection indicator. setChannel must run before anything reads the icon or name, because
 * both come from the lateinit payChannel. A click on an unselected row marks it selected and
 * notifies the listener. The row never clears its own selection, so keeping a single choice among
 * several rows falls to whoever calls unselect.
 */
package mf.android.cashier.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import mf.android.cashier.CashierInit
import mf.android.cashier.R
import mf.android.cashier.request.bean.PayChannel

class PayItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayoutCompat(context, attrs) {

    private val imageIcon = AppCompatImageView(context)
    private val textName = AppCompatTextView(context)
    private val imageSelect = AppCompatImageView(context)

    /**
     * Reading this before setChannel throws UninitializedPropertyAccessException.
     */
    internal lateinit var payChannel: PayChannel

    private val imageSize = ViewExt.dp2px(context, 18f)
    private val textMargin = ViewExt.dp2px(context, 7f)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        initIcon()
        initName()
        initSelect()
        initClick()
    }

    private fun initIcon() {
        val params = LayoutParams(imageSize, imageSize)
        imageIcon.scaleType = ImageView.ScaleType.FIT_CENTER
        addView(imageIcon, params)
    }

    private fun initName() {
        // Zero width with weight 1 lets the name fill the space between the two fixed 18dp images.
        val params = LayoutParams(0, LayoutParams.WRAP_CONTENT).also {
            it.weight = 1F
            it.marginStart = textMargin
            it.marginEnd = textMargin
        }
        textName.textSize = 13F
        textName.setTextColor(Color.parseColor("#333333"))
        addView(textName, params)
    }

    private fun initSelect() {
        val params = LayoutParams(imageSize, imageSize)
        imageSelect.scaleType = ImageView.ScaleType.FIT_CENTER
        imageSelect.setImageResource(R.drawable.mf_cashier_pay_normal)
        addView(imageSelect, params)
    }

    private fun updateIcon() {
        // Nothing loads if CashierInit has no imageLoader; a null logo is passed on as an empty
        // string.
        CashierInit.imageLoader?.load(imageIcon, payChannel.logo ?: "")
    }

    private fun updateName() {
        textName.text = payChannel.wayName
    }

    private fun initClick() {
        setOnClickListener {
            // A click on an already selected row is ignored, so the listener fires only when the
            // row turns from unselected to selected.
            if (!userSelected) {
                select()
                listener?.onSelected(this@PayItemView)
            }
        }
    }

    fun setChannel(payChannel: PayChannel) {
        this.payChannel = payChannel
        updateIcon()
        updateName()
    }

    internal var userSelected = false

    /**
     * Only sets the flag and swaps the image; unlike a click, it does not call the listener.
     */
    internal fun select() {
        this.userSelected = true
        imageSelect.setImageResource(R.drawable.mf_cashier_pay_select)
    }

    internal fun unselect() {
        this.userSelected = false
        imageSelect.setImageResource(R.drawable.mf_cashier_pay_normal)
    }

    internal var listener: OnSelectedListener? = null

    interface OnSelectedListener {
        fun onSelected(view: PayItemView)
    }
}
