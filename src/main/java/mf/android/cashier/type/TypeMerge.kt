/*
 * Collapses a pay-way code and a channel code into one integer constant, so callers can branch on
 * a single value; only four combinations are recognised.
 */
package mf.android.cashier.type

object TypeMerge {
    const val WE_CHAT_OFFICE = 0
    const val ZHI_OFFICE  = 1
    const val WE_CHAT_SQB  = 2
    const val ZHI_SQB  = 3
    const val CURRENT_UN_KNOW =-1

    // 获取合并值
    fun mergeCode(wayCode: String, channelCode: String): Int  {
        // Matching is exact and case-sensitive: for example "WX" with "SQB" gives 2, while "wx" or
        // an unlisted channel yields -1.
        return when {
            wayCode == PayWayCodeEnum.WX.value && channelCode == ChannelCodeEnum.WECHAT.value -> WE_CHAT_OFFICE
            wayCode == PayWayCodeEnum.WX.value && channelCode == ChannelCodeEnum.SQB.value -> WE_CHAT_SQB
            wayCode == PayWayCodeEnum.ALI.value && channelCode == ChannelCodeEnum.ALI.value -> ZHI_OFFICE
            wayCode == PayWayCodeEnum.ALI.value && channelCode == ChannelCodeEnum.SQB.value -> ZHI_SQB
            else -> CURRENT_UN_KNOW
        }
    }
}
