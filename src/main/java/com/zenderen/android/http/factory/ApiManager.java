/*
 * Gives out the shared AppApi proxy that RetrofitClient builds, held in a Singleton whose create()
 * runs the build. The private constructor leaves only the static getApi() entry point.
 */
package com.zenderen.android.http.factory;

import com.zenderen.android.http.RetrofitClient;
import com.zenderen.android.http.api.AppApi;
import com.zenderen.android.util.Singleton;

public class ApiManager {

    private ApiManager() {
    }

    private static final Singleton<AppApi> api = new Singleton<AppApi>() {
        @Override
        protected AppApi create() {
            return RetrofitClient.createApi(AppApi.class);
        }
    };

    public static AppApi getApi() {
        return api.get();
    }
}
