/*
 * Maps a BaseData response to its payload, so downstream steps receive only the data.
 */
package cn.aj.library.http.func;

import cn.aj.library.bean.BaseData;
import cn.aj.library.http.converter.EmptyException;
import cn.aj.library.http.converter.ResultException;

import io.reactivex.rxjava3.functions.Function;

/**
 * 取出接口返回中的data：失败时抛出{@link ResultException}，data为空时抛出{@link EmptyException}
 */
public class ResponseFunc<T> implements Function<BaseData<T>, T> {

    @Override
    public T apply(BaseData<T> data) throws Throwable {
        // Success is checked first, so a failed response throws ResultException even if it carries
        // data; success false with status 401 gives errCode 401.
        if (!data.isSuccess()) {
            throw new ResultException(data.getStatus(), data.getMessage());
        }
        T t = data.getData();
        if (t == null) {
            throw new EmptyException();
        }
        return t;
    }
}
