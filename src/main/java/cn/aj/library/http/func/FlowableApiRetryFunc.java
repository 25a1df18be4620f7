/*
 * Handler for Flowable.retryWhen that resubscribes after a fixed delay when the error is an
 * IOException, up to a set number of retries. Any other error, or an IOException past the limit,
 * is passed on and ends the stream.
 */
package cn.aj.library.http.func;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

/**
 * 网络异常时延时重试
 */
public class FlowableApiRetryFunc implements Function<Flowable<Throwable>, Publisher<?>> {

    private final int maxRetries;

    private final int retryDelayMillis;

    /**
     * Never reset, so the maxRetries budget is shared by every error this instance sees, across
     * all streams that use it.
     */
    private int retryCount;

    /**
     * @param maxRetries       最多重试次数
     * @param retryDelayMillis 重试间隔（毫秒）
     */
    public FlowableApiRetryFunc(int maxRetries, int retryDelayMillis) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
    }

    @Override
    public Publisher<?> apply(Flowable<Throwable> attempts) throws Throwable {
        return attempts.flatMap(throwable -> {
            // The count rises only for IOException, because && short-circuits; with maxRetries 3,
            // the fourth IOException makes retryCount 4 and is rethrown.
            if (throwable instanceof IOException && ++retryCount <= maxRetries) {
                return Flowable.timer(retryDelayMillis, TimeUnit.MILLISECONDS);
            }
            return Flowable.error(throwable);
        });
    }
}
