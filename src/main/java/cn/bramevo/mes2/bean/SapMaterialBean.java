/*
 * Holds one material record and shows it both as a list row and as a spinner option. It is parsed
 * by Gson, where the code, name and unit each accept several JSON key names. Calling empty marks
 * an instance as the "clear" choice of a spinner, which changes its label and text. It is passed
 * between components as a Parcelable, and the write order and read order must stay identical.
 */
package cn.bramevo.mes2.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.xuexiang.xui.widget.spinner.ISpinnerLabel;

public class SapMaterialBean implements MultiItemEntity, Parcelable, ISpinnerLabel {
    // 物料编码
    @SerializedName(alternate = {"materialCode", "matnr"}, value = "_materialCode")
    private String materialCode;
    // 物料名称
    @SerializedName(alternate = {"materialName", "maktx"}, value = "_materialName")
    private String materialName;
    // 物料类型
    private String mtart;
    // 库存地点编码
    private String lgort;
    // 库存地点名称
    private String lgobe;
    // WBS的ID
    private String posId;
    // WBS名称
    private String post1;
    // 可用库存
    private String prlab;
    // 单位
    @SerializedName(alternate = {"meins", "unit"}, value = "_unit")
    private String unit;
    // 价格
    private String verpr;
    // 物料组名称
    private String sapGroup;

    public String getMaterialCode() {
        return materialCode;
    }

    public String getMaterial() {
        return materialName;
    }

    public String getMtart() {
        return mtart;
    }

    public String getStockLocationCode() {
        return lgort;
    }

    public String getStockLocationName() {
        return lgobe;
    }

    public String getMaterialGroupName() {
        return sapGroup;
    }

    public String getWbsId() {
        return posId;
    }

    public String getWbsName() {
        return post1;
    }

    public String getStock() {
        return prlab;
    }

    public String getUnit() {
        return unit;
    }

    public String getPrice() {
        return verpr;
    }

    /**
     * Transient and not written to the parcel, so the marker is lost both in Gson output and when
     * the bean is unparcelled. Only empty sets it.
     */
    private transient boolean isEmpty;

    public void empty() {
        isEmpty = true;
    }

    /**
     * A clear marker shows no text; any other instance uses the interface's default text.
     */
    @Override
    public String getText() {
        if (isEmpty) {
            return "";
        }
        return ISpinnerLabel.super.getText();
    }

    /**
     * A clear marker shows "- 清空 -". Others show the name and code joined by a slash: for example,
     * name A and code 100 gives "A/100", and a null part prints as "null".
     */
    @Override
    public String spinnerLabel() {
        if (isEmpty) {
            return "- 清空 -";
        }
        return String.format("%s/%s", materialName, materialCode);
    }

    /**
     * Always 0, giving one view type.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Reads the eleven strings in exactly the order writeToParcel writes them. A new field must be
     * added at the same position in both methods.
     */
    protected SapMaterialBean(Parcel in) {
        materialCode = in.readString();
        materialName = in.readString();
        mtart = in.readString();
        lgort = in.readString();
        lgobe = in.readString();
        posId = in.readString();
        post1 = in.readString();
        prlab = in.readString();
        unit = in.readString();
        verpr = in.readString();
        sapGroup = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(materialCode);
        dest.writeString(materialName);
        dest.writeString(mtart);
        dest.writeString(lgort);
        dest.writeString(lgobe);
        dest.writeString(posId);
        dest.writeString(post1);
        dest.writeString(prlab);
        dest.writeString(unit);
        dest.writeString(verpr);
        dest.writeString(sapGroup);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SapMaterialBean> CREATOR = new Creator<SapMaterialBean>() {
        @Override
        public SapMaterialBean createFromParcel(Parcel in) {
            return new SapMaterialBean(in);
        }

        @Override
        public SapMaterialBean[] newArray(int size) {
            return new SapMaterialBean[size];
        }
    };
}
