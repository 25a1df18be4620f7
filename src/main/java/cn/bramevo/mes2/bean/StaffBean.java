/*
 * A staff member with an id, a name, a username and a factory. It can serve as a spinner entry, as
 * a MultiItemEntity in a multi-type adapter, and as a Parcelable. getText and spinnerLabel both
 * return the name, and getItemType always returns 0.
 */
package cn.bramevo.mes2.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.xuexiang.xui.widget.spinner.ISpinnerLabel;

/**
 * 人员
 */
public class StaffBean implements Parcelable, MultiItemEntity, ISpinnerLabel {
    /**
     * The fields are protected, so subclasses can set them directly.
     */
    protected String id;
    protected String name;
    protected String username;
    protected String factory;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }

    @Override
    public String getText() {
        return name;
    }

    @Override
    public String spinnerLabel() {
        return name;
    }

    @Override
    public int getItemType() {
        // Every staff row reports type 0, so a multi-type adapter maps all of them to one layout.
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, name, username, factory, and it must match the Parcel
        // constructor. A subclass that adds fields needs its own writes after these and its own
        // CREATOR, because this one always builds a plain StaffBean.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.username);
        dest.writeString(this.factory);
    }

    public StaffBean() {
    }

    protected StaffBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.username = in.readString();
        this.factory = in.readString();
    }

    /**
     * This CREATOR builds a plain StaffBean through the protected Parcel constructor.
     */
    public static final Creator<StaffBean> CREATOR = new Creator<StaffBean>() {
        @Override
        public StaffBean createFromParcel(Parcel source) {
            return new StaffBean(source);
        }

        @Override
        public StaffBean[] newArray(int size) {
            return new StaffBean[size];
        }
    };
}
