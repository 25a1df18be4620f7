/*
 * Carries one material's identity, warehouse, batch, quality and weight values plus a set of
 * string flags, and passes them between Android components as a Parcelable. setMaterial,
 * setWareHouse and setQualityInfo overwrite parts of the bean from other sources. setFinishedCount
 * derives the dry weight from the finished count and water share when the dry-weight flag is set.
 * As a spinner entry the bean shows "name/code", or a clear option once empty has been called; the
 * isEmpty and isChoice fields are UI state that is not written to the parcel.
 */
package cn.bramevo.mes2.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.aj.library.utils.StringUtils;
import cn.bramevo.mes2.util.Tool;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.xuexiang.xui.widget.spinner.ISpinnerLabel;

public class MaterialBean implements MultiItemEntity, Parcelable, ISpinnerLabel {

    private String materialCode;
    private String materialName;
    private String unit;
    private String materialTypeBig;
    private String materialTypeMiddle;
    private String materialTypeSmall;
    private String materialModel;
    private String warehouseCode;
    private String warehouseName;
    private String feedingType;
    private String dryCount;
    private String h2oCount;
    private String qualityCode;
    private String batchNo;
    private String finishedCount;
    private String productionInspectionFlag;
    private String batchInspectFlag;
    private String timingInspectFlag;
    private String calculateDryWeight;
    private String productionBatchFlag;
    private String produceBatchRepeatFlag;
    private String mainMaterialFlag;
    private String produceDefaultTestType;//1实时质检，2加权平均

    public String getProduceDefaultTestType() {
        return produceDefaultTestType;
    }

    /**
     * Maps produceDefaultTestType "1" or "2" to its display label; any other value, null included,
     * gives an empty string.
     */
    public String getQualityDataType() {
        if (TextUtils.equals(produceDefaultTestType, "1")) {
            return "实时质检数据";
        } else if (TextUtils.equals(produceDefaultTestType, "2")) {
            return "加权平均";
        }
        return "";
    }

    /**
     * Set only by empty and never reset; it turns this instance into the spinner's clear entry. It
     * is not written to the parcel, so a copy made through the parcel loses it.
     */
    private transient boolean isEmpty;

    public MaterialBean() {
    }

    public String getH2oPercent() {
        return h2oCount;
    }

    public String getDryCount() {
        return dryCount;
    }

    /**
     * Selection state for UI use; like isEmpty it is not carried through the parcel.
     */
    public transient boolean isChoice;

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public String getWareHouseName() {
        return warehouseName;
    }

    public boolean isMainMaterial() {
        return Tool.isAvailable(mainMaterialFlag);
    }

    public boolean isProductionInspectionFlag() {
        return Tool.isAvailable(productionInspectionFlag);
    }

    public boolean isBatchInspectFlag() {
        return Tool.isAvailable(batchInspectFlag);
    }

    public boolean isTimingInspectFlag() {
        return Tool.isAvailable(timingInspectFlag);
    }

    public boolean isCalculateDryWeight() {
        return Tool.isAvailable(calculateDryWeight);
    }

    public boolean isProductionBatchFlag() {
        return Tool.isAvailable(productionBatchFlag);
    }

    public boolean batchRepeatAble() {
        return Tool.isAvailable(produceBatchRepeatFlag);
    }

    public String getFeedingType() {
        return feedingType;
    }

    /**
     * Copies code, name, unit, warehouse, quality code and all the flags from the given bean, but
     * not the material types, model or feeding type. The batch number is kept only when the
     * source's batchRepeatAble holds; otherwise it becomes blank. Dry, water and finished counts
     * are cleared, so measured values from the earlier material do not stay attached to the new
     * one.
     */
    public void setMaterial(MaterialBean materialBean) {
        this.materialName = materialBean.getMaterial();
        this.materialCode = materialBean.getMaterialCode();
        this.unit = materialBean.getUnit();
        this.warehouseCode = materialBean.getWarehouseCode();
        this.warehouseName = materialBean.getWareHouseName();
        if (materialBean.batchRepeatAble()) {
            this.batchNo = materialBean.batchNo;
        } else {
            this.batchNo = "";
        }
        this.qualityCode = materialBean.qualityCode;
        this.dryCount = null;
        this.h2oCount = null;
        this.finishedCount = null;
        productionInspectionFlag = materialBean.productionInspectionFlag;
        batchInspectFlag = materialBean.batchInspectFlag;
        timingInspectFlag = materialBean.timingInspectFlag;
        calculateDryWeight = materialBean.calculateDryWeight;
        mainMaterialFlag = materialBean.mainMaterialFlag;
        produceDefaultTestType = materialBean.produceDefaultTestType;
        productionBatchFlag = materialBean.productionBatchFlag;
        produceBatchRepeatFlag = materialBean.produceBatchRepeatFlag;
    }

    public void setWareHouse(WarehouseBean warehouseBean) {
        this.warehouseCode = warehouseBean.getWarehouseCode();
        this.warehouseName = warehouseBean.getWarehouseName();
    }

