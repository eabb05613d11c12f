/*
 * Builds one OkHttpClient from a caller-supplied builder and wraps it in a Retrofit that parses
 * JSON with Gson and returns RxJava 2 types. The private constructor makes create the only way in.
 * Services from createService and the raw client from getClient share the same client, its
 * connection pool and its cache.
 */
package com.dy.net;

import android.content.Context;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络客户端：一个 OkHttpClient 和基于它的 Retrofit（Gson 解析，RxJava 2 返回）。
 */
public class NetClient {
    private final OkHttpClient client;
    private final Retrofit retrofit;

    private NetClient(OkHttpClient client, String baseUrl, boolean debug) {
        this.client = client;
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // 调试时在创建接口时就检查全部方法
                .validateEagerly(debug)
                .build();
    }

    /**
     * @param cache 响应缓存，null 不缓存
     */
    public static NetClient create(Context context, OkHttpClient.Builder builder, Cache cache,
                                   String baseUrl, boolean debug) {
        // The builder is changed in place, so reusing it later keeps this cache.
        if (cache != null)
            builder.cache(cache);
        return new NetClient(builder.build(), baseUrl, debug);
    }

    public <T> T createService(Class<T> service) {
        // A proxy is created on each call; with debug on, every method is validated here and a bad
        // declaration throws immediately.
        return retrofit.create(service);
    }

    public OkHttpClient getClient() {
        return client;
    }
}
