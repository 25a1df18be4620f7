/*
 * Carries a material row plus an integer row id across Android parcels. The parcel constructor
 * lets the material superclass read its fields first and then reads the id, mirroring
 * writeToParcel, so the two orders must stay in step.
 */
package cn.bramevo.mes2.ui.produce;

import android.os.Parcel;
import android.os.Parcelable;

import cn.bramevo.mes2.bean.MaterialBean;

/**
 * 生产
 */
public class ProduceEntry extends MaterialBean {

    private int rowId;

    public ProduceEntry() {

    }

    public void setRowId(int rowNo) {
        this.rowId = rowNo;
    }

    protected ProduceEntry(Parcel in) {
        super(in);
        rowId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(rowId);
    }

    public static final Parcelable.Creator<ProduceEntry> CREATOR = new Parcelable.Creator<ProduceEntry>() {
        @Override
        public ProduceEntry createFromParcel(Parcel source) {
            return new ProduceEntry(source);
        }

        @Override
        public ProduceEntry[] newArray(int size) {
            return new ProduceEntry[size];
        }
    };
}
