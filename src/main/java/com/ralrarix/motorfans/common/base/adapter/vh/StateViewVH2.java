/*
 * Placeholder holder driven by StateViewVO2. setData installs the error, loading and empty layouts
 * the data names. It sizes the StateView, and the container too when handleParent is true. It then
 * shows the chosen state, applies an optional background, and passes each state's view to the
 * data's StyleDecorator. Three creators build the RelativeLayout container in different ways:
 * bare, with a fixed size, or with a fixed size and a dark background.
 */
package com.ralrarix.motorfans.common.base.adapter.vh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenderen.android.ui.StateView;
import com.ralrarix.motorfans.common.base.adapter.vh2.AbsViewHolder2;
import com.ralrarix.motorfans.modules.global.binding.UiViewBindingKt;
import com.ralrarix.motorfans.ui.R;

/**
 * Item view must be a RelativeLayout; the StateView is bound into it.
 */
public class StateViewVH2 extends AbsViewHolder2<StateViewVO2> {

    private StateView stateView;
    private RelativeLayout stub;
    private StateViewVO2 mData;


    public StateViewVH2(View view) {
        super(view);
        // A non-RelativeLayout item view throws, because the StateView is bound into the container
        // cast to RelativeLayout.
        if (view instanceof RelativeLayout) {
            stub = (RelativeLayout) view;
            stateView = StateView.bind(stub);
        } else {
            throw new RuntimeException("use relativeLayout");
        }
    }

    @Override
    public void setData(StateViewVO2 data) {
        mData = data;
        if (data != null) {
            // The layouts are set on every bind, so a recycled holder takes the current item's
            // resources. The returned views are kept for the decorator calls at the end.
            View errorView = stateView.setErrorResource(data.getErrorLayout());
            View loadingView = stateView.setLoadingResource(data.getLoadingLayout());
            View emptyView = stateView.setEmptyResource(data.getEmptyLayout());

            // The container's own params are changed only when the data asks for it. Otherwise
            // only the StateView is sized inside it.
            if (data.handleParent()) {
                ViewGroup.LayoutParams layoutParams = stub.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = data.getWidth();
                    layoutParams.height = data.getHeight();
                    stub.setLayoutParams(layoutParams);
                }
            }

            ViewGroup.LayoutParams layoutParams = stateView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = data.getWidth();
                layoutParams.height = data.getHeight();
                stateView.setLayoutParams(layoutParams);
            }

            stub.requestLayout();

            // 2: empty, 1: error, otherwise loading
            if (data.getState() == 2) {
                stateView.showEmpty();
                if (data.getMsg() != null) {
                    stateView.setEmptyViewText(data.getMsg());
                }
            } else if (data.getState() == 1) {
                stateView.showError();
                // The message is set through setEmptyViewText even in the error and loading
                // branches.
                if (data.getMsg() != null) {
                    stateView.setEmptyViewText(data.getMsg());
                }
                // The lambda reads mData when clicked, so a rebound holder forwards the click to
                // the newest item's listener.
                stateView.setOnRetryClickListener(() -> {
                    if (mData != null) {
                        View.OnClickListener onRetryClickListener = mData.onRetryClickListener();
                        if (onRetryClickListener != null) {
                            onRetryClickListener.onClick(itemView);
                        }
                    }
                });
            } else {
                stateView.showLoading();

                if (data.getMsg() != null) {
                    stateView.setEmptyViewText(data.getMsg());
                }
            }

            // mData is the same object as data at this point. A value of 0 means no background.
            // Within Impl, only the deprecated four-int constructor sets a nonzero one.
            if (mData.getBackground() != 0) {
                if (stateView.getEmptyView() != null) {
                    stateView.getEmptyView().setBackgroundResource(mData.getBackground());
                }
                if (stateView.getLoadingView() != null) {
                    stateView.getLoadingView().setBackgroundResource(mData.getBackground());
                }
                if (stateView.getErrorView() != null) {
                    stateView.getErrorView().setBackgroundResource(mData.getBackground());
                }
            }

            // Each view gets a code: 1 for error, 4 for loading, 2 for empty. A null decorator
            // would throw here. The default decorator does nothing.
            data.getStyleDecorator().decor(errorView, 1);
            data.getStyleDecorator().decor(loadingView, 4);
            data.getStyleDecorator().decor(emptyView, 2);
        }
    }

    /**
     * Creates the container with no layout params, so its size comes from the parent's defaults
     * unless the data has handleParent set.
     */
    public static final class Creator extends osp.leobert.android.pandora.rv.ViewHolderCreator {
        @Override
        public AbsViewHolder2<StateViewVO2> createViewHolder(ViewGroup parent) {
            RelativeLayout stub = new RelativeLayout(parent.getContext());
            AbsViewHolder2<StateViewVO2> holder = new StateViewVH2(stub);
            return holder;
        }

    }

    /**
     * The given width and height serve as both minimum size and layout params. The container keeps
     * that size even when handleParent is false.
     */
    public static final class Creator2 extends osp.leobert.android.pandora.rv.ViewHolderCreator {
        private final int width;
        private final int height;

        public Creator2(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public AbsViewHolder2<StateViewVO2> createViewHolder(ViewGroup parent) {
            RelativeLayout stub = new RelativeLayout(parent.getContext());
            stub.setMinimumWidth(width);
            stub.setMinimumHeight(height);

            // If setting params fails, the exception is printed and the holder is still created.
            try {
                stub.setLayoutParams(new ViewGroup.LayoutParams(width, height));
            } catch (Exception e) {
                e.printStackTrace();
            }

            AbsViewHolder2<StateViewVO2> holder = new StateViewVH2(stub);
            return holder;
        }

    }

    @Deprecated
    public static final class Creator3 extends osp.leobert.android.pandora.rv.ViewHolderCreator {
        private final int width;
        private final int height;

        public Creator3(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public AbsViewHolder2<StateViewVO2> createViewHolder(ViewGroup parent) {
            RelativeLayout stub = new RelativeLayout(parent.getContext());
            stub.setMinimumWidth(width);
            stub.setMinimumHeight(height);

            UiViewBindingKt.setSimpleColoredShapeBackground(stub, R.color.primary_bg_dark, null, false);

            try {
                ViewGroup.LayoutParams layoutParams = stub.getLayoutParams();

                if (layoutParams != null) {
                    layoutParams.width = width;
                    layoutParams.height = height;
                } else {
                    layoutParams = new ViewGroup.LayoutParams(width, height);
                }

                stub.setLayoutParams(layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }

            AbsViewHolder2<StateViewVO2> holder = new StateViewVH2(stub);
            return holder;
        }

    }

}
