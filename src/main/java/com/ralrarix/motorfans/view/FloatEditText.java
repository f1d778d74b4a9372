/*
 * Limits an edit field to at most one decimal digit by trimming the text after each change, and
 * reads the value back as a Float. A text watcher corrects the input, and updateWithNoWatch writes
 * the corrected text without triggering that watcher again.
 */
package com.ralrarix.motorfans.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class FloatEditText extends EditText {

    private TextWatcher mFloatWatcher;

    public FloatEditText(Context context) {
        super(context);
        init();
    }

    public FloatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FloatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mFloatWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged (CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                // A lone dot is cleared; text ending in a dot, such as 12., is left alone so the
                // user can keep typing.
                if (".".equals(temp)) {
                    updateWithNoWatch("");
                } else if (temp.contains(".") && !temp.endsWith(".")) {
                    // Keep at most one digit after the decimal point
                    int posDot = temp.indexOf(".");
                    // For 12.345 the dot is at index 2, below 6 - 2, so the text becomes 12.3; for
                    // 12.3 nothing changes. Only the first dot counts, so 1.2.3 becomes 1.2.
                    if (posDot < s.length() - 2) {
                        temp = temp.substring(0, posDot + 2);
                        updateWithNoWatch(temp);
                    }
                }
            }
        };
        addTextChangedListener(mFloatWatcher);
    }

    private void updateWithNoWatch(String content) {
        // Detaching the watcher stops setText from re-entering afterTextChanged; the caret is then
        // moved to the end of the new text.
        removeTextChangedListener(mFloatWatcher);
        setText(content);
        if (!TextUtils.isEmpty(content))
            setSelection(content.length());
        addTextChangedListener(mFloatWatcher);
    }

    /**
     * Returns null for empty text and -1 for a lone dot; a trailing dot is dropped, so 12. reads
     * as 12.0.
     */
    public Float getPrice() {
        if (getText() == null) {
            return null;
        }

        String price = getText().toString();
        if (TextUtils.isEmpty(price))
            return null;

        if (price.endsWith(".")) {
            if (price.length() == 1) {
                return -1f;
            }
            price = price.substring(0, price.length() - 1);
        }
        return Float.parseFloat(price);
    }

}
