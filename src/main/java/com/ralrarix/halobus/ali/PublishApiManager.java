/*
 * Gives access to a PublishApi held in a Singleton whose create() builds it through
 * RetrofitClient.
 */
package com.ralrarix.halobus.ali;

import com.zenderen.android.http.RetrofitClient;
import com.zenderen.android.util.Singleton;

public class PublishApiManager {
    /**
     * The private constructor keeps callers on the static getApi.
     */
    private PublishApiManager() {
    }

    private static final Singleton<PublishApi> api = new Singleton<PublishApi>() {
        @Override
        protected PublishApi create() {
            return RetrofitClient.createApi(PublishApi.class);
        }
    };

    public static PublishApi getApi() {
        return api.get();
    }
}
