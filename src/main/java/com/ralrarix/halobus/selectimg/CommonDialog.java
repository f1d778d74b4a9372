/*
 * The constructor builds a CommonDialogView with a title, a message and two labelled buttons.
 * showDialog adds that view full-screen to the decor view of the context's activity instead of
 * opening a Dialog window.
 */
package com.ralrarix.halobus.selectimg;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralrarix.motorfans.view.CommonDialogView;
import com.zenderen.android.util.ApplicationContext;

/**
 * 以 CommonDialogView 覆盖在页面之上的确认框，点击任一按钮后关闭
 */
public class CommonDialog {

    private final Context context;
    private final CommonDialogView dialogView;

    public CommonDialog(Context context, String title, String message, String left, String right,
                        View.OnClickListener leftListener, View.OnClickListener rightListener) {
        this.context = context;
        dialogView = new CommonDialogView(context);
        dialogView.setTitle(title);
        dialogView.setContent(message);
        dialogView.setButtonLeft(left, leftListener);
        dialogView.setButtonRight(right, rightListener);
    }

    public void showDialog() {
        // Nothing is shown when no activity is found for the context or the activity is finishing.
        Activity activity = ApplicationContext.getActivityContext(context);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(dialogView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
