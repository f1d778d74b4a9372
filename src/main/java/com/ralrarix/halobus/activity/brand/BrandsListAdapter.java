/*
 * Renders a list of car brand beans in three row kinds, chosen by each bean's item type: brand
 * rows with a logo, section headers, and a header-style row with an extra tips label.
 * setSelectedBrandId stores the highlighted brand and refreshes every row, and getView colors a
 * row when its brand id matches. When reporting is enabled, notifyDataSetChanged caches the first
 * section bean, and getView shows the right-side operation view on that header alone.
 * getPositionForSelection maps a section token back to a list index.
 */
package com.ralrarix.halobus.activity.brand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralrarix.halobus.R;
import com.ralrarix.halobus.bean.base.PinYinOrderBean;
import com.ralrarix.halobus.bean.brand.CarBrand;
import com.ralrarix.halobus.common.ui.SingleDataSetListAdapter;
import com.ralrarix.halobus.selectimg.ImageLoader;

import java.util.List;
import java.util.Objects;

public class BrandsListAdapter extends SingleDataSetListAdapter<PinYinOrderBean<CarBrand>> {
    /**
     * Starts at -1 and is compared with each brand row's id in getView. Until setSelectedBrandId
     * is called, only a brand whose id is -1 would be highlighted.
     */
    private int selectedBrandId = -1;
    //是否有右侧的选择，默认没有
    private boolean enableReport;
    //缓存section
    private PinYinOrderBean<CarBrand> firstSection;

    public BrandsListAdapter(List<PinYinOrderBean<CarBrand>> data, Context context) {
        super(data, context);
    }

    /**
     * Also clears the cached first section. It is found again only on the next
     * notifyDataSetChanged, so until then every header hides the report view.
     */
    public void setEnableReport(boolean enableReport) {
        this.enableReport = enableReport;
        firstSection = null;
    }

