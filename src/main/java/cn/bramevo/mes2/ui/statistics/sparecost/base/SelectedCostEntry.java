/*
 * Serializable query for spare-part cost, gathering one SelectCostFactoryEntry per chosen factory,
 * a start and end time, and an optional equipment code taken from an alarm device. getDeviceCodes
 * searches the gathered factory entries to recover the expanded code list stored for one device.
 */
package cn.bramevo.mes2.ui.statistics.sparecost.base;

import android.text.TextUtils;

import cn.bramevo.mes2.bean.AlarmDeviceBean;

import java.io.Serializable;
import java.util.ArrayList;

public class SelectedCostEntry implements Serializable {
    private ArrayList<SelectCostFactoryEntry> spareCostReqs = new ArrayList<>();

    private String startTime;
    private String endTime;

    private String equipmentCode;

    public SelectedCostEntry(){
    }

    /**
     * alarmDeviceBean must not be null; only its equipment code is kept, and the factory list
     * starts empty.
     */
    public SelectedCostEntry(AlarmDeviceBean alarmDeviceBean){
        this.equipmentCode = alarmDeviceBean.getEquipmentCode();
    }


    /**
     * Both times are stored as given, with no check on format or order.
     */
    public void setTimes(String startTime,String endTime){
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public void clearSelectedFactories(){
        spareCostReqs.clear();
    }

    /**
     * Goes through the factory entries in order. In each entry whose code equals factoryCode, it
     * looks for the first equipment entry whose code equals deviceCode and returns that entry's
     * code list. TextUtils.equals treats two nulls as equal. A matching factory with no matching
     * device does not stop the search, and null comes back when nothing matches.
     */
    public ArrayList<String> getDeviceCodes(String factoryCode,String deviceCode){

        if (spareCostReqs!=null && spareCostReqs.size()>0){
            for (SelectCostFactoryEntry entry : spareCostReqs) {
                if (TextUtils.equals(factoryCode,entry.getFactory())){
                    ArrayList<EquipmentCodeEntry> equipmentCodes = entry.getEquipmentCodes();
                    //找出对应的设备
                    if (equipmentCodes!=null && equipmentCodes.size() > 0){
                        for (EquipmentCodeEntry itemEntry : equipmentCodes) {
                            if (TextUtils.equals(itemEntry.getEquipmentCode(),deviceCode)){
                                //找到了返回
                                return itemEntry.getEquipmentCodes();
                            }
                        }
                    }

                }
            }

        }

        return null;
    }

    /**
     * Null entries are ignored, so a list filled only through this method holds no nulls.
     */
    public void addSelectedFactory(SelectCostFactoryEntry entry){
        if (entry!=null) {
            spareCostReqs.add(entry);
        }
    }




    /**
     * 重置
     */
    public void release(){
        // Clears the same list as clearSelectedFactories; the times and equipment code are kept.
        spareCostReqs.clear();
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
