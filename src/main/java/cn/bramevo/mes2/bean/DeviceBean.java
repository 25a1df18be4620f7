/*
 * Device node model for an expandable list: each device can hold child devices of the same type,
 * exposes them as sub-items and keeps its own expanded flag. It is Parcelable so a node and its
 * whole child tree can pass through a Parcel, with writeToParcel and the Parcel constructor
 * handling fields in the same order.
 */
package cn.bramevo.mes2.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class DeviceBean implements MultiItemEntity, IExpandable<DeviceBean>, Parcelable {
    private List<DeviceBean> children;
    private String code;
    private String createUser;
    private String factory;
    private String id;
    private MachineGroupBean machineGroup;
    private String machineGroupid;
    private MajorBean major;
    private String majorid;
    private String name;
    private String parentId;
    private String remark;

    /**
     * UI expand state rather than device data; it is parcelled so the expanded state survives
     * passing the object along.
     */
    private boolean isExpanded;


    public List<DeviceBean> getChildren() {
        return children;
    }

    public void setChildren(List<DeviceBean> children) {
        this.children = children;
    }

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

    public MachineGroupBean getMachineGroup() {
        return machineGroup;
    }

    public void setMachineGroup(MachineGroupBean machineGroup) {
        this.machineGroup = machineGroup;
    }

    public String getMachineGroupid() {
        return machineGroupid;
    }

    public void setMachineGroupid(String machineGroupid) {
        this.machineGroupid = machineGroupid;
    }

    public MajorBean getMajor() {
        return major;
    }

    public void setMajor(MajorBean major) {
        this.major = major;
    }

    public String getMajorid() {
        return majorid;
    }

    public void setMajorid(String majorid) {
        this.majorid = majorid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentid() {
        return parentId;
    }

    public void setParentid(String parentId) {
        this.parentId = parentId;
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
     * Field order here must match the Parcel constructor exactly. machineGroup is left out, so
     * only machineGroupid travels and a rebuilt copy has machineGroup null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the size, then each child through its own writeToParcel, so the
        // whole subtree is written recursively; a null list is written as -1.
        dest.writeTypedList(this.children);
        dest.writeString(this.code);
        dest.writeString(this.createUser);
        dest.writeString(this.factory);
        dest.writeString(this.id);
        dest.writeString(this.machineGroupid);
        // MajorBean has to be Parcelable for this call; a null major is written as a null class
        // name and read back as null.
        dest.writeParcelable(this.major, flags);
        dest.writeString(this.majorid);
        dest.writeString(this.name);
        dest.writeString(this.parentId);
        dest.writeString(this.remark);
        // The flag is stored as a byte, 1 or 0, and read back as true for any non-zero byte.
        dest.writeByte(this.isExpanded ? (byte) 1 : (byte) 0);
    }

    public DeviceBean() {
    }

    protected DeviceBean(Parcel in) {
        // Uses this class's CREATOR, so children are rebuilt recursively with the same
        // constructor; a -1 size gives a null list, matching a null written above.
        this.children = in.createTypedArrayList(CREATOR);
        this.code = in.readString();
        this.createUser = in.readString();
        this.factory = in.readString();
        this.id = in.readString();
        this.machineGroupid = in.readString();
        this.major = in.readParcelable(MajorBean.class.getClassLoader());
        this.majorid = in.readString();
        this.name = in.readString();
        this.parentId = in.readString();
        this.remark = in.readString();
        this.isExpanded = in.readByte() != 0;
    }


    /**
     * Every node reports view type 0, so the adapter treats parents and children as one item type.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public boolean isExpanded() {
        return isExpanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }


    public static final Creator<DeviceBean> CREATOR = new Creator<DeviceBean>() {
        @Override
        public DeviceBean createFromParcel(Parcel source) {
            return new DeviceBean(source);
        }

        @Override
        public DeviceBean[] newArray(int size) {
            return new DeviceBean[size];
        }
    };

    /**
     * Returns the same list object as getChildren, so changes made through one are seen by the
     * other.
     */
    @Override
    public List<DeviceBean> getSubItems() {
        return children;
    }

    /**
     * Level is 0 for every node whatever its depth, so level-based handling cannot tell parents
     * from children.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    /**
     * Appending children calls toString on each child, so a deep tree gives a long nested string.
     */
    @Override
    public String toString() {
        return "DeviceBean{" +
                "children=" + children +
                ", code='" + code + '\'' +
                ", createUser='" + createUser + '\'' +
                ", factory='" + factory + '\'' +
                ", id='" + id + '\'' +
                ", machineGroup=" + machineGroup +
                ", machineGroupid='" + machineGroupid + '\'' +
                ", major=" + major +
                ", majorid='" + majorid + '\'' +
                ", name='" + name + '\'' +
                ", parentId='" + parentId + '\'' +
                ", remark='" + remark + '\'' +
                ", isExpanded=" + isExpanded +
                '}';
    }
}
