/*
 * Patrol list filter holding a start and end time, sent onward as a JSON string built from this
 * object by getStrFilter.
 */
package cn.bramevo.mes2.ui.patrol.list;

import cn.aj.library.utils.JsonUtils;

/**
 * 巡检列表筛选条件
 */
public class PatrolFilterEntry {
    //开始时间
    private String startTime;
    //结束时间
    private String endTime;

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStrFilter() {
        return JsonUtils.b2Json(this);
    }
}
