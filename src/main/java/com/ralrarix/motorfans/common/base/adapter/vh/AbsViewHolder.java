/*
 * Base list-item holder that runs the bindView hook from its constructor and then gets item data
 * through setData. The attach and detach callbacks are empty hooks for subclasses.
 */
package com.ralrarix.motorfans.common.base.adapter.vh;

import android.content.Context;
import android.view.View;

import com.zenderen.base.BaseRecyclerViewHolder;

@Deprecated
public abstract class AbsViewHolder<T> extends BaseRecyclerViewHolder {

    public AbsViewHolder(View view) {
        super(view);
        // This runs inside the superclass constructor, so a subclass's own field initializers and
        // constructor body have not run yet when bindView executes.
        bindView();
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    /**
     * 绑定view对象
     */
    protected void bindView() {

    }

    /**
     * 给item设置数据
     * @param t
     */
    public abstract void setData(T t);

    public void onViewAttachedToWindow() {
    }

    public void onViewDetachedFromWindow() {
    }
}
