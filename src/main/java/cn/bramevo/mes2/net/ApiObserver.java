/*
 * Base observer for network calls that is both an RxJava Observer and a Reactive Streams
 * Subscriber, so one subclass can consume either an Observable or a Flowable. Every failure enters
 * onError(Throwable), is logged, and becomes an ApiException. HTTP 401 and server ResultExceptions
 * first pass through the overridable dealResultException hook, and other errors are mapped by
 * convert. The ApiException overload then shows a toast unless a subclass overrides it, and the
 * handle saved in onSubscribe lets forceComplete cancel the request.
 */
package cn.bramevo.mes2.net;

import android.text.TextUtils;

import com.google.gson.JsonParseException;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.io.IOException;
import java.io.InterruptedIOException;

import cn.aj.library.http.ApiException;
import cn.aj.library.http.converter.EmptyException;
import cn.aj.library.http.converter.ResultException;
import cn.aj.library.utils.LogUtils;
import cn.bramevo.mes2.App;
import es.dmoral.toasty.Toasty;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import retrofit2.HttpException;

/**
 * 网络请求统一观察者（Observable 与 Flowable 通用）：
 * 把各种异常统一转换成 {@link ApiException} 后交给 {@link #onError(ApiException)}。
 */
public abstract class ApiObserver<T> implements Observer<T>, Subscriber<T> {

    /** 暂无数据 */
    private static final int CODE_EMPTY = -9999;
    /** 网络异常 / 数据解析错误 / 未知错误 */
    private static final int CODE_ERROR = -1;
    /** 登录失效 */
    private static final int CODE_UNAUTHORIZED = 401;

    /**
     * Only one of these is set per use, depending on whether an Observable or a Flowable was
     * subscribed; forceComplete clears both.
     */
    private Disposable mDisposable;
    private Subscription mSubscription;

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
    }

    @Override
    public void onSubscribe(Subscription s) {
        mSubscription = s;
        // Requests an unbounded amount so a Flowable pushes items as freely as an Observable
        // would.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e("ApiObserver", e);
        if (e instanceof ApiException) {
            onError((ApiException) e);
            return;
        }
        // The 401 check runs before the ResultException branch so that the rewritten error still
        // reaches dealResultException.
        if (e instanceof HttpException && ((HttpException) e).code() == CODE_UNAUTHORIZED) {
            // 401 token失效，与服务端返回 status=401 一样交给 dealResultException 处理
            e = new ResultException(CODE_UNAUTHORIZED, "登录已失效，请重新登录");
        }
        if (e instanceof ResultException) {
            ResultException resultException = (ResultException) e;
            // Example: an unhandled ResultException with an empty message and code 500 becomes an
            // ApiException carrying the default failure text and code 500.
            if (!dealResultException(resultException)) {
                String msg = resultException.getMessage();
                onError(new ApiException(TextUtils.isEmpty(msg) ? "请求失败" : msg, resultException.getErrCode()));
            }
            return;
        }
        onError(convert(e));
    }

    private static ApiException convert(Throwable e) {
        if (e instanceof EmptyException) {
            return new ApiException("暂无数据", CODE_EMPTY);
        } else if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            return new ApiException("网络错误(" + code + ")，请稍后重试", code);
        } else if (e instanceof InterruptedIOException) {
            return new ApiException("网络连接超时，请稍后重试", CODE_ERROR);
        } else if (e instanceof IOException) {
            return new ApiException("网络连接失败，请检查网络", CODE_ERROR);
        } else if (e instanceof JsonParseException) {
            return new ApiException("数据解析错误", CODE_ERROR);
        }
        return new ApiException(TextUtils.isEmpty(e.getMessage()) ? "未知错误" : e.getMessage(), CODE_ERROR);
    }

    /**
     * 统一处理服务端返回的错误，返回 true 表示已处理，不再回调 onError
     */
    public boolean dealResultException(ResultException resultException) {
        return false;
    }

    /**
     * 请求失败，默认提示错误信息
     */
    protected void onError(ApiException e) {
        // Empty-data errors and errors without text end silently, so an empty result never shows a
        // toast.
        if (e.getCode() == CODE_EMPTY || TextUtils.isEmpty(e.getMsg())) {
            return;
        }
        Toasty.error(App.getInstance(), e.getMsg()).show();
    }

    @Override
    public void onComplete() {
    }

    /**
     * 取消当前请求
     */
    public void forceComplete() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (mSubscription != null) {
            mSubscription.cancel();
        }
        mDisposable = null;
        mSubscription = null;
    }
}
