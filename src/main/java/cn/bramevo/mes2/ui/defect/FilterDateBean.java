/*
 * Holds a labelled date range as start and end strings exactly as given; the presenter supplies
 * them in year-month-day form. toString returns the title, or Object's default text when the title
 * is null or empty.
 */
package cn.bramevo.mes2.ui.defect;

import android.text.TextUtils;

/**
 * @Description：日期筛选
 **/

public class FilterDateBean {
    private String title;
    private String start, end;

    public FilterDateBean(String title, String start, String end) {
        this.title = title;
        this.start = start;
        this.end = end;
    }

    public String getStartDate() {
        return start;
    }

    public String getEndDate() {
        return end;
    }

    @Override
    public String toString() {
        if (!TextUtils.isEmpty(title)) {
            return title;
        } else {
            return super.toString();
        }
    }
}
