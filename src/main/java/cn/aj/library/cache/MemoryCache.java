/*
 * Process-wide key-value store held in one shared instance; get and put synchronize on that
 * instance so threads can share it. Nothing removes entries, and put(key, null) makes get return
 * null just as for a missing key.
 */
package cn.aj.library.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * 进程内的内存缓存
 */
public class MemoryCache {

    private static final MemoryCache sInstance = new MemoryCache();

    private final Map<String, Object> mCache = new HashMap<>();

    private MemoryCache() {
    }

    public static MemoryCache getInstance() {
        return sInstance;
    }

    public synchronized Object get(String key) {
        return mCache.get(key);
    }

    public synchronized void put(String key, Object value) {
        mCache.put(key, value);
    }
}
