/*
 * Represents a team group with its code, factory, name, sort order and remark, plus a monitor held
 * both as a string and as a nested UserBean. It moves between components as a Parcelable, written
 * and read in one fixed field order, and shows its name as a spinner label.
 */
package cn.bramevo.mes2.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.xuexiang.xui.widget.spinner.ISpinnerLabel;

public class TeamGroupBean implements Parcelable, ISpinnerLabel {
    /**
     * code : 4113000000
     * createUser : null
     * factory : 4113
     * id : W00000FL4G8R
     * monitor : null
     * monitorEntity : {"address":"","contacturl":"","email":"","headimg":"","id":"","jobNo":"","mobile":"","name":"","postIds":"","remark":"","roleIds":"","status":"","userCode":"","userName":"","userType":""}
     * name : 密封设备组
     * orderby : 0
     * remark :
     */

    private String code;
    private String createUser;
    private String factory;
    private String id;
    private String monitor;
    /**
     * Nested user, parceled as a Parcelable and restored with UserBean's class loader.
     */
    private UserBean monitorEntity;
    private String name;
    /**
     * Sort order; it is a long, so it is parceled with writeLong rather than as a string.
     */
    private long orderby;
    private String remark;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getFactory() {
        return factory;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMonitor() {
        return monitor;
    }

    public void setMonitor(String monitor) {
        this.monitor = monitor;
    }

    public UserBean getMonitorEntity() {
        return monitorEntity;
    }

    public void setMonitorEntity(UserBean monitorEntity) {
        this.monitorEntity = monitorEntity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getOrderby() {
        return orderby;
    }

    public void setOrderby(long orderby) {
        this.orderby = orderby;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must match readFromParcel and the Parcel constructor: seven strings and a long around
     * the nested monitorEntity. Reading out of step shifts every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.createUser);
        dest.writeString(this.factory);
        dest.writeString(this.id);
        dest.writeString(this.monitor);
        // writeParcelable records the class name with the object, so a null monitorEntity is
        // written and read back as null.
        dest.writeParcelable(this.monitorEntity, flags);
        dest.writeString(this.name);
        dest.writeLong(this.orderby);
        dest.writeString(this.remark);
    }

    /**
     * Refills an existing instance from a parcel, overwriting every field. It repeats the Parcel
     * constructor's reads, so the two must change together.
     */
    public void readFromParcel(Parcel source) {
        this.code = source.readString();
        this.createUser = source.readString();
        this.factory = source.readString();
        this.id = source.readString();
        this.monitor = source.readString();
        // The class loader lets the parcel find UserBean when it unmarshals the nested object.
        this.monitorEntity = source.readParcelable(UserBean.class.getClassLoader());
        this.name = source.readString();
        this.orderby = source.readLong();
        this.remark = source.readString();
    }

    public TeamGroupBean() {
    }

    protected TeamGroupBean(Parcel in) {
        this.code = in.readString();
        this.createUser = in.readString();
        this.factory = in.readString();
        this.id = in.readString();
        this.monitor = in.readString();
        this.monitorEntity = in.readParcelable(UserBean.class.getClassLoader());
        this.name = in.readString();
        this.orderby = in.readLong();
        this.remark = in.readString();
    }

    public static final Creator<TeamGroupBean> CREATOR = new Creator<TeamGroupBean>() {
        @Override
        public TeamGroupBean createFromParcel(Parcel source) {
            return new TeamGroupBean(source);
        }

        @Override
        public TeamGroupBean[] newArray(int size) {
            return new TeamGroupBean[size];
        }
    };

    /**
     * Spinners list groups by name.
     */
    @Override
    public String spinnerLabel() {
        return name;
    }
}
