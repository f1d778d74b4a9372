/*
 * Binds a MotorInfoVo to a list row. The row shows a rounded cover image, the name, and a car
 * count, plus either an activity price beside the normal price or just the plain price. A tap
 * anywhere on the row hands the bound item to ItemInteract.navigate2Detail. Five creator classes
 * inflate one of three layouts and return either the base holder or an anonymous subclass. Each
 * subclass's setData first runs the base bind, then adjusts the sale-status tip, the name, the
 * subsidy panel or a delete container. mData is set at the start of each bind, and click listeners
 * read it at click time.
 */
package com.ralrarix.halobus.activity.brand.vh;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenderen.android.util.OnSingleClickListener;
import com.ralrarix.halobus.R;
import com.ralrarix.halobus.bean.carport.vo.MotorInfoVo;
import com.ralrarix.halobus.common.util.DisplayUtils;
import com.ralrarix.halobus.common.util.Transformation;
import com.ralrarix.halobus.common.util.Utility;
import com.ralrarix.halobus.selectimg.GlideUrlFactory;
import com.ralrarix.halobus.selectimg.ImageLoader;
import com.ralrarix.motorfans.common.base.adapter.vh2.AbsViewHolder2;
import com.ralrarix.motorfans.modules.global.binding.UiViewBindingKt;

import java.util.Collections;

import osp.leobert.android.pandora.rv.IViewHolder;
import osp.leobert.android.pandora.rv.ViewHolderCreator;

public class MotorInfoBarVH extends AbsViewHolder2<MotorInfoVo> {
    /**
     * Item passed to the latest setData call; null until the first bind, which the row click
     * listener checks before navigating.
     */
    protected MotorInfoVo mData;

    TextView mTextName;
    TextView mTextPrice;
    TextView vActivityPriceTagTV;//活动价标签
    TextView vOriginPriceTagTV;
    /**
     * Despite its name, this shows the normal price (or the no-quote text) next to the activity
     * price that setData puts into mTextPrice.
     */
    TextView vActivityPriceTV;
    View vActivityPriceView;
    ImageView mImagePic;
    TextView mTagTrail;

    TextView vCarCnt;

    /**
     * Sale-status tip. The base setData hides it on every bind; the subclasses in Creator2,
     * Creator4 and Creator5 show it again for some statuses.
     */
    TextView imgTip;

    /**
     * May be null; the row click listener checks it before use.
     */
    private final ItemInteract mItemInteract;

    @Override
    protected void bindViews() {
        super.bindViews();
        mImagePic = itemView.findViewById(R.id.motor_info_bar_pic);
        mTextName = itemView.findViewById(R.id.motor_info_bar_name);
        mTextPrice = itemView.findViewById(R.id.motor_info_bar_price);

        vActivityPriceTagTV = itemView.findViewById(R.id.vActTagTV);
        vOriginPriceTagTV = itemView.findViewById(R.id.text_price_desc);
        vActivityPriceTV = itemView.findViewById(R.id.vOriginPrice2TV);
        vActivityPriceView = itemView.findViewById(R.id.vActivityPriceView);

        mTagTrail = itemView.findViewById(R.id.motor_info_tag_trail);
        vCarCnt = itemView.findViewById(R.id.motor_info_bar_car_cnt);
        imgTip = itemView.findViewById(R.id.img_tip);
    }

