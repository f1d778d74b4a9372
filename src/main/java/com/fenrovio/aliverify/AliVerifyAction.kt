/*
 * Host-supplied login check, login launch and verification start, called by AliVerifyStarter.
 */
package com.fenrovio.aliverify

import androidx.appcompat.app.AppCompatActivity

interface AliVerifyAction {
    fun isLogin(activity: AppCompatActivity): Boolean
    fun startLogin(activity: AppCompatActivity)
    fun startVerify(activity:AppCompatActivity,sourceType:String)
}
