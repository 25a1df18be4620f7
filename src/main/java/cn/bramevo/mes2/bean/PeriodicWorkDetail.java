/*
 * A single detail line of a periodic work item, holding a name and a remark. It is parcelable so
 * that PeriodicWorkBean can write its detail list with writeTypedList and read it back through
 * CREATOR.
 */
package cn.bramevo.mes2.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 定期工作明细项
 */
public class PeriodicWorkDetail implements Parcelable {
    private String periodicWorkDetailName;
    private String remark;

    public String getPeriodicWorkDetailName() {
        return periodicWorkDetailName;
    }

    public String getRemark() {
        return remark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The name is written before the remark, and the Parcel constructor must read them back in
        // that same order.
        dest.writeString(this.periodicWorkDetailName);
        dest.writeString(this.remark);
    }

    public PeriodicWorkDetail() {
    }

    protected PeriodicWorkDetail(Parcel in) {
        this.periodicWorkDetailName = in.readString();
        this.remark = in.readString();
    }

    /**
     * PeriodicWorkBean passes this CREATOR to createTypedArrayList, and that call invokes it once
     * for each element of the detail list.
     */
    public static final Creator<PeriodicWorkDetail> CREATOR = new Creator<PeriodicWorkDetail>() {
        @Override
        public PeriodicWorkDetail createFromParcel(Parcel source) {
            return new PeriodicWorkDetail(source);
        }

        @Override
        public PeriodicWorkDetail[] newArray(int size) {
            return new PeriodicWorkDetail[size];
        }
    };
}
