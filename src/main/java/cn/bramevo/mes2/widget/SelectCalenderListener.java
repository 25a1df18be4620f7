/*
 * Callback for requesting calendar data and receiving a chosen start and end date.
 */
package cn.bramevo.mes2.widget;

import com.haibin.calendarview.Calendar;

public interface SelectCalenderListener {
    void loadCalender();

    void selected(Calendar start, Calendar end);
}
