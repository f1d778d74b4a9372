/*
 * Declares Retrofit endpoints for live rooms and shops: reporting that a live stream started,
 * fetching shop detail, a room's visitor count and live cache info, and saving a user-room
 * relation. The nested Factory returns an instance held by a Singleton that RetrofitClient builds.
 */
package com.ralrarix.halobus.api;

import com.zenderen.android.http.Result;
import com.zenderen.android.http.RetrofitClient;
import com.zenderen.android.util.Singleton;
import com.ralrarix.halobus.bean.Agency;
import com.ralrarix.halobus.bean.LiveCacheInfo;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface AgencyApi {
    /**
     * The two POST calls send their map entries as form fields, which needs FormUrlEncoded. The
     * GET calls put their map entries in the query string.
     */
    @FormUrlEncoded
    @POST("live/live/onLiveStarted")
    Flowable<Result<Object>> openLive(@FieldMap Map<String, String> map);

    /**
     * shopId fills the {shopId} path segment, and extra query pairs come from the map.
     */
    @GET("carport/business/lbs/v2/shop/{shopId}")
    Flowable<Result<Agency>> getStoreDetailInfo(@Path("shopId") String shopId, @QueryMap Map<String, String> map);

    @GET("live/room/uv")
    Flowable<Result<Integer>> getRoomUvInfo(@Query("roomId") String roomId);

    @GET("live/room/cache")
    Flowable<Result<LiveCacheInfo>> getLiveCacheInfo(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("live/user/room/rel/saveOrUpdate")
    Flowable<Result<Object>> saveOrUpdate(@FieldMap Map<String, String> map);

    class Factory {
        private static final Singleton<AgencyApi> api = new Singleton<AgencyApi>() {
            @Override
            protected AgencyApi create() {
                return RetrofitClient.createApi(AgencyApi.class);
            }
        };

        public static AgencyApi getApi() {
            return api.get();
        }
    }


}
