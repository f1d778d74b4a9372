/*
 * Declares two form-encoded POST endpoints for media storage. One returns an OssSignDto for a uid
 * and business type. The other submits an object name with uid, user name and watermark text, and
 * returns a String. Factory returns an instance held by a Singleton that RetrofitClient builds.
 */
package com.ralrarix.halobus.api;

import com.zenderen.android.http.Result;
import com.zenderen.android.http.RetrofitClient;
import com.zenderen.android.util.Singleton;
import com.ralrarix.halobus.bean.OssSignDto;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ForumApi {
    @FormUrlEncoded
    @POST("pirate/media/aliyun/v2/sts")
    Flowable<Result<OssSignDto>> postForGetOssSign(@Field("uid") String uid, @Field("businessType") String businessType);

    @FormUrlEncoded
    @POST("pirate/media/aliyun/v2/watermark")
    Flowable<Result<String>> postWatermark(@Field("object") String object,
                                           @Field("uid") String uid,
                                           @Field("userName") String userName,
                                           @Field("watermark") String watermark);

    class Factory {
        private static final Singleton<ForumApi> api = new Singleton<ForumApi>() {
            @Override
            protected ForumApi create() {
                return RetrofitClient.createApi(ForumApi.class);
            }
        };

        public static ForumApi getApi() {
            return api.get();
        }
    }
}
