/*
 * A team shift holding only a name. It is parcelable so that PeriodicWorkBean can nest it with
 * writeParcelable and read it back through this class's CREATOR.
 */
package cn.bramevo.mes2.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 班次
 */
public class TeamShiftBean implements Parcelable {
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
        // both sides must change together.
        dest.writeString(this.name);
    }

    public TeamShiftBean() {
    }

    protected TeamShiftBean(Parcel in) {
        this.name = in.readString();
    }

    /**
     * readParcelable, given TeamShiftBean's class loader, finds this CREATOR from the stored class
     * name.
     */
    public static final Creator<TeamShiftBean> CREATOR = new Creator<TeamShiftBean>() {
        @Override
        public TeamShiftBean createFromParcel(Parcel source) {
            return new TeamShiftBean(source);
        }

        @Override
        public TeamShiftBean[] newArray(int size) {
            return new TeamShiftBean[size];
        }
    };
}
