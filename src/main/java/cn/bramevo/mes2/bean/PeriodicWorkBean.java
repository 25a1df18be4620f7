/*
 * A periodic work item or one of its execution records. It shows in spinners by work name and sits
 * in mixed form lists through IFormSort with the item type TYPE. It is parcelable and carries
 * nested MajorBean, TeamShiftBean and TeamArrangeRecordBean objects plus a list of
 * PeriodicWorkDetail. workTeams is transient and is left out of the parcel, so after the object is
 * rebuilt it must be filled again through setWorkTeams.
 */
package cn.bramevo.mes2.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.xuexiang.xui.widget.spinner.ISpinnerLabel;

import java.util.List;

/**
 * 定期工作 / 定期工作执行记录
 */
public class PeriodicWorkBean extends IFormSort implements Parcelable, ISpinnerLabel {
    /**
     * This is the item type that getItemType reports. It differs from the 0 used by
     * FormListItemBean, so a list that mixes both can choose a layout for each row.
     */
    public static final int TYPE = 23040701;

    private String id;
    private String code;
    private String workName;
    private String date;
    private String createdAt;
    private String updatedAt;
    private int period;//1 日 2 周 3 月 4 不定期
    /**
     * The nested objects go through writeParcelable, so any of them may be null and then reads
     * back as null.
     */
    private MajorBean major;
    private TeamShiftBean teamShift;
    private TeamArrangeRecordBean teamArrangeRecord;
    private String workDescription;
    private String executeRemark;
    private String executor;
    private String startTime;
    private String endTime;
    private String equipmentId;
    private String equipmentCode;
    private String equipmentName;
    private String teamArrangeRecordId;
    private String teamShiftId;
    private String teamGroupId;
    private String groupId;
    private String periodicWorkId;
    private String announcements;
    private String factory;
    /**
     * transactors travels through writeStringList and createStringArrayList, so a null list stays
     * null after a round trip.
     */
    private List<String> transactors;
    private List<PeriodicWorkDetail> periodicWorkDetailList;
    //班值，由排班接口查询后设置
    private transient List<TeamArrangeItemBean> workTeams;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getWorkName() {
        return workName;
    }

    public String getDate() {
        return date;
    }

    public int getPeriod() {
        return period;
    }

    public MajorBean getMajor() {
        return major;
    }

    public TeamShiftBean getTeamShift() {
        return teamShift;
    }

    public TeamArrangeRecordBean getTeamArrangeRecord() {
        return teamArrangeRecord;
    }

    public String getWorkDescription() {
        return workDescription;
    }

    public String getExecuteRemark() {
        return executeRemark;
    }

