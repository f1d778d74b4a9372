/*
 * Loads a store's brands over the network for the brand-choice view and builds the side-bar letter
 * list from a brand list. The request runs through RxSchedulers.applyFlowableIo and is registered
 * with addDisposable. Success dismisses the state view and displays the converted brands; failure
 * shows an error view whose retry reruns the same fetch.
 */
package com.ralrarix.halobus.activity.brand;

import com.zenderen.android.http.RetrofitException;
import com.zenderen.android.http.RxSchedulers;
import com.zenderen.android.mvp.BasePresenter;
import com.ralrarix.halobus.api.AgencyApi;
import com.ralrarix.halobus.bean.Agency;
import com.ralrarix.halobus.bean.brand.CarBrand;
import com.ralrarix.halobus.bean.brand.compare.BrandInfo;
import com.ralrarix.halobus.common.IUserInfoHolder;
import com.ralrarix.halobus.common.http.CommonRetrofitSubscriber;
import com.ralrarix.halobus.common.util.Check;
import com.ralrarix.halobus.location.LocationManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BrandChoosePresenter extends BasePresenter<BrandContact.View> implements BrandContact.Presenter {

    public BrandChoosePresenter(BrandContact.View view) {
        super(view);
    }

    @Override
    public void fetchAllBrandsInfo(MotorChooseConfig motorChooseConfig, String mShopId) {
        view.showLoadingView();
        HashMap<String, String> params = new HashMap<>();
        // Along with the shop id, the request sends the user id and the cached longitude and
        // latitude.
        params.put("autherid", "" + IUserInfoHolder.userInfo.uid);
        params.put("lon", LocationManager.getInstance().getLocationCache().getLongitude() + "");
        params.put("lat", LocationManager.getInstance().getLocationCache().getLatitude() + "");

        addDisposable(AgencyApi.Factory.getApi()
                .getStoreDetailInfo(mShopId, params)
                .compose(RxSchedulers.applyFlowableIo())
                .subscribeWith(new CommonRetrofitSubscriber<Agency>() {
                    @Override
                    public void onSuccess(Agency agencies) {
                        super.onSuccess(agencies);
                        view.dismissStateView();
                        List<CarBrand> brands = new ArrayList<>();
                        // A missing or empty brandInfoList yields an empty list, which
                        // displayAllBrandsInfo ignores, so the state view is dismissed and the
                        // list stays unchanged.
                        if (!Check.isListNullOrEmpty(agencies.brandInfoList)) {
                            for (BrandInfo brand : agencies.brandInfoList) {
                                brands.add(brand.paras2CarBrand());
                            }
                        }
                        view.displayAllBrandsInfo(brands);
                    }

                    @Override
                    public void onFailure(RetrofitException e) {
                        super.onFailure(e);
                        // The retry callback reruns the request with the same arguments.
                        view.showErrorView(() -> fetchAllBrandsInfo(motorChooseConfig, mShopId));
                    }
                }));

    }

    /**
     * 显示本地的数据
     */
    private void fetchBrandsBy(MotorChooseConfig.BrandChooseConfig config) {
        view.dismissStateView();


        // Builds brands from the config's shopBrandsList without a request; a null config or an
        // empty list yields an empty list.
        List<CarBrand> brands = new ArrayList<>();
        if (config != null && !Check.isListNullOrEmpty(config.shopBrandsList)) {
            for (BrandInfo brand : config.shopBrandsList) {
                brands.add(brand.paras2CarBrand());
            }
        }
        view.displayAllBrandsInfo(brands);
    }

    @Override
    public String[] generateAlphaBets(List<CarBrand> source) {
        if (source == null) {
            return new String[0];
        }

        // Letters keep the order of their first occurrence and are deduplicated with a contains
        // check. For example, alephs b, a, B build "B,A,", which splits to B, A because split
        // drops the trailing empty entry.
        String raw = "";
        for (CarBrand next : source) {
            String alphabet = next.getAleph().toUpperCase();
            if (!raw.contains(alphabet)) {
                raw = raw + alphabet + ",";
            }
        }
        return raw.split(",");
    }
}
