/*
 * A static logging front for android.util.Log that writes to Logcat only when the app is
 * debuggable. Every error-level call is also sent to Sentry, whatever the build. One-argument
 * calls use the shared TAG, and tag() can replace it only in debuggable builds.
 */
package com.zenderen.android.log;

import android.util.Log;

import com.zenderen.android.util.AppUtil;

import io.sentry.core.Sentry;
import io.sentry.core.SentryLevel;

/**
 * log
 */

public class L {

	private static String TAG = "com.zenderen.android";
	/**
	 * Read once when the class loads, so every method sees the same value for the life of the
	 * process.
	 */
	private static final boolean DEBUG = AppUtil.isDebuggable();

	/**
	 * TAG is shared and static, so a new tag applies to every later one-argument call from any
	 * caller. In non-debuggable builds the call does nothing.
	 */
	public static void tag(String tag) {
		if (DEBUG) {
			TAG = tag;
		}
	}

	public static void v(String msg) {
		if (DEBUG) {
			Log.v(TAG, msg);
		}
	}

	public static void v(String tag, String msg) {
		if (DEBUG) {
			Log.v(tag, msg);
		}
	}

	public static void d(String msg) {
		if (DEBUG) {
			Log.d(TAG, msg);
		}
	}

	public static void d(String tag, String msg) {
		if (DEBUG) {
			Log.d(tag, msg);
		}
	}

	public static void i(String msg) {
		if (DEBUG) {
			Log.i(TAG, msg);
		}
	}

	public static void i(String tag, String msg) {
		if (DEBUG) {
			Log.i(tag, msg);
		}

	}

	public static void w(String msg) {
		if (DEBUG) {
			Log.w(TAG, msg);
		}
	}

	public static void w(String tag, String msg) {
		if (DEBUG) {
			Log.w(tag, msg);
		}
	}

	/**错误需要上报信息，设置级别为Error
	 * @param msg
	 */
	public static void e(String msg) {
		if (DEBUG) {
			Log.e(TAG, msg);
		}
		// This runs outside the DEBUG check, so errors reach Sentry in release builds even though
		// nothing is written to Logcat.
		Sentry.captureMessage(msg, SentryLevel.ERROR);
	}

	public static void e(String tag, String msg) {
		if (DEBUG) {
			Log.e(tag, msg);
		}
		Sentry.captureMessage(msg, SentryLevel.ERROR);
	}

	public static void e(String tag, String msg, Throwable e) {
		if (DEBUG) {
			Log.e(tag, msg, e);
		}
		// The throwable is reported together with msg, so the stack trace reaches Sentry, not only
		// the text.
		Sentry.captureException(e, msg);
	}

	public static void e(Throwable e) {
		if (DEBUG) {
			// Uses the fixed tag "MOTOR" rather than TAG.
			Log.e("MOTOR", "log throwable", e);
		}
		Sentry.captureException(e);
	}

}
