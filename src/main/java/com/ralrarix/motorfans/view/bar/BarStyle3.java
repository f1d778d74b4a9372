/*
 * A search bar with a keyword EditText and a cancel TextView, both looked up in onViewInflated.
 * Callers add behavior from outside: a cancel listener through setCancel, and editor listeners
 * through a SearchEditorDecorator that is handed the EditText. setSearchKeyWords fills the box
 * from code, hides the keyboard and, only for non-empty text, calls UiUtil.setArrowToEnd.
 */
package com.ralrarix.motorfans.view.bar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenderen.android.util.KeyboardUtil;
import com.ralrarix.motorfans.common.utils.UiUtil;
import com.ralrarix.motorfans.ui.R;

public class BarStyle3 extends MtBar {

    public BarStyle3(Context context) {
        super(context);
    }

    public BarStyle3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarStyle3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BarStyle3(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private TextView viewCancel;
    private EditText etKeywords;

    @Override
    protected int layoutRes() {
        return R.layout.app_layout_bar_style3;
    }

    @Override
    protected void onViewInflated(View view) {
        etKeywords = view.findViewById(R.id.bar3_et_search_keywords);
        viewCancel = view.findViewById(R.id.bar3_tv_cancel);
    }

    public void setCancel(CharSequence text, OnClickListener listener) {
        viewCancel.setText(text);
        viewCancel.setOnClickListener(listener);
    }

    /**
     * Keeps the layout's current cancel text and replaces only the listener.
     */
    public void setCancel(OnClickListener listener) {
        viewCancel.setOnClickListener(listener);
    }

    public void addEditorDecorator(SearchEditorDecorator decorator) {
        // The decorator runs right away, once per call, against the current editor; two calls run
        // two decorators on the same EditText.
        decorator.decorEditor(etKeywords);
    }

    public void setSearchKeyWords(String keyWords) {
        etKeywords.setText(keyWords);
        // 隐藏键盘
        KeyboardUtil.hideSoftInputPanel(etKeywords);
        // TextUtils.isEmpty is true for both null and "", so this step is skipped for either.
        if (!TextUtils.isEmpty(keyWords))
            UiUtil.setArrowToEnd(etKeywords);
    }

    /**
     * 搜索编辑框装饰接口，用户可实现此接口来处理搜索框的时间监听等
     */
    public interface SearchEditorDecorator {
        void decorEditor(EditText editText);
    }
}
