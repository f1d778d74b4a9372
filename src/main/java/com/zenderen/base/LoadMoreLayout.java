/*
 * A footer view for paged lists that shows one of a loading, error or end-of-list indicator, as
 * chosen by switchState. Each indicator sits in a ViewStub that is inflated on first use and
 * cached in a public field, so later switches only toggle visibility. Clicking the error text
 * moves the layout to loading and then calls the retry listener. If custom text was set through
 * setNoMoreWithTextInfo, clicking the end-of-list text calls the no-more listener. Listener fields
 * are read at click time, so they can be set at any point.
 */
package com.zenderen.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenderen.android.util.OnSingleClickListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LoadMoreLayout extends FrameLayout {

    /**
     * These values are compared only by equality; any value that matches none of the first four
     * falls through to the hiding branch in switchState.
     */
    public static final int STATE_RESET = 0x0015;        // 0000 0000 0000 0000 0000 0000 0001 0101
    public static final int STATE_ERROR = 0x025F;        // 0000 0000 0000 0000 0000 0010 0101 1111
    public static final int STATE_NO_MORE = 0x0283;      // 0000 0000 0000 0000 0000 0010 1000 0011
    public static final int STATE_LOADING = 0x037E;      // 0000 0000 0000 0000 0000 0011 0111 1110
    public static final int STATE_HIDE = 0x009E;         // 0000 0000 0000 0000 0000 0000 1001 1110

    /**
     * Starts equal to STATE_RESET, so the switchState(STATE_RESET) call in init returns at the
     * same-state check and leaves every stub uninflated.
     */
    private int currentState = STATE_RESET;

    /**
     * Has no members and source-only retention, so it adds no checks at compile time or run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {}

    private OnRetryClickListener retryClickListener;
    private OnNoMoreClickListener noMoreClickListener;

    /**
     * Stays null until the matching state first inflates its stub; a ViewStub can be inflated only
     * once, so these fields are the only handles afterwards.
     */
    public View loadingView;
    public View errorView;
    public View noMoreView;

    private String noMoreStr;

    public LoadMoreLayout(Context context) {
        super(context);
        init();
    }

    public LoadMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadMoreLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Attaches the layout holding the three stubs directly to this FrameLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.item_layout_load_more, this, true);
        switchState(STATE_RESET);
    }

    public void switchState(@State int state) {
        switchState(state, true);
    }

    /**
     * visible chooses whether the new indicator is shown or hidden: GONE for loading and error,
     * INVISIBLE for no-more.
     */
    public void switchState(@State int state, boolean visible) {
        // A repeated state is mostly ignored: for loading only the visibility is reapplied, while
        // NO_MORE runs through again so that newly set text and a new listener take effect.
        if (currentState == state) {
            if ( state == LoadMoreLayout.STATE_LOADING) {
                if (null != loadingView) {
                    loadingView.setVisibility(visible ? VISIBLE : GONE);
                }
            }

            if (state != LoadMoreLayout.STATE_NO_MORE) {
                return;
            }
        }
        currentState = state;

        if (state == LoadMoreLayout.STATE_RESET) {
            setOnClickListener(null);

            if (null != loadingView) {
                loadingView.setVisibility(GONE);
            }
            if (null != noMoreView) {
                noMoreView.setVisibility(GONE);
            }
            if (null != errorView) {
                errorView.setVisibility(GONE);
            }

        } else if (state == LoadMoreLayout.STATE_ERROR) {
            if (null != loadingView) {
                loadingView.setVisibility(GONE);
            }
            if (null != noMoreView) {
                noMoreView.setVisibility(GONE);
            }
            if (null == errorView) {
                // The click handler is attached only at this first inflation, not on later entries
                // to the error state.
                errorView = ((ViewStub) findViewById(R.id.stub_error)).inflate();
                TextView txtInfo = (TextView) errorView.findViewById(R.id.txt_no_more);
                txtInfo.setText("点击重试");
                txtInfo.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switching to loading first hides the error view, then the retry callback
                        // starts the reload.
                        switchState(LoadMoreLayout.STATE_LOADING);
                        if (null != retryClickListener) {
                            retryClickListener.onRetryClick();
                        }
                    }
                });
            }
            errorView.setVisibility(visible ? VISIBLE : GONE);

        } else if (state == LoadMoreLayout.STATE_LOADING) {
            setOnClickListener(null);
            if (null != noMoreView) {
                noMoreView.setVisibility(GONE);
            }
            if (null != errorView) {
                errorView.setVisibility(GONE);
            }
            if (null == loadingView) {
                loadingView = ((ViewStub) findViewById(R.id.stub_loading)).inflate();
            }
            loadingView.setVisibility(visible ? VISIBLE : GONE);

        } else if (state == LoadMoreLayout.STATE_NO_MORE) {
            setOnClickListener(null);
            if (null != loadingView) {
                loadingView.setVisibility(GONE);
            }
            if (null != errorView) {
                errorView.setVisibility(GONE);
            }
            if (null == noMoreView) {
                noMoreView = ((ViewStub) findViewById(R.id.stub_no_more)).inflate();
            }

            TextView txtInfo = (TextView) noMoreView.findViewById(R.id.txt_no_more);
            // With no custom text, the layout's own text stays and no click handler is added;
            // otherwise a new handler replaces the old one on each entry.
            if (!TextUtils.isEmpty(noMoreStr)) {
                txtInfo.setText(noMoreStr);
                txtInfo.setTextColor(getResources().getColor(R.color.colorAccent));
                txtInfo.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onClicked(View v) {
                        // 上拉加载更多到尾部时，点击，刷新数据
                        if (null != noMoreClickListener) {
                            noMoreClickListener.onNoMoreClick();
                        }
                    }
                });
            }
            txtInfo.setVisibility(visible ? VISIBLE : INVISIBLE);

            // INVISIBLE rather than GONE keeps the footer's height while the indicator is hidden.
            noMoreView.setVisibility(visible ? VISIBLE : INVISIBLE);

        } else {
            // Covers STATE_HIDE and any unknown value; the no-more view is kept INVISIBLE so its
            // space remains.
            setOnClickListener(null);

            if (null != loadingView) {
                loadingView.setVisibility(GONE);
            }
            if (null != noMoreView) {
                noMoreView.setVisibility(INVISIBLE);
            }
            if (null != errorView) {
                errorView.setVisibility(GONE);
            }

        }
    }

    /**
     * Read only when NO_MORE is entered, so call this before switchState(STATE_NO_MORE).
     */
    public void setNoMoreWithTextInfo(String text) {
        noMoreStr = text;
    }


    public void setOnRetryClickListener(OnRetryClickListener listener) {
        this.retryClickListener = listener;
    }

    public void setOnNoMoreClickListener(OnNoMoreClickListener listener) {
        this.noMoreClickListener = listener;
    }

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    public interface OnNoMoreClickListener {
        void onNoMoreClick();
    }
}
