/*
 * Holds the task search criteria that the presenter turns into a single filter string through
 * getStrFilter.
 */
package cn.bramevo.mes2.ui.produce.task.list;

import cn.aj.library.utils.JsonUtils;

public class TaskFilterEntry {
    //开始时间
    private String startTime;
    //结束时间
    private String endTime;
    //工作中心
    private String workCenterNameLike;
    //生产工序
    private String productionProcessesNameLike;
    //任务状态
    private int state = 1;

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setWorkCenterNameLike(String workCenterNameLike) {
        this.workCenterNameLike = workCenterNameLike;
    }

    public void setProductionProcessesNameLike(String productionProcessesNameLike) {
        this.productionProcessesNameLike = productionProcessesNameLike;
    }

    /**
     * Serializes the whole entry with JsonUtils.b2Json, so each call carries the dates and both
     * name texts together, plus state, which no setter changes and so stays at its initial 1.
     */
    public String getStrFilter(){
       return JsonUtils.b2Json(this);
    }

}
