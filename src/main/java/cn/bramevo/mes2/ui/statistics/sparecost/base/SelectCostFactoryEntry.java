/*
 * Serializable query part for one factory, carrying its code and name, an include-children flag
 * kept as a string, and the equipment entries built for it.
 */
package cn.bramevo.mes2.ui.statistics.sparecost.base;

import cn.bramevo.mes2.bean.FactoryBean;

import java.io.Serializable;
import java.util.ArrayList;

public class SelectCostFactoryEntry implements Serializable {

    /**
     * Created in the constructor, so addEquipment never meets a null list.
     */
    private ArrayList<EquipmentCodeEntry> equipmentCodes;
    private String factory;
    private String factoryName;
    private String incloud;

    public SelectCostFactoryEntry(){
        equipmentCodes = new ArrayList<>();
    }

    /**
     * The bean must not be null; FactoryItemEntry checks for null before calling.
     */
    public void setFactory(FactoryBean factoryBean){
        factory = factoryBean.getCode();
        factoryName = factoryBean.getName();
    }

    public void setFactory(String factoryCode,String factoryName){
        this.factory = factoryCode;
        this.factoryName = factoryName;
    }


    public String getFactory(){
        return factory;
    }

    public void addEquipment(EquipmentCodeEntry entry){
        equipmentCodes.add(entry);
    }

    public ArrayList<EquipmentCodeEntry> getEquipmentCodes(){
        return equipmentCodes;
    }



    /**
     * The encoding is inverted from the argument: true stores "0" and false stores "1".
     */
    public void inCloud(boolean isInCloud){
        incloud = isInCloud ? "0":"1";
    }



}
