/*
 * Record of one execution of a periodic work item: equipment, team, shift and timing strings,
 * state codes, executors and a list of detail rows. It is Parcelable, with nested Parcelable beans
 * for major, team arrangement, team group and shift. writeToParcel, readFromParcel and the Parcel
 * constructor all walk the same field sequence, so any field added, removed or reordered has to
 * change in all three places or every later read is shifted. readFromParcel refills an existing
 * instance, while CREATOR builds a new one through the constructor.
 */
package cn.bramevo.mes2.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PeriodicWorkExecuteBean implements Parcelable {
    private String announcements;
    private String code;
    private String createdAt;
    private String createUser;
    private String date;
    private String endTime;
    private String equipmentCode;
    private String equipmentId;
    private String equipmentName;
    private String executeRemark;
    /**
     * A long, not an int, so it must use writeLong and readLong at its place in the parcel order.
     */
    private long executeState;
    private String executor;
    private String factory;
    private String groupId;
    private String id;
    private MajorBean major;
    /**
     * Distinct from teamGroupid below despite the near-identical name; each has its own accessors
     * and its own slot in the parcel.
     */
    private String teamGroupId;
    private int period;
    /**
     * Parcelled with writeList and readList, not typed calls, so each PeriodicWorkDetail goes
     * through Parcel.writeValue and needs a type that method supports.
     */
    private List<PeriodicWorkDetail> periodicWorkExecuteDetailList;
    private String periodicWorkId;
    private String startTime;
    private TeamArrangeRecordBean teamArrangeRecord;
    private String teamArrangeRecordId;
    private TeamGroupBean teamGroup;
    private String teamGroupid;
    private TeamShiftBean teamShift;
    private String teamShiftId;
    /**
     * Parcelled as a string list; null survives a round trip as null, unlike the detail list.
     */
    private List<String> transactors;
    /**
     * Another long code, parcelled near the end with writeLong; keep its type and position in step
     * with both readers.
     */
    private long treatment;
    private String updatedAt;
    private String updateUser;
    private String workDescription;
    private String workName;

    public String getAnnouncements() {
        return announcements;
    }

    public void setAnnouncements(String announcements) {
        this.announcements = announcements;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }


    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public void setEquipmentCode(String equipmentCode) {
        this.equipmentCode = equipmentCode;
    }

    /**
     * Accessor for equipmentId; the method name uses a lower-case i, which callers must match.
     */
    public String getEquipmentid() {
        return equipmentId;
    }

    public void setEquipmentid(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public String getExecuteRemark() {
        return executeRemark;
    }

    public void setExecuteRemark(String executeRemark) {
        this.executeRemark = executeRemark;
    }

    public long getExecuteState() {
        return executeState;
    }

    public void setExecuteState(long executeState) {
        this.executeState = executeState;
    }

    public String getExecutor() {
        return executor;
    }

    public void setExecutor(String executor) {
        this.executor = executor;
    }

    public String getFactory() {
        return factory;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public String getGroupid() {
        return groupId;
    }

    public void setGroupid(String groupId) {
        this.groupId = groupId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public MajorBean getMajor() {
        return major;
    }

    public void setMajor(MajorBean major) {
        this.major = major;
    }


    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public List<PeriodicWorkDetail> getPeriodicWorkExecuteDetailList() {
        return periodicWorkExecuteDetailList;
    }

    public void setPeriodicWorkExecuteDetailList(List<PeriodicWorkDetail> periodicWorkExecuteDetailList) {
        this.periodicWorkExecuteDetailList = periodicWorkExecuteDetailList;
    }

    /**
     * Same field as getPeriodicWorkId further down; both accessor pairs read and write
     * periodicWorkId.
     */
    public String getPeriodicWorkid() {
        return periodicWorkId;
    }

    public void setPeriodicWorkid(String periodicWorkId) {
        this.periodicWorkId = periodicWorkId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public TeamArrangeRecordBean getTeamArrangeRecord() {
        return teamArrangeRecord;
    }

    public void setTeamArrangeRecord(TeamArrangeRecordBean teamArrangeRecord) {
        this.teamArrangeRecord = teamArrangeRecord;
    }

    public String getTeamArrangeRecordid() {
        return teamArrangeRecordId;
    }

    public void setTeamArrangeRecordid(String teamArrangeRecordId) {
        this.teamArrangeRecordId = teamArrangeRecordId;
    }

    public TeamGroupBean getTeamGroup() {
        return teamGroup;
    }

    public void setTeamGroup(TeamGroupBean teamGroup) {
        this.teamGroup = teamGroup;
    }

    /**
     * Returns teamGroupid, the field written after teamGroup in the parcel, not teamGroupId.
     */
    public String getTeamGroupid() {
        return teamGroupid;
    }

    public void setTeamGroupid(String teamGroupid) {
        this.teamGroupid = teamGroupid;
    }

    public TeamShiftBean getTeamShift() {
        return teamShift;
    }

    public void setTeamShift(TeamShiftBean teamShift) {
        this.teamShift = teamShift;
    }

    public String getTeamShiftid() {
        return teamShiftId;
    }

    public void setTeamShiftid(String teamShiftId) {
        this.teamShiftId = teamShiftId;
    }

    public List<String> getTransactors() {
        return transactors;
    }

    public void setTransactors(List<String> transactors) {
        this.transactors = transactors;
    }

    public long getTreatment() {
        return treatment;
    }

    public void setTreatment(long treatment) {
        this.treatment = treatment;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public String getWorkDescription() {
        return workDescription;
    }

    public void setWorkDescription(String workDescription) {
        this.workDescription = workDescription;
    }

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    /**
     * Returns teamGroupId, the field written right after major in the parcel; it is not the same
     * value as getTeamGroupid.
     */
    public String getTeamGroupId() {
        return teamGroupId;
    }

    public void setTeamGroupId(String teamGroupId) {
        this.teamGroupId = teamGroupId;
    }

    /**
     * Second accessor pair for periodicWorkId; a value set through setPeriodicWorkid is returned
     * here too.
     */
    public String getPeriodicWorkId() {
        return periodicWorkId;
    }

    public void setPeriodicWorkId(String periodicWorkId) {
        this.periodicWorkId = periodicWorkId;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 33 values in field order; readFromParcel and the Parcel constructor read them back in
     * this exact order, and a mismatch corrupts every following field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.announcements);
        dest.writeString(this.code);
        dest.writeString(this.createdAt);
        dest.writeString(this.createUser);
        dest.writeString(this.date);
        dest.writeString(this.endTime);
        dest.writeString(this.equipmentCode);
        dest.writeString(this.equipmentId);
        dest.writeString(this.equipmentName);
        dest.writeString(this.executeRemark);
        dest.writeLong(this.executeState);
        dest.writeString(this.executor);
        dest.writeString(this.factory);
        dest.writeString(this.groupId);
        dest.writeString(this.id);
        // Nested beans go through writeParcelable, which writes the class name first; null is
        // allowed and comes back as null.
        dest.writeParcelable(this.major, flags);
        dest.writeString(this.teamGroupId);
        dest.writeInt(this.period);
        // writeList writes the size and then each element via writeValue; a null list is written
        // as size -1.
        dest.writeList(this.periodicWorkExecuteDetailList);
        dest.writeString(this.periodicWorkId);
        dest.writeString(this.startTime);
        dest.writeParcelable(this.teamArrangeRecord, flags);
        dest.writeString(this.teamArrangeRecordId);
        dest.writeParcelable(this.teamGroup, flags);
        dest.writeString(this.teamGroupid);
        dest.writeParcelable(this.teamShift, flags);
        dest.writeString(this.teamShiftId);
        // writeStringList writes -1 for a null list, and createStringArrayList turns that back
        // into null.
        dest.writeStringList(this.transactors);
        dest.writeLong(this.treatment);
        dest.writeString(this.updatedAt);
        dest.writeString(this.updateUser);
        dest.writeString(this.workDescription);
        dest.writeString(this.workName);
    }

    /**
     * Refills this existing instance from a parcel positioned at a value written by writeToParcel;
     * it repeats the constructor's steps field for field.
     */
    public void readFromParcel(Parcel source) {
        this.announcements = source.readString();
        this.code = source.readString();
        this.createdAt = source.readString();
        this.createUser = source.readString();
        this.date = source.readString();
        this.endTime = source.readString();
        this.equipmentCode = source.readString();
        this.equipmentId = source.readString();
        this.equipmentName = source.readString();
        this.executeRemark = source.readString();
        this.executeState = source.readLong();
        this.executor = source.readString();
        this.factory = source.readString();
        this.groupId = source.readString();
        this.id = source.readString();
        // Each nested bean is read with its own class's loader, so the class named in the parcel
        // can be resolved.
        this.major = source.readParcelable(MajorBean.class.getClassLoader());
        this.teamGroupId = source.readString();
        // period is an int while the codes parcelled around it are longs, so the reader must use
        // readInt here.
        this.period = source.readInt();
        // A fresh list is created before readList, which appends into it; with size -1 from a null
        // list nothing is added, so a null detail list comes back empty, not null.
        this.periodicWorkExecuteDetailList = new ArrayList<PeriodicWorkDetail>();
        source.readList(this.periodicWorkExecuteDetailList, PeriodicWorkDetail.class.getClassLoader());
        this.periodicWorkId = source.readString();
        this.startTime = source.readString();
        this.teamArrangeRecord = source.readParcelable(TeamArrangeRecordBean.class.getClassLoader());
        this.teamArrangeRecordId = source.readString();
        this.teamGroup = source.readParcelable(TeamGroupBean.class.getClassLoader());
        this.teamGroupid = source.readString();
        this.teamShift = source.readParcelable(TeamShiftBean.class.getClassLoader());
        this.teamShiftId = source.readString();
        // Unlike the detail list, this returns null when -1 was written, so transactors keeps a
        // null value across the parcel.
        this.transactors = source.createStringArrayList();
        this.treatment = source.readLong();
        this.updatedAt = source.readString();
        this.updateUser = source.readString();
        this.workDescription = source.readString();
        this.workName = source.readString();
    }

    public PeriodicWorkExecuteBean() {
    }

    /**
     * Same read sequence as readFromParcel; both must change together with writeToParcel.
     */
    protected PeriodicWorkExecuteBean(Parcel in) {
        this.announcements = in.readString();
        this.code = in.readString();
        this.createdAt = in.readString();
        this.createUser = in.readString();
        this.date = in.readString();
        this.endTime = in.readString();
        this.equipmentCode = in.readString();
        this.equipmentId = in.readString();
        this.equipmentName = in.readString();
        this.executeRemark = in.readString();
        this.executeState = in.readLong();
        this.executor = in.readString();
        this.factory = in.readString();
        this.groupId = in.readString();
        this.id = in.readString();
        this.major = in.readParcelable(MajorBean.class.getClassLoader());
        this.teamGroupId = in.readString();
        this.period = in.readInt();
        // Example: a written list of 2 details is read as size 2, then its two writeValue entries
        // are added in order to this new list.
        this.periodicWorkExecuteDetailList = new ArrayList<PeriodicWorkDetail>();
        in.readList(this.periodicWorkExecuteDetailList, PeriodicWorkDetail.class.getClassLoader());
        this.periodicWorkId = in.readString();
        this.startTime = in.readString();
        this.teamArrangeRecord = in.readParcelable(TeamArrangeRecordBean.class.getClassLoader());
        this.teamArrangeRecordId = in.readString();
        this.teamGroup = in.readParcelable(TeamGroupBean.class.getClassLoader());
        this.teamGroupid = in.readString();
        this.teamShift = in.readParcelable(TeamShiftBean.class.getClassLoader());
        this.teamShiftId = in.readString();
        this.transactors = in.createStringArrayList();
        this.treatment = in.readLong();
        this.updatedAt = in.readString();
        this.updateUser = in.readString();
        this.workDescription = in.readString();
        this.workName = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild this type, e.g. through
     * readParcelable or intent extras; createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<PeriodicWorkExecuteBean> CREATOR = new Parcelable.Creator<PeriodicWorkExecuteBean>() {
        @Override
        public PeriodicWorkExecuteBean createFromParcel(Parcel source) {
            return new PeriodicWorkExecuteBean(source);
        }

        @Override
        public PeriodicWorkExecuteBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, used when reading Parcelable
            // arrays.
            return new PeriodicWorkExecuteBean[size];
        }
    };
}
