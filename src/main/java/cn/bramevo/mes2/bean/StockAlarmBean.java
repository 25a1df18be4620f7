/*
 * Holds one spare-part stock alarm mapped from JSON by Gson. Its display getters append the unit
 * to the stock figures, substitute a placeholder for an empty message, and check whether the
 * current user appears among the readers. Alarms sort by their creation time.
 */
package cn.bramevo.mes2.bean;

import android.text.TextUtils;

import cn.bramevo.mes2.AppData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StockAlarmBean extends IFormSort implements Serializable {
    public final static int TYPE = 2304072;

    /**
     * Gson accepts any of the three names when reading and writes the field as _createdAt_.
     */
    @SerializedName(value = "_createdAt_", alternate = {"createdAt", "createAt"})
    private String createdAt; //等同createdAt 预警日期
    private String currentStock; //当前库存
    private String equipmentId; //配件编码
    private String equipmentName; //配件名称
    private String id; //主键
    private String notifier;
    private String reader;
    private String safetyStock; //安全库存
    private String unit;
    private String warningMessage;//预警消息

    public String getDate() {
        return createdAt;
    }

    public String getId() {
        return id;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    /**
     * Plain concatenation, so a stock of 5 with unit kg shows as 5kg.
     */
    public String getCurrentStock() {
        return currentStock + unit;
    }

    public String getSafetyStock() {
        return safetyStock + unit;
    }

    public String getUnit() {
        return unit;
    }

    public String getWarningMessage() {
        if (TextUtils.isEmpty(warningMessage)) {
            return "无内容";
        }
        return warningMessage;
    }

    public String getNotifier() {
        return notifier;
    }

    public String getReader() {
        return reader;
    }

    /**
     * True when the reader text contains the current user's name as a substring; an empty reader
     * value gives false.
     */
    public boolean read() {
        if (!TextUtils.isEmpty(reader)) {
            SimpleUserBean user = AppData.mInstance().getCurrentUser();
            String name = user.getName();
            return reader.contains(name);
        }
        return false;
    }

    @Override
    public String getSortKeyWords() {
        return createdAt;
    }

    @Override
    public int getItemType() {
        return TYPE;
    }
}
