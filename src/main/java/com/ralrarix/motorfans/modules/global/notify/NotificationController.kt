/*
 * Abstract displayer that shows only notifications matching its own priority; NotifyManager offers
 * each request to every registered controller.
 */
package com.ralrarix.motorfans.modules.global.notify

abstract class NotificationController {
    abstract val priority : Int
    abstract fun display(notification: Notification)
    abstract fun cancel()

    open fun onHighPriority(nfPriority: Int){

    }

    open fun onRequestPlay(nfPriority: Int, notification: Notification) {
        // Example: a request with priority 1 on a controller of priority 4 calls
        // onHighPriority(1), while a request with priority 5 does nothing.
        if (nfPriority < this.priority) {
            onHighPriority(nfPriority)
        } else if (nfPriority == this.priority) {
            notification.controllerHolder = this
            display(notification)
        } else {
            // nfPriority > displayer.priority
        }
    }
}
