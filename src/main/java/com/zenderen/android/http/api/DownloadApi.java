/*
 * Builds a Retrofit client used only for streamed file downloads, with long read and write
 * timeouts, separate from the client that AppApi uses. Callers get a Call<ResponseBody> from
 * getApi() and execute or enqueue it themselves. The overload with a Range header lets a download
 * ask for bytes from an offset onward.
 */
package com.zenderen.android.http.api;

import com.zenderen.android.http.StringConverterFactory;
import com.zenderen.android.util.Singleton;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Defined for non-Restful protocol request
 * 单独给下载用的，避免与项目中出现直接使用非流式处理okhttp响应数据
 */

public interface DownloadApi {

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String downloadUrl);

    /**
     * The value follows the HTTP Range header syntax. For example, "bytes=1024-" asks for
     * everything from byte 1024 to the end.
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Header("Range") String range, @Url String downloadUrl);

    class ApiManager {

        private ApiManager() {
        }

        /**
         * create() builds the whole client. The Singleton holder supplies the instance that
         * getApi() returns.
         */
        private static final Singleton<DownloadApi> api = new Singleton<DownloadApi>() {
            @Override
            protected DownloadApi create() {
                StringConverterFactory stringConverterFactory = new StringConverterFactory();
                // The read and write timeouts are 540 s (9 minutes) so that slow, large transfers
                // are not cut off. Connecting still fails after 20 s.
                OkHttpClient.Builder builder = new OkHttpClient().newBuilder();

                // Retrofit needs a base URL even though every method here passes an absolute @Url.
                // Retrofit consults converter factories in the order they are added, so the string
                // converter is offered each type before Gson.
                Retrofit fit = new Retrofit.Builder()
                        .baseUrl(AppApi.BASE_URL)
                        .client(builder.readTimeout(540, TimeUnit.SECONDS)//下载超时时间
                                .connectTimeout(20, TimeUnit.SECONDS)
                                .writeTimeout(540, TimeUnit.SECONDS)
                                .build())
                        .addConverterFactory(stringConverterFactory)
                        .addConverterFactory(GsonConverterFactory.create(new Gson()))
                        .build();
                return fit.create(DownloadApi.class);
            }
        };

        public static DownloadApi getApi() {
            return api.get();
        }
    }
}
