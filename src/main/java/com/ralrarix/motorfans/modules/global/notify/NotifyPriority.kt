package com.ralrarix.motorfans.modules.global.notify

import androidx.annotation.IntDef

/**
 * the priority of notification
 */
@IntDef(priority_zone_forbid, priority_human_check, priority_task_notify, priority_gift)
@Retention(AnnotationRetention.RUNTIME)
annotation class NotifyPriority
