/*
 * Date helper that counts the days in a given month with Calendar.
 */
package cn.bramevo.mes2.util;

import java.util.Calendar;

/**
 * 日期工具
 */
public class DateUtils {

    private DateUtils() {
    }

    /**
     * 获取某年某月的天数
     *
     * @param year  年
     * @param month 月（1-12）
     */
    public static int getMonthDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields and day 1 is set, so no leftover day can roll the
        // month over; month 2 of a leap year gives 29 and month 4 gives 30.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
