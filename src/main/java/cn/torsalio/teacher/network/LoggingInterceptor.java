/*
 * Logs each HTTP exchange as an OkHttp interceptor: request headers, URL and body before the call,
 * then the elapsed time, response headers and body afterwards. Reading the response body uses it
 * up, so the interceptor hands back a rebuilt response holding the text it read.
 */
package cn.torsalio.teacher.network;

import okio.Buffer;

import android.util.Log;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

public class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Log.i("LoggingInterceptor", "inside intercept callback");
        Request request = chain.request();
        long startNanos = System.nanoTime();
        String log = String.format("Sending request %s on %s%n%s", request.url(), chain.connection(), request.headers());
        if(request.method().compareToIgnoreCase("post")==0){
            log = "\n" +log+"\n"+ bodyToString(request);
        }

        Log.d("TAG", "headers\n" + request.headers());
        Log.d("TAG", "requesturl\n" + request.urlString());
        // The request body is written out here only to build log text; the request passed on to
        // proceed is unchanged.
        Log.d("TAG", "request\n" + bodyToString(request));
        Response response = chain.proceed(request);
        long endNanos = System.nanoTime();
        // The nanosecond difference is divided by 1e6 to give milliseconds; for example,
        // 12,345,678 ns prints as 12.3ms.
        String logcat = String.format("Received response for %s in %.1fms%n%s", response.request().url(), (endNanos - startNanos) / 1e6d, response.headers());
        // string() reads and closes the body stream. Without the rebuild below, the Gson converter
        // would get a spent body.
        String body = response.body().string();
        Log.d("TAG", "bodyString" +body);
        Log.d("TAG", "response\n" +logcat+"\n"+body);
        //响应体已被读取，用读出的内容重新构建响应
        return response.newBuilder().body(ResponseBody.create(response.body().contentType(), body)).build();

    }
    public static String bodyToString(final Request request){
        try {
            final Request copy = request.newBuilder().build();
            // A request without a body, such as a GET, has nothing to print.
            if (copy.body() == null) {
                return "";
            }
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            // An I/O failure while writing the body only yields placeholder text, so logging never
            // aborts the request.
            return "did not work";
        }
    }
}
