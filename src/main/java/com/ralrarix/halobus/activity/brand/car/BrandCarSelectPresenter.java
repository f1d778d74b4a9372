/*
 * Loads a brand's motors one page at a time from the carport endpoint for the configured shop, and
 * hands each result to the view. Each fetchCarList call builds fresh query parameters from the
 * current page and the cached location. It runs the request through RxSchedulers.applyFlowableIo
 * and registers the subscription with addDisposable. The page field is package-private and is
 * advanced by the view after a successful page, not here. On failure, page 1 gets the full error
 * view and any later page gets the footer error.
 */
package com.ralrarix.halobus.activity.brand.car;

import com.zenderen.android.http.RetrofitException;
import com.zenderen.android.http.RxSchedulers;
import com.zenderen.android.mvp.BasePresenter;
import com.ralrarix.halobus.bean.brand.vo.MotorInfoVoImpl;
import com.ralrarix.halobus.common.http.CommonRetrofitSubscriber;
import com.ralrarix.halobus.common.util.http.OnRetryClickListener;
import com.ralrarix.halobus.location.LocationManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandCarSelectPresenter extends BasePresenter<BrandCarSelectContract.View> implements BrandCarSelectContract.Presenter {
    private String shopId;
    private String brandId;
    /**
     * The next page to request, starting at 1. It is read by normalParams and by both callbacks.
     */
    int page = 1;

    OnRetryClickListener listener;

    public BrandCarSelectPresenter(BrandCarSelectContract.View view, String shopId, String brandId) {
        super(view);
        this.shopId = shopId;
        this.brandId = brandId;

        listener = new OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                fetchCarList();
            }

            @Override
            public void setPage(int page) {

            }
        };
    }

    @Override
    public void fetchCarList() {
        Map<String, String> map = normalParams();
        addDisposable(CarportApi.Factory.getApi().getMotorListByBrandIdWithKeyFromAskPrice(brandId, map)
                .compose(RxSchedulers.applyFlowableIo())
                .subscribeWith(new CommonRetrofitSubscriber<List<MotorInfoVoImpl>>() {
                    @Override
                    public void onSuccess(List<MotorInfoVoImpl> list) {
                        super.onSuccess(list);
                        // Passes the page that was requested. The view uses it to choose between
                        // replacing the list and appending to it.
                        view.displayMotors(page, list);
                    }

                    @Override
                    public void onFailure(RetrofitException e) {
                        super.onFailure(e);
                        // The retry calls fetchCarList again, and since page is unchanged after a
                        // failure, it asks for the same page.
                        OnRetryClickListener o = new OnRetryClickListener() {
                            @Override
                            public void onRetryClick() {
                                fetchCarList();
                            }

                            @Override
                            public void setPage(int page) {

                            }
                        };
                        if (page == 1) {
                            view.showErrorView(o);
                        } else {
                            view.onLoadMoreError(o);
                        }
                    }
                }));
    }

    /**
     * Filter values are fixed except shopId, page and location. The rows value must stay in step
     * with the page-size check of 20 in displayMotors, or paging stops early or repeats.
     */
    private Map<String, String> normalParams() {
        Map<String, String> map = new HashMap<>();
        map.put("sortType", "0");
        map.put("onSale", "1");
        map.put("shopId", shopId);
        map.put("page", "" + page);
        map.put("isOnSale", "1");
        map.put("rows", "20");
        map.put("brandEnergyType", "3");
        // City and province are read from the location cache on every call, so a changed location
        // applies from the next request.
        map.put("cityName", LocationManager.getInstance().getLocationCache().getCityName());
        map.put("provinceName", LocationManager.getInstance().getLocationCache().getProvince());
        return map;
    }


}
