package cn.aj.library.http.log;

import cn.aj.library.utils.LogUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * 网络请求日志
 */
public class HttpLogInterceptor implements Interceptor {

    private static final String TAG = "HttpLog";

    private static final long MAX_BODY_LOG = 1024 * 1024;

    public enum Level {
        /**
         * 不打印
         */
        NONE,
        /**
         * 请求行和响应码
         */
        BASIC,
        /**
         * 另加请求头和响应头
         */
        HEADERS,
        /**
         * 另加请求体和响应体
         */
        BODY
    }

    private final Level level;

    public HttpLogInterceptor(Level level) {
        this.level = level == null ? Level.NONE : level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        boolean logHeaders = level == Level.HEADERS || level == Level.BODY;
        boolean logBody = level == Level.BODY;

        StringBuilder sb = new StringBuilder();
        sb.append("--> ").append(request.method()).append(' ').append(request.url());
        if (logHeaders) {
            appendHeaders(sb, request.headers());
        }
        RequestBody requestBody = request.body();
        if (logBody && requestBody != null) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            sb.append('\n').append(buffer.readString(StandardCharsets.UTF_8));
        }
        LogUtils.i(TAG, sb.toString());

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            LogUtils.e(TAG, "<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);

        sb = new StringBuilder();
        sb.append("<-- ").append(response.code()).append(' ').append(response.message())
                .append(' ').append(response.request().url()).append(" (").append(tookMs).append("ms)");
        if (logHeaders) {
            appendHeaders(sb, response.headers());
        }
        ResponseBody responseBody = response.body();
        if (logBody && responseBody != null) {
            MediaType mediaType = responseBody.contentType();
            if (mediaType == null || !"image".equals(mediaType.type())) {
                sb.append('\n').append(response.peekBody(MAX_BODY_LOG).string());
            }
        }
        LogUtils.i(TAG, sb.toString());
        return response;
    }

    private static void appendHeaders(StringBuilder sb, Headers headers) {
        for (int i = 0, count = headers.size(); i < count; i++) {
            sb.append('\n').append(headers.name(i)).append(": ").append(headers.value(i));
        }
    }
}
