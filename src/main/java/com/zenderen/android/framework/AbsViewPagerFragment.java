/*
 * Base fragment for pages hosted in a view pager that carries out the common view contract in two
 * layers: a blocking progress dialog and an in-page state view. Every loading-dialog overload goes
 * through one private helper, and that helper refuses to open a second dialog while one is already
 * showing. The state view is bound to the root view during root-view decoration. Until then, each
 * state method does nothing because of its null check. The error-view overloads all funnel into
 * the listener variant, which sets the retry listener before showing the error state.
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

import osp.leobert.android.tracker.pager.ITrackedPager;

public abstract class AbsViewPagerFragment extends BaseSimpleFragment implements ICommonView,
        ITrackedPager.FragmentInViewPager {
    protected ProgressDialog mProgressDialog;
    protected StateView      stateView;

    @Override
    protected View decorRootView(View rootView) {
        // Binding happens here, before the superclass decorates the root, so stateView is ready
        // once the root view exists.
        stateView = StateView.bind(rootView);
        return super.decorRootView(rootView);
    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog(getString(R.string.base_dialog_msg_loading));
    }

    @Override
    public void showLoadingDialog(String msg) {
        // Plain overloads default to a cancelable dialog.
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
        // The reference is kept after dismissal, so isDialogShowing reads false until a new dialog
        // replaces it.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }


    private void showProgressDialog(String msg, boolean cancelable) {
        // Only one dialog at a time: if the previous one is still visible, this call's message and
        // cancelable flag are dropped and only an error is logged.
        if (isDialogShowing()) {
            logBreakInteractRules();
            return;
        }
        // A fresh dialog replaces the reference each time. When the fragment is finished or not
        // added it is built but never shown, so isDialogShowing stays false.
        mProgressDialog = new LoadingProgressDialog(getContext(), msg, cancelable);
        if (!isFinished() && isAdded()) {
            mProgressDialog.show();
        }
    }

    protected boolean isDialogShowing() {
        return mProgressDialog == null ? false : mProgressDialog.isShowing();
    }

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
    public void showErrorView(StateView.OnRetryClickListener onRetryClickListener) {
        if (stateView != null) {
            // The listener is set before the error state is shown, so a retry tap reaches the
            // newest listener.
            stateView.setOnRetryClickListener(onRetryClickListener);
            stateView.showError();
        }
    }

    @Override
    public void showErrorView(String tip, StateView.OnRetryClickListener onRetryClickListener) {
        showErrorView(tip, R.drawable.qsy_no_net, onRetryClickListener);
    }

    @Override
    public void showErrorView(String tip, int resId, StateView.OnRetryClickListener onRetryClickListener) {
        if (stateView != null) {
            // Only the style is guarded here; the delegated call does its own null check.
            stateView.setErrorViewStyle(tip, resId);
        }
        showErrorView(onRetryClickListener);
    }

    @Override
    public Context getAttachedContext() {
        return context;
    }
}
