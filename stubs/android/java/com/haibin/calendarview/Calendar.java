// Stand-in for haibin CalendarView (com.haibin.calendarview), written from the app's calls.
package com.haibin.calendarview;

import java.io.Serializable;

/**
 * 日历中的一天（公历年、月(1-12)、日）
 */
public class Calendar implements Serializable {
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
        // Computed from the device clock here; in haibin's library this is a flag the calendar
        // view sets.
        java.util.Calendar now = java.util.Calendar.getInstance();
        return year == now.get(java.util.Calendar.YEAR)
                && month == now.get(java.util.Calendar.MONTH) + 1
                && day == now.get(java.util.Calendar.DAY_OF_MONTH);
    }

    /**
     * 农历文字：本替身不算农历，为空
     */
    public String getLunar() {
        return "";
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

    int toKey() {
        return year * 10000 + month * 100 + day;
    }
}
