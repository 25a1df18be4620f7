/*
 * Rx helpers for network calls: the helper transformers move subscription to the io scheduler and
 * delivery to the Android main thread, bind optionally adds an RxLifecycle transformer, and
 * shucking first maps BaseData through ResponseFunc. The transformer and shucking variants
 * subscribe the given observer themselves inside compose and return an empty stream, so anything
 * the caller chains after compose sees only an immediate completion. The Observable and Flowable
 * versions mirror each other.
 */
package cn.bramevo.mes2.util;

import com.trello.rxlifecycle4.LifecycleTransformer;

import org.reactivestreams.Subscriber;

import cn.aj.library.bean.BaseData;
import cn.aj.library.http.func.ResponseFunc;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableTransformer;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Rx 工具：线程切换、生命周期绑定、BaseData 脱壳。
 * transformer/shucking 系列在 compose 时直接订阅传入的观察者，调用方无需再 subscribe。
 */
public final class RxUtil {

    private RxUtil() {
    }

    /**
     * io 线程请求，主线程回调
     */
    public static <T> ObservableTransformer<T, T> rxObservableHelper() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> FlowableTransformer<T, T> rxFlowableHelper() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 线程切换 + 生命周期绑定，并订阅 observer
     */
    public static <T> ObservableTransformer<T, T> transformer(LifecycleTransformer<?> lifecycleTransformer, Observer<T> observer) {
        return upstream -> {
            // Threading is applied before the lifecycle transformer, and subscribing here starts
            // the request as soon as compose runs.
            bind(upstream.compose(RxUtil.<T>rxObservableHelper()), lifecycleTransformer).subscribe(observer);
            // The returned empty Observable completes at once, so anything subscribed to it gets
            // no data.
            return Observable.empty();
        };
    }

    public static <T> FlowableTransformer<T, T> transformerFlowable(LifecycleTransformer<?> lifecycleTransformer, Subscriber<T> subscriber) {
        return upstream -> {
            bind(upstream.compose(RxUtil.<T>rxFlowableHelper()), lifecycleTransformer).subscribe(subscriber);
            return Flowable.empty();
        };
    }

    /**
     * 脱壳：BaseData&lt;T&gt; 失败时抛出 ResultException，成功时把 data 交给 observer
     */
    public static <T> ObservableTransformer<BaseData<T>, BaseData<T>> shucking(LifecycleTransformer<?> lifecycleTransformer, Observer<T> observer) {
        return upstream -> {
            // The inner compose already subscribes the observer, so its empty result is discarded.
            upstream.map(new ResponseFunc<T>()).compose(transformer(lifecycleTransformer, observer));
            return Observable.empty();
        };
    }

    public static <T> FlowableTransformer<BaseData<T>, BaseData<T>> shuckingFlowable(LifecycleTransformer<?> lifecycleTransformer, Subscriber<T> subscriber) {
        return upstream -> {
            upstream.map(new ResponseFunc<T>()).compose(transformerFlowable(lifecycleTransformer, subscriber));
            return Flowable.empty();
        };
    }

    @SuppressWarnings("unchecked")
    private static <T> Observable<T> bind(Observable<T> observable, LifecycleTransformer<?> lifecycleTransformer) {
        // A null lifecycle transformer leaves the stream unbound, so it runs until it ends on its
        // own.
        if (lifecycleTransformer == null) {
            return observable;
        }
        // Unchecked cast from the wildcard type so the transformer can be composed onto a stream
        // of T.
        return observable.compose((LifecycleTransformer<T>) lifecycleTransformer);
    }

    @SuppressWarnings("unchecked")
    private static <T> Flowable<T> bind(Flowable<T> flowable, LifecycleTransformer<?> lifecycleTransformer) {
        if (lifecycleTransformer == null) {
            return flowable;
        }
        return flowable.compose((LifecycleTransformer<T>) lifecycleTransformer);
    }
}
