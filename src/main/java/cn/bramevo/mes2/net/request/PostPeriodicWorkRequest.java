/*
 * Request body for submitting the execution of one periodic work item: equipment identity, work
 * and team identifiers, timing, description and remarks, executor and transactors, plus state
 * fields. Every field has only a setter, so code here fills the object and nothing in this class
 * reads the values back. No setter validates its input; whatever is passed, including null, is
 * stored as given.
 */
package cn.bramevo.mes2.net.request;

import java.util.List;

/**
 * 定期工作执行提交
 */
public class PostPeriodicWorkRequest {
    private String id;
    private String equipmentId;
    private String equipmentName;
    private String equipmentCode;
    private String code;
    private String workName;
    private String teamArrangeRecordId;
    private String teamShiftId;
    private String groupId;
    /**
     * No range check is made: values outside 1 to 4 are stored unchanged, and an unset period
     * stays 0.
     */
    private int period;//周期 1 日 2 周 3 月 4 不定期
    private String workDescription;//工作内容
    private String executeRemark;//执行说明
    private String executor;//执行人
    private String teamGroupId;//班值
    /**
     * Times are plain strings; nothing here parses them or checks that the end follows the start.
     */
    private String startTime;
    private String endTime;
    private String periodicWorkId;//定期工作Id
    /**
     * treatment and executeState stay 0 until set, and this class gives their values no meaning.
     */
    private int treatment;
    private String announcements;
    private String factory;
    private int executeState;
    /**
     * The setter stores the caller's list itself rather than a copy, so later changes to that list
     * show up in this request.
     */
    private List<String> transactors;
    private String updateUser;

    public void setId(String id) {
        this.id = id;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public void setEquipmentCode(String equipmentCode) {
        this.equipmentCode = equipmentCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public void setTeamArrangeRecordId(String teamArrangeRecordId) {
        this.teamArrangeRecordId = teamArrangeRecordId;
    }

    public void setTeamShiftId(String teamShiftId) {
        this.teamShiftId = teamShiftId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setWorkDescription(String workDescription) {
        this.workDescription = workDescription;
    }

    public void setExecuteRemark(String executeRemark) {
        this.executeRemark = executeRemark;
    }

    public void setExecutor(String executor) {
        this.executor = executor;
    }

    public void setTeamGroupId(String teamGroupId) {
        this.teamGroupId = teamGroupId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setPeriodicWorkId(String periodicWorkId) {
        this.periodicWorkId = periodicWorkId;
    }

    public void setTreatment(int treatment) {
        this.treatment = treatment;
    }

    public void setAnnouncements(String announcements) {
        this.announcements = announcements;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public void setExecuteState(int executeState) {
        this.executeState = executeState;
    }

    public void setTransactors(List<String> transactors) {
        this.transactors = transactors;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }
}