    /**
     * Takes the quality code and water count from the quality record and clears the dry and
     * finished counts, so setFinishedCount must be called again to derive a dry weight. A present
     * quality code with no water count gets water "0", so a later dry-weight calculation uses the
     * full finished count.
     */
    public void setQualityInfo(CompletionQualityInfo qualityInfo) {
        this.qualityCode = qualityInfo.getQualityCode();
        this.dryCount = null;
        this.finishedCount = null;
        this.h2oCount = qualityInfo.getH2OCount();


        if (!TextUtils.isEmpty(qualityCode) && TextUtils.isEmpty(h2oCount)) {
            h2oCount = "0";
        }
    }

    public String getQualityCode() {
        return qualityCode;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public String getMaterialCode() {
        return materialCode;
    }

    public String getMaterial() {
        return materialName;
    }

    public String getUnit() {
        return unit;
    }

    public String getMaterialTypeBig() {
        return materialTypeBig;
    }

    public String getMaterialTypeMiddle() {
        return materialTypeMiddle;
    }

    public String getMaterialTypeSmall() {
        return materialTypeSmall;
    }

    public String getMaterialModel() {
        return materialModel;
    }

    public static final Creator<MaterialBean> CREATOR = new Creator<MaterialBean>() {
        @Override
        public MaterialBean createFromParcel(Parcel source) {
            return new MaterialBean(source);
        }

        @Override
        public MaterialBean[] newArray(int size) {
            return new MaterialBean[size];
        }
    };

    /**
     * Reads the 23 string fields in exactly the order writeToParcel writes them; adding or moving
     * a field in one place without the other shifts every value after it.
     */
    protected MaterialBean(Parcel in) {
        this.materialCode = in.readString();
        this.materialName = in.readString();
        this.unit = in.readString();
        this.materialTypeBig = in.readString();
        this.materialTypeMiddle = in.readString();
        this.materialTypeSmall = in.readString();
        this.materialModel = in.readString();
        this.warehouseCode = in.readString();
        this.warehouseName = in.readString();
        this.feedingType = in.readString();
        this.dryCount = in.readString();
        this.h2oCount = in.readString();
        this.qualityCode = in.readString();
        this.batchNo = in.readString();
        this.finishedCount = in.readString();
        this.productionInspectionFlag = in.readString();
        this.batchInspectFlag = in.readString();
        this.timingInspectFlag = in.readString();
        this.calculateDryWeight = in.readString();
        this.productionBatchFlag = in.readString();
        this.produceBatchRepeatFlag = in.readString();
        this.mainMaterialFlag = in.readString();
        this.produceDefaultTestType = in.readString();
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public String getFinishedCount() {
        return finishedCount;
    }

    /**
     * With the dry-weight flag set, dry = finished × (1 − water / 100), formatted to 4 decimal
     * places by formatDecimal. For example, finished "200" and water "12.5" give 200 × 0.875 =
     * 175. Without the flag dryCount is left as it was, which after setMaterial or setQualityInfo
     * is null.
     */
    public void setFinishedCount(String finishedCount) {
        this.finishedCount = finishedCount;
        if (isCalculateDryWeight()) {
            double h2oDou = StringUtils.toDouble(h2oCount);
            double finishedDou = StringUtils.toDouble(finishedCount);
            dryCount = StringUtils.formatDecimal(finishedDou * (1 - h2oDou / 100), 4);
        }
    }

    /**
     * Makes this instance the clear entry of a spinner; getText then returns an empty string and
     * spinnerLabel returns the clear label.
     */
    public void empty() {
        isEmpty = true;
    }

    @Override
    public String getText() {
        if (isEmpty) {
            return "";
        }
        return ISpinnerLabel.super.getText();
    }

    /**
     * Normal entries read as name and code joined by a slash, so name "Steel" with code "M01"
     * shows "Steel/M01"; String.format prints a null part as "null".
     */
    @Override
    public String spinnerLabel() {
        if (isEmpty) {
            return "- 清空 -";
        }
        return String.format("%s/%s", materialName, materialCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * The field order here must match the Parcel constructor one to one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.materialCode);
        dest.writeString(this.materialName);
        dest.writeString(this.unit);
        dest.writeString(this.materialTypeBig);
        dest.writeString(this.materialTypeMiddle);
        dest.writeString(this.materialTypeSmall);
        dest.writeString(this.materialModel);
        dest.writeString(this.warehouseCode);
        dest.writeString(this.warehouseName);
        dest.writeString(this.feedingType);
        dest.writeString(this.dryCount);
        dest.writeString(this.h2oCount);
        dest.writeString(this.qualityCode);
        dest.writeString(this.batchNo);
        dest.writeString(this.finishedCount);
        dest.writeString(this.productionInspectionFlag);
        dest.writeString(this.batchInspectFlag);
        dest.writeString(this.timingInspectFlag);
        dest.writeString(this.calculateDryWeight);
        dest.writeString(this.productionBatchFlag);
        dest.writeString(this.produceBatchRepeatFlag);
        dest.writeString(this.mainMaterialFlag);
        dest.writeString(this.produceDefaultTestType);
    }
}
