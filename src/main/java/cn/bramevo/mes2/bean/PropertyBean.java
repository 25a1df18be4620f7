/*
 * Holds one fixed-asset record whose fields keep their upper-case source codes, each explained by
 * its trailing comment, and exposes them under readable getter names. It travels between Android
 * components as a Parcelable of nine strings and appears in adapter lists as item type 0.
 */
package cn.bramevo.mes2.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PropertyBean implements MultiItemEntity, Parcelable {
    private String TXA50;//TXA50: '仓库号'
    private String KOSTL;//KOSTL: '责任成本中心'
    private String TXT50;//TXT50: '资产描述'
    private String POSID;//POSID: ‘WBS编码’
    private String SERNR;//SERNR: '资产序列号'
    private String ANLHTXT;//ANLHTXT: '报废标识'
    private String ANLN1;//ANLN1: '主固定资产编码'
    private String INVNR;//INVNR: '固定资产编号'
    private String POST1;//POST1: 'WBS描述'

    /**
     * Reads the nine strings in the order writeToParcel writes them, TXA50 first and POST1 last;
     * changing the order on either side mixes up the asset fields.
     */
    protected PropertyBean(Parcel in) {
        TXA50 = in.readString();
        KOSTL = in.readString();
        TXT50 = in.readString();
        POSID = in.readString();
        SERNR = in.readString();
        ANLHTXT = in.readString();
        ANLN1 = in.readString();
        INVNR = in.readString();
        POST1 = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(TXA50);
        dest.writeString(KOSTL);
        dest.writeString(TXT50);
        dest.writeString(POSID);
        dest.writeString(SERNR);
        dest.writeString(ANLHTXT);
        dest.writeString(ANLN1);
        dest.writeString(INVNR);
        dest.writeString(POST1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this creator to rebuild assets and asset arrays from a parcel.
     */
    public static final Creator<PropertyBean> CREATOR = new Creator<PropertyBean>() {
        @Override
        public PropertyBean createFromParcel(Parcel in) {
            return new PropertyBean(in);
        }

        @Override
        public PropertyBean[] newArray(int size) {
            return new PropertyBean[size];
        }
    };

    /**
     * Getter names differ from the field codes: the asset description TXT50 is returned as the
     * property name.
     */
    public String getPropertyName() {
        return TXT50;
    }

    public String getCostCenter() {
        return KOSTL;
    }

    /**
     * Returns the warehouse number TXA50.
     */
    public String getStockLocation() {
        return TXA50;
    }

    public String getWbsId() {
        return POSID;
    }

    public String getPropertySN() {
        return SERNR;
    }

    /**
     * Returns the scrap indicator ANLHTXT, as its field comment describes.
     */
    public String getPropertyRemark() {
        return ANLHTXT;
    }

    public String getMainPropertyCode() {
        return ANLN1;
    }

    public String getINVNR() {
        return INVNR;
    }

    public String getWbsDesc() {
        return POST1;
    }

    @Override
    public int getItemType() {
        // Every asset uses item type 0 in multi-type adapters.
        return 0;
    }
}
