/*
 * Holds one equipment code and a list of codes, both set at construction; the getter returns the
 * list itself, so changes made through it reach this object.
 */
package cn.bramevo.mes2.ui.statistics.sparecost.base;

import java.util.ArrayList;

public class EquipmentCodeEntry {
    private String equipmentCode;
    private ArrayList<String> equipmentCodes;

    public EquipmentCodeEntry(String equipmentCode, ArrayList<String> equipmentCodes) {
        this.equipmentCode = equipmentCode;
        this.equipmentCodes = equipmentCodes;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public ArrayList<String> getEquipmentCodes() {
        return equipmentCodes;
    }
}
