/*
 * One bar of the spare-cost chart, filled by Gson from the server response. The bar's label comes
 * from toString and its value from getStrValue, and both show total.
 */
package cn.bramevo.mes2.ui.statistics.sparecost;

import android.text.TextUtils;

import cn.bramevo.mes2.bean.IBarEntry;

public class SpareCostEntry implements IBarEntry {

    private String material;

    private String total;

    private String startTime;
    private String endTime;

    private String incloud;

    private String equipmentName;

    private String equipmentCode;

    private String factory;
    private String factoryName;

    /**
     * Transient, so Gson neither reads nor writes it. It starts false, and only setDeviceLevel
     * turns it on after parsing.
     */
    private transient boolean deviceLevel;

    public void setDeviceLevel() {
        this.deviceLevel = true;
    }

    @Override
    public String toString() {
        // Device-level entries show the equipment name, falling back to a factory label when it is
        // empty; other entries show the material.
        String name;
        if (deviceLevel){
            name = equipmentName;
            if (TextUtils.isEmpty(name)){
                name = factoryName + "的所有设备";
            }
        }else {
            name = material;
        }
        int len = name.length();
        // Labels over 20 characters keep the first 10 and the last 10 around " ... ": a
        // 26-character name shows characters 1-10 and 17-26, followed by ":" and the total.
        if (len > 20){
            name = String.format("%s ... %s",name.substring(0,10),name.substring(len - 10));
        }
        return String.format("%s:%s",name,total);
    }

    public String getRealEquipmentName(){
        return equipmentName;
    }

    public String getEquipmentName() {
        if (TextUtils.isEmpty(equipmentName)) {
            return factoryName + "下所有设备";
        }
        return equipmentName;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    @Override
    public String getStrValue() {
        return total;
    }
    public String getTotal() {
        return total;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFactory() {
        return factory;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public String getIncloud() {
        return incloud;
    }
    /**
     * True only for "0", matching how SelectFactoryEntry encodes an include-children selection.
     */
    public boolean incloud(){
        return TextUtils.equals("0",incloud);
    }
}
