/*
 * Generic ListView adapter where a subclass supplies a row layout and a bindView method. getView
 * inflates a row only when none can be recycled and then passes the row and its item to bindView.
 * The getViewFromHolder methods cache child views in a SparseArray held in the row's tag, so
 * findViewById runs once per id per row view. The sized variant applies its width and height only
 * on that first lookup.
 */
package com.zenderen.android.framework;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 通用Adapter，简单对象适用，内部实现了ViewHolder的复用，无需继续定义ViewHolder <br/>
 */
public abstract class BaseAdapter<T>
        extends android.widget.BaseAdapter {

    private List<T> mData;
    private int     mLayoutRes;

    public BaseAdapter(int layoutRes) {
        this(null, layoutRes);
    }

    public BaseAdapter(List<T> data, int layoutRes) {
        super();
        // A null list becomes an empty ArrayList here. setData performs no such replacement, which
        // is why getCount checks for null.
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutRes = layoutRes;
    }

    public void setData(List<T> data) {
        // The caller's list is stored by reference, not copied, so later outside changes need
        // another notify.
        mData = data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent without attaching, so root layout params in the item XML
            // are applied; a recycled convertView is reused as is.
            convertView = LayoutInflater.from(parent.getContext()).inflate(mLayoutRes, parent, false);
        }
        bindView(position, convertView, getItem(position));
        return convertView;
    }

    protected abstract void bindView(int position, View view, T data);

    public <K extends View> K getViewFromHolder(View parentView, int viewId) {
        View view = getView(parentView, viewId);
        return (K) view;
    }

    private <T extends View> T getView(View parentView, int viewId) {
        // The row's tag is used as the holder, so a row whose tag holds anything other than a
        // SparseArray fails this cast.
        SparseArray<View> views = (SparseArray<View>) parentView.getTag();
        if (views == null) {
            views = new SparseArray<>();
            parentView.setTag(views);
        }
        View childView = views.get(viewId);
        // A null lookup result is stored but still reads as a miss, so a missing id is searched
        // again on each call.
        if (childView == null) {
            childView = parentView.findViewById(viewId);
            views.put(viewId, childView);
        }
        return (T) childView;
    }

    public <K extends View> K getViewFromHolder(View parentView, int viewId, int width, int height) {
        return getView(parentView, viewId, width, height);
    }

    /**
     * This static twin of getView also sets layout size, but only when the child is first found.
     */
    private static <T extends View> T getView(View parentView, int viewId, int width
            , int height) {
        SparseArray<View> views = (SparseArray<View>) parentView.getTag();
        if (views == null) {
            views = new SparseArray<>();
            parentView.setTag(views);
        }
        View childView = views.get(viewId);
        if (childView == null) {
            childView = parentView.findViewById(viewId);
            if (childView != null) {
                ViewGroup.LayoutParams lp = childView.getLayoutParams();
                if (lp != null) {
                    lp.width = width;
                    // Width is always applied, but a height of 0 keeps the layout's own height.
                    // For example, width 200 with height 0 sets lp.width to 200 and leaves
                    // lp.height unchanged.
                    if (height != 0) {
                        lp.height = height;
                    }
                }
            }
            views.put(viewId, childView);
        }
        return (T) childView;
    }
}
