package cn.torsalio.teacher.network;

import a.f;

import android.util.Log;

import com.c.a.ag;
import com.c.a.ah;
import com.c.a.ao;
import com.c.a.au;
import com.c.a.ax;

import java.io.IOException;

public class LoggingInterceptor implements ag {
    @Override
    public au a(ah chain) throws IOException {
        Log.i("LoggingInterceptor", "inside intercept callback");
        ao request = chain.b();
        long t1 = System.nanoTime();
        String log = String.format("Sending request %s on %s%n%s", request.b(), chain.a(), request.f());
        if(request.e().compareToIgnoreCase("post")==0){
            log = "\n" +log+"\n"+ bodyToString(request);
        }

        Log.d("TAG", "headers\n" + request.f());
        Log.d("TAG", "requesturl\n" + request.d());
        Log.d("TAG", "request\n" + bodyToString(request));
        au response = chain.a(request);
        long t2 = System.nanoTime();
        String logcat = String.format("Received response for %s in %.1fms%n%s", response.a().b(), (t2 - t1) / 1e6d, response.f());
        String body = response.g().g();
        Log.d("TAG", "bodyString" +body);
        Log.d("TAG", "response\n" +logcat+"\n"+body);
        //响应体已被读取，用读出的内容重新构建响应
        au newResponse = response.h().a(ax.a(response.g().a(), body)).a();
        return newResponse;

    }
    public static String bodyToString(final ao request){
        try {
            final ao copy = request.h().a();
            final f buffer = new f();
            copy.g().a(buffer);
            return buffer.q();
        } catch (final IOException e) {
            return "did not work";
        }
    }
}
