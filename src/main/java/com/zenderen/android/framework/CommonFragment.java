/*
 * Supplies a fragment base class that fulfils the common view contract. Loading requests go to a
 * single progress dialog, and page states (loading, empty, error, content) go to a StateView bound
 * onto the root view. decorRootView must run first: until then stateView is null and every state
 * method silently does nothing. All dialog variants funnel into showProgressDialog, which will not
 * open a second dialog while one is visible.
 */
package com.zenderen.android.framework;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import com.zenderen.android.R;
import com.zenderen.android.log.L;
import com.zenderen.android.mvp.ICommonView;
import com.zenderen.android.ui.StateView;
import com.zenderen.android.ui.dialog.LoadingProgressDialog;
import com.zenderen.android.util.CenterToast;

@Deprecated
public abstract class CommonFragment extends BaseFragment implements ICommonView {

    protected ProgressDialog mProgressDialog;
    protected StateView stateView;

    @Override
    protected View decorRootView(View rootView) {
        // Binding during root view decoration is what makes stateView non-null; the view returned
        // is whatever the base class produces.
        stateView = StateView.bind(rootView);
        return super.decorRootView(rootView);
    }

    @Override
    public void showLoadingDialog() {
        // Uses the shared loading string and, through the one-argument overload, a cancelable
        // dialog.
        showLoadingDialog(context.getString(R.string.base_dialog_msg_loading));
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
        // Does nothing when no dialog was ever created or it has already closed, so repeated calls
        // are harmless.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * just show one dialog only
     *
     * 显示一个最基本的 progress dialog
     */
    private void showProgressDialog(String msg, boolean isCancelable) {
        // A request made while a dialog is visible is dropped and logged, so the first dialog's
        // message and cancelable flag stay in effect.
        if (isDialogShowing()) {
             logBreakInteractRules();
             return;
        }
        // A dialog is only created while the fragment is attached and not finished; each call
        // builds a fresh dialog and overwrites the previous reference.
        if (!isFinished() && isAdded()) {
            mProgressDialog = new LoadingProgressDialog(getContext(), msg, isCancelable);
            mProgressDialog.show();
        }
    }

    protected boolean isDialogShowing() {
        if (mProgressDialog == null) {
            return false;
        }
        return mProgressDialog.isShowing();
    }

    // 打印一个日志, 用来跟踪违反交互规则的代码
    private void logBreakInteractRules() {
        L.e(TAG, "one dialog is showing, should not display another one");
    }

    @Override
    public void showLoadingView() {
        if (stateView != null) {
            stateView.showLoading();
        }
    }

    @Override
    public void showEmptyView() {
        if (stateView != null) {
            stateView.showEmpty();
        }
    }

    @Override
    public void dismissStateView() {
        if (stateView != null) {
            stateView.showContent();
        }
    }

    @Override
    public void showToastMessage(String msg) {
        CenterToast.showToast(msg);
    }

    @Override
    public void showErrorView() {
        if (stateView != null) {
            stateView.showError();
        }
    }

    @Override
    public void showErrorView(StateView.OnRetryClickListener listener) {
        if (stateView != null) {
            // The listener is set before showing, so the retry action is wired when the error view
            // appears.
            stateView.setOnRetryClickListener(listener);
            stateView.showError();
        }
    }

    @Override
    public void showErrorView(String msg, StateView.OnRetryClickListener listener) {
        // Defaults the error image to the qsy_no_net drawable.
        showErrorView(msg, R.drawable.qsy_no_net, listener);
    }

    @Override
    public void showErrorView(String msg, int img, StateView.OnRetryClickListener retryListener) {
        // The style is applied only when a StateView is bound, but showErrorView(listener) runs
        // either way and does its own null check.
        if(stateView != null) {
            stateView.setErrorViewStyle(msg, img);
        }
        showErrorView(retryListener);
    }

    @Override
    public Context getAttachedContext() {
        return context;
    }
}
