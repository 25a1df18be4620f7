/*
 * Carries one production task's fields (work number, material, process, work center, shift, group,
 * heat plan and timing) together with a list of ProduceBean records, and lets the task travel
 * between Android components as a Parcelable. The Parcel constructor reads values in exactly the
 * order writeToParcel writes them, so the two must be changed together. Most getters return fields
 * as stored; getWorkDate and getStrPlanHeat derive their values. As a MultiItemEntity it always
 * reports item type 0, so a multi-type list adapter treats every task as the same view type.
 */
package cn.bramevo.mes2.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

/**
 * @Description 生产任务
 */
public class ProduceTaskBean implements MultiItemEntity, Parcelable {
    private String id;
    private String dayWorkNo;
    private String materialCode;
    private String materialName;
    private String productionProcessesCode;
    private String productionProcessesName;
    private String workCenterCode;
    private String workCenterName;
    private String month;
    private String produceNo;
    private int state;
    private String workDate;
    private String teamShiftCode;
    private String teamShiftName;
    private String teamGroupCode;
    private String teamGroupName;
    private String monitorCode;
    private String monitorName;
    private String heatManagement;
    private String planHeat;
    private String heatPlanStartTime;
    private String heatPlanEndTime;
    private String heatRealStartTime;
    private String heatRealEndTime;
    private String factory;
    private String creatorId;
    private String creatorName;
    private String createdAt;
    private String modifierId;
    private String modifierName;
    private String updatedAt;
    private String reserved;
    private String reserved2;
    private String reserved3;
    private String formulaFlag;
    private int reportWorkFlag;
    private String monthPlanNo;
    private int deleteFlag;
    private String produceStartTime;
    private String produceEndTime;

    public String getId() {
        return id;
    }

    public String getDayWorkNo() {
        return dayWorkNo;
    }

    public String getMaterialCode() {
        return materialCode;
    }

