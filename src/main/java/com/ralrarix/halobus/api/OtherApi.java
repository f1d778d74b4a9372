/*
 * Declares endpoints for reporting device info, starting an Alipay payment for an order, and
 * fetching a face-verification token. Each call returns a Flowable of the server's Result wrapper.
 * Factory returns an instance held by a Singleton that RetrofitClient builds.
 */
package com.ralrarix.halobus.api;

import com.zenderen.android.http.Result;
import com.zenderen.android.http.RetrofitClient;
import com.zenderen.android.util.Singleton;
import com.google.gson.JsonObject;
import com.ralrarix.halobus.api.entity.AliMoneyToken;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface OtherApi {
    @FormUrlEncoded
    @POST("device/handler/device/info")
    Flowable<Result<JsonObject>> postInfoForTestAndPush(@Field("uid") String uid,
                                                        @Field("autherid") String version,
                                                        @Field("regId") String regId,
                                                        @Field("mfgr") String mfgr,
                                                        @Field("userGroup") String source,
                                                        @Field("channel") String channel);

    /**
     * The parameter is declared as HashMap rather than Map. Each entry becomes one form field.
     */
    @FormUrlEncoded
    @POST("pirate/unite/order/pay/alipay/user")
    Flowable<Result<String>> doAliPayWithOrderNum(@FieldMap HashMap<String, String> map);

    /**
     * Each map entry becomes a query parameter on the token request.
     */
    @GET("expands/realuser/faceVerify/getToken")
    Flowable<Result<AliMoneyToken>> getAliMotoToken(@QueryMap Map<String, String> map);

    class Factory {
        private static final Singleton<OtherApi> api = new Singleton<OtherApi>() {
            @Override
            protected OtherApi create() {
                return RetrofitClient.createApi(OtherApi.class);
            }
        };

        public static OtherApi getApi() {
            return api.get();
        }
    }
}
