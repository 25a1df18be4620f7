/*
 * JSON request body holding a list, turned into a JSON array string by JsonUtils.parseListToJson.
 */
package cn.aj.library.http;

import cn.aj.library.utils.JsonUtils;

import java.util.List;

/**
 * 把列表序列化为JSON数组的请求体
 */
public class JsonListBody extends JsonBody {

    public JsonListBody(List<?> list) {
        super(JsonUtils.parseListToJson(list));
    }
}
