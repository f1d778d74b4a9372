/*
 * Base notification whose hooks do nothing until overridden; NotificationController.onRequestPlay
 * stores the accepting controller in controllerHolder.
 */
package com.ralrarix.motorfans.modules.global.notify

open class Notification {
    var controllerHolder : NotificationController? = null

    open fun display(){

    }

    open fun highLayer(){

    }

    open fun cancel(){

    }
}
