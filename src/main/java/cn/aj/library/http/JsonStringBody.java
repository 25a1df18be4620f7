/*
 * Public entry to JsonBody for a JSON string the caller already has; null becomes an empty body.
 */
package cn.aj.library.http;

/**
 * 已经是JSON字符串的请求体
 */
public class JsonStringBody extends JsonBody {

    public JsonStringBody(String json) {
        super(json);
    }
}
