/*
 * Item model for one sheet action: a label, a text-colour resource and an optional per-item
 * callback. ActionSheet calls that callback only when no sheet-level listener is set. Impl is the
 * concrete value type that ActionSheet's default setup registers a row holder for. Its reactive
 * bind and unbind hooks are empty, so it never pushes updates to a holder that is already bound.
 */
package com.ralrarix.motorfans.ui.actionsheet;

import androidx.annotation.ColorRes;

import com.ralrarix.motorfans.ui.R;

import osp.leobert.android.pandora.rv.DataSet;
import osp.leobert.android.pandora.rv.IReactiveViewHolder;
import osp.leobert.android.pandora.rv.IViewHolder;
import osp.leobert.android.pandora.rv.ReactiveData;

public interface SheetActionVO2 extends DataSet.Data,
        ReactiveData<SheetActionVO2> {
    String getAction();

    @ColorRes int textColor();

    ActionSheet.OnActionTriggeredListener callback();

    class Impl implements SheetActionVO2 {
        private final String action;
        private final ActionSheet.OnActionTriggeredListener clickListener;
        /**
         * Public and mutable, defaulting to colorTextFirst. Change it before the row binds,
         * because setData reads it only at bind time.
         */
        public @ColorRes int textColor = R.color.colorTextFirst;


        public Impl(String action) {
            this.action = action;
            // Without a listener, callback() returns null, so a tap reaches only a sheet-level
            // listener if one is set.
            this.clickListener = null;
        }

        public Impl(String action, ActionSheet.OnActionTriggeredListener listener) {
            this.action = action;
            this.clickListener = listener;
        }

        public static SheetActionVO2.Impl of(String action) {
            return new SheetActionVO2.Impl(action);
        }

        public static SheetActionVO2.Impl of(String action, ActionSheet.OnActionTriggeredListener listener) {
            return new SheetActionVO2.Impl(action, listener);
        }


        @Override
        public String getAction() {
            return action;
        }

        @Override
        public ActionSheet.OnActionTriggeredListener callback() {
            return clickListener;
        }

        @Override
        public int textColor() {
            return textColor;
        }

        @Override
        public void setToViewHolder(IViewHolder<DataSet.Data> holder) {
            // This is how the dataset binds an item: it hands itself to the holder's setData.
            holder.setData(this);
        }


        @Override
        public void unbindReactiveVh() {

        }

        @Override
        public void bindReactiveVh(IReactiveViewHolder<SheetActionVO2> holder) {

        }
    }
}
