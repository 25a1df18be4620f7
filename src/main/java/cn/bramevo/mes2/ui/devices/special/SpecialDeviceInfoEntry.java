/*
 * Parcelable list entry that groups one piece of equipment with all of its check-type records. The
 * first `SpecialDeviceInfoBean` supplies the code, name and remark, and later records for the same
 * equipment are added with `addCheckType`. The spinner label is the equipment name, and the item
 * type is always 0.
 */
package cn.bramevo.mes2.ui.devices.special;

import android.os.Parcel;
import android.os.Parcelable;

import cn.bramevo.mes2.bean.SpecialDeviceInfoBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.xuexiang.xui.widget.spinner.ISpinnerLabel;

import java.util.ArrayList;

public class SpecialDeviceInfoEntry implements MultiItemEntity, ISpinnerLabel, Parcelable {
    public static final Creator<SpecialDeviceInfoEntry> CREATOR = new Creator<SpecialDeviceInfoEntry>() {
        @Override
        public SpecialDeviceInfoEntry createFromParcel(Parcel in) {
            return new SpecialDeviceInfoEntry(in);
        }

        @Override
        public SpecialDeviceInfoEntry[] newArray(int size) {
            return new SpecialDeviceInfoEntry[size];
        }
    };
    private String equipmentCode;
    private String equipmentName;
    private String remark;

    private ArrayList<SpecialDeviceInfoBean> devices = new ArrayList<>();

    /**
     * Reads the fields in exactly the order `writeToParcel` writes them; changing one order
     * without the other would shift every field.
     */
    protected SpecialDeviceInfoEntry(Parcel in) {
        equipmentCode = in.readString();
        equipmentName = in.readString();
        remark = in.readString();
        devices = in.createTypedArrayList(SpecialDeviceInfoBean.CREATOR);
    }

    public SpecialDeviceInfoEntry(SpecialDeviceInfoBean data) {
        equipmentCode = data.getEquipmentCode();
        equipmentName = data.getEquipmentName();
        remark = data.getRemark();
        // The record used to build the entry also becomes its first check type.
        devices.add(data);
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public String getRemark() {
        return remark;
    }

    public void addCheckType(SpecialDeviceInfoBean data) {
        devices.add(data);
    }

    /**
     * Returns the backing list itself, so changes made by the caller change this entry.
     */
    public ArrayList<SpecialDeviceInfoBean> getCheckTypes() {
        return devices;
    }

    @Override
    public String spinnerLabel() {
        return equipmentName;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(equipmentCode);
        dest.writeString(equipmentName);
        dest.writeString(remark);
        dest.writeTypedList(devices);
    }
}
