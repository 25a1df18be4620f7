// Stand-in for haibin CalendarView (com.haibin.calendarview), written from the app's calls.
package com.haibin.calendarview;

import android.icu.util.ChineseCalendar;

import java.io.Serializable;

/**
 * 日历中的一天（公历年、月(1-12)、日），可给出农历文字
 */
public class Calendar implements Serializable {
    private static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] LUNAR_DAY_PREFIX = {"初", "十", "廿", "三"};
    private static final String[] LUNAR_DAY_DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private int year;
    private int month;
    private int day;
    /**
     * 是否属于日历当前显示的月份
     */
    private boolean currentMonth = true;

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    /**
     * 是否是今天
     */
    public boolean isCurrentDay() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        return year == now.get(java.util.Calendar.YEAR)
                && month == now.get(java.util.Calendar.MONTH) + 1
                && day == now.get(java.util.Calendar.DAY_OF_MONTH);
    }

    /**
     * 复制 java.util.Calendar 的年月日
     */
    public void setCalender(java.util.Calendar calendar) {
        year = calendar.get(java.util.Calendar.YEAR);
        month = calendar.get(java.util.Calendar.MONTH) + 1;
        day = calendar.get(java.util.Calendar.DAY_OF_MONTH);
    }

    /**
     * 复制另一个日期的年月日
     */
    public void setCalender(Calendar calendar) {
        year = calendar.year;
        month = calendar.month;
        day = calendar.day;
    }

    /**
     * 农历文字：初一显示月份（如“正月”“闰四月”），其余显示日（如“初二”“十五”“廿三”）
     */
    public String getLunar() {
        java.util.Calendar solar = java.util.Calendar.getInstance();
        solar.clear();
        solar.set(year, month - 1, day, 12, 0, 0);
        ChineseCalendar lunar = new ChineseCalendar(solar.getTime());
        int lunarMonth = lunar.get(ChineseCalendar.MONTH);
        int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        boolean leap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        if (lunarDay == 1) {
            return (leap ? "闰" : "") + LUNAR_MONTHS[lunarMonth];
        }
        if (lunarDay == 10) {
            return "初十";
        }
        if (lunarDay == 20) {
            return "二十";
        }
        if (lunarDay == 30) {
            return "三十";
        }
        return LUNAR_DAY_PREFIX[lunarDay / 10] + LUNAR_DAY_DIGITS[(lunarDay - 1) % 10];
    }

    int toKey() {
        return year * 10000 + month * 100 + day;
    }
}
