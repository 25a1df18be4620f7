/*
 * Pairs a key with a display value. toString returns the value, so adapters that render objects by
 * toString show the value, while getKey carries the key.
 */
package cn.bramevo.mes2.base;

/**
 * 键值对，用于下拉框选项，显示value
 */
public class KeyValue {
    private String key;
    private String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        return value;
    }
}
