/*
 * A user profile that extends StaffBean with personal and account fields. It can be built from a
 * full UserBean or from a Parcel, and it is what the quality order reads as the current user. The
 * Parcelable form writes the StaffBean part first and then this class's fields. The reading
 * constructor follows the same order, so both sides must change together.
 */
package cn.bramevo.mes2.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SimpleUserBean extends StaffBean implements Parcelable {
    private long age;
    private String createUser;
    private String email;
    private long freeze;
    private String identity;
    private String phone;
    private String portrait;
    private String remark;
    private long sex;
    private String updateUser;
    private String departmentCode;
    private String lastLoginTime;

    /**
     * A null user leaves every field at its default, giving an empty profile instead of an
     * exception. factory, id, name and username are inherited fields and are set directly here.
     */
    public SimpleUserBean(UserBean user) {
        if (user == null) return;
        this.age = user.getAge();
        this.createUser = user.getCreateUser();
        this.email = user.getEmail();
        this.factory = user.getFactory();
        this.freeze = user.getFreeze();
        this.id = user.getId();
        this.identity = user.getIdentity();
        this.name = user.getName();
        this.phone = user.getPhone();
        this.lastLoginTime = user.getLastLoginTime();
        this.portrait = user.getPortrait();
        this.remark = user.getRemark();
        this.username = user.getUsername();
        this.sex = user.getSex();
        this.updateUser = user.getUpdateUser();
        // Only the first department's code is kept. With a null or empty list, departmentCode
        // stays null.
        List<DepartmentBean> list = user.getDepartments();
        if (list != null && list.size() > 0) {
            this.departmentCode = list.get(0).getCode();
        }
    }

    public long getAge() {
        return age;
    }

    public void setAge(long age) {
        this.age = age;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public long getFreeze() {
        return freeze;
    }

    public void setFreeze(long freeze) {
        this.freeze = freeze;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getPhone() {
        return phone;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getRemark() {
        return remark;
    }

    public long getSex() {
        return sex;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    /**
     * The superclass writes its part first. The twelve values below are read back by position, so
     * their order must match the Parcel constructor exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.age);
        dest.writeString(this.createUser);
        dest.writeString(this.email);
        dest.writeLong(this.freeze);
        dest.writeString(this.identity);
        dest.writeString(this.phone);
        dest.writeString(this.portrait);
        dest.writeString(this.remark);
        dest.writeLong(this.sex);
        dest.writeString(this.updateUser);
        dest.writeString(this.departmentCode);
        dest.writeString(this.lastLoginTime);
    }

    /**
     * Empty profile with every field at its default.
     */
    public SimpleUserBean() {
    }

    /**
     * super(in) has to consume the StaffBean part before these reads, mirroring writeToParcel; a
     * mismatch would shift every later value.
     */
    protected SimpleUserBean(Parcel in) {
        super(in);
        this.age = in.readLong();
        this.createUser = in.readString();
        this.email = in.readString();
        this.freeze = in.readLong();
        this.identity = in.readString();
        this.phone = in.readString();
        this.portrait = in.readString();
        this.remark = in.readString();
        this.sex = in.readLong();
        this.updateUser = in.readString();
        this.departmentCode = in.readString();
        this.lastLoginTime = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild single instances, and arrays of them, from a Parcel through the
     * protected constructor.
     */
    public static final Creator<SimpleUserBean> CREATOR = new Creator<SimpleUserBean>() {
        @Override
        public SimpleUserBean createFromParcel(Parcel source) {
            return new SimpleUserBean(source);
        }

        @Override
        public SimpleUserBean[] newArray(int size) {
            return new SimpleUserBean[size];
        }
    };
}
