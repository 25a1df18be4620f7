/*
 * Describes a warehouse with its code, name, organization, factory and validity state. It is
 * passed between components as a Parcelable and shown as type-0 rows in a multi-type list. The
 * only declared constructor reads a parcel, and writeToParcel writes the fields back in the same
 * order.
 */
package cn.bramevo.mes2.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * {
 * factory: "0400",
 * factoryName: "测试工厂",
 * id: 1,
 * orgCode: "4103000000",
 * state: "1",
 * warehouseCode: "200688",
 * warehouseName: "101电气仓库"
 * }
 */
public class WarehouseBean implements MultiItemEntity, Parcelable {
    private int id;
    private String warehouseCode; // 仓库编码
    private String warehouseName; // 仓库名称
    private String orgCode; //组织代码
    private String orgName; // 组织名
    private String factory; // 工厂
    private String factoryName; //工厂名
    private String state; // 是否有效(0:无效,1:有效)


    /**
     * Reads the int id first and then seven strings. The order must match writeToParcel, because
     * values are read by position and a mismatch shifts each later value into the wrong field.
     */
    protected WarehouseBean(Parcel in) {
        id = in.readInt();
        warehouseCode = in.readString();
        warehouseName = in.readString();
        orgCode = in.readString();
        orgName = in.readString();
        factory = in.readString();
        factoryName = in.readString();
        state = in.readString();
    }

    public static final Creator<WarehouseBean> CREATOR = new Creator<WarehouseBean>() {
        @Override
        public WarehouseBean createFromParcel(Parcel in) {
            return new WarehouseBean(in);
        }

        @Override
        public WarehouseBean[] newArray(int size) {
            return new WarehouseBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getFactory() {
        return factory;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public String getState() {
        return state;
    }

    /**
     * Every warehouse uses item type 0.
     */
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
        // id is written as an int, so it cannot be null and is 0 when unset.
        dest.writeInt(id);
        dest.writeString(warehouseCode);
        dest.writeString(warehouseName);
        dest.writeString(orgCode);
        dest.writeString(orgName);
        dest.writeString(factory);
        dest.writeString(factoryName);
        dest.writeString(state);
    }
}