    /**
     * Runs the scan before the base refresh so that getView, called during that refresh, sees the
     * new first section. For example, item types [2, 1 "A", 0, 1 "B"] cache the "A" bean. If
     * reporting is off or no section exists, the cached bean keeps its earlier value.
     */
    @Override
    public void notifyDataSetChanged() {
        if (enableReport) {
            //判断第一个section
            List<PinYinOrderBean<CarBrand>> beanList = getmData();
            // An exception during the scan is printed, and the refresh below still runs.
            try {
                for (int i = 0; i < beanList.size(); i++) {
                    PinYinOrderBean<CarBrand> bean = beanList.get(i);
                    if (bean.getItemType() == 1) {
                        firstSection = bean;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.notifyDataSetChanged();
    }

    /**
     * The view's R.id.type tag records which layout it holds, so a recycled view is reused only
     * for a row of the same kind; otherwise a new layout and holder are made. Both tags are
     * written again on every call so a reused view always carries its current kind and holder.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        switch (type){
            case 0:{
                ViewHolder vh;
                if (convertView == null || (Integer)convertView.getTag(R.id.type) != 0){
                    vh = new ViewHolder();
                    convertView = LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.cars_list_item, parent, false);
                    vh.id_section = convertView.findViewById(R.id.id_section);
                    vh.image_sele = convertView.findViewById(R.id.image_sele);
                } else {
                    vh = (ViewHolder) convertView.getTag();
                }
                convertView.setTag(R.id.type, 0);
                convertView.setTag(vh);
                ImageLoader.Factory.with(getContext())
                        .loadImg(vh.image_sele, getItem(position).getBean().getBrandLogo(),
                                R.drawable.colorCommentBg);
                vh.id_section.setText(getItem(position).getBean().getBrandName());
                // A row whose brand id equals selectedBrandId gets the brand color, and every
                // other row gets the default text color. Both colors are set on each bind because
                // recycled rows keep their old color.
                if (selectedBrandId == getItem(position).getBean().getBrandId()){
                    vh.id_section.setTextColor(
                            ContextCompat.getColor(getContext() ,R.color.colorAppBrand));
                } else if (selectedBrandId == CarBrand.getUm().getBrandId()) {
                    vh.id_section
                            .setTextColor(ContextCompat
                                    .getColor(getContext(), R.color.c111e36_cdddddd));
                } else {
                    vh.id_section
                            .setTextColor(ContextCompat
                                    .getColor(getContext(), R.color.c111e36_cdddddd));
                }
                break;
            }
            case 1:{
                ViewHolder vh;
                if (convertView != null && ((int)convertView.getTag(R.id.type) == 1)) {
                    vh = (ViewHolder) convertView.getTag();
                } else {
                    vh = new ViewHolder();
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cars_list_section, parent, false);
                    vh.id_section = convertView.findViewById(R.id.id_section);
                    // The listener is attached only when the header is inflated; a reused header
                    // keeps the one set then.
                    vh.report = convertView.findViewById(R.id.rl_right_operation);
                    vh.report.setOnClickListener(v -> {
                    });
                }
                convertView.setTag(R.id.type, 1);
                convertView.setTag(vh);
                vh.id_section.setText(getItem(position).getSectionToken());
                // Visibility is set on both paths because a recycled header would otherwise keep
                // the state of the row it last showed.
                if (Objects.equals(getItem(position), firstSection)) {
                    vh.report.setVisibility(View.VISIBLE);
                } else {
                    vh.report.setVisibility(View.GONE);
                }
                break;
            }
            case 2:{
                ViewHolder vh;
                if (convertView != null && ((int)convertView.getTag(R.id.type) == 2)) {
                    vh = (ViewHolder) convertView.getTag();
                } else {
                    vh = new ViewHolder();
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_header_popwin_car_brand, parent, false);
                    // tv_all is stored in id_section so the shared text and highlight code can
                    // treat this row like a brand row.
                    vh.id_section = convertView.findViewById(R.id.tv_all);
                    vh.tv_um_tips = convertView.findViewById(R.id.tv_um_tips);
                }
                convertView.setTag(R.id.type, 2);
                convertView.setTag(vh);
                vh.id_section.setText(getItem(position).getBean().getBrandName());
                if (selectedBrandId == getItem(position).getBean().getBrandId()) {
                    vh.id_section.setTextColor(
                            ContextCompat.getColor(getContext() ,R.color.colorAppBrand));
                } else {
                    vh.id_section
                            .setTextColor(ContextCompat
                                    .getColor(getContext(), R.color.c111e36_cdddddd));
                }
                // Set on every bind so a recycled row never keeps the tips label from another
                // brand.
                if (getItem(position).getBean().getBrandId() == CarBrand.getUm().getBrandId()) {
                    //只有U满有一下广告位
                    vh.tv_um_tips.setVisibility(View.VISIBLE);
                } else {
                    vh.tv_um_tips.setVisibility(View.GONE);
                }
                break;
            }
        }
        return convertView;
    }


    /**
     * Each layout fills only the fields it has. Brand rows use id_section and image_sele, headers
     * use id_section and report, and type 2 uses id_section and tv_um_tips. getView never sets
     * id_type.
     */
    public static class ViewHolder {
        TextView id_section;
        ImageView image_sele;
        TextView tv_um_tips;
        TextView id_type;
        View report;
    }

    /**
     * Must cover every value getItemViewType returns, 0 to 2. The adapter contract requires each
     * type to be below this count, because views are recycled per type.
     */
    @Override
    public int getViewTypeCount() {
        return 3; //ItemType共3项
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getItemType();//0 item 1 section 2 un_limit
    }

    /**
     * With reporting on, the refresh also rescans for the first section.
     */
    public void setSelectedBrandId(int selectedBrandId) {
        this.selectedBrandId = selectedBrandId;
        notifyDataSetChanged();
    }

    /**
     * A linear scan returning the first index whose section token equals token, or -1 if none
     * matches. For example, tokens ["#", "A", "A", "B"] with "A" return 1. Each bean's token must
     * be non-null, since equals is called on it.
     */
    public int getPositionForSelection(String token) {
        for (int i = 0; i < mData.size(); i++) {
            if(mData.get(i).getSectionToken().equals(token)){
                return i;
            }
        }
        return -1;
    }

}
