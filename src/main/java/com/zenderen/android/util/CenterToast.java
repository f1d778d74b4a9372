/*
 * Shows toasts centred on screen using custom layouts, from any thread. Every entry point drops
 * null or empty text and does nothing while canShow is false, then posts the work to the main
 * looper. There the single shared mToast is cancelled and replaced by a new Toast built on the
 * application context from ApplicationContext. The variants differ only in layout:
 * base_toast_center, the same with its image hidden, base_toast_center2, or
 * base_toast_center_pic_hook. reset cancels and forgets the current toast.
 */
package com.zenderen.android.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.zenderen.android.R;

/**
 * 居中显示的自定义 Toast，需先设置 ApplicationContext.application。
 */
public class CenterToast {

    /**
     * Global switch; when false every show call returns before posting anything.
     */
    public static boolean canShow = true;

    /**
     * Only one toast is kept, so a new message cancels the one still on screen instead of queuing
     * behind it.
     */
    private static Toast mToast;

    public static void showToast(@StringRes int content) {
        Context mContext = ApplicationContext.getApplicationContext();
        // Without an application context the resource can't be resolved, so nothing is shown.
        if (mContext == null) {
            return;
        }
        showToast(mContext.getString(content));
    }

    public static void showToast(final String content) {
        showToast(content, Toast.LENGTH_SHORT);
    }

    public static void showToast2(final String content) {
        showToast2(content, Toast.LENGTH_SHORT);
    }

    public static void showToastPicHook(@StringRes int content) {
        Context mContext = ApplicationContext.getApplicationContext();
        if (mContext == null) {
            return;
        }
        showToastPicHook(mContext.getString(content));
    }

    public static void showToastPicHook(final String content) {
        if (TextUtils.isEmpty(content))
            return;
        showToastPicHook(content, Toast.LENGTH_SHORT);
    }

    public static void showToast(final String content, final int duration) {
        // Checked on the caller's thread; canShow is read at call time, not when the posted task
        // runs.
        if (TextUtils.isEmpty(content) || !canShow)
            return;

        // Posting to the main looper lets callers use this from background threads, since the
        // toast and its view are then built on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Context mContext = ApplicationContext.getApplicationContext();
                if (mToast != null) {
                    mToast.cancel();
                }

                // Built on the application context, not an activity, so the toast is not tied to
                // any activity's lifetime.
                mToast = new Toast(mContext);
                LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
                View view = mLayoutInflater.inflate(R.layout.base_toast_center, null);
                TextView tv_toast = (TextView) view.findViewById(R.id.tv_center_toast);
                tv_toast.setText(content);
                mToast.setView(view);
                mToast.setDuration(duration);
                mToast.setGravity(Gravity.CENTER, 0, 0);
                mToast.show();

            }
        });

    }

    public static void showToast(final String content, final int duration, final boolean displayImg) {
        if (TextUtils.isEmpty(content) || !canShow)
            return;

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mToast != null) {
                    mToast.cancel();
                }
                Context mContext = ApplicationContext.getApplicationContext();
                mToast = new Toast(mContext);
                LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
                View view = mLayoutInflater.inflate(R.layout.base_toast_center, null);
                TextView tv_toast = (TextView) view.findViewById(R.id.tv_center_toast);
                // displayImg false hides img_toast if the layout has one; true leaves the layout
                // as inflated.
                if (!displayImg) {
                    View imgView = view.findViewById(R.id.img_toast);
                    if (imgView != null)
                        imgView.setVisibility(View.GONE);
                }
                tv_toast.setText(content);
                mToast.setView(view);
                mToast.setDuration(duration);
                mToast.setGravity(Gravity.CENTER, 0, 0);
                mToast.show();

            }
        });

    }

    public static void showToast2(final String content, final int duration) {
        if (TextUtils.isEmpty(content) || !canShow)
            return;

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mToast != null) {
                    mToast.cancel();
                }

                Context mContext = ApplicationContext.getApplicationContext();
                mToast = new Toast(mContext);
                LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
                ViewGroup view = (ViewGroup) mLayoutInflater.inflate(R.layout.base_toast_center2, null);

                TextView tv_toast = (TextView) view.findViewById(R.id.tv_center_toast);
                tv_toast.setText(content);
                mToast.setView(view);
                mToast.setDuration(duration);
                mToast.setGravity(Gravity.CENTER, 0, 0);
                mToast.show();

            }
        });

    }

    public static void showToastPicHook(final String content, final int duration) {
        if (TextUtils.isEmpty(content) || !canShow) {
            return;
        }

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The old toast is cancelled even when the context check below returns, so the
                // screen is cleared with no replacement.
                if (mToast != null) {
                    mToast.cancel();
                }

                Context mContext = ApplicationContext.getApplicationContext();
                if (mContext == null) {
                    return;
                }
                mToast = new Toast(mContext);
                LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
                ViewGroup view = (ViewGroup) mLayoutInflater.inflate(R.layout.base_toast_center_pic_hook, null);

                TextView tv_toast = (TextView) view.findViewById(R.id.tv_center_toast);
                tv_toast.setText(content);
                mToast.setView(view);
                mToast.setDuration(duration);
                mToast.setGravity(Gravity.CENTER, 0, 0);
                mToast.show();
            }
        });

    }

    /**
     * Not posted to the main looper, so it acts at once on whatever toast is held.
     */
    public static void reset() {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
    }
}
