/*
 * Declares the global configuration endpoint as a Retrofit interface, and ApiManager hands out the
 * implementation held by a Singleton, which RetrofitClient creates.
 */
package com.ralrarix.halobus.api;

import com.zenderen.android.http.Result;
import com.zenderen.android.http.RetrofitClient;
import com.zenderen.android.util.Singleton;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface GlobalApi {
    /**
     * 全局配置：data 为配置的 JSON 文本，ext 为配置版本；apiVersion 与服务端版本相同时 data 为空
     */
    @GET("app/global/config")
    Flowable<Result<String>> getGlobalConfig(@QueryMap Map<String, String> map);

    class ApiManager {
        private static final Singleton<GlobalApi> api = new Singleton<GlobalApi>() {
            @Override
            protected GlobalApi create() {
                return RetrofitClient.createApi(GlobalApi.class);
            }
        };

        public static GlobalApi getApi() {
            return api.get();
        }
    }
}
