/*
 * Shows a loading dialog with a progress bar and a message, built on a plain Dialog with the
 * base_dialog style. Unlike LoadingProgressDialog, the layout is inflated in the constructor, so
 * titleView and progressBar exist before show and setContent reaches the view at once. setContent
 * changes only the text, never the view's visibility.
 */
package com.zenderen.android.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.zenderen.android.R;
import com.zenderen.android.ui.CustomProgressBar;

public final class LoadingProgressDialog2 extends Dialog {

    CustomProgressBar progressBar;

    private TextView titleView;

    private String mLoadingTip;

    public LoadingProgressDialog2(Context context) {
        this(context, context.getResources().getString(R.string
                .base_dialog_msg_loading));
    }

    public LoadingProgressDialog2(Context context, String title) {
        super(context, R.style.base_dialog);

        mLoadingTip = title;
        setCanceledOnTouchOutside(true);
        initView();
        initData();
    }

    /**
     * isDismissOutside governs outside touches and the back key together.
     */
    public LoadingProgressDialog2(Context context, String title, boolean isDismissOutside) {
        super(context, R.style.base_dialog);

        mLoadingTip = title;
        setCanceledOnTouchOutside(isDismissOutside);
        setCancelable(isDismissOutside);
        initView();
        initData();
    }

    public void setContent(String content) {
        mLoadingTip = content;

        if (titleView != null)
            titleView.setText(mLoadingTip);
    }

    public void setContent(@StringRes int contentRes) {
        setContent(getContext().getString(contentRes));
    }

    private void initView() {
        setContentView(R.layout.base_progress_dialog2);
        progressBar = findViewById(R.id.base_progress_dialog_pbar);
        titleView = (TextView) findViewById(R.id.base_progress_dialog_tv_msg);
        // With a null or empty tip the text view keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(mLoadingTip))
            titleView.setText(mLoadingTip);
    }

    /**
     * Returns the bar found in the layout so callers can drive it directly; null if the layout has
     * no view with that id.
     */
    public CustomProgressBar getProgressBar() {
        return progressBar;
    }

    private void initData() {

    }

    public String getLogTag() {
        return this.getClass().getSimpleName();
    }
}
