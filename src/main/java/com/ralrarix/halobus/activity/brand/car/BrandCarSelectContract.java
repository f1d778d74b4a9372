/*
 * Defines the two roles for a brand's motor list. The presenter fetches pages of motors, and the
 * view shows each page, an empty state, or a load-more error with a retry.
 */
package com.ralrarix.halobus.activity.brand.car;

import com.zenderen.android.mvp.IBasePresenter;
import com.zenderen.android.mvp.ICommonView;
import com.ralrarix.halobus.bean.brand.vo.MotorInfoVoImpl;
import com.ralrarix.halobus.common.util.http.OnRetryClickListener;

import java.util.List;

interface BrandCarSelectContract {
    interface View extends ICommonView {

        void displayMotors(int page, List<MotorInfoVoImpl> volist);

        void showDefaultEmptyForSale();

        void onLoadMoreError(OnRetryClickListener listener);

        boolean hasData();
    }

    interface Presenter extends IBasePresenter<View> {

        void fetchCarList();
    }
}
