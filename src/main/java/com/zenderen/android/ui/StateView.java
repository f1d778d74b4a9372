/*
 * Overlays one of three state views, loading, empty or error, on a parent's content, and hides
 * itself for content. Each state view is either inflated from a layout by the set*Resource methods
 * or created on first show as a default spinner or gray centered text. All of them live as hidden
 * children of this overlay. show makes the overlay visible, raises it above its siblings and
 * leaves only the requested child visible. The error view forwards clicks to whatever retry
 * listener is set at click time.
 */
package com.zenderen.android.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

/**
 * 覆盖在内容之上的状态视图：加载中、空数据、加载失败（可点击重试），showContent 时隐藏
 */
public class StateView extends FrameLayout {

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    private View loadingView;
    private View emptyView;
    private View errorView;
    private OnRetryClickListener onRetryClickListener;

    public StateView(Context context) {
        super(context);
        setVisibility(GONE);
        // Clickable so that, while the overlay is visible, touches stop here instead of reaching
        // the content underneath.
        setClickable(true);
    }

    /**
     * 将状态视图加到 view 中，view 不是 ViewGroup 时返回 null
     */
    public static StateView bind(View view) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        return bind((ViewGroup) view);
    }

    public static StateView bind(ViewGroup parent) {
        StateView stateView = new StateView(parent.getContext());
        // Added last and sized to fill the parent, so a FrameLayout parent draws it over earlier
        // children.
        parent.addView(stateView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return stateView;
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        onRetryClickListener = listener;
    }

    public View setLoadingResource(@LayoutRes int layout) {
        // replace removes the previous loading view, so calling this again swaps layouts; the new
        // view stays hidden until showLoading.
        loadingView = replace(loadingView, inflate(layout));
        return loadingView;
    }

    public View setEmptyResource(@LayoutRes int layout) {
        emptyView = replace(emptyView, inflate(layout));
        return emptyView;
    }

    public View setErrorResource(@LayoutRes int layout) {
        errorView = replace(errorView, inflate(layout));
        // The listener field is read when the view is clicked, so setOnRetryClickListener may be
        // called before or after this.
        errorView.setOnClickListener(v -> {
            if (onRetryClickListener != null) {
                onRetryClickListener.onRetryClick();
            }
        });
        return errorView;
    }

    public View getLoadingView() {
        return loadingView;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public View getErrorView() {
        return errorView;
    }

    public void showLoading() {
        if (loadingView == null) {
            // The default is a plain platform ProgressBar; a later setLoadingResource replaces it.
            ProgressBar progressBar = new ProgressBar(getContext());
            loadingView = replace(null, progressBar);
        }
        show(loadingView);
    }

    public void showEmpty() {
        if (emptyView == null) {
            emptyView = replace(null, text("暂无数据"));
        }
        show(emptyView);
    }

    public void showError() {
        if (errorView == null) {
            errorView = replace(null, text("加载失败，点击重试"));
            errorView.setOnClickListener(v -> {
                if (onRetryClickListener != null) {
                    onRetryClickListener.onRetryClick();
                }
            });
        }
        show(errorView);
    }

    public void showContent() {
        // Only the overlay is hidden; its children keep their visibility until the next show.
        setVisibility(GONE);
    }

    public void setEmptyViewText(String text) {
        if (emptyView == null) {
            // Without a custom empty view, a default text view is created with the given text, and
            // the setText below then sets it again.
            emptyView = replace(null, text(text));
        }
        // In an inflated layout, the first TextView found depth-first gets the text; a layout
        // without one leaves its text unchanged.
        TextView textView = findText(emptyView);
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * 设置失败视图的提示文字与图片
     */
    public void setErrorViewStyle(String message, int drawableRes) {
        // This also makes the overlay visible with the error view showing, and creates the default
        // error view if there is none.
        showError();
        TextView textView = findText(errorView);
        if (textView != null) {
            textView.setText(message);
            // drawableRes goes above the text; 0 clears any top drawable.
            textView.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        }
    }

    private TextView text(String text) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(0xFF999999);
        textView.setText(text);
        return textView;
    }

    private View inflate(int layout) {
        return LayoutInflater.from(getContext()).inflate(layout, this, false);
    }

    private View replace(View old, View view) {
        if (old != null) {
            removeView(old);
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // New children start GONE, so adding one never changes what is currently shown.
        view.setVisibility(GONE);
        return view;
    }

    private void show(View view) {
        setVisibility(VISIBLE);
        // bringToFront puts the overlay above siblings added to the parent after bind.
        bringToFront();
        for (int i = 0; i < getChildCount(); i++) {
            // For example, with children loading, empty and error, show(empty) leaves only the
            // empty view VISIBLE.
            getChildAt(i).setVisibility(getChildAt(i) == view ? VISIBLE : GONE);
        }
    }

    /**
     * Pre-order depth-first search that returns the first TextView, or null; a TextView root is
     * returned itself.
     */
    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