    /**
     * Private, so holders come only from the nested creators below. The listener reads mData when
     * tapped, so a recycled holder always forwards the item it currently shows.
     */
    private MotorInfoBarVH(View view, ItemInteract itemInteract) {
        super(view);
        this.mItemInteract = itemInteract;
        view.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onClicked(View v) {
                // Ignores taps when no callback was given or nothing has been bound yet.
                if (mItemInteract != null && mData != null) {
                    mItemInteract.navigate2Detail(mData);
                }
            }
        });
    }

    @Override
    public void setData(MotorInfoVo vo) {
        this.mData = vo;

        // Loads the cover through the webp URL helper with a center-crop transform and 6 dp
        // rounded corners.
        ImageLoader.Factory
                .with(getContext())
                .custom(mImagePic)
                .load(GlideUrlFactory.webp(vo.getGoodPic()))
                .apply(
                        ImageLoader.newCenterCropRoundConner(Utility.dip2px(6.0F))
                )
                .into(mImagePic);

        // Trial items get 40 dp of right padding on the name. Other items are reset to 0, so a
        // recycled row does not keep padding from an earlier trial item.
        mTextName.setPadding(0, 0, vo.canTrial() ? DisplayUtils.convertDpToPx(getContext(), 40.0F) : 0, 0);

        mTextName.setText(mData.getBrandAndMotorName());
        // Activity-price mode puts the activity price in mTextPrice and the normal price in
        // vActivityPriceTV. When min and max price are both 0, vActivityPriceTV shows the no-quote
        // text instead; min 0 and max 12000 would show getNormalPriceStr.
        if (mData.isSupportActPrice()) {
            if (null != vActivityPriceTagTV) {
                vActivityPriceTagTV.setVisibility(View.VISIBLE);
            }
            vActivityPriceView.setVisibility(View.VISIBLE);
            mTextPrice.setText(mData.getActPriceString());

            if (mData.intMinPrice() == 0 && mData.intMaxPrice() == 0) {
                vActivityPriceTV.setText("暂无报价");
            } else {
                vActivityPriceTV.setText(mData.getNormalPriceStr());
            }

        } else {
            // Plain-price mode hides the activity tag and panel, so a row recycled from an
            // activity-price item does not keep them visible.
            mTextPrice.setText(mData.getPriceString());
            if (null != vActivityPriceTagTV) {
                vActivityPriceTagTV.setVisibility(View.GONE);
                vActivityPriceView.setVisibility(View.GONE);
            }
        }

        // Hidden on every bind, and no subclass in this file shows it again; its background is
        // still restyled each time.
        mTagTrail.setVisibility(View.GONE);

        UiViewBindingKt.setSimpleColoredShapeBackground(mTagTrail,
                R.color.d9c3484de,
                Collections.singletonList(3),
                false);

        // The label is visible only for a count above 0. The text is still filled in when hidden,
        // with the count inserted as a string into the carport_item_car_cnt resource.
        vCarCnt.setVisibility(vo.getCarCount() > 0 ? View.VISIBLE : View.GONE);
        vCarCnt.setText(String.format(getContext().getString(R.string.carport_item_car_cnt), String.valueOf(vo.getCarCount())));
        //默认将标签隐藏
        imgTip.setVisibility(View.GONE);
    }

    /**
     * Row tap callback; receives the item bound at the moment of the tap.
     */
    public interface ItemInteract {
        void navigate2Detail(MotorInfoVo motorInfoVO);
    }

    /**
     * Adds a delete action. Creator4 calls it with the good id as a string and the fixed type
     * "car_detail".
     */
    public interface FollowItemInteract extends ItemInteract {
        void actionDelete(String brandId, String usertype);
    }

    /**
     * Base layout with the plain holder, so imgTip stays hidden for every sale status.
     */
    static public final class Creator extends ViewHolderCreator {

        private final ItemInteract itemInteract;

        public Creator(ItemInteract itemInteract) {
            this.itemInteract = itemInteract;
        }

        @Override
        public AbsViewHolder2<MotorInfoVo> createViewHolder(ViewGroup parent) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_vh_motor_info_bar, parent, false);
            // Each creator in this file tags the inflated row with a fresh non-null object under
            // hot_motor_view.
            view.setTag(R.id.hot_motor_view, new Object());
            //通过传入的跳转接口，在内部完成绑定
            return new MotorInfoBarVH(view, itemInteract);
        }
    }

    /**
     * Same layout as Creator, but sale status drives the tip after the base bind: 0 shows a
     * disabled "stopped" tip, 2 an enabled "coming soon" tip, and 3 an enabled "not imported to
     * mainland" tip.
     */
    static public final class Creator2 extends ViewHolderCreator {

        private final ItemInteract itemInteract;

        public Creator2(ItemInteract itemInteract) {
            this.itemInteract = itemInteract;
        }

        @Override
        public AbsViewHolder2<MotorInfoVo> createViewHolder(ViewGroup parent) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_vh_motor_info_bar, parent, false);
            view.setTag(R.id.hot_motor_view, new Object());
            //通过传入的跳转接口，在内部完成绑定
            return new MotorInfoBarVH(view, itemInteract) {
                @Override
                public void setData(MotorInfoVo vo) {
                    super.setData(vo);
                    // super.setData has already hidden imgTip, so the default branch only repeats
                    // that. For example, status 2 ends with the tip visible, enabled and reading
                    // "coming soon".
                    switch (vo.getSaleStatus()) {//sale status
                        case 0:
                            imgTip.setVisibility(View.VISIBLE);
                            imgTip.setEnabled(false);
                            imgTip.setText("停售");
                            break;
                        case 2://coming soon
                            imgTip.setVisibility(View.VISIBLE);
                            imgTip.setEnabled(true);
                            imgTip.setText("即将上市");
                            break;
                        case 3://IntroVision
                            imgTip.setVisibility(View.VISIBLE);
                            imgTip.setEnabled(true);
                            imgTip.setText("大陆未引进");
                            break;
                        default://others. hide
                            imgTip.setVisibility(View.GONE);
                            break;
                    }
                }
            };
        }
    }

    /**
     * Uses the second layout and maps one more status than Creator2. Status 6 shows a disabled
     * "not yet on market" tip, and status 3 is shown disabled here rather than enabled.
     */
    static public final class Creator5 extends ViewHolderCreator {

        private final ItemInteract itemInteract;

        public Creator5(ItemInteract itemInteract) {
            this.itemInteract = itemInteract;
        }

        @Override
        public AbsViewHolder2<MotorInfoVo> createViewHolder(ViewGroup parent) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_vh_motor_info_bar_2, parent, false);
            view.setTag(R.id.hot_motor_view, new Object());
            //通过传入的跳转接口，在内部完成绑定
            return new MotorInfoBarVH(view, itemInteract) {
                @Override
                public void setData(MotorInfoVo vo) {
                    super.setData(vo);
                    switch (vo.getSaleStatus()) {//sale status
                        case 2://coming soon
                            imgTip.setVisibility(View.VISIBLE);
                            imgTip.setEnabled(true);
                            imgTip.setText("即将上市");
                            break;
                        case 3://IntroVision
                            imgTip.setVisibility(View.VISIBLE);
                            imgTip.setEnabled(false);
                            imgTip.setText("大陆未引进");
                            break;
                        case 6:
                            imgTip.setVisibility(View.VISIBLE);
                            imgTip.setEnabled(false);
                            imgTip.setText("未上市");
                            break;
                        case 0:
                            imgTip.setVisibility(View.VISIBLE);
                            imgTip.setEnabled(false);
                            imgTip.setText("停售");
                            break;
                        default://others. hide
                            imgTip.setVisibility(View.GONE);
                            break;
                    }
                }
            };
        }
    }
    /**
     * Stop-sale layout. After the base bind it replaces the name with the flagged text built from
     * sale status and the new-on-market flag. It also shows an out-of-stock label and a subsidy
     * panel, and hides both the tip and the trial tag.
     */
    static public final class Creator3 extends ViewHolderCreator {

        private final ItemInteract itemInteract;
        /**
         * Read on each bind, not when the holder is created. Changing it affects only rows bound
         * afterwards; rows already on screen change once they are rebound.
         */
        private boolean isSelectMode;

        public Creator3(ItemInteract itemInteract) {
            this.itemInteract = itemInteract;
        }

        public void setSelectMode(boolean selectMode) {
            isSelectMode = selectMode;
        }


        @Override
        public AbsViewHolder2<MotorInfoVo> createViewHolder(ViewGroup parent) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_vh_motor_info_bar_stop_sale, parent, false);
            view.setTag(R.id.hot_motor_view, new Object());

            // bindViews does not know these extra views, so they are looked up once per holder
            // here and captured by the anonymous subclass.
            TextView vNoCarTV = view.findViewById(R.id.tv_no_car);
            TextView vSubsidyTV = view.findViewById(R.id.tv_subsidy);
            LinearLayout vSubsidyLL = view.findViewById(R.id.ll_subsidy);
            //通过传入的跳转接口，在内部完成绑定
            return new MotorInfoBarVH(view, itemInteract) {
                @Override
                public void setData(MotorInfoVo vo) {
                    super.setData(vo);
                    mTextName.setText(Transformation.getNameWithFlag(getContext(),
                            mData.getBrandAndMotorName(), mData.getSaleStatus(), vo.isNewOnMarket()));
                    vNoCarTV.setVisibility(vo.isOutOfStock() ? View.VISIBLE : View.GONE);
                    UiViewBindingKt.setSimpleColoredShapeBackground(vNoCarTV, R.color.cffffff_c333333, Collections.singletonList(3), false);
                    // The subsidy panel shows only when strSubsidy is non-empty. Select mode then
                    // forces it hidden whatever the text is.
                    vSubsidyLL.setVisibility(TextUtils.isEmpty(vo.strSubsidy()) ? View.GONE : View.VISIBLE);
                    vSubsidyTV.setText(vo.strSubsidy());
                    UiViewBindingKt.setSimpleColoredShapeBackground(vSubsidyLL, R.color.cff5629, Collections.singletonList(3), false);
                    if (isSelectMode) {
                        vSubsidyLL.setVisibility(View.GONE);
                    }
                    // Re-hides the tip and trial tag after the base bind; here the sale status
                    // reaches the user through the flagged name instead.
                    imgTip.setVisibility(View.GONE);
                    mTagTrail.setVisibility(View.GONE);
                }
            };
        }
    }

    /**
     * Base layout plus a follow container that triggers FollowItemInteract.actionDelete. The field
     * keeps the follow-typed callback so the anonymous holder can call actionDelete, while the
     * superclass receives it as a plain ItemInteract for row taps.
     */
    static public final class Creator4 extends ViewHolderCreator {


        private FollowItemInteract tmp;

        public Creator4(FollowItemInteract itemInteract) {
            this.tmp = itemInteract;

        }

        @Override
        public IViewHolder createViewHolder(ViewGroup parent) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_vh_motor_info_bar, parent, false);
            view.setTag(R.id.hot_motor_view, new Object());
            //通过传入的跳转接口，在内部完成绑定
            return new MotorInfoBarVH(view, tmp) {
                ConstraintLayout constraintLayout;

                {
                    // This instance initializer runs after the MotorInfoBarVH constructor. view is
                    // the row inflated in createViewHolder, and mData is read only when the
                    // container is tapped.
                    constraintLayout = view.findViewById(R.id.follw_motor_container);
                    constraintLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (tmp != null) {
                                // Sends the bound item's good id converted to a string, with a
                                // fixed user type.
                                tmp.actionDelete(String.valueOf(mData.getGoodId()), "car_detail");
                            }
                        }
                    });
                }
                @Override
                public void setData(MotorInfoVo vo) {
                    super.setData(vo);
                    switch (vo.getSaleStatus()) {//sale status
                        case 0:
                            imgTip.setVisibility(View.VISIBLE);
                            imgTip.setEnabled(false);
                            imgTip.setText("停售");
                            break;
                        case 2://coming soon
                            imgTip.setVisibility(View.VISIBLE);
                            imgTip.setEnabled(true);

                            imgTip.setText("即将上市");
                            break;
                        case 3://IntroVision
                            imgTip.setVisibility(View.VISIBLE);
                            imgTip.setEnabled(true);
                            imgTip.setText("大陆未引进");
                            break;
                        default://others. hide
                            imgTip.setVisibility(View.GONE);
                            break;
                    }
                    // isOnStatus 1 hides the delete container and 0 shows it. Any other value
                    // leaves the visibility set by an earlier item on a recycled holder.
                    if(vo.isOnStatus() ==1){
                        constraintLayout.setVisibility(View.GONE);
                    }else  if(vo.isOnStatus() ==0){
                        constraintLayout.setVisibility(View.VISIBLE);
                    }
                }
            };
        }
    }
}
