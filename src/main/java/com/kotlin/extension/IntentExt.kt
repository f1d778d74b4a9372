package com.kotlin.extension

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable

/**
 * [Intent] 扩展函数
 * @receiver Intent
 * @param extras Array<out Pair<String, Any?>>
 * @return Intent
 */
fun Intent.putExtraVararg(vararg extras: Pair<String, Any?>): Intent {
    // An empty call returns the same Intent without changes.
    if (extras.isEmpty()) return this
    extras.forEach { (k, v) ->
        when (v) {
            // A null value stores a null extra under the key.
            null -> putExtra(k, null as String?)
            is Bundle -> putExtra(k, v)
            is Boolean -> putExtra(k, v)
            is BooleanArray -> putExtra(k, v)
            is Byte -> putExtra(k, v)
            is ByteArray -> putExtra(k, v)
            is Char -> putExtra(k, v)
            is CharArray -> putExtra(k, v)
            is String -> putExtra(k, v)
            is CharSequence -> putExtra(k, v)
            is Double -> putExtra(k, v)
            is DoubleArray -> putExtra(k, v)
            is Float -> putExtra(k, v)
            is FloatArray -> putExtra(k, v)
            is Int -> putExtra(k, v)
            is IntArray -> putExtra(k, v)
            is Long -> putExtra(k, v)
            is LongArray -> putExtra(k, v)
            is Short -> putExtra(k, v)
            is ShortArray -> putExtra(k, v)
            is Parcelable -> putExtra(k, v)
            is Serializable -> putExtra(k, v)
            // arrayList
            is Array<*> -> {
                // Only Array<String>, Array<CharSequence> and Array<Parcelable> are handled, and
                // the casts to ArrayList must succeed at runtime. Other array element types fall
                // through and add no extra.
                when {
                    v.isArrayOf<String>() -> putStringArrayListExtra(k, v as ArrayList<String>)
                    v.isArrayOf<CharSequence>() ->
                        putCharSequenceArrayListExtra(k, v as ArrayList<CharSequence>)
                    v.isArrayOf<Parcelable>() ->
                        putParcelableArrayListExtra(k, v as ArrayList<Parcelable>)
                }
            }
            else -> throw IllegalArgumentException("Not support $v type ${v.javaClass}..")
        }
    }
    return this
}

/**
 * [Context]扩展函数
 * 跳转界面
 * @receiver Context
 * @param cls Class<*>
 * @param extras Array<out Pair<String, Any?>>
 */
fun Context.toActivity(packageContext: Context, cls: Class<*>, vararg extras: Pair<String, Any?>) {
    // The new Intent is built from packageContext, while the activity is started from the
    // receiver.
    startActivity(Intent(packageContext, cls).putExtraVararg(*extras))
}
/**
 * [Context]扩展函数
 * 跳转界面
 * @receiver Context
 * @param intent Intent
 */
fun Context.toActivity(intent: Intent) {
    startActivity(intent)
}

/**
 * [Intent]扩展
 * 启动Activity
 * @receiver Intent
 * @param context Context
 */
fun Intent.launchActivity(context: Context) {
    context.startActivity(this)
}

/**
 * [Intent]扩展
 * 启动Activity for result
 * @receiver Intent
 * @param activity Activity
 * @param reqCode Int
 */
fun Intent.launchActivityForResult(activity: Activity, reqCode: Int) {
    activity.startActivityForResult(this, reqCode)
}

/**
 * [Intent]扩展
 * 启动Activity for result
 * @receiver Intent
 * @param fragment Fragment
 * @param reqCode Int
 */
fun Intent.launchActivityForResult(fragment: Fragment, reqCode: Int) {
    fragment.startActivityForResult(this, reqCode)
}
