package cn.torsalio.teacher.network;

import android.text.TextUtils;

import b.aw;
import b.ay;
import b.t;

import com.c.a.al;

import java.util.concurrent.TimeUnit;

public class ApiClient {
    private static ApiClient instance;
    private aw retrofit;
    private al httpClient = new al();

    private ApiClient() {
        //读取超时
        httpClient.b(50, TimeUnit.SECONDS);
        //连接超时
        httpClient.c(50, TimeUnit.SECONDS);
        //写入超时
        httpClient.a(30, TimeUnit.SECONDS);
        //打印返回数据
        httpClient.u().add(new LoggingInterceptor());


       retrofit = new ay()
                .a("http://api.example/sjapp/")
                .a(t.a())
                .a(httpClient)
                .a();
    }

    public final static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public <T> T create(Class<T> clazz) {
        return retrofit.a(clazz);
    }

    public <T> T createWith(Class<T> clazz, aw retrofitWithBaseUrl) {
        return retrofitWithBaseUrl.a(clazz);
    }

    public static aw createRetrofit(String baseUrl) {
        if (TextUtils.isEmpty(baseUrl)) {
            return null;
        } else {
            al httpClient = new al();
            httpClient.u().add(new LoggingInterceptor());
            return new ay()
                    .a(buildBaseUrl(baseUrl))
                    .a(t.a())
                    .a(httpClient)
                    .a();
        }
    }

    private static String buildBaseUrl(String api) {
        StringBuffer sb = new StringBuffer();
        if (!api.startsWith("http://")) {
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