    public String getMaterialName() {
        return materialName;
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

    public String getMonth() {
        return month;
    }

    public String getProduceNo() {
        return produceNo;
    }

    public int getState() {
        return state;
    }

    /**
     * Returns workDate unless it is null or empty, in which case heatPlanStartTime is returned
     * instead; that value may itself be null.
     */
    public String getWorkDate() {
        return TextUtils.isEmpty(workDate) ? heatPlanStartTime : workDate;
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

    public String getMonitorCode() {
        return monitorCode;
    }

    public String getMonitorName() {
        return monitorName;
    }

    public String getHeatManagement() {
        return heatManagement;
    }

    public String getPlanHeat() {
        return planHeat;
    }

    /**
     * Wraps the heat number in a label: planHeat "3" gives "第3炉". A null or empty planHeat gives
     * an empty string, so callers can show the result without a null check.
     */
    public String getStrPlanHeat() {
        return TextUtils.isEmpty(planHeat) ? "" : String.format("第%s炉", planHeat);
    }

    public String getHeatPlanStartTime() {
        return heatPlanStartTime;
    }

    public String getHeatPlanEndTime() {
        return heatPlanEndTime;
    }

    public String getHeatRealStartTime() {
        return heatRealStartTime;
    }

    public String getHeatRealEndTime() {
        return heatRealEndTime;
    }

    public String getFactory() {
        return factory;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getModifierId() {
        return modifierId;
    }

    public String getModifierName() {
        return modifierName;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * The reserved fields and formulaFlag are stored and parcelled as String but returned typed as
     * Object, so callers must cast to use them as text.
     */
    public Object getReserved() {
        return reserved;
    }

    public Object getReserved2() {
        return reserved2;
    }

    public Object getReserved3() {
        return reserved3;
    }

    public Object getFormulaFlag() {
        return formulaFlag;
    }

    public int getReportWorkFlag() {
        return reportWorkFlag;
    }

    public String getMonthPlanNo() {
        return monthPlanNo;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public String getProduceStartTime() {
        return produceStartTime;
    }

    public String getProduceEndTime() {
        return produceEndTime;
    }

    //=======================Parcelable
    protected ProduceTaskBean(Parcel in) {
        // Reads in the same sequence writeToParcel writes. If a field is added, removed or moved
        // in only one of the two methods, every later read picks up the wrong value or the wrong
        // type.
        id = in.readString();
        dayWorkNo = in.readString();
        materialCode = in.readString();
        materialName = in.readString();
        productionProcessesCode = in.readString();
        productionProcessesName = in.readString();
        workCenterCode = in.readString();
        workCenterName = in.readString();
        month = in.readString();
        produceNo = in.readString();
        // state, reportWorkFlag and deleteFlag are the only int fields, so they use readInt at
        // their positions. Reading them as strings would desynchronise all following reads.
        state = in.readInt();
        workDate = in.readString();
        teamShiftCode = in.readString();
        teamShiftName = in.readString();
        teamGroupCode = in.readString();
        teamGroupName = in.readString();
        monitorCode = in.readString();
        monitorName = in.readString();
        heatManagement = in.readString();
        planHeat = in.readString();
        heatPlanStartTime = in.readString();
        heatPlanEndTime = in.readString();
        heatRealStartTime = in.readString();
        heatRealEndTime = in.readString();
        factory = in.readString();
        creatorId = in.readString();
        creatorName = in.readString();
        createdAt = in.readString();
        modifierId = in.readString();
        modifierName = in.readString();
        updatedAt = in.readString();
        reserved = in.readString();
        reserved2 = in.readString();
        reserved3 = in.readString();
        formulaFlag = in.readString();
        reportWorkFlag = in.readInt();
        monthPlanNo = in.readString();
        deleteFlag = in.readInt();
        produceStartTime = in.readString();
        produceEndTime = in.readString();
        // produceList comes last. It is read with ProduceBean's class loader so its elements can
        // be restored, and a list written as null comes back as null.
        produceList = in.readArrayList(ProduceBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write must sit at the same position as the matching read in the Parcel constructor.
        dest.writeString(id);
        dest.writeString(dayWorkNo);
        dest.writeString(materialCode);
        dest.writeString(materialName);
        dest.writeString(productionProcessesCode);
        dest.writeString(productionProcessesName);
        dest.writeString(workCenterCode);
        dest.writeString(workCenterName);
        dest.writeString(month);
        dest.writeString(produceNo);
        dest.writeInt(state);
        dest.writeString(workDate);
        dest.writeString(teamShiftCode);
        dest.writeString(teamShiftName);
        dest.writeString(teamGroupCode);
        dest.writeString(teamGroupName);
        dest.writeString(monitorCode);
        dest.writeString(monitorName);
        dest.writeString(heatManagement);
        dest.writeString(planHeat);
        dest.writeString(heatPlanStartTime);
        dest.writeString(heatPlanEndTime);
        dest.writeString(heatRealStartTime);
        dest.writeString(heatRealEndTime);
        dest.writeString(factory);
        dest.writeString(creatorId);
        dest.writeString(creatorName);
        dest.writeString(createdAt);
        dest.writeString(modifierId);
        dest.writeString(modifierName);
        dest.writeString(updatedAt);
        dest.writeString(reserved);
        dest.writeString(reserved2);
        dest.writeString(reserved3);
        dest.writeString(formulaFlag);
        dest.writeInt(reportWorkFlag);
        dest.writeString(monthPlanNo);
        dest.writeInt(deleteFlag);
        dest.writeString(produceStartTime);
        dest.writeString(produceEndTime);
        // produceList is written last, matching the final read. ProduceBean is Serializable rather
        // than Parcelable, so each element goes through the Parcel's generic value writing as a
        // serialized object.
        dest.writeList(produceList);
    }

    @Override
    public int describeContents() {
        // Nothing written here is a file descriptor, so no content flags are reported.
        return 0;
    }

    /**
     * Android uses this to rebuild tasks from a Parcel, for example when a task is passed in an
     * Intent extra or Bundle.
     */
    public static final Creator<ProduceTaskBean> CREATOR = new Creator<ProduceTaskBean>() {
        @Override
        public ProduceTaskBean createFromParcel(Parcel in) {
            return new ProduceTaskBean(in);
        }

        @Override
        public ProduceTaskBean[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new ProduceTaskBean[size];
        }
    };

    @Override
    public int getItemType() {
        // Every task reports type 0, so an adapter keyed on item type lays out all tasks with one
        // view type.
        return 0;
    }

    /**
     * Only the Parcel constructor assigns this field here. getProduceList returns the list itself,
     * not a copy, so a caller that changes it changes this task, and the result can be null.
     */
    private ArrayList<ProduceBean> produceList;
    public ArrayList<ProduceBean> getProduceList(){
        return produceList;
    }
}
