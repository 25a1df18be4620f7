/*
 * OkHttp interceptor that, unless the level is NONE, logs the request method and URL before
 * sending, then the response code, URL and body afterwards.
 */
package cn.aj.library.http.log;

import cn.aj.library.utils.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求日志
 */
public class HttpLogInterceptor implements Interceptor {

    private static final String TAG = "HttpLog";

    public enum Level {
        /**
         * 不打印
         */
        NONE,
        /**
         * 打印请求行、响应码和响应体
         */
        BODY
    }

    private final Level level;

    public HttpLogInterceptor(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // With NONE, the request goes straight through with no logging or string building.
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        LogUtils.i(TAG, "--> " + request.method() + ' ' + request.url());
        Response response = chain.proceed(request);
        // peekBody copies at most 1024 * 1024 = 1,048,576 bytes without consuming the body, so the
        // caller can still read the full response; longer bodies are logged cut off.
        LogUtils.i(TAG, "<-- " + response.code() + ' ' + request.url() + '\n' + response.peekBody(1024 * 1024).string());
        return response;
    }
}
