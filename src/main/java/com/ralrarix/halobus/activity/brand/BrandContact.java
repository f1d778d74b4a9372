/*
 * Contract between the brand-choice screen and its presenter: the presenter fetches brands and
 * builds side-bar letters, and the view displays them and opens the model screen.
 */
package com.ralrarix.halobus.activity.brand;

import com.zenderen.android.mvp.IBasePresenter;
import com.zenderen.android.mvp.ICommonView;
import com.ralrarix.halobus.bean.brand.CarBrand;

import java.util.List;

interface BrandContact {

    interface View extends ICommonView {
        void displayAllBrandsInfo(List<CarBrand> brandsData);

        void navigate2CarSelector(CarBrand carBrand, String mShopId);
    }

    interface Presenter extends IBasePresenter<View> {

        void fetchAllBrandsInfo(MotorChooseConfig motorChooseConfig, String mShopId);

        String[] generateAlphaBets(List<CarBrand> brandsData);
    }
}
