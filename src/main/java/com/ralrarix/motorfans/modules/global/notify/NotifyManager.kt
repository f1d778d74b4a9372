package com.ralrarix.motorfans.modules.global.notify

import android.app.Activity
import com.zenderen.android.log.L
import java.util.ArrayDeque

const val priority_zone_forbid = 0

const val priority_human_check = 1

const val priority_task_notify = 4

const val priority_gift = 5

class NotifyManager {

    companion object {
        /**
         * The last element is the most recently added manager, which topNm returns.
         */
        val managerStack = ArrayDeque<NotifyManager>()

        fun add(nm: NotifyManager) {
            // Re-adding moves an existing manager to the top instead of keeping two entries.
            if (managerStack.contains(nm)) managerStack.remove(nm)
            managerStack.addLast(nm)
        }

        fun remove(nm: NotifyManager) {
            managerStack.remove(nm)
        }

        fun topNm() = if (managerStack.size > 0) managerStack.last else null

        // assist the function in notify manager.
        val defaultNfControllerForActivity : MutableList<(NotifyManager, Activity)->Unit> = mutableListOf()

        /**
         * Each hook runs on its own, so one throwing does not stop the rest.
         */
        fun helpActivity(notifyManager: NotifyManager, activity: Activity) {
            defaultNfControllerForActivity.forEach {
                try { it.invoke(notifyManager, activity) } catch (ex : Exception) {ex.printStackTrace()}
            }
        }
    }


    private val controllers: MutableMap<Int, NotificationController> = mutableMapOf()


    /**
     * Add the displayer to the manager.
     *
     * This method do not duplicate the same priority's displayer,
     * which has a same priority in it.
     */
    fun registerDisplayer(controller: NotificationController) {
        // The first controller registered for a priority is kept, and later ones with the same
        // priority are logged and dropped.
        controllers[controller.priority]?.run {
            L.e("NotifyManager","has register ${controller.priority}")
            return
        }

        controllers.put(controller.priority, controller)
    }

    fun removeDisplayer(priority: Int) {
        controllers.remove(priority)
    }

    /**
     *
     * Request the manager to play a [Notification].
     *
     * @return
     * True means that this manager has the priority with the playing notification,
     * otherwise, this mManager hasn't the priority match notification to display.
     */
    fun requestNotification(@NotifyPriority priority: Int, notification: Notification): Boolean {
        // Every controller is offered the request, not just the matching one, so lower-priority
        // controllers can react through onHighPriority.
        controllers.keys.forEach {
            controllers[it]?.run {
                onRequestPlay(priority, notification)
            }
        }

        // True only when a controller with exactly this priority is registered.
        return controllers.containsKey(priority)
    }
}
