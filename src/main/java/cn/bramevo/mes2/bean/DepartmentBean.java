/*
 * A department holding only a code. It is parcelable so that UserBean can write and rebuild its
 * department list.
 */
package cn.bramevo.mes2.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户所属部门
 */
public class DepartmentBean implements Parcelable {
    private String code;

    public String getCode() {
        return code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This writes the single field, and the Parcel constructor must read exactly one string
        // back.
        dest.writeString(this.code);
    }

    public DepartmentBean() {
    }

    protected DepartmentBean(Parcel in) {
        this.code = in.readString();
    }

    /**
     * UserBean passes this CREATOR to createTypedArrayList when it rebuilds its departments from a
     * Parcel.
     */
    public static final Creator<DepartmentBean> CREATOR = new Creator<DepartmentBean>() {
        @Override
        public DepartmentBean createFromParcel(Parcel source) {
            return new DepartmentBean(source);
        }

        @Override
        public DepartmentBean[] newArray(int size) {
            return new DepartmentBean[size];
        }
    };
}
