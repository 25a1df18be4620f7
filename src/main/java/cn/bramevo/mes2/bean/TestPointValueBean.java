/*
 * Holds one measuring point's recorded values and times, plus chart entries built up through
 * addEntry and addEntries. Two beans count as equal when their point ids match.
 */
package cn.bramevo.mes2.bean;

import android.text.TextUtils;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;

public class TestPointValueBean {
    private String measurePointId; //检测点id
    private String pointName; //检测点名称

    private ArrayList<String> alarmValues; //值
    private ArrayList<String> times; //检测时间
    private ArrayList<Entry> entries;

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public String getPointName() {
        return pointName;
    }

    public String getPointId() {
        return measurePointId;
    }

    public ArrayList<String> getAlarmValues() {
        return alarmValues;
    }

    /**
     * Shows the first recorded value, or "-" when there are none.
     */
    public String getValue(){
        if (alarmValues != null && alarmValues.size() > 0) {
            return String.valueOf(alarmValues.get(0));
        }
        return "-";
    }

    public ArrayList<String> getTimes() {
        return times;
    }

    public ArrayList<Entry> getEntries() {
        return entries;
    }

    public void addEntry(Entry entry) {
        if (entries == null) {
            entries = new ArrayList<>();
        }
        entries.add(entry);
    }

    /**
     * Creates the list even when items is null or empty, so getEntries returns a list once this
     * has run.
     */
    public void addEntries(ArrayList<Entry> items) {
        if (entries == null) {
            entries = new ArrayList<>();
        }
        if (items != null && items.size() > 0) {
            entries.addAll(items);
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Compares only measurePointId; any other type falls back to identity comparison.
        if (obj instanceof TestPointValueBean) {
            TestPointValueBean bean = (TestPointValueBean) obj;
            return  TextUtils.equals(bean.measurePointId, measurePointId);
        }
        return super.equals(obj);
    }
}
