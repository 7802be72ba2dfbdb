/*
 * Lazily builds one Retrofit instance per client and creates service proxies from it. Subclasses
 * supply the base URL, interceptor and converter factory, and may adjust the OkHttp and Retrofit
 * builders through two hooks. createRetrofit calls createOkHttpClient, so the OkHttp hook runs
 * first, then the Retrofit one.
 */
package com.talberel.autonet.dataadapterexpress_new;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public abstract class BaseRetrofitClient {

    /**
     * Values are in milliseconds: connect is 30 * 1000 = 30000 ms (30 s), and read and write are
     * 20000 ms (20 s).
     */
    public static final Integer DEFAULT_CONNECT_TIMEOUT = 30 * 1000;
    public static final Integer DEFAULT_READ_TIMEOUT = 20 * 1000;
    public static final Integer DEFAULT_WRITE_TIMEOUT = DEFAULT_READ_TIMEOUT;

    //基础url
    protected abstract String getBaseUrl();
    //设置的拦截器
    protected abstract Interceptor getInterceptor();

    //获取数据转换器
    protected abstract Converter.Factory getConverterFactory();

    protected Retrofit retrofit;


    protected abstract void onCreateOkHttpClient(OkHttpClient.Builder builder);
    protected abstract void onCreateRetrofit(Retrofit.Builder builder);

    /**
     *  入口函数，首次调用时创建 retrofit
     */
    public <T> T create(Class service) {
        if (retrofit == null) {
            retrofit = createRetrofit();
        }
        // Unchecked cast: the caller's T must match the service interface passed in.
        return (T) retrofit.create(service);
    }

    /*
        Retrofit 底层还是 基于 okhttp 的，咱们可以对这层 okhttp 做一些配置  这里步骤还是很简单 配置一些 超时 拦截器啥的
     */
    OkHttpClient createOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS);
        builder.readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.MILLISECONDS);
        builder.writeTimeout(DEFAULT_WRITE_TIMEOUT, TimeUnit.MILLISECONDS);
        // The hook runs after the defaults, so a subclass can override these timeouts. It also
        // runs before getInterceptor's interceptor is added, so any interceptors it adds run ahead
        // of that one.
        onCreateOkHttpClient(builder);
        builder.addInterceptor(getInterceptor());
        return builder.build();
    }

    Retrofit createRetrofit(){
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(createOkHttpClient())
                .addConverterFactory(getConverterFactory())
                // 可以拿到之前定的回调  然后转成被观察者
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        onCreateRetrofit(builder);
        return builder.build();
    }

}
