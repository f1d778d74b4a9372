/*
 * Holds at most one dialog, built by a factory set globally in sCreator, and shows or dismisses it
 * on demand.
 */
package com.zenderen.android.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public class TmpAccountBindPhoneDialog {

    public static Creator sCreator;

    private Dialog dialog;

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Cleared so a later show without a creator does not show a dismissed dialog again.
        dialog = null;
    }

    /**
     * Each call builds a new dialog and dismisses any earlier one before replacing it.
     */
    public void show(final Activity activity) {

        // With no creator set, nothing is rebuilt and the dialog already held, if any, is shown
        // again.
        if (sCreator != null) {
            dismiss();
            dialog = sCreator.create(activity);
        }

        if (dialog != null) {
            dialog.show();
        }
    }

    public interface Creator {
        Dialog create(Context context);
    }
}
