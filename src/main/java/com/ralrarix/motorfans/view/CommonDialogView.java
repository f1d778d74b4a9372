/*
 * Builds a full-area overlay that shows a title, a message and two buttons from the common_dialog
 * layout over a translucent backdrop. Each constructor inflates the layout into this frame and
 * looks up its four views, so the setters work right after construction. Pressing either button
 * detaches the overlay from its parent and then runs the caller's listener, which may be null.
 */
package com.ralrarix.motorfans.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.ralrarix.motorfans.ui.R;

/**
 * @describe 通用Dialog View
 */
public class CommonDialogView extends FrameLayout {
    TextView mTextTitle;
    TextView mTextContent;
    Button mButtonLeft;
    Button mButtonRight;

    public CommonDialogView(@NonNull Context context) {
        super(context);
        initView();
    }

    public CommonDialogView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CommonDialogView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public CommonDialogView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Inflating with attachToRoot true adds the layout as this frame's child, which must
        // happen before the findViewById lookups below.
        DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.common_dialog,
                this,
                true);
        mTextTitle = findViewById(R.id.tv_dialog_title);
        mTextContent = findViewById(R.id.tv_dialog_content);
        mButtonLeft = findViewById(R.id.btn_dialog_left);
        mButtonRight = findViewById(R.id.btn_dialog_right);

        // Consume clicks so they don't pass through to views below
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        this.setBackgroundResource(R.color.black_40);
    }

    public void setTitle(String title) {
        // The title view is hidden for an empty title and shown again for a non-empty one.
        if(TextUtils.isEmpty(title)){
            mTextTitle.setVisibility(GONE);
        } else {
            mTextTitle.setVisibility(VISIBLE);
        }
        mTextTitle.setText(title);
    }

    /**
     * Unlike setTitle, this leaves the content view visible even when the text is empty.
     */
    public void setContent(String content) {
        mTextContent.setText(content);
    }

    /**
     * The view must still sit inside a ViewGroup when the button is clicked, since the handler
     * casts its parent to remove itself. The listener runs after removal, so it sees the overlay
     * already gone.
     */
    public void setButtonLeft(String text, final OnClickListener listener) {
        mButtonLeft.setText(text);
        mButtonLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) CommonDialogView.this.getParent()).removeView(CommonDialogView.this);
                if (listener != null)
                    listener.onClick(v);
            }
        });
    }

    /**
     * Mirrors setButtonLeft; calling either setter again replaces the earlier click handler.
     */
    public void setButtonRight(String text, final OnClickListener listener) {
        mButtonRight.setText(text);
        mButtonRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) CommonDialogView.this.getParent()).removeView(CommonDialogView.this);
                if (listener != null)
                    listener.onClick(v);
            }
        });
    }
}
