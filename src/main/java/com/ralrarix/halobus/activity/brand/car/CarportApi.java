/*
 * Declares the Retrofit GET endpoint that lists a brand's motors and exposes one lazily created
 * instance of it. The brand id fills the path and the presenter's map becomes the query string.
 * The response is a Result wrapping the motor list.
 */
package com.ralrarix.halobus.activity.brand.car;

import com.zenderen.android.http.Result;
import com.zenderen.android.http.RetrofitClient;
import com.zenderen.android.util.Singleton;
import com.ralrarix.halobus.bean.brand.vo.MotorInfoVoImpl;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface CarportApi {

    /**
     * 搜索车型
     */
    @GET("/carport/goods/shopRelGoods/{brandId}/v2")
    Flowable<Result<List<MotorInfoVoImpl>>> getMotorListByBrandIdWithKeyFromAskPrice(@Path("brandId") String brandId,
                                                                                     @QueryMap Map<String, String> map);

    class Factory {
        /**
         * The Singleton calls create on first use, and get returns that same instance afterwards.
         */
        private static final Singleton<CarportApi> api = new Singleton<CarportApi>() {
            @Override
            protected CarportApi create() {
                return RetrofitClient.createApi(CarportApi.class);
            }
        };

        public static CarportApi getApi() {
            return api.get();
        }
    }
}
