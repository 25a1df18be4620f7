/*
 * Builds OkHttp clients and Retrofit instances and hands out implementations of service
 * interfaces. initService creates a fresh client and Retrofit for any base URL on every call.
 * getRetrofitService lazily builds one shared Retrofit on a fixed base URL and stores each created
 * service in MemoryCache under the interface's canonical name. obtainRetrofitService returns a
 * dynamic proxy that forwards every call to that cached service, deferring Observable and Single
 * calls to subscription time. A shared interceptor switches between network and cache by
 * connectivity and rewrites the response's Cache-Control header.
 */
package cn.bramevo.mes2.net.retrofit;

import cn.aj.library.cache.MemoryCache;
import cn.aj.library.http.log.HttpLogInterceptor;
import cn.aj.library.utils.Preconditions;

import com.xuexiang.xui.logs.UILog;
import com.xuexiang.xutil.net.NetworkUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtil
{
    public static final String POST_JSON = "application/json";
    public static final String POST_FORM = "application/x-www-form-urlencoded";
    /**
     * 60 * 60 * 24 * 7 = 604800 seconds.
     */
    static final long CACHE_STALE_SEC = 60 * 60 * 24 * 7;//缓存时间:1周
    /**
     * Evaluates to "only-if-cached, max-stale=604800" and is written into offline responses.
     */
    private static final String CACHE_CONTROL_CACHE = "only-if-cached, max-stale=" + CACHE_STALE_SEC;
    /**
     * Registered as both an application and a network interceptor, so it runs before the call and
     * again around the actual network exchange.
     */
    private static final Interceptor sRewriteCacheControlInterceptor = chain -> {
        Request request = chain.request();
        // With no connectivity, FORCE_CACHE makes OkHttp answer from cache only; without a cached
        // entry OkHttp returns a 504 response rather than touching the network.
        if (!NetworkUtils.isNetworkAvailable()) {
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
            UILog.d("no network");
        }
        Response originalResponse = chain.proceed(request);
        // Connectivity is checked again after proceeding, so the branch follows the state when the
        // response came back.
        if (NetworkUtils.isNetworkAvailable()) {
            //有网的时候读接口上的@Headers里的配置，你可以在这里进行统一的设置
            String cacheControl = request.cacheControl().toString();
            return originalResponse.newBuilder()
                    .header("Cache-Control", cacheControl)
                    .removeHeader("Pragma")
                    .build();
        } else {
            return originalResponse.newBuilder()
                    .header("Cache-Control", "public, " + CACHE_CONTROL_CACHE)
                    .removeHeader("Pragma")
                    .build();
        }
    };

    /**
     * Only the first followRedirects value is read; leaving it out keeps OkHttp's default.
     */
    public static <T> T initService(String baseUrl, Class<T> tClass, boolean... followRedirects) {
        return initRetrofit(baseUrl, followRedirects).create(tClass);
    }

    private static Retrofit initRetrofit(String baseUrl, boolean... followRedirects) {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        // Application interceptors run in the order added, so the common interceptor runs first,
        // then the cache rewrite, then logging.
        builder
                .addInterceptor(new HttpCommonInterceptor.Builder().build())
                .addInterceptor(sRewriteCacheControlInterceptor)
                .addNetworkInterceptor(sRewriteCacheControlInterceptor)
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new HttpLogInterceptor(HttpLogInterceptor.Level.NONE))
                .sslSocketFactory(SSLUtils.getSSLSocketFactory(), SSLUtils.getX509TrustManager())
                .hostnameVerifier(SSLUtils.getHostnameVerifier());
        // The varargs array can also be passed as an explicit null, hence the null check.
        if (followRedirects != null && followRedirects.length > 0) {
            builder.followRedirects(followRedirects[0]);
        }
        OkHttpClient client = builder.build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .client(client)
                .build();
    }

    /**
     * Built once on first use in getRetrofitService and reused for every interface.
     */
    private static Retrofit retrofit;

    public static <T> T getRetrofitService(Class<T> tClass) {
        MemoryCache memoryCache = MemoryCache.getInstance();
        // The key is the interface's canonical name, so each interface gets a single cached
        // implementation; the cast is unchecked.
        T apiService = (T) memoryCache.get(tClass.getCanonicalName());
        if (apiService == null) {
            if (retrofit == null) {
                // Relative endpoint paths resolve against this base, while absolute URLs in
                // annotations bypass it.
                retrofit = initRetrofit("http://project.mes.example");
            }
            apiService = retrofit.create(tClass);
            memoryCache.put(tClass.getCanonicalName(), apiService);
        }
        return apiService;
    }

    /**
     * Each call builds a new proxy; the lock covers only that creation, not the later lookups
     * inside the proxy.
     */
    public static synchronized  <T> T obtainRetrofitService(Class<T> tClass) {
        return createWrapperService(tClass);
    }

    private static <T> T createWrapperService(Class<T> serviceClass) {
        Preconditions.checkNotNull(serviceClass, "serviceClass == null");
        return (T) Proxy.newProxyInstance(serviceClass.getClassLoader(), new Class[]{serviceClass}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

                // For Observable and Single, defer moves the service lookup and the real Retrofit
                // call to subscription time, so each resubscription issues a fresh request. Other
                // return types such as Flowable are forwarded at once.
                if (method.getReturnType() == Observable.class) {
                    return Observable.defer(() -> {
                        T service = getRetrofitService(serviceClass);
                        return (Observable<?>) getRetrofitMethod(service, method).invoke(service, args);
                    });

                } else if (method.getReturnType() == Single.class) {
                    return Single.defer(() -> {
                        T service = getRetrofitService(serviceClass);
                        return (Single<?>) getRetrofitMethod(service, method).invoke(service, args);
                    });
                } else {
                    T service = getRetrofitService(serviceClass);

                    return getRetrofitMethod(service, method)
                            .invoke(service, args);
                }
            }
        });
    }

    private static <T> Method getRetrofitMethod(T service, Method method) throws NoSuchMethodException {
        // Finds the method by name and parameter types on the service instance's class, which
        // implements the same interface. An exception thrown inside it reaches the caller wrapped
        // in InvocationTargetException.
        return service.getClass().getMethod(method.getName(), method.getParameterTypes());
    }
}
