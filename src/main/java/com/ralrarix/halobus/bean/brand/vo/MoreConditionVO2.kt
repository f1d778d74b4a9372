/*
 * A popup filter item that also exposes a numeric id.
 */
package com.ralrarix.halobus.bean.brand.vo

import com.ralrarix.halobus.activity.brand.vh.PopupFilterRbItemVO

interface MoreConditionVO2 : PopupFilterRbItemVO {
    fun getId(): Int
}
