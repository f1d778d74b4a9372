/*
 * Abstract ProgressDialog subclass that LoadingProgressDialog extends; its two constructors only
 * forward the context and optional theme resource.
 */
package com.zenderen.android.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public abstract class BaseProgressDialog extends ProgressDialog {

    public BaseProgressDialog(Context context) {
        super(context);
    }

    public BaseProgressDialog(Context context, int theme) {
        super(context, theme);
    }
}
