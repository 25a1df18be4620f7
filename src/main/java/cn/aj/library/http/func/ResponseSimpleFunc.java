/*
 * Passes a response through unchanged when success is true and otherwise throws ResultException
 * with its status and message. It never looks at any data field, so it suits responses without a
 * payload.
 */
package cn.aj.library.http.func;

import cn.aj.library.bean.BaseBean;
import cn.aj.library.http.converter.ResultException;

import io.reactivex.rxjava3.functions.Function;

/**
 * 检查接口返回是否成功：失败时抛出{@link ResultException}，成功时原样返回
 */
public class ResponseSimpleFunc<T extends BaseBean> implements Function<T, T> {

    @Override
    public T apply(T data) throws Throwable {
        if (!data.isSuccess()) {
            throw new ResultException(data.getStatus(), data.getMessage());
        }
        return data;
    }
}
