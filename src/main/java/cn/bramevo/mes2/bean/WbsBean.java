/*
 * Carries one WBS record as three strings (bukrs, posId, post1) that can be passed between Android
 * components as a Parcel and shown as a list entity; getWbsId and getWbsName return posId and
 * post1.
 */
package cn.bramevo.mes2.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class WbsBean implements MultiItemEntity, Parcelable {

    private String bukrs;
    private String posId;
    private String post1;

    /**
     * Reads the three strings in the same order writeToParcel writes them, so changing the order
     * on only one side would swap values between fields.
     */
    protected WbsBean(Parcel in) {
        bukrs = in.readString();
        posId = in.readString();
        post1 = in.readString();
    }

    public static final Creator<WbsBean> CREATOR = new Creator<WbsBean>() {
        @Override
        public WbsBean createFromParcel(Parcel in) {
            return new WbsBean(in);
        }

        @Override
        public WbsBean[] newArray(int size) {
            return new WbsBean[size];
        }
    };

    public String getBukrs() {
        return bukrs;
    }

    public String getWbsId() {
        return posId;
    }

    public String getWbsName() {
        return post1;
    }

    @Override
    public int getItemType() {
        // Fixed at 0, so every instance reports the same item type.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bukrs);
        dest.writeString(posId);
        dest.writeString(post1);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
