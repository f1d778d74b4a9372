/*
 * Static helpers for views and windows. They convert between dp, sp and px using the context's
 * display metrics, change visibility and alpha, and look up the status bar height. They also
 * detach a child or wrap it to apply margins, place the cursor in an EditText and set default
 * typefaces.
 */
package com.ralrarix.halobus.common.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenderen.android.log.L;

public class DisplayUtils {

    /**
     * Null entries in views are skipped.
     */
    public static void setVisibility(int visibility, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    public static boolean isAttachedToWindow(View view) {
        if (view == null) return false;
        return view.isAttachedToWindow();
    }

    /**
     * * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int convertDpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest value for positive inputs: 15dp at
        // density 2.75 is 41.25 + 0.5 = 41.75, which gives 41px.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
     */
    public static int sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font size setting, so the same sp value gives more px
        // when fonts are set larger.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int convertPxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Inverse of convertDpToPx with the same rounding: 41px at density 2.75 is 14.9 + 0.5,
        // which gives 15dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
     */
    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }


    public static void setWindowAlpha(Window window, float alpha) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        // Writing the params back to the window is what applies the new alpha.
        window.setAttributes(params);
    }


    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        // Looks up the platform's status_bar_height dimension by name and returns 0 when no such
        // resource is found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public static void setAlphaAndColor(View view, int color, float alphaValue) {
        // color is a resource id. It is applied only when the view has no background, but the
        // alpha below applies to whichever background is present.
        if (view.getBackground() == null) {
            view.setBackgroundColor(view.getResources().getColor(color));
        } else {
            L.e("the view has background,ignore override");
        }
        // An alphaValue from 0 to 1 maps to 0 to 255, so 0.5 gives 127.
        int alpha = (int) (alphaValue * 255);
        if (view.getBackground() != null) {
            // mutate() keeps the alpha change from reaching other views that share the same
            // drawable state.
            view.getBackground().mutate().setAlpha(alpha);
        }
    }

    public static void setAlphaAndColor2(View view, int color, float alphaValue) {
        if (view.getBackground() == null) {
            view.setBackgroundColor(view.getResources().getColor(color));
        } else {
            L.e("the view has background,ignore override");
        }
        // Unlike setAlphaAndColor, this fades the whole view, including its content and children,
        // not just the background.
        view.setAlpha(alphaValue);

    }


    public static ViewGroup removeParent(View view) {
        ViewGroup parent = null;
        ViewParent viewParent = view.getParent();
        // Returns the former parent. Returns null when the view has no parent or its parent is not
        // a ViewGroup, and in that case nothing is removed.
        if (viewParent instanceof ViewGroup) {
            parent = (ViewGroup) viewParent;
            parent.removeView(view);
        }
        return parent;
    }

    public static void helpApplyMargins(ViewGroup parent, View child, int[] margin) {
        // margin holds left, top, right and bottom and needs at least four entries; null leaves
        // the child untouched. Otherwise the child must already have layout params, and their
        // width is forced to full width.
        if (null != margin) {
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // When the params support margins, the margins are set directly. Otherwise the child
            // moves into a new FrameLayout that uses the margins as padding, and that frame is
            // appended to parent with the child's old params.
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) lp;
                params.setMargins(margin[0], margin[1], margin[2], margin[3]);
                child.setLayoutParams(params);
            } else {
                DisplayUtils.removeParent(child);
                FrameLayout frameLayout = new FrameLayout(parent.getContext());
                FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                flp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                frameLayout.addView(child, flp);
                frameLayout.setPadding(margin[0], margin[1], margin[2], margin[3]);
                parent.addView(frameLayout, lp);
            }
        }
    }

    public static void setArrowToFront(EditText editText) {
        try {
            // Exceptions are printed, not rethrown.
            editText.setSelection(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setArrowToEnd(EditText editText) {
        try {
            Editable text = editText.getText();
            if (null == text) {
                return;
            }
            // Puts the cursor after the last character.
            editText.setSelection(text.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void bold(TextView textView) {
        try {
            // Failures are ignored silently.
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } catch (Exception e) {
        }
    }

    public static void normalText(TextView textView) {
        try {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } catch (Exception e) {
        }
    }
}
