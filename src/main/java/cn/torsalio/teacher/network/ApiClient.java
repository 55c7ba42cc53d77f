/*
 * Builds Retrofit instances and the service proxies made from them. getInstance lazily creates one
 * shared client with fixed timeouts, response logging, Gson conversion and a fixed base URL, and
 * create turns any API interface into a proxy bound to it. For a caller-supplied host,
 * createRetrofit builds a separate Retrofit whose base URL is normalised by buildBaseUrl, and
 * createWith makes proxies from that instance instead.
 */
package cn.torsalio.teacher.network;

import android.text.TextUtils;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

public class ApiClient {
    private static ApiClient instance;
    private Retrofit retrofit;
    private OkHttpClient httpClient = new OkHttpClient();

    /**
     * Timeouts and the interceptor must be set before the client is handed to Retrofit below.
     */
    private ApiClient() {
        //读取超时
        httpClient.setReadTimeout(50, TimeUnit.SECONDS);
        //写入超时
        httpClient.setWriteTimeout(50, TimeUnit.SECONDS);
        //连接超时
        httpClient.setConnectTimeout(30, TimeUnit.SECONDS);
        //打印返回数据
        httpClient.interceptors().add(new LoggingInterceptor());


       retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/sjapp/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build();
    }

    /**
     * Every later call returns the first instance built.
     */
    public final static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public <T> T create(Class<T> clazz) {
        return retrofit.create(clazz);
    }

    public <T> T createWith(Class<T> clazz, Retrofit retrofitWithBaseUrl) {
        return retrofitWithBaseUrl.create(clazz);
    }

    /**
     * Returns null for a null or empty host. The new OkHttpClient keeps OkHttp's default timeouts,
     * not the 50/30 second ones set for the shared client.
     */
    public static Retrofit createRetrofit(String baseUrl) {
        if (TextUtils.isEmpty(baseUrl)) {
            return null;
        } else {
            OkHttpClient httpClient = new OkHttpClient();
            httpClient.interceptors().add(new LoggingInterceptor());
            return new Retrofit.Builder()
                    .baseUrl(buildBaseUrl(baseUrl))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient)
                    .build();
        }
    }

    private static String buildBaseUrl(String api) {
        StringBuffer sb = new StringBuffer();
        if (!api.startsWith("http://") && !api.startsWith("https://")) {
            sb.append("http://");
        }
        sb.append(api);
        if (api.endsWith("/")) {
            sb.append("sjapp/");
        } else {
            sb.append("/sjapp/");
        }
        return sb.toString();
    }
}
