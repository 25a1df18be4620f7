/*
 * JSON request body built by serializing any object with JsonUtils.b2Json.
 */
package cn.aj.library.http;

import cn.aj.library.utils.JsonUtils;

/**
 * 把对象序列化为JSON的请求体
 */
public class Bean2JsonBody extends JsonBody {

    public Bean2JsonBody(Object bean) {
        super(JsonUtils.b2Json(bean));
    }
}
