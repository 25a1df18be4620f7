/*
 * OkHttp request body that sends a JSON string as UTF-8 with an application/json media type.
 * Subclasses only turn their input into a string, and the Builder collects key-value pairs into a
 * map that becomes a JSON object.
 */
package cn.aj.library.http;

import cn.aj.library.utils.JsonUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * JSON格式的请求体
 */
public class JsonBody extends RequestBody {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    private final byte[] content;

    protected JsonBody(String json) {
        // Encoded once, so contentLength always matches what writeTo writes and the body can be
        // written again; a null json gives an empty body of length 0.
        this.content = (json == null ? "" : json).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public MediaType contentType() {
        return MEDIA_TYPE;
    }

    @Override
    public long contentLength() {
        return content.length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(content);
    }

    /**
     * 以键值对构建JSON对象
     */
    public static class Builder {

        /**
         * LinkedHashMap keeps keys in insertion order; adding an existing key replaces its value
         * but keeps its first position.
         */
        private final Map<String, Object> params = new LinkedHashMap<>();

        public Builder add(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public JsonBody build() {
            return new JsonBody(JsonUtils.parseMapToJson(params));
        }
    }
}
