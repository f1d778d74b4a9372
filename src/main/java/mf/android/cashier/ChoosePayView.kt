/*
 * Shows payment channels as a vertical list of rows. setPayList rebuilds the rows and selects the
 * first one. Each row shares one listener, which unselects every other row when a row reports its
 * selection. getSelectedPay returns the channel of the selected row.
 */
package mf.android.cashier

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children
import mf.android.cashier.request.bean.PayChannel
import mf.android.cashier.view.PayItemView
import mf.android.cashier.view.ViewExt

class ChoosePayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayoutCompat(context, attrs) {

    private val bottomMargin = ViewExt.dp2px(context, 15f)
    private val listener = object : PayItemView.OnSelectedListener {
        override fun onSelected(view: PayItemView) {
            // The rows other than the one just selected are unselected, so the selection stays on
            // a single row.
            children.filterNot { it == view }.forEach {
                (it as? PayItemView)?.unselect()
            }
        }

    }

    init {
        orientation = LinearLayoutCompat.VERTICAL
    }

    private fun addItemView(data: PayChannel, isLast: Boolean) {
        LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        ).also {
            // Every row except the last gets a 15dp gap below it. Because the test uses equality,
            // an item equal to the last element also gets no gap.
            if (!isLast) {
                it.bottomMargin = bottomMargin
            }
        }.also { lp ->
            addView(PayItemView(context).also {
                it.setChannel(data)
                it.listener = listener
            }, lp)
        }
    }

    fun setPayList(channelList: List<PayChannel>) {
        // Old rows are cleared first, so repeated calls never stack lists.
        removeAllViews()
        channelList.forEach {
            addItemView(it, channelList.last() == it)
        }
        (getChildAt(0) as? PayItemView)?.select()
    }

    /**
     * Returns the first selected row's channel, or null when nothing is selected or the list is
     * empty.
     */
    fun getSelectedPay() = this.children.firstOrNull {
        (it as? PayItemView)?.userSelected == true
    }?.let {
        return@let (it as? PayItemView)?.payChannel
    }
}
