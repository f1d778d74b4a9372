/*
 * Brand row for a recycler list, filled by Gson from JSON fields and bound to a view holder by
 * passing itself. generateAllBrandVo turns a flat brand list into rows where a SubSectionVO header
 * comes before each run of brands sharing the same alpha. Equality and hashing use brandId alone,
 * so two entries with the same id count as the same brand.
 */
package com.ralrarix.halobus.bean.brand;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.ralrarix.halobus.activity.brand.vh.SubSectionVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import osp.leobert.android.pandora.rv.DataSet;
import osp.leobert.android.pandora.rv.IViewHolder;

public class BrandEntity implements DataSet.Data, Serializable {

    /**
     * The JSON field aleph lands in alpha, and generateAllBrandVo compares this value to decide
     * where a new section starts.
     */
    @SerializedName("aleph")
    public String alpha;
    @SerializedName("brandLogo")
    public String brandLogo;
    @SerializedName("brandName")
    public String brandName;
    @SerializedName("brandId")
    public int brandId;
    @SerializedName("brandEnergyType")
    public String brandEnergyType;
    @SerializedName("tradeIsValid")
    public String tradeIsValid;

    /**
     * Has no SerializedName, so Gson matches it by its own field name.
     */
    public String adId;

    @Override
    public void setToViewHolder(@NonNull IViewHolder<DataSet.Data> h) {
        h.setData(this);
    }

    public boolean isTradeValid() {
        // Only the exact string "1" counts as valid; null or any other value returns false.
        return "1".equals(tradeIsValid);
    }

    /**
     * Expects brandList ordered so that equal alpha values are adjacent, because a header is added
     * every time alpha differs from the previous brand's. Example: alphas A, A, B give [header A,
     * brand, brand, header B, brand]. An empty list returns null, not an empty list.
     */
    public static List<DataSet.Data> generateAllBrandVo(List<BrandEntity> brandList) {
        List<DataSet.Data> data = null;
        for (BrandEntity ent : brandList) {
            BrandEntity brandEntity = ent;
            // The first brand creates the list and opens its first section.
            if (data == null || data.size() == 0) {
                data = new ArrayList<>();
                data.add(new SubSectionVO(brandEntity.alpha));
                data.add(brandEntity);
            } else {
                DataSet.Data data1 = data.get(data.size() - 1);
                if (data1 instanceof SubSectionVO) {
                    if (((SubSectionVO) data1).alpha.equals(brandEntity.alpha)) {
                        data.add(brandEntity);
                    } else {
                        data.add(new SubSectionVO(brandEntity.alpha));
                        data.add(brandEntity);
                    }
                } else {
                    // Compares with the previous brand's alpha by calling equals on it, so that
                    // alpha must be non-null.
                    if (((BrandEntity) data1).alpha.equals(brandEntity.alpha)) {
                        data.add(brandEntity);
                    } else {
                        data.add(new SubSectionVO(brandEntity.alpha));
                        data.add(brandEntity);
                    }
                }
            }
        }
        return data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BrandEntity that = (BrandEntity) o;
        // Name, logo, alpha and the other fields are ignored here.
        return brandId == that.brandId;
    }

    @Override
    public int hashCode() {
        // Builds the seed from brandId alone, matching equals, e.g. id 12 gives "12".
        String seed = String.valueOf(brandId);
        return seed.hashCode();
    }
}
