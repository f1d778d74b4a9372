/*
 * Binds one item of the media grid: a thumbnail, a badge with the item's index, and an overlay
 * shown while the item is selected. Badge taps and item taps are forwarded to an ItemInteract
 * callback. Holders are created only through Creator, which inflates item_media_select_image and
 * gives each holder its callback.
 */
package com.ralrarix.halobus.selectimg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenderen.android.util.OnSingleClickListener;
import com.ralrarix.halobus.R;
import com.ralrarix.motorfans.common.base.adapter.vh2.AbsViewHolder2;

import osp.leobert.android.pandora.rv.ViewHolderCreator;

public class SelectImageVH extends AbsViewHolder2<ISelectMediaVO> {
    ImageView mIVImage;
    View mViewFolder;
    TextView mTVSelect;
    /**
     * The item bound last, compared in setData to decide whether the thumbnail must reload.
     */
    private ISelectMediaVO mData;

    private final ItemInteract mItemInteract;

    @Override
    protected void bindViews() {
        super.bindViews();
        mIVImage=itemView.findViewById(R.id.iv_image);
        mViewFolder=itemView.findViewById(R.id.view_folder);
        mTVSelect=itemView.findViewById(R.id.tv_select);

    }

    /**
     * Private, so holders can only be made by Creator.
     */
    private SelectImageVH(@NonNull View itemView, ItemInteract interact) {
        super(itemView);
        this.mItemInteract=interact;
    }

    @Override
    public void setData(ISelectMediaVO data) {
        // The image reloads only when the path changes, so a rebind with the same path, such as
        // after an index update, keeps the current thumbnail. data must be non-null, and the
        // previous path must be non-null for equals.
        boolean same=mData!=null && mData.getPath().equals(data.getPath());
        this.mData=data;
        if (!same){
            ImageLoader.Factory.with(getContext()).fileOrUriPath(mIVImage,
                    mData.getPath(), null);
        }
        // A positive index shows the overlay, the number and the oval background. Zero or less
        // hides the overlay and shows the unselected icon.
        if (mData.getIndex()>0){
            mViewFolder.setVisibility(View.VISIBLE);
            mTVSelect.setText(String.valueOf(mData.getIndex()));
            mTVSelect.setBackgroundResource(R.drawable.shape_oval_e5332c);
        }else {
            mViewFolder.setVisibility(View.GONE);
            mTVSelect.setText("");
            mTVSelect.setBackgroundResource(R.drawable.icon_fabu_img_weixuan);
        }
        // Listeners are recreated on each bind but read mData when clicked, so they report the
        // item bound at click time.
        mTVSelect.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onClicked(View v) {
                if (mItemInteract!=null){
                    mItemInteract.onImageSelectClick(mData);
                }
            }
        });

        itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onClicked(View v) {
                if (mItemInteract!=null){
                    mItemInteract.onImageClick(getAdapterPosition(), mData);
                }
            }
        });
    }

    public interface ItemInteract{

        void onImageSelectClick(ISelectMediaVO data);

        void onImageClick(int position, ISelectMediaVO data);
    }

    /**
     * One ItemInteract is shared by every holder this creator builds.
     */
    public static class Creator extends ViewHolderCreator{

        private ItemInteract mItemInteract;

        public Creator(ItemInteract mItemInteract) {
            super();
            this.mItemInteract = mItemInteract;
        }

        @NonNull
        @Override
        public AbsViewHolder2<ISelectMediaVO> createViewHolder(@NonNull ViewGroup parent) {
            View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_select_image
            , parent, false);
            return new SelectImageVH(view, mItemInteract);
        }
    }

}
