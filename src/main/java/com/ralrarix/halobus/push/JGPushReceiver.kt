package com.ralrarix.halobus.push

import cn.jpush.android.service.JPushMessageReceiver

/**
 * 用于极光推送 awake使用
 */
class JGPushReceiver : JPushMessageReceiver() {

}
