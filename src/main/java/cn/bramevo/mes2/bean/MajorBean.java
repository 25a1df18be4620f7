/*
 * A specialty record with an id, a code and a name. It can be used as a spinner entry, and it is
 * parcelable so that PeriodicWorkBean can nest it. Both spinnerLabel and toString return the name,
 * so every display path shows the same text.
 */
package cn.bramevo.mes2.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.xuexiang.xui.widget.spinner.ISpinnerLabel;

/**
 * 专业
 */
public class MajorBean implements Parcelable, ISpinnerLabel {
    private String id;
    private String code;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String spinnerLabel() {
        return name;
    }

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
        // The fields are written as id, code, name. The Parcel constructor reads them in the same
        // order, so both sides must change together.
        dest.writeString(this.id);
        dest.writeString(this.code);
        dest.writeString(this.name);
    }

    public MajorBean() {
    }

    /**
     * This reads the three strings back in the exact order that writeToParcel wrote them.
     */
    protected MajorBean(Parcel in) {
        this.id = in.readString();
        this.code = in.readString();
        this.name = in.readString();
    }

    /**
     * PeriodicWorkBean reads its major with readParcelable and MajorBean's class loader, and that
     * call finds this CREATOR through the class name stored in the parcel.
     */
    public static final Creator<MajorBean> CREATOR = new Creator<MajorBean>() {
        @Override
        public MajorBean createFromParcel(Parcel source) {
            return new MajorBean(source);
        }

        @Override
        public MajorBean[] newArray(int size) {
            return new MajorBean[size];
        }
    };
}
