/*
 * Builds one shared OkHttpClient and one Retrofit lazily through Singleton, and the Retrofit uses
 * that same client. Requests pass the interceptors in order: the server redirect first, then
 * common headers, then signing, so the later two see the final URL. createApi turns an interface
 * into a Retrofit service. A String return type gets the raw body text, other types are parsed by
 * Gson, and RxJava 2 call types are supported.
 */
package com.zenderen.android.http;

import android.content.Context;

import com.ralrarix.halobus.common.http.intercept.CommonHeaderInterceptor;
import com.ralrarix.halobus.common.http.intercept.SignHeaderInterceptor;
import com.zenderen.android.R;
import com.zenderen.android.http.api.AppApi;
import com.zenderen.android.util.ApplicationContext;
import com.zenderen.android.util.Singleton;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 应用共用的 OkHttp 客户端（公共请求头、签名）与 Retrofit 实例。
 * 设置 server_hosts 中的域名由设置 server_url 指定实际访问的服务器。
 */
public class RetrofitClient {

    private static final Singleton<OkHttpClient> client = new Singleton<OkHttpClient>() {
        @Override
        protected OkHttpClient create() {
            return new OkHttpClient.Builder()
                    .addInterceptor(RetrofitClient::redirectToServer)
                    .addInterceptor(new CommonHeaderInterceptor())
                    .addInterceptor(new SignHeaderInterceptor())
                    .build();
        }
    };

    private static final Singleton<Retrofit> retrofit = new Singleton<Retrofit>() {
        @Override
        protected Retrofit create() {
            return new Retrofit.Builder()
                    .baseUrl(AppApi.BASE_URL)
                    .client(getClient())
                    .addConverterFactory(new StringConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
    };

    public static OkHttpClient getClient() {
        return client.get();
    }

    public static <T> T createApi(Class<T> api) {
        return retrofit.get().create(api);
    }

    private static Response redirectToServer(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Context context = ApplicationContext.getApplicationContext();
        // Hosts are re-read from resources on each request. With no application context yet, or
        // with an unlisted host, the request passes through untouched. Matching is exact string
        // equality of the whole host.
        if (context != null && Arrays.asList(context.getResources().getStringArray(R.array.server_hosts))
                .contains(request.url().host())) {
            // HttpUrl.get throws IllegalArgumentException when server_url is not a valid http or
            // https URL, which fails the call.
            HttpUrl server = HttpUrl.get(context.getString(R.string.server_url));
            request = request.newBuilder().url(request.url().newBuilder()
                    .scheme(server.scheme()).host(server.host()).port(server.port()).build()).build();
        }
        return chain.proceed(request);
    }
}
