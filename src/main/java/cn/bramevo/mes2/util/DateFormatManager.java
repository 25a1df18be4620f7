/*
 * Holds two ThreadLocal SimpleDateFormat instances, one with date and time and one with the date
 * only, both using Locale.CHINA.
 */
package cn.bramevo.mes2.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 线程安全的日期格式
 */
public class DateFormatManager {

    private DateFormatManager() {
    }

    /**
     * SimpleDateFormat keeps mutable state, so each thread gets its own instance, created on its
     * first get().
     */
    public static final ThreadLocal<SimpleDateFormat> simpleDateFormatThreadLocal2 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        }
    };

    public static final ThreadLocal<SimpleDateFormat> simpleDateFormatThreadLocal3 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        }
    };
}