    public String getExecutor() {
        return executor;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public String getTeamArrangeRecordId() {
        return teamArrangeRecordId;
    }

    public String getTeamShiftId() {
        return teamShiftId;
    }

    public String getTeamGroupId() {
        return teamGroupId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getPeriodicWorkId() {
        return periodicWorkId;
    }

    public String getAnnouncements() {
        return announcements;
    }

    public String getFactory() {
        return factory;
    }

    public List<String> getTransactors() {
        return transactors;
    }

    public List<PeriodicWorkDetail> getPeriodicWorkDetailList() {
        return periodicWorkDetailList;
    }

    public List<TeamArrangeItemBean> getWorkTeams() {
        return workTeams;
    }

    /**
     * This is the only way workTeams gets filled. Gson skips transient fields by default and the
     * parcel code leaves this one out, so a copy rebuilt from a Parcel has null workTeams until
     * this is called again.
     */
    public void setWorkTeams(List<TeamArrangeItemBean> workTeams) {
        this.workTeams = workTeams;
    }

    @Override
    public String spinnerLabel() {
        // The spinner shows workName, which is null when the data had no work name.
        return workName;
    }

    @Override
    public String getSortKeyWords() {
        // The same rule applies as in FormListItemBean. A null or empty updatedAt falls back to
        // createdAt, which may itself be null.
        if (TextUtils.isEmpty(updatedAt)) {
            return createdAt;
        }
        return updatedAt;
    }

    @Override
    public int getItemType() {
        return TYPE;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order below is a contract. The Parcel constructor reads the same 27 values in
        // the same order, and any field that is added, removed or moved must change on both sides,
        // or every later value shifts into the wrong field.
        dest.writeString(this.id);
        dest.writeString(this.code);
        dest.writeString(this.workName);
        dest.writeString(this.date);
        dest.writeString(this.createdAt);
        dest.writeString(this.updatedAt);
        // period travels as an int, so the 1 to 4 codes come back unchanged.
        dest.writeInt(this.period);
        // writeParcelable stores the class name ahead of the fields, and that is why the reader
        // passes a class loader for each nested object.
        dest.writeParcelable(this.major, flags);
        dest.writeParcelable(this.teamShift, flags);
        dest.writeParcelable(this.teamArrangeRecord, flags);
        dest.writeString(this.workDescription);
        dest.writeString(this.executeRemark);
        dest.writeString(this.executor);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.equipmentId);
        dest.writeString(this.equipmentCode);
        dest.writeString(this.equipmentName);
        dest.writeString(this.teamArrangeRecordId);
        dest.writeString(this.teamShiftId);
        dest.writeString(this.teamGroupId);
        dest.writeString(this.groupId);
        dest.writeString(this.periodicWorkId);
        dest.writeString(this.announcements);
        dest.writeString(this.factory);
        dest.writeStringList(this.transactors);
        // writeTypedList stores only each element's fields and not its class, so the reader must
        // name PeriodicWorkDetail.CREATOR explicitly. A null list reads back as null.
        dest.writeTypedList(this.periodicWorkDetailList);
    }

    public PeriodicWorkBean() {
    }

    /**
     * This rebuilds every field except workTeams, which stays null.
     */
    protected PeriodicWorkBean(Parcel in) {
        this.id = in.readString();
        this.code = in.readString();
        this.workName = in.readString();
        this.date = in.readString();
        this.createdAt = in.readString();
        this.updatedAt = in.readString();
        // period is read as an int right after the six strings, which mirrors the writeInt call in
        // writeToParcel.
        this.period = in.readInt();
        // The class loader lets readParcelable find MajorBean's CREATOR from the stored class
        // name. The same pattern applies to the next two reads.
        this.major = in.readParcelable(MajorBean.class.getClassLoader());
        this.teamShift = in.readParcelable(TeamShiftBean.class.getClassLoader());
        this.teamArrangeRecord = in.readParcelable(TeamArrangeRecordBean.class.getClassLoader());
        this.workDescription = in.readString();
        this.executeRemark = in.readString();
        this.executor = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.equipmentId = in.readString();
        this.equipmentCode = in.readString();
        this.equipmentName = in.readString();
        this.teamArrangeRecordId = in.readString();
        this.teamShiftId = in.readString();
        this.teamGroupId = in.readString();
        this.groupId = in.readString();
        this.periodicWorkId = in.readString();
        this.announcements = in.readString();
        this.factory = in.readString();
        this.transactors = in.createStringArrayList();
        // This builds each element with PeriodicWorkDetail.CREATOR from the fields that
        // writeTypedList wrote.
        this.periodicWorkDetailList = in.createTypedArrayList(PeriodicWorkDetail.CREATOR);
    }

    /**
     * Parcel and Bundle code use this to recreate the object, and it hands the work to the
     * protected Parcel constructor.
     */
    public static final Creator<PeriodicWorkBean> CREATOR = new Creator<PeriodicWorkBean>() {
        @Override
        public PeriodicWorkBean createFromParcel(Parcel source) {
            return new PeriodicWorkBean(source);
        }

        @Override
        public PeriodicWorkBean[] newArray(int size) {
            return new PeriodicWorkBean[size];
        }
    };
}
