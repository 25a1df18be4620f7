/*
 * The logged-in user's profile, with identity, contact and numeric fields plus nested department
 * and factory lists. It is parcelable so it can be written to a Parcel as one object.
 * writeToParcel and the Parcel constructor walk the same 17 fields in the same order, and the two
 * lists are rebuilt through DepartmentBean.CREATOR and FactoryBean.CREATOR.
 */
package cn.bramevo.mes2.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 当前登录用户信息
 */
public class UserBean implements Parcelable {
    private String id;
    private String username;
    private String name;
    private String phone;
    private String email;
    private String portrait;//头像
    private String lastLoginTime;
    /**
     * age, sex and freeze are longs, so a value that is never set stays 0 instead of null.
     */
    private long age;
    private long sex;
    private long freeze;
    private String identity;
    private String remark;
    private String createUser;
    private String updateUser;
    private String factory;
    /**
     * A null list survives a parcel round trip as null, but a non-null list comes back as a new
     * ArrayList.
     */
    private List<DepartmentBean> departments;
    private List<FactoryBean> factoryList;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public long getAge() {
        return age;
    }

    public long getSex() {
        return sex;
    }

    public long getFreeze() {
        return freeze;
    }

    public String getIdentity() {
        return identity;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public String getFactory() {
        return factory;
    }

    public List<DepartmentBean> getDepartments() {
        return departments;
    }

    public List<FactoryBean> getFactoryList() {
        return factoryList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is seven strings, then three longs, then five strings, then the two lists. A
        // Parcel stores values without names, so the reads must follow exactly this sequence, or
        // every later field is misread.
        dest.writeString(this.id);
        dest.writeString(this.username);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.email);
        dest.writeString(this.portrait);
        dest.writeString(this.lastLoginTime);
        // These values are written with writeLong and read with readLong. Writing one of them as
        // an int would shift everything that follows.
        dest.writeLong(this.age);
        dest.writeLong(this.sex);
        dest.writeLong(this.freeze);
        dest.writeString(this.identity);
        dest.writeString(this.remark);
        dest.writeString(this.createUser);
        dest.writeString(this.updateUser);
        dest.writeString(this.factory);
        // writeTypedList stores only each element's fields, so the reader must supply the matching
        // CREATOR for each list.
        dest.writeTypedList(this.departments);
        dest.writeTypedList(this.factoryList);
    }

    public UserBean() {
    }

    /**
     * This rebuilds the fields in the exact order that writeToParcel wrote them.
     */
    protected UserBean(Parcel in) {
        this.id = in.readString();
        this.username = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.email = in.readString();
        this.portrait = in.readString();
        this.lastLoginTime = in.readString();
        // These three values are read with readLong to match the three writeLong calls.
        this.age = in.readLong();
        this.sex = in.readLong();
        this.freeze = in.readLong();
        this.identity = in.readString();
        this.remark = in.readString();
        this.createUser = in.readString();
        this.updateUser = in.readString();
        this.factory = in.readString();
        // departments must be read before factoryList, matching the writes, because the two lists
        // need different CREATORs and swapping them would decode department data as factories.
        this.departments = in.createTypedArrayList(DepartmentBean.CREATOR);
        this.factoryList = in.createTypedArrayList(FactoryBean.CREATOR);
    }

    /**
     * This is the entry point used when a UserBean is read from a Parcel, for example from Intent
     * extras.
     */
    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel source) {
            return new UserBean(source);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };
}
