/*
 * Holds query parameters for point values: a time window, a rate and a map of lists. It also keeps
 * transient fields for real-time mode and parallel lists of point ids and names. Fields marked
 * transient are skipped by Java serialization and by serializers that honour that modifier, so
 * only startTime, endTime, rate and map are carried. getPointName relies on ids and names being
 * added in the same order.
 */
package cn.bramevo.mes2.ui.statistics.alarm.point;

import android.text.TextUtils;

import cn.bramevo.mes2.util.DateFormatManager;
import cn.bramevo.mes2.util.Tool;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class SubmitPointEntry {

    private String startTime;
    private String endTime;
    private int rate;
    private transient boolean actual;
    private transient ArrayList<String> pointNames;
    private transient ArrayList<String> testPointIds = new ArrayList<>();

    private HashMap<String, ArrayList<String>> map = new HashMap<>();

    public void addPointName(String name) {
        if (pointNames == null) {
            pointNames = new ArrayList<>();
        }
        pointNames.add(name);
    }

    /**
     * Finds the id in testPointIds and returns the name at the same index; for example, ids [a, b]
     * with names [x, y] give y for b. An unknown id or a shorter names list yields "-".
     */
    public String getPointName(String pointId) {
        if (testPointIds.size() > 0) {
            int position = testPointIds.indexOf(pointId);
            if (position >= 0 && pointNames != null && pointNames.size() > position) {
                return pointNames.get(position);
            }
        }
        return "-";
    }

    public final HashMap<String, ArrayList<String>> getMap() {
        return map;
    }

    public void setActual(String isActualTime) {
        this.actual = Tool.isAvailable(isActualTime);
    }

    public boolean hasPoints() {
        return testPointIds != null && testPointIds.size() > 0;
    }

    public boolean isActual() {
        return actual;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime2Current() {
        this.endTime = DateFormatManager.simpleDateFormatThreadLocal2.get().format(new Date());
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getRate() {
        return rate;
    }

    public void clear() {
        testPointIds.clear();
        if (pointNames != null) {
            pointNames.clear();
        }
        if (map != null) {
            map.clear();
        }
    }


    /**
     * Null or empty ids are ignored, so they never count toward hasPoints.
     */
    public void addPointId(String pointId) {
        if (!TextUtils.isEmpty(pointId)) {
            testPointIds.add(pointId);
        }
    }

    /**
     * Copies only actual, rate, end time and, for entries not in real-time mode, the start time;
     * the copy starts with empty point ids, no names and an empty map.
     */
    public SubmitPointEntry copy() {
        SubmitPointEntry newData = new SubmitPointEntry();
        newData.actual = actual;
        newData.setRate(rate);
        if (!actual) {
            newData.setStartTime(startTime);
        }
        newData.setEndTime(endTime);
        return newData;
    }

}
