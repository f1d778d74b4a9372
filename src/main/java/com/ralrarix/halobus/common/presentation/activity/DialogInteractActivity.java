/*
 * Keeps at most one loading dialog per activity in dialogHolder. Each show method first asks
 * isDialogShowing, and if a dialog is up it logs and returns. Otherwise it creates a
 * LoadingProgressDialog, shows it and records it. cancelLoadingDialog dismisses the recorded
 * dialog and clears the holder.
 */
package com.ralrarix.halobus.common.presentation.activity;

import android.app.Dialog;

import com.zenderen.android.log.L;
import com.zenderen.android.ui.dialog.LoadingProgressDialog;
import com.ralrarix.halobus.common.presentation.MtBaseActivity;
import com.ralrarix.halobus.common.presentation.view.IDialogInteractView;

/**
 * 具有存在对话框交互的Activity
 */
@Deprecated
public abstract class DialogInteractActivity extends MtBaseActivity implements IDialogInteractView {
    private static final String DIALOG_TAG = "[MotorFans#DialogAc]";
    /**
     * Set only through updateDialogHolder or cleared by cancelLoadingDialog; it may still hold a
     * dialog that was dismissed some other way.
     */
    private Dialog dialogHolder = null;

    private void updateDialogHolder(Dialog currentDialog) {
        this.dialogHolder = currentDialog;
        String holderNameIso = currentDialog == null ? "null" : currentDialog.getClass().getSimpleName() + " ; " + currentDialog.toString();
        L.d(DIALOG_TAG, "update dialog holder to: " + holderNameIso);
    }


    @Override
    public boolean isDialogShowing() {
        // A held dialog that is no longer showing returns false, so the next show call replaces
        // it.
        if (dialogHolder == null) {
            return false;
        } else {
            return dialogHolder.isShowing();
        }
    }

    @Override
    public void showLoadingDialog() {
        // A second request while one is visible is dropped, not queued, so the caller's dialog
        // never appears.
        if (isDialogShowing()) {
            logBreakInteractRules();
        } else {
            Dialog dialog = new LoadingProgressDialog(this);
            dialog.show();
            updateDialogHolder(dialog);
        }
    }

    /**
     * @param message message
     */
    @Override
    public void showLoadingDialog(String message) {
        if (isDialogShowing()) {
            logBreakInteractRules();
        } else {
            Dialog dialog = new LoadingProgressDialog(this, message);
            dialog.show();
            updateDialogHolder(dialog);
        }
    }

    /**
     * @param cancelAble 是否可取消
     */
    @Override
    public void showLoadingDialog(boolean cancelAble) {
        if (isDialogShowing()) {
            logBreakInteractRules();
        } else {
            Dialog dialog = new LoadingProgressDialog(this, "", cancelAble);
            dialog.show();
            updateDialogHolder(dialog);
        }
    }

    @Override
    public void showUnCancelableLoadingDialog(String message) {
        if (isDialogShowing()) {
            logBreakInteractRules();
        } else {
            // Passes false as the cancelable flag, so closing it is left to cancelLoadingDialog.
            Dialog dialog = new LoadingProgressDialog(this, message, false);
            dialog.show();
            updateDialogHolder(dialog);
        }
    }

    private void logBreakInteractRules() {
        L.e(getLogTag(), "one dialog is showing, should not display another one");
    }

    @Override
    public void cancelLoadingDialog() {
        if (isDialogShowing()) {
            dialogHolder.dismiss();
            // Cleared directly, without updateDialogHolder, so this reset is not logged; a later
            // show call starts fresh.
            dialogHolder = null;
        }
    }
}
