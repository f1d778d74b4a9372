package com.ralrarix.motorfans.burylog

import osp.leobert.android.tracker.BuryPoint

/**
 * 埋点：normal 为事件 id，transfer 为需再转换成事件 id 的资源名或 id
 */
object BuryPointFactory {
    fun normal(eventId: String): BuryPoint = BuryPoint(eventId, false)

    fun transfer(key: String): BuryPoint = BuryPoint(key, true)
}
