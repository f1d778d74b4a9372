/*
 * Helpers on an EditText: hide the soft keyboard for its window, and move the cursor after the
 * last character.
 */
package com.zenderen.android.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘与输入框光标
 */
public class KeyboardUtil {

    public static void hideSoftInputPanel(EditText editText) {
        InputMethodManager manager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The manager lookup can return null, in which case nothing is hidden.
        if (manager != null) {
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void moveCursorToEnd(EditText editText) {
        editText.setSelection(editText.getText().length());
    }
}
