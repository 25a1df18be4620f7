/*
 * A device node in an expandable tree. children holds the lower levels, and a transient parent
 * link set by setParent gives each node its depth and lets it expand all its ancestors. A node can
 * be copied from another node or from a full DeviceInfoBean. As a Parcelable it carries the whole
 * child subtree, but neither the parent link nor the expanded state. Equality depends only on name
 * and code.
 */
package cn.bramevo.mes2.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 用于存储获取的设备信息，从DeviceInfoBean精简而来
 */
public class SimpleDeviceInfoBean implements MultiItemEntity, IExpandable<SimpleDeviceInfoBean>, Parcelable {
    // 包含的下级设备信息
    private List<SimpleDeviceInfoBean> children;
    // 设备编码
    private String code;
    // 设备ID
    private String id;
    // 设备名称
    private String name;
    // 父级ID（如果存在）
    private String parentId;
    private String factory;

    public SimpleDeviceInfoBean() {
    }

    /**
     * Copies the identity fields and the parent link but not the children or expanded state, so
     * the copy is a leaf at the same depth as the source.
     */
    public SimpleDeviceInfoBean(SimpleDeviceInfoBean bean) {
        this.id = bean.getId();
        this.name = bean.getName();
        this.code = bean.getCode();
        this.parent = bean.parent;
        this.parentId = bean.getParentid();
        this.factory = bean.getFactory();
    }

    /**
     * Leaves parent and children null, so the new node reports level 0 until setParent is called.
     */
    public SimpleDeviceInfoBean(DeviceInfoBean bean) {
        this.id = bean.getId();
        this.name = bean.getName();
        this.code = bean.getCode();
        this.parentId = bean.getParentid();
        this.factory = bean.getFactory();
    }

    /**
     * Reads the children first, recursively through CREATOR, then the five strings in the order
     * writeToParcel uses. parent is not restored, so an unparcelled node reports level 0.
     */
    protected SimpleDeviceInfoBean(Parcel in) {
        children = in.createTypedArrayList(CREATOR);
        code = in.readString();
        id = in.readString();
        name = in.readString();
        parentId = in.readString();
        factory = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(children);
        dest.writeString(code);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(parentId);
        dest.writeString(factory);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SimpleDeviceInfoBean> CREATOR = new Creator<SimpleDeviceInfoBean>() {
        @Override
        public SimpleDeviceInfoBean createFromParcel(Parcel in) {
            return new SimpleDeviceInfoBean(in);
        }

        @Override
        public SimpleDeviceInfoBean[] newArray(int size) {
            return new SimpleDeviceInfoBean[size];
        }
    };

    public List<SimpleDeviceInfoBean> getChildren() {
        return children;
    }

    public void setChildren(List<SimpleDeviceInfoBean> children) {
        this.children = children;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getFactory() {
        return factory;
    }

    // 是否展开子节点
    private boolean isExpanded;

    @Override
    public boolean isExpanded() {
        return isExpanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    @Override
    public List<SimpleDeviceInfoBean> getSubItems() {
        return children;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    private transient SimpleDeviceInfoBean parent;

    public void setParent(SimpleDeviceInfoBean parent) {
        this.parent = parent;
    }

    /**
     * Counts parent links up to a root: a root is 0, its child is 1 and a grandchild is 2.
     */
    @Override
    public int getLevel() {
        if (parent == null) {
            return 0;
        } else {
            return parent.getLevel() + 1;
        }
    }

    /**
     * Marks every ancestor as expanded, walking up until it reaches a node without a parent. The
     * node itself keeps its own state.
     */
    public void expandParent() {
        if (parent != null) {
            parent.setExpanded(true);
            parent.expandParent();
        }
    }

    @Override
    public String toString() {
        return "DeviceBean{" +
                "children=" + children +
                ", code='" + code + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", parentId='" + parentId + '\'' +
                ", isExpanded=" + isExpanded +
                '}';
    }

    /**
     * Two nodes with equal name and code are equal even if their ids differ, and null values on
     * both sides count as equal. Objects of other types fall back to identity comparison.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SimpleDeviceInfoBean) {
            SimpleDeviceInfoBean bean = (SimpleDeviceInfoBean) obj;
            return TextUtils.equals(bean.name, name) && TextUtils.equals(bean.code, code);
        }
        return super.equals(obj);
    }
}
