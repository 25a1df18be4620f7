/*
 * Serializable request piece that names one factory, its equipment codes and an include-children
 * flag kept as a string.
 */
package cn.bramevo.mes2.ui.statistics.base;

import android.text.TextUtils;

import cn.bramevo.mes2.bean.FactoryBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectFactoryEntry implements Serializable {

    private String factory;
    private String factoryName;
    private String incloud;
    private ArrayList<String> equipmentCodes = new ArrayList<>();

    public void setFactory(FactoryBean fb){
        factory = fb.getCode();
        factoryName = fb.getName();
    }


    public void setFactory(String factory, String factoryName) {
        this.factory = factory;
        this.factoryName = factoryName;
    }

    public void addEquipments(List<String> codes,boolean incloud){
        // The encoding is inverted: true becomes "0" and false becomes "1", which
        // SpareCostEntry.incloud() reads back by testing for "0". The flag is set even when codes
        // is null or empty.
        this.incloud = incloud ? "0" : "1";
        if (codes != null && codes.size() > 0){
            equipmentCodes.addAll(codes);
        }
    }

    /**
     * Unlike addEquipments, skips empty codes and codes already present.
     */
    public void addEquipment(String code,boolean incloud){
        this.incloud = incloud ? "0" : "1";
        if (!TextUtils.isEmpty(code) && !equipmentCodes.contains(code)){
            equipmentCodes.add(code);
        }
    }
}
