/*
 * Source of RxLifecycle transformers that tie a stream to a view's lifecycle.
 */
package cn.bramevo.mes2.base;

import com.trello.rxlifecycle4.LifecycleTransformer;

public interface ILifecycleTransformer {

    <T> LifecycleTransformer<T> bindToLife();

    <T> LifecycleTransformer<T> bindUntilLife();
}
