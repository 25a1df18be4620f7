/*
 * Holds the header fields and detail rows of a work-in-progress completion report for submission.
 * convert copies the header fields from a ProduceTaskBean. The executor, post date and detail rows
 * are set separately through their own setters. isHeat and getStrPlanHeat derive display state
 * from the planned heat value.
 */
package cn.bramevo.mes2.ui.produce;

import android.text.TextUtils;

import cn.bramevo.mes2.bean.IFormSubmitEntry;
import cn.bramevo.mes2.bean.ProduceTaskBean;
import cn.bramevo.mes2.bean.StaffBean;

import java.util.List;

public class WipCompletionSubmitEntry extends IFormSubmitEntry {

    private String dayWorkNo; // 生产日报编码
    private String produceNo; // 生产任务单编号
    private String workDate; // 日期
    private String productionProcessesCode; // 工序编码
    private String productionProcessesName; // 工序名称
    private String workCenterCode; // 工作中心编码
    private String workCenterName; // 工作中心名称
    private String teamShiftCode; // 班次编码
    private String teamShiftName; // 班次名称
    private String teamGroupCode; // 班组编码
    private String teamGroupName; // 班组名称
    /**
     * Filled only by convert, and read by isHeat and getStrPlanHeat.
     */
    private String planHeat; // 计划炉次，从任务单取值
    private String heatPlanStartTime; // 计划降温开始时间
    private String heatPlanEndTime; // 计划降温结束时间
    private String heatRealStartTime; // 实际降温开始时间
    private String heatRealEndTime; // 实际降温结束时间
    private String factory;// 工厂
    private String heatManagement;// 降温管理
    /**
     * Read and written through getDetailList and setDetail. The reference is stored as given, so
     * later changes to the caller's list appear here.
     */
    private List<ProduceEntry> yhReportWorkDetailList;
    private String executor; // 接口表示维护人
    /**
     * Paired with executor by setExecutor: executor holds the staff display text and reserved2
     * holds the username.
     */
    private String reserved2;
    private String postDate; // 日期

    public String getDayWorkNo() {
        return dayWorkNo;
    }

    public String getProduceNo() {
        return produceNo;
    }

    /**
     * postDate is not touched by convert and is only set here.
     */
    public void setPostDate(String postDate) {
        this.postDate = postDate;
    }

    public String getPostDate() {
        return postDate;
    }

    public void setExecutor(StaffBean staffEntry) {
        // A null staff clears executor and reserved2 together, so the two never hold values from
        // different staff.
        if (staffEntry == null) {
            executor = null;
            reserved2 = null;
            return;
        }
        executor = staffEntry.getText();
        // username
        reserved2 = staffEntry.getUsername();
    }

    public String getExecutor() {
        return executor;
    }

    /**
     * Copies every header field except postDate, executor and reserved2, and leaves the detail
     * list untouched. A null task leaves all fields as they were, and calling it again overwrites
     * the copied fields with the new task's values.
     */
    public void convert(ProduceTaskBean taskBean) {
        if (taskBean != null) {
            dayWorkNo = taskBean.getDayWorkNo();
            produceNo = taskBean.getProduceNo();
            workDate = taskBean.getWorkDate();
            productionProcessesCode = taskBean.getProductionProcessesCode();
            productionProcessesName = taskBean.getProductionProcessesName();
            workCenterCode = taskBean.getWorkCenterCode();
            workCenterName = taskBean.getWorkCenterName();
            teamGroupCode = taskBean.getTeamGroupCode();
            teamGroupName = taskBean.getTeamGroupName();
            teamShiftCode = taskBean.getTeamShiftCode();
            teamShiftName = taskBean.getTeamShiftName();
            planHeat = taskBean.getPlanHeat();
            heatPlanStartTime = taskBean.getHeatPlanStartTime();
            heatPlanEndTime = taskBean.getHeatPlanEndTime();
            heatRealStartTime = taskBean.getHeatRealStartTime();
            heatRealEndTime = taskBean.getHeatRealEndTime();
            factory = taskBean.getFactory();
            heatManagement = taskBean.getHeatManagement();
        }
    }

    public List<ProduceEntry> getDetailList() {
        return yhReportWorkDetailList;
    }

    public void setDetail(List<ProduceEntry> detail) {
        this.yhReportWorkDetailList = detail;
    }

    public String getWorkDate() {
        return workDate;
    }

    public String getProductionProcessesCode() {
        return productionProcessesCode;
    }

    public String getProductionProcessesName() {
        return productionProcessesName;
    }

    public String getWorkCenterCode() {
        return workCenterCode;
    }

    public String getWorkCenterName() {
        return workCenterName;
    }

    public String getTeamShiftCode() {
        return teamShiftCode;
    }

    public String getTeamShiftName() {
        return teamShiftName;
    }

    public String getTeamGroupCode() {
        return teamGroupCode;
    }

    public String getTeamGroupName() {
        return teamGroupName;
    }

    public String getPlanHeat() {
        return planHeat;
    }
    /**
     * True when planHeat is neither null nor empty.
     */
    public boolean isHeat(){
        return !TextUtils.isEmpty(planHeat);
    }
    /**
     * Formats planHeat into 第%s炉, so "3" gives 第3炉. A null planHeat would print as 第null炉, which
     * is why this pairs with isHeat.
     */
    public String getStrPlanHeat() {
        return String.format("第%s炉", planHeat);
    }

    public String getHeatPlanStartTime() {
        return heatPlanStartTime;
    }


    public String getHeatPlanEndTime() {
        return heatPlanEndTime;
    }
}
