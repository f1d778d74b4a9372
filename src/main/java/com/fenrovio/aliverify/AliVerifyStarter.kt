/*
 * Starts verification for a source type, sending the user through login first when needed. When
 * not logged in, it observes the activity's lifecycle and, on the first resume after a pause,
 * verifies if login succeeded or gives up; either way the observer is removed.
 */
package com.fenrovio.aliverify

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class AliVerifyStarter(
    private val activity: AppCompatActivity,
    private val action: AliVerifyAction,
    private val sourceType: String
): LifecycleObserver {


    @Retention(AnnotationRetention.RUNTIME)
    annotation class SourceType{}

    companion object{
        const val TYPE_HOME = "1" //来自首页
        const val TYPE_MINE = "2" //来自我的页面
    }

    private fun goToVerify() {
        release()
        action.startVerify(activity,sourceType)
    }


    fun start() {
        if (action.isLogin(activity)) {//进入人脸验证
            goToVerify()
        } else {
            activity.lifecycle.addObserver(this)
            action.startLogin(activity)
        }
    }

    /**
     * addObserver on a resumed activity delivers ON_RESUME at once; this flag ignores resumes
     * until a pause has happened.
     */
    private var firstLifecycle = true

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onActivityPause() {
        if (firstLifecycle) {
            firstLifecycle = false
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onActivityResume() {
        if (!firstLifecycle) {
            if (action.isLogin(activity)) {
                goToVerify()
            } else {
                release()
            }
        }
    }

    fun release() {
        activity.lifecycle.removeObserver(this)
    }
}
