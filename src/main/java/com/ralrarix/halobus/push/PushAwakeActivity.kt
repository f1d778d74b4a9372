/*
 * Opens MainActivity on every resume and then finishes itself. Meanwhile a background thread waits
 * two seconds and forwards a jump URL to PushNoticeJs.noticeJump. That URL is read from JSON
 * placed after "ext=" in the intent's data URI.
 */
package com.ralrarix.halobus.push

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.zenderen.android.util.GsonUtil
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.ralrarix.halobus.MainActivity

/**
 * @Package:        com.ralrarix.halobus.push
 * @ClassName:      PushAwakeActivity
 * @Description:    激活页面。便于点击后直达目的地
 */
class PushAwakeActivity : Activity(), DefaultHardwareBackBtnHandler {
    private val tag = "PushAwakeActivity"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        handlerData()
    }

    private fun handlerData()  {
        goHome()
        // The sleep runs off the main thread, so finish below does not wait for it. Any exception
        // thrown inside, such as from parsing, is caught and ignored.
        Thread {
            try {
                Thread.sleep(2000)
            val data = intent?.data
            data?.let {
                if (it.toString().contains("ext=")) {
                    // Keeps the text after the first "ext=", up to any later "ext=". For data
                    // ending in ext={"jumpUrl":"p"}, this is the JSON object.
                    val ext = it.toString().split("ext=")[1]
                    if (ext.isNotBlank()) {
                        val jumpData: JumpData? = GsonUtil.fromJson(ext, JumpData::class.java)
                        if (jumpData != null && !TextUtils.isEmpty(jumpData.jumpUrl)) {
                            PushNoticeJs.noticeJump(jumpData.jumpUrl)
                        }
                    }
                }
            }
            } catch (e: Exception) {

            }
        }.start()
        finish()
    }

    private fun goHome() {
        var intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
    }

    override fun invokeDefaultOnBackPressed() {
        super.onBackPressed()
    }
}
