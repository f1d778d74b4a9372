/*
 * Data contract for StateViewVH2: size, state code, per-state layouts, retry listener, optional
 * message and background, a decorator hook, and whether to resize the container. Impl is a mutable
 * default with stock layouts and a no-op decorator. Binding goes through setToViewHolder, which
 * hands the item to the holder's setData. The reactive hooks do nothing.
 */
package com.ralrarix.motorfans.common.base.adapter.vh;

import android.view.View;
import android.view.ViewGroup;

import com.ralrarix.motorfans.common.utils.UiUtil;
import com.ralrarix.motorfans.ui.R;

import osp.leobert.android.pandora.rv.DataSet;
import osp.leobert.android.pandora.rv.IReactiveViewHolder;
import osp.leobert.android.pandora.rv.IViewHolder;
import osp.leobert.android.pandora.rv.ReactiveData;

public interface StateViewVO2 extends DataSet.Data, ReactiveData<StateViewVO2> {

    @Deprecated
    int getBackground();

    int getWidth();

    /**
     * StateViewVH2 reads this as 2 for empty, 1 for error, and any other value for loading.
     */
    int getState();

    int getHeight();

    @Deprecated
    String getMsg();

    View.OnClickListener onRetryClickListener();

    int getErrorLayout();

    int getLoadingLayout();

    int getEmptyLayout();

    StyleDecorator getStyleDecorator();

    /**
     * When true, StateViewVH2 also applies the width and height to the container, not only to the
     * StateView.
     */
    boolean handleParent();

    /**
     * decor receives each state's view with a code: 1 for error, 4 for loading, 2 for empty. The
     * base class does nothing, so subclass it to restyle.
     */
    class StyleDecorator {
        /**
         * This is public and reassignable. Impl copies it when each object is built, so a
         * reassignment affects only Impls created afterwards.
         */
        public static StyleDecorator sDefault = new StyleDecorator();

        public void decor(View child, int state) {

        }

    }


    class Impl implements StateViewVO2 {

        public String msg;

        View.OnClickListener onRetryClickListener;

        /**
         * These fields are public, so callers can swap a layout per item before it is bound.
         */
        public int loadingLayout
                = R.layout.base_loading_view;
        public int errorLayout
                = R.layout.base_error_view;
        public int emptyLayout
                = R.layout.base_empty_view;

        public StyleDecorator styleDecorator = StyleDecorator.sDefault;

        int width;
        int height;
        int state;
        int backgroundColor;

        private boolean handleParent = false;

        /**
         * Defaults to full parent width and a height of 300 passed through UiUtil.dip2px.
         */
        public Impl(int state) {
            this.width = ViewGroup.LayoutParams.MATCH_PARENT;
            this.height = UiUtil.dip2px(300);
            this.state = state;
        }

        /**
         * The argument order is state, width, height. The four-argument constructors take width
         * and height first. Since all are ints, swapping them still compiles.
         */
        public Impl(int state, int width, int height) {
            this.width = width;
            this.height = height;
            this.state = state;
        }

        @Deprecated
        public Impl(int width, int height, int state, int backgroundColor) {
            this.width = width;
            this.height = height;
            this.state = state;
            this.backgroundColor = backgroundColor;
        }

        /**
         * This is the only constructor that sets handleParent, so only items built here resize the
         * container.
         */
        public Impl(int state, int width, int height, StyleDecorator styleDecorator) {
            this.width = width;
            this.height = height;
            this.state = state;
            this.styleDecorator = styleDecorator;
            this.handleParent = true;
        }

        public Impl(int width, int height, int state, String msg) {
            this.width = width;
            this.height = height;
            this.state = state;
            this.msg = msg;
        }

        @Override
        @Deprecated
        public int getBackground() {
            return backgroundColor;
        }

        public int getWidth() {
            return width;
        }

        @Override
        public int getState() {
            return state;
        }

        /**
         * The holder reads the new state only on its next setData.
         */
        public void setState(int state) {
            this.state = state;
        }

        public int getHeight() {
            return height;
        }


        public String getMsg() {
            return msg;
        }

        public void setOnRetryClickListener(View.OnClickListener listener) {
            this.onRetryClickListener = listener;
        }

        @Override
        public View.OnClickListener onRetryClickListener() {
            return onRetryClickListener;
        }

        @Override
        public int getErrorLayout() {
            return errorLayout;
        }

        @Override
        public int getLoadingLayout() {
            return loadingLayout;
        }

        @Override
        public int getEmptyLayout() {
            return emptyLayout;
        }

        @Override
        public StyleDecorator getStyleDecorator() {
            return styleDecorator;
        }

        @Override
        public boolean handleParent() {
            return handleParent;
        }

        @Override
        public void setToViewHolder(IViewHolder<DataSet.Data> viewHolder) {
            // Hands this item to the holder's setData. That is how a StateViewVH2 gets its data.
            viewHolder.setData(this);
        }

        @Override
        public void bindReactiveVh(IReactiveViewHolder<StateViewVO2> viewHolder) {

        }

        @Override
        public void unbindReactiveVh() {

        }
    }
}
