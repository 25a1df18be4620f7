package cn.aj.library.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * 进程内的内存缓存
 */
public class MemoryCache {

    private static volatile MemoryCache sInstance;

    private final Map<String, Object> mCache = new HashMap<>();

    private MemoryCache() {
    }

    public static MemoryCache getInstance() {
        if (sInstance == null) {
            synchronized (MemoryCache.class) {
                if (sInstance == null) {
                    sInstance = new MemoryCache();
                }
            }
        }
        return sInstance;
    }

    public synchronized Object get(String key) {
        return mCache.get(key);
    }

    public synchronized void put(String key, Object value) {
        mCache.put(key, value);
    }
}
