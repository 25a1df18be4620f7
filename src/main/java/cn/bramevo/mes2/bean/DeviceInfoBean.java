/*
 * Equipment tree node that serves as an expandable item in a multi-item list adapter and can be
 * written to and rebuilt from an Android Parcel. Children are the node's sub-items, so the
 * adapter's expand and collapse work on the same list that getChildren and setChildren use, and
 * the expanded flag travels with the node. Parceling writes and reads fields in one fixed order
 * and recurses through children. Equality is judged by name and code.
 */
package cn.bramevo.mes2.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class DeviceInfoBean implements MultiItemEntity, IExpandable<DeviceInfoBean>, Parcelable {

    /**
     * This is the same list object returned by getChildren and getSubItems, so expanding a node
     * shows exactly what setChildren stored.
     */
    private List<DeviceInfoBean> children;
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
    private String reserved3;//属性编号
    private String reserved4;//属性名称
    /**
     * Expansion state for the adapter, parceled as one byte: 1 for true and 0 for false.
     */
    private boolean isExpanded;
    private DeviceInfoBean parent;

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        // Every node reports level 0 and view type 0, whatever its depth in the tree.
        return 0;
    }

    public DeviceInfoBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a field added to one method
     * must go at the same position in the other or every later read is shifted. machineGroup and
     * parent are not read, so a copy built from a parcel has both set to null.
     */
    protected DeviceInfoBean(Parcel in) {
        // createTypedArrayList uses CREATOR for each child, so the whole subtree is rebuilt
        // recursively; a null list written by writeTypedList comes back as null.
        children = in.createTypedArrayList(DeviceInfoBean.CREATOR);
        code = in.readString();
        createUser = in.readString();
        factory = in.readString();
        id = in.readString();
        machineGroupid = in.readString();
        // Read with MajorBean's class loader to match writeParcelable, which requires MajorBean to
        // be Parcelable.
        major = in.readParcelable(MajorBean.class.getClassLoader());
        majorid = in.readString();
        name = in.readString();
        parentId = in.readString();
        remark = in.readString();
        reserved3 = in.readString();
        reserved4 = in.readString();
        // Any non-zero byte is read as expanded.
        isExpanded = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(children);
        dest.writeString(code);
        dest.writeString(createUser);
        dest.writeString(factory);
        dest.writeString(id);
        dest.writeString(machineGroupid);
        dest.writeParcelable(major, flags);
        dest.writeString(majorid);
        dest.writeString(name);
        dest.writeString(parentId);
        dest.writeString(remark);
        dest.writeString(reserved3);
        dest.writeString(reserved4);
        dest.writeByte((byte) (isExpanded ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 means no special objects, such as file descriptors, are written.
        return 0;
    }

    /**
     * Required by Parcelable, and also used by the constructor for each child.
     */
    public static final Creator<DeviceInfoBean> CREATOR = new Creator<DeviceInfoBean>() {
        @Override
        public DeviceInfoBean createFromParcel(Parcel in) {
            return new DeviceInfoBean(in);
        }

        @Override
        public DeviceInfoBean[] newArray(int size) {
            return new DeviceInfoBean[size];
        }
    };

    public List<DeviceInfoBean> getChildren() {
        return children;
    }

    /**
     * Also replaces the sub-item list, since getSubItems returns this same field.
     */
    public void setChildren(List<DeviceInfoBean> children) {
        this.children = children;
    }

    public DeviceInfoBean getParentDeviceInfo() {
        return parent;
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

    /**
     * Exposes reserved3 as the property code, and setPropertyCode writes the same field;
     * getPropertyName and setPropertyName do the same for reserved4.
     */
    public String getPropertyCode() {
        return reserved3;
    }

    public void setPropertyCode(String propertyCode) {
        this.reserved3 = propertyCode;
    }

    public String getPropertyName() {
        return reserved4;
    }

    public void setPropertyName(String propertyName) {
        this.reserved4 = propertyName;
    }

    @Override
    public boolean isExpanded() {
        return isExpanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    @Override
    public List<DeviceInfoBean> getSubItems() {
        return children;
    }

    @Override
    public String toString() {
        // Prints children recursively through their own toString, so a large subtree gives a long
        // string; reserved3, reserved4 and parent are left out.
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

    @Override
    public boolean equals(Object obj) {
        // Two nodes are equal when both name and code match, using null-safe TextUtils.equals, so
        // two nodes whose name and code are both null are equal; ids, children and all other
        // fields are ignored.
        if (obj instanceof DeviceInfoBean) {
            DeviceInfoBean other = (DeviceInfoBean) obj;
            return TextUtils.equals(other.name, name) && TextUtils.equals(other.code, code);
        }
        // This is always false here, since obj is not a DeviceInfoBean and so cannot be this
        // object; null also ends up here.
        return super.equals(obj);
    }
}
