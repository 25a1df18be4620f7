/*
 * OkHttp interceptor that copies the current token and factory from AppData into request headers
 * before passing the request on. AppData is read on every request, so a new login or factory
 * choice applies to the next call without rebuilding the client. Instances are made only through
 * the nested Builder.
 */
package cn.bramevo.mes2.net.retrofit;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;

import cn.bramevo.mes2.AppData;
import cn.bramevo.mes2.util.Constants;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 公共请求头拦截器：登录令牌 Access-Token 与当前工厂 Factory-Code
 * （接口自己已带同名请求头时不覆盖）
 */
public class HttpCommonInterceptor implements Interceptor {

    private static final String ACCESS_TOKEN = "Access-Token";

    private HttpCommonInterceptor() {
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        AppData appData = AppData.mInstance();
        addHeader(request, builder, ACCESS_TOKEN, appData.getToken());
        addHeader(request, builder, Constants.FACTOR, appData.getFactor());
        return chain.proceed(builder.build());
    }

    /**
     * Skips the header when the value is empty or the request already carries that name, so
     * headers set per call take precedence.
     */
    private static void addHeader(Request request, Request.Builder builder, String name, String value) {
        if (!TextUtils.isEmpty(value) && TextUtils.isEmpty(request.header(name))) {
            builder.header(name, value);
        }
    }

    public static class Builder {

        public HttpCommonInterceptor build() {
            return new HttpCommonInterceptor();
        }
    }
}
