/*
 * Declares the Retrofit endpoints of the app's HTTP service and the base URL that the other API
 * clients in this package are built on. Each call returns an RxJava Flowable. The form-encoded
 * POSTs send their fields to a controller, and the action query parameter in the path selects the
 * operation. Replies are parsed into the Result wrapper.
 */
package com.zenderen.android.http.api;

import com.zenderen.android.http.Result;

import io.reactivex.Flowable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface AppApi {

    String BASE_HOST_NAME = "appservice.example";
    String BASE_URL = "https://api." + BASE_HOST_NAME + "/";

    /**
     * CollectState is an annotation type with no members and is used only as a holder for the two
     * int constants. They are read as CollectState.Collected (1) and CollectState.UnCollected (0).
     */
    @interface CollectState {
        int Collected = 1;
        int UnCollected = 0;
    }

    @GET
    @Streaming
    Flowable<ResponseBody> downloadFile(@Url String url);

    /**
     * 添加收藏
     */
    @Deprecated
    @POST("forum/public/motorfavController.do?action=20080")
    @FormUrlEncoded
    Flowable<Result<String>> addFavorite(@Field("code") int code,
                                         @Field("autherid") int autherId,
                                         @Field("type") String type,
                                         @Field("relatedid") int relatedId);

    /**
     * 添加收藏
     */
    @POST("forum/public/motorfavController.do?action=20080")
    @FormUrlEncoded
    Flowable<Result<String>> addFavorite(@Field("code") int code,
                                         @Field("autherid") int autherId,
                                         @Field("type") String type,
                                         @Field("relatedid") String relatedId);

    /**
     * 20079获取是否收藏
     */
    @POST("forum/public/motorfavController.do?action=20079")
    @FormUrlEncoded
    Flowable<Result<Integer>> hasFavored(@Field("autherid") int autherId,
                                            @Field("type") String type,
                                            @Field("relatedid") int relatedId);

    /**
     * All data goes in one form field, params, as a string the caller has already built.
     */
    @FormUrlEncoded
    @POST("forum/public/trackUserLogController.do?action=21002")
    Flowable<Result<Object>> update21002(@Field("params") String params);

}
