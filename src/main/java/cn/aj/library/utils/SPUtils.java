package cn.aj.library.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import cn.aj.library.base.BApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * SharedPreferences 存储（应用默认的SharedPreferences）
 * <p>
 * put(key, null) 删除该键；对象需实现Serializable，序列化后以Base64字符串保存
 */
public class SPUtils {

    private static final String TAG = "SPUtils";

    private SPUtils() {
        throw new AssertionError();
    }

    private static SharedPreferences getSp() {
        return PreferenceManager.getDefaultSharedPreferences(BApplication.getApplication());
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getSp().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Serializable) {
            String str = serialize((Serializable) value);
            if (str == null) {
                return;
            }
            editor.putString(key, str);
        } else {
            LogUtils.e(TAG, "unsupported value type: " + value.getClass().getName());
            return;
        }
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
     * 取出以{@link #put(String, Object)}保存的对象，没有时返回null
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key) {
        String str = getSp().getString(key, null);
        if (str == null || str.isEmpty()) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(str, Base64.DEFAULT);
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes));
            try {
                return (T) ois.readObject();
            } finally {
                ois.close();
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "get " + key + " failed: " + e);
            return null;
        }
    }

    private static String serialize(Serializable value) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(value);
            oos.close();
            return Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
            LogUtils.e(TAG, "serialize failed: " + e);
            return null;
        }
    }
}
