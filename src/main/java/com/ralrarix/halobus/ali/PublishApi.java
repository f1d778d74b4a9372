/*
 * Declares Retrofit endpoints for video work: getting upload authorization for a file name and
 * business type, looking up a video's info by id and region, and requesting transcoding. Each call
 * returns a Flowable that emits the server's Result wrapper around the typed payload.
 */
package com.ralrarix.halobus.ali;

import com.zenderen.android.http.Result;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PublishApi {

    @GET("pirate/media/aliyun/video/upload/auth")
    Flowable<Result<VideoUploadAuth>> getAliVideoAuth(@Query("fileName") String fileName, @Query("businessType") String businessType);

    /**
     * All four values go into the query string, and Retrofit leaves out any query parameter whose
     * value is null.
     */
    @GET("pirate/media/aliyun/video/info")
    Flowable<Result<AliVideoUrlBean>> getAliVideoInfo(@Query("videoId") String videoId,
                                     @Query("regionId") String regionId,
                                     @Query("url") String url, @Query("waterMark") String waterMark);

    @FormUrlEncoded
    @POST("pirate/media/aliyun/video/transcode")
    Flowable<Result<String>> postVideoTransfer(@Field("videoId") String videoId,
                                        @Field("regionId") String regionId);
}
