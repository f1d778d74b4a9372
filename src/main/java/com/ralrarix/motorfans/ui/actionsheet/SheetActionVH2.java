/*
 * Row view holder for one action. It writes the action's text and colour into the button of
 * app_vh_sheet_action and forwards button taps, with the adapter position and the current item, to
 * an ItemInteract. Creator inflates the row layout against the RecyclerView parent and hands its
 * single ItemInteract to every holder it creates.
 */
package com.ralrarix.motorfans.ui.actionsheet;

import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.ralrarix.motorfans.common.base.adapter.vh2.AbsViewHolder2;
import com.ralrarix.motorfans.common.base.adapter.vh2.DataBindingViewHolder;
import com.ralrarix.motorfans.ui.R;
import com.ralrarix.motorfans.ui.databinding.AppVhSheetActionBinding;

import osp.leobert.android.pandora.rv.ViewHolderCreator;
import osp.leobert.android.tracker.LayoutInflaterWrapper;

public class SheetActionVH2 extends DataBindingViewHolder<SheetActionVO2, AppVhSheetActionBinding> {
    /**
     * The item bound most recently. The click handler reads it at tap time, so a recycled holder
     * reports the item it currently shows.
     */
    private SheetActionVO2 mData;
    private final ItemInteract mItemInteract;
    public SheetActionVH2(AppVhSheetActionBinding viewDataBinding, ItemInteract interact) {
        super(viewDataBinding);
        this.mItemInteract = interact;
        viewDataBinding.vhSheetActionBtn.setOnClickListener(view -> {
            if (mItemInteract != null) {
                // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) while the holder is
                // being removed, and that value is passed on unchanged.
                mItemInteract.onActionTriggered(getAdapterPosition(), mData);
            }
        });
    }

    public interface ItemInteract {
        void onActionTriggered(int pos, SheetActionVO2 model);
    }

    @Override
    public void setData(SheetActionVO2 data) {
        mData = data;
        viewDataBinding.vhSheetActionBtn.setText(mData.getAction());
        // textColor() must be a colour resource id, which is resolved here. A null data item would
        // throw on the line above.
        viewDataBinding.vhSheetActionBtn.setTextColor(getContext().getResources().getColor(mData.textColor()));
    }

    public static final class Creator extends ViewHolderCreator {

        private final ItemInteract itemInteract;

        public Creator(ItemInteract itemInteract) {
            this.itemInteract = itemInteract;
        }

        @Override
        public AbsViewHolder2<SheetActionVO2> createViewHolder(ViewGroup parent) {
            // attachToRoot is false, so the parent only supplies layout params; the RecyclerView
            // adds the view itself.
            AppVhSheetActionBinding binding = DataBindingUtil.inflate(LayoutInflaterWrapper.from(parent.getContext()),
                    R.layout.app_vh_sheet_action, parent, false);
            return new SheetActionVH2(binding, itemInteract);
        }
    }
}
