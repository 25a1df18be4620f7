/*
 * Converts between JSON text and Java objects with Gson, plus reading one top-level field with
 * org.json. Every method except b2Json shares one lazily created Gson instance. Most parse and
 * serialize failures are swallowed and turn into a null result. j2B also treats a parsed BaseBean
 * whose isSuccess() is false as a failure: it shows that bean's message as a toast and returns
 * null. parseJsonToList is the one converter that lets Gson exceptions reach the caller.
 */
package cn.aj.library.utils;

import android.text.TextUtils;

import cn.aj.library.bean.BaseBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json 解析工具类
 */
public class JsonUtils {

    private static final String TAG = "JsonUtils";
    private static Gson gson;

    /**
     * Creates the shared Gson on first use. The second null check inside the lock stops two
     * threads that both saw null from each building their own instance.
     */
    private static Gson getGson() {
        if (gson == null) {
            synchronized (Gson.class) {
                if (gson == null) {
                    gson = new Gson();
                }
            }
        }
        return gson;
    }


    /**
     * @param map 需要转换的Map
     * @return 转换后的结果
     */
    public static String parseMapToJson(Map<?, ?> map) {
        // Any serialization exception gives null, so callers must handle null as well as a JSON
        // string.
        try {
            return getGson().toJson(map);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * @param list 需要转换的List
     * @return 转换后的结果
     */
    public static String parseListToJson(List<?> list) {
        try {
            return getGson().toJson(list);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * json转换成bean
     *
     * @param json  json字符串
     * @param clazz bean对象的类型
     * @return 转换后的结果
     */

    public static <T> T j2B(String json, Class<T> clazz) {
        try {
            Object obj = getGson().fromJson(json, clazz);
            // A response that parses but reports failure counts as no data. Its message is shown
            // to the user and null is returned instead of the bean.
            if (obj != null && obj instanceof BaseBean && !((BaseBean) obj).isSuccess()) {
                // String.valueOf turns a null message into the text "null", which is not empty and
                // so is still toasted.
                String msgTemp = String.valueOf(((BaseBean) obj).getMessage());
                if (!TextUtils.isEmpty(msgTemp)) {
                        ToastUtils.show(msgTemp);
                    LogUtils.e(TAG, json);
                }
                return null;
            }
            return (T) obj;
        } catch (Exception e) {
            // When parsing as the target class fails, the text is parsed again as a plain BaseBean
            // so the server's message can still be shown. The result is null in every case.
            LogUtils.e(TAG, "exception:\n" + e.toString());
            try {
                BaseBean baseBean = getGson().fromJson(json, BaseBean.class);
                if (baseBean == null) {
                    return null;
                }
                String msg = String.valueOf(baseBean.getMessage());
                // Unlike the success path, this toast runs without an emptiness check.
                ToastUtils.show(msg);
            } catch (Exception e1) {
            }
            return null;
        }
    }

    /**
     * json转换成bean
     *
     * @param json  json字符串
     * @param clazz bean对象的类型
     * @return 转换后的结果
     */

    public static <T> T jsonToBean(String json, Class<T> clazz) {
        T result = null;
        // Unlike j2B, the success flag is never checked. Only parse exceptions give null.
        try {
            result = getGson().fromJson(json, clazz);
        } catch (Exception e) {
            LogUtils.e("Jsoutils", e.toString());
        }
        return result;
    }


    /**
     * @param t 需要变成json的bean
     * @return json字符串
     */
    public static String b2Json(Object t) {
        // Uses a new Gson each call instead of the shared one. Any exception propagates.
        Gson gson = new Gson();
        return gson.toJson(t);
    }

    /**
     * 解析成HashMap
     *
     * @param json
     * @return
     */
    public static HashMap<String, Object> parseJsonToMap(String json) {
        // The anonymous TypeToken subclass carries the generic type so Gson builds a HashMap with
        // String keys.
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        HashMap<String, Object> map = null;
        try {
            map = getGson().fromJson(json, type);
        } catch (Exception e) {
        }
        return map;
    }

    /**
     * 解析成List
     *
     * @param json
     * @return
     */
    public static List<?> parseJsonToList(String json, Type type) {
        // No try/catch here, so malformed JSON throws to the caller.
        return getGson().fromJson(json, type);
    }

    /**
     * Returns null for empty input, "" when the key text appears nowhere, and otherwise the
     * top-level value as a string.
     */
    public static String getFieldValue(String json, String key) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // This is a raw substring test over the whole text. A key found only as a value or in a
        // nested object passes, then fails in getString and yields null. For example,
        // {"a":{"b":1}} with key "b" gives null.
        if (!json.contains(key)) {
            return "";
        }
        String value = null;

        try {
            JSONObject jsonObject = new JSONObject(json);
            // getString converts non-string values to text, so {"n":5} gives "5". A missing key or
            // invalid JSON throws JSONException, leaving value null.
            value = jsonObject.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

}
