/*
 * A team arrangement record holding only a name. It is parcelable so that PeriodicWorkBean can
 * nest it with writeParcelable and rebuild it through this class's CREATOR.
 */
package cn.bramevo.mes2.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 排班记录
 */
public class TeamArrangeRecordBean implements Parcelable {
    private String name;

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the name is written, and the Parcel constructor reads exactly one string back, so
        // any new field must be added on both sides.
        dest.writeString(this.name);
    }

    public TeamArrangeRecordBean() {
    }

    protected TeamArrangeRecordBean(Parcel in) {
        this.name = in.readString();
    }

    /**
     * PeriodicWorkBean's readParcelable finds this CREATOR through the class name stored in the
     * parcel.
     */
    public static final Creator<TeamArrangeRecordBean> CREATOR = new Creator<TeamArrangeRecordBean>() {
        @Override
        public TeamArrangeRecordBean createFromParcel(Parcel source) {
            return new TeamArrangeRecordBean(source);
        }

        @Override
        public TeamArrangeRecordBean[] newArray(int size) {
            return new TeamArrangeRecordBean[size];
        }
    };
}
