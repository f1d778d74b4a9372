/*
 * Shows a themed progress dialog with an optional message line in its own layout. The message is
 * stored in mLoadingTip by the constructors or setContent. The text view exists only after
 * onCreate runs initView on first show, so a message set earlier is applied then. After that,
 * setContent pushes text and visibility straight to the view, hiding it for null or empty text.
 */
package com.zenderen.android.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.zenderen.android.R;

public final class LoadingProgressDialog extends BaseProgressDialog {

    private TextView titleView;

    /**
     * Kept so text set before the view exists is not lost; initView reads it when the layout is
     * built.
     */
    private String mLoadingTip;

    public LoadingProgressDialog(Context context) {
        this(context, context.getResources().getString(R.string
                .base_dialog_msg_loading));
    }

    public LoadingProgressDialog(Context context, String loadingTip) {
        super(context, R.style.base_dialog_progress);

        mLoadingTip = loadingTip;
        setCanceledOnTouchOutside(true);
    }

    /**
     * isOutSideCancelable controls both outside touches and the back key, while the two-argument
     * constructor only enables outside touches.
     */
    public LoadingProgressDialog(Context context, String loadingTip, boolean
            isOutSideCancelable) {
        super(context, R.style.base_dialog_progress);

        mLoadingTip = loadingTip;
        setCanceledOnTouchOutside(isOutSideCancelable);
        setCancelable(isOutSideCancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        initData();
    }

    public void setContent(String content) {
        mLoadingTip = content;

        // Null until onCreate has run; before that only the field changes and the text appears on
        // first show.
        if (titleView != null) {
            titleView.setVisibility(TextUtils.isEmpty(mLoadingTip) ? View.GONE : View.VISIBLE);
            titleView.setText(mLoadingTip);
        }
    }

    public void setContent(@StringRes int contentRes) {
        // The resource is resolved through the dialog's own context, then follows the String path.
        setContent(getContext().getString(contentRes));
    }

    private void initView() {
        setContentView(R.layout.base_progress_dialog);

        titleView = (TextView) findViewById(R.id.base_progress_dialog_tv_msg);

        // A later setContent updates both the text and the visibility of the text view.
        if (!TextUtils.isEmpty(mLoadingTip)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(mLoadingTip);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    private void initData() {

    }

    public String getLogTag() {
        return this.getClass().getSimpleName();
    }
}
