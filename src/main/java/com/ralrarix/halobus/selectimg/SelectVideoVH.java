/*
 * Grid cell for one video: it loads the cover from the file path and shows the duration as
 * hh:mm:ss. An overlay marks videos that cannot be picked. A tap passes the bound item to
 * ItemInteract. The presenter, through isVideoSelectedEnable, decides whether videos are pickable
 * at all. Creator inflates the video layout and shares one callback among all holders.
 */
package com.ralrarix.halobus.selectimg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderen.android.util.OnSingleClickListener;
import com.ralrarix.halobus.R;
import com.ralrarix.motorfans.common.base.adapter.vh2.AbsViewHolder2;

import osp.leobert.android.pandora.rv.ViewHolderCreator;

public class SelectVideoVH extends AbsViewHolder2<ISelectMediaVO> {
    private ItemInteract mItemInteract;

    ImageView mIVCover;
    TextView mTVTime;
    View mViewFolder;
    /**
     * Keeps the bound item so the click listener sends the item for the current binding.
     */
    private SelectVideoVO mData;

    @Override
    protected void bindViews() {
        super.bindViews();
        mIVCover = (ImageView) itemView.findViewById( R.id.iv_cover);
        mTVTime = (TextView) itemView.findViewById( R.id.tv_time);
        mViewFolder = (View) itemView.findViewById( R.id.view_folder);
    }

    public SelectVideoVH( View itemView, ItemInteract itemInteract) {
        super( itemView);
        mItemInteract = itemInteract;
    }

    @Override
    public void setData(ISelectMediaVO data) {
        // Any item that is not a SelectVideoVO makes this cast throw.
        mData = (SelectVideoVO) data;
        ImageLoader.Factory.with(getContext())
                .fileOrUriPath(mIVCover, data.getPath());

        int time;
        // Converts milliseconds to whole seconds, with one second as the minimum: 500 ms gives
        // "00:00:01", and 65400 ms gives 65 s, shown as "00:01:05".
        if (data.getVideoTime() > 1000) {
            time = (int) (data.getVideoTime() / 1000);
        } else {
            time = 1;
        }
        mTVTime.setText(TimeUtils.secToTime(time));

        if (mItemInteract != null) {
            // The overlay is hidden only when the presenter allows video selection and the
            // duration is at most 300000 ms. A 301000 ms video stays covered. With no callback the
            // visibility is left as the recycled view had it.
            mViewFolder.setVisibility(mItemInteract.isVideoSelectedEnable() && data.getVideoTime() <= VideoTimeLimit.EDIT_MAX_VIDEO_MILLISECOND_TIME ? View.GONE : View.VISIBLE);
        }

        itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onClicked(View v) {
                if (null != mItemInteract) {
                    mItemInteract.onVideoClick(mData);
                }
            }
        });
    }

    public interface ItemInteract {
        void onVideoClick(ISelectMediaVO vo);

        boolean isVideoSelectedEnable();
    }

    public static class Creator extends ViewHolderCreator{
        private ItemInteract mItemInteract;

        public Creator(ItemInteract itemInteract) {
            mItemInteract = itemInteract;
        }

        @Override
        public AbsViewHolder2<ISelectMediaVO> createViewHolder(ViewGroup parent) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_select_video, parent, false);
            return new SelectVideoVH(itemView, mItemInteract);
        }
    }
}
