/*
 * Activity base that implements the common view contract with a single progress dialog and a
 * StateView bound to the content root. decorRootView binds the StateView, and after that the
 * loading, empty, error and content calls switch its state. Each of these calls does nothing while
 * no StateView is bound. Loading dialogs are shown one at a time: a request while one is showing
 * is logged and dropped, and finish dismisses any showing dialog first.
 */
package com.zenderen.android.framework;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zenderen.android.R;
import com.zenderen.android.log.L;
import com.zenderen.android.mvp.ICommonView;
import com.zenderen.android.ui.StateView;
import com.zenderen.android.ui.dialog.LoadingProgressDialog;
import com.zenderen.android.util.CenterToast;

import java.util.ArrayList;

import osp.leobert.android.magicbox.annotations.KeepSuperState;
import osp.leobert.android.tracker.LayoutInflaterWrapper;

/**
 * 封装了展示dialog和状态view的基类
 * 状态view包含了loading、加载失败和内容为空的初始化封装
 */
@KeepSuperState
public abstract class CommonActivity extends BaseActivity implements ICommonView {
    protected ProgressDialog mProgressDialog;
    protected StateView stateView;
    protected final ArrayList<View> escapeHideInputs = new ArrayList<>();

    @Override
    protected View decorRootView(View rootView) {
        // Binds the state view to the content root before handing the view to the parent's
        // decoration.
        stateView = StateView.bind(rootView);
        return super.decorRootView(rootView);
    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog("努力加载中...");
    }

    @Override
    public void showLoadingDialog(String msg) {
        showProgressDialog(msg, true);
    }

    @Override
    public void showLoadingDialog(String msg, boolean cancelable) {
        showProgressDialog(msg, cancelable);
    }

    @Override
    public void showUnCancelableLoadingDialog(String msg) {
        showProgressDialog(msg, false);
    }

    @Override
    public void dismissLoadingDialog() {
        // Only a dialog that is showing is dismissed. If dismissing throws, the reference is
        // dropped, so later checks see no dialog.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            try {
                mProgressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                mProgressDialog = null;
            }
        }
    }

    private void showProgressDialog(String content, boolean cancelable) {
        // Only one progress dialog at a time: a second request is logged and ignored, not queued.
        if (isDialogShowing()) {
            logBreakInteractRules();
            return;
        }
        // Passes only when neither isFinishing nor isFinished is true.
        if (!isFinishing() && !isFinished()) {
            // Each show creates a new dialog and replaces the stored reference.
            mProgressDialog = new LoadingProgressDialog(this, content, cancelable);
            mProgressDialog.show();
        }
    }

    protected boolean isDialogShowing() {
        return mProgressDialog == null ? false : mProgressDialog.isShowing();
    }

    /**
     * 不符合正常交互规则的记录
     */
    private void logBreakInteractRules() {
        L.e(TAG, "one dialog is showing, " + "should not display another one");
    }

    @Override
    public void finish() {
        // Dismissed before super.finish, so the dialog is closed while the activity is finishing.
        if (isDialogShowing()) {
            dismissLoadingDialog();
        }
        super.finish();
    }

    @Override
    public void showLoadingView() {
        if (stateView != null){
            stateView.showLoading();
        }
    }

    @Override
    public void showEmptyView() {
        if (stateView != null){
            stateView.showEmpty();
        }
    }

    @Override
    public void dismissStateView() {
        if (stateView != null){
            stateView.showContent();
        }
    }

    @Override
    public void showToastMessage(String msg) {
        CenterToast.showToast(msg);
    }

    @Override
    public void showErrorView() {
        if (stateView != null){
            stateView.showError();
        }
    }


    @Override
    public void showErrorView(StateView.OnRetryClickListener onClick) {
        if (stateView != null){
            // The retry listener is set before the error state is shown, so it is in place when
            // the view appears.
            stateView.setOnRetryClickListener(onClick);
            showErrorView();
        }
    }

    /**
     * Sets error view style.
     *
     * @param errorMessage     errorMessage
     * @param onClickListener OnRetryClickListener
     */
    @Override
    public void showErrorView(String errorMessage, StateView.OnRetryClickListener onClickListener) {
        // Uses the default no-network drawable for the error image.
        showErrorView(errorMessage, R.drawable.qsy_no_net, onClickListener);
    }

    /**
     * Sets error view style.
     *
     * @param errorMessage     errorMessage
     * @param drawResId        drawResId
     * @param onClickListener OnRetryClickListener
     */
    @Override
    public void showErrorView(String errorMessage, int drawResId, StateView.OnRetryClickListener onClickListener) {
        if (stateView != null){
            // The style applies only when a state view is bound. The following call checks for
            // null again, so without a state view nothing happens.
            stateView.setErrorViewStyle(errorMessage, drawResId);
        }
        showErrorView(onClickListener);
    }



    /**
     * compatible with fragment use inflator and setContentView
     */
    @Override
    public LayoutInflater getLayoutInflater() {
        // Every inflater returned by this method is wrapped by the tracker's
        // LayoutInflaterWrapper.
        return LayoutInflaterWrapper.wrapInflater(super.getLayoutInflater());
    }

    @Override
    public Context getAttachedContext() {
        // The activity itself serves as the context for callers of the common view contract.
        return this;
    }
}
