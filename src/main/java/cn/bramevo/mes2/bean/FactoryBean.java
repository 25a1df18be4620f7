/*
 * A factory with a code and a name. toString gives the name, so a dropdown built from these
 * objects shows factory names. It is parcelable so that UserBean can carry a list of them.
 */
package cn.bramevo.mes2.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 工厂
 */
public class FactoryBean implements Parcelable {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * 工厂下拉框显示名称
     */
    @Override
    public String toString() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written code first, then name. The Parcel constructor reads them in the
        // same order, and swapping either side would put the name into code.
        dest.writeString(this.code);
        dest.writeString(this.name);
    }

    public FactoryBean() {
    }

    protected FactoryBean(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
    }

    /**
     * UserBean uses this CREATOR to rebuild its factoryList from a Parcel.
     */
    public static final Creator<FactoryBean> CREATOR = new Creator<FactoryBean>() {
        @Override
        public FactoryBean createFromParcel(Parcel source) {
            return new FactoryBean(source);
        }

        @Override
        public FactoryBean[] newArray(int size) {
            return new FactoryBean[size];
        }
    };
}
