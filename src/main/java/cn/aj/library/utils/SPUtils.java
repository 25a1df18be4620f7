/*
 * Reads and writes the app's default SharedPreferences through BApplication's context. put picks a
 * typed setter from the value's class and stores any other object as Base64 text of its Java
 * serialization, which get reverses. Each key must be read with the getter that matches how it was
 * written.
 */
package cn.aj.library.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import cn.aj.library.base.BApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences 存储（应用默认的SharedPreferences）
 * <p>
 * put(key, null) 删除该键；String/Boolean/Integer 以外的对象需实现Serializable（如VersionBean），
 * 序列化后以Base64字符串保存，用{@link #get(String)}取出
 */
public class SPUtils {

    private static final String TAG = "SPUtils";

    private static SharedPreferences getSp() {
        return PreferenceManager.getDefaultSharedPreferences(BApplication.getApplication());
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getSp().edit();
        // null is checked first, so put(key, null) removes the key whatever type it held.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            // Other types, Long and Float included, are stored as serialized strings and must be
            // read with get, not with a typed getter.
            editor.putString(key, serialize(value));
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // later read in the same process sees the new value.
        editor.apply();
    }

    /**
     * @return 保存的字符串，没有时返回""
     */
    public static String getString(String key) {
        return getSp().getString(key, "");
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return getSp().getInt(key, defValue);
    }

    /**
     * 取出以{@link #put(String, Object)}保存的对象，没有或无法读取时返回null
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key) {
        // A null default marks a missing key, which returns null without any decoding.
        String str = getSp().getString(key, null);
        if (str == null) {
            return null;
        }
        try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.DEFAULT)))) {
            return (T) ois.readObject();
        } catch (Exception e) {
            LogUtils.e(TAG, "get " + key + " failed: " + e);
            return null;
        }
    }

    private static String serialize(Object value) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (ObjectOutputStream oos = new ObjectOutputStream(bos)) {
            oos.writeObject(value);
        } catch (IOException e) {
            // A value whose class is not Serializable fails here, so put throws
            // IllegalArgumentException and stores nothing.
            throw new IllegalArgumentException("cannot serialize " + value.getClass().getName(), e);
        }
        // DEFAULT flags insert line breaks; get decodes with the same flags.
        return Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
    }
}
