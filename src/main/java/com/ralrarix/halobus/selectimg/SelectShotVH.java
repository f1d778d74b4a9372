/*
 * Grid cell for the shoot entry, the camera tile in the media grid. The cell shows no data of its
 * own: binding only attaches a click listener that forwards to ItemInteract.onShotClick. Creator
 * inflates the cell layout and gives each holder it creates the same callback, so every shoot cell
 * reports to one receiver.
 */
package com.ralrarix.halobus.selectimg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrarix.halobus.R;
import com.ralrarix.motorfans.common.base.adapter.vh2.AbsViewHolder2;

import osp.leobert.android.pandora.rv.ViewHolderCreator;

public class SelectShotVH extends AbsViewHolder2<ISelectMediaVO> {
    private ItemInteract mItemInteract;

    private SelectShotVH(View itemView, ItemInteract interact) {
        super(itemView);
        mItemInteract = interact;
    }

    @Override
    public void setData(ISelectMediaVO data) {
        // The listener is set again on each bind. With a null callback, taps do nothing.
        itemView.setOnClickListener(v -> {
            if (null != mItemInteract) {
                mItemInteract.onShotClick();
            }
        });
    }

    public interface ItemInteract {
        void onShotClick();
    }

    /**
     * One ItemInteract passed at construction is shared by every holder this creator builds.
     */
    public static class Creator extends ViewHolderCreator {
        private ItemInteract mItemInteract;

        public Creator(ItemInteract itemInteract) {
            mItemInteract = itemInteract;
        }

        @Override
        public AbsViewHolder2<ISelectMediaVO> createViewHolder(ViewGroup parent) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_media_select_shot, parent, false);
            return new SelectShotVH(itemView, mItemInteract);
        }
    }
}
