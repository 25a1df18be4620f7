/*
 * Wraps a network Flowable so it subscribes on the io scheduler, optionally retries through a
 * FlowableApiRetryFunc, and delivers items on the Android main thread. If a lifecycle transformer
 * is set, the stream is also bound to it. Both pieces are optional and are gathered by the nested
 * Builder before build() creates the immutable transformer. Callers apply it with
 * Flowable.compose.
 */
package cn.aj.library.http.transformer;

import cn.aj.library.http.func.FlowableApiRetryFunc;

import com.trello.rxlifecycle4.LifecycleTransformer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.reactivestreams.Publisher;

/**
 * 网络请求的线程切换、失败重试与生命周期绑定
 */
public class NetWorkTransformer<T> implements FlowableTransformer<T, T> {

    private final LifecycleTransformer<?> lifecycleTransformer;

    private final FlowableApiRetryFunc retryFunc;

    private NetWorkTransformer(LifecycleTransformer<?> lifecycleTransformer, FlowableApiRetryFunc retryFunc) {
        this.lifecycleTransformer = lifecycleTransformer;
        this.retryFunc = retryFunc;
    }

    /**
     * The cast is needed because the field is stored as LifecycleTransformer<?>. The order
     * matters: retryWhen sits after subscribeOn, so each retry resubscribes on io. The lifecycle
     * binding comes last, so it cuts off the stream that is delivered on the main thread.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        Flowable<T> flowable = upstream.subscribeOn(Schedulers.io());
        if (retryFunc != null) {
            flowable = flowable.retryWhen(retryFunc);
        }
        flowable = flowable.observeOn(AndroidSchedulers.mainThread());
        if (lifecycleTransformer == null) {
            return flowable;
        }
        return flowable.compose((LifecycleTransformer<T>) lifecycleTransformer);
    }

    public static class Builder<T> {

        private LifecycleTransformer<?> lifecycleTransformer;

        private FlowableApiRetryFunc retryFunc;

        public Builder<T> setLifecycleTransformer(LifecycleTransformer<?> lifecycleTransformer) {
            this.lifecycleTransformer = lifecycleTransformer;
            return this;
        }

        public Builder<T> setFlowableRetryFunc(FlowableApiRetryFunc retryFunc) {
            this.retryFunc = retryFunc;
            return this;
        }

        /**
         * R is independent of the Builder's T, so one builder can produce a transformer for
         * whatever element type the call site infers.
         */
        public <R> NetWorkTransformer<R> build() {
            return new NetWorkTransformer<>(lifecycleTransformer, retryFunc);
        }
    }
}
