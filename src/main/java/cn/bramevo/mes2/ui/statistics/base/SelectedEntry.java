/*
 * Request body for a cost query: a time range, an optional equipment code taken from an alarm
 * device, and a list of factory selections.
 */
package cn.bramevo.mes2.ui.statistics.base;

import cn.bramevo.mes2.bean.AlarmDeviceBean;

import java.io.Serializable;
import java.util.ArrayList;

public class SelectedEntry implements Serializable {
	private String startTime;
	private String endTime;
	private String equipmentCode;

	private ArrayList<SelectFactoryEntry> spareCostReqs = new ArrayList<>();

	public SelectedEntry(){}

	public SelectedEntry(AlarmDeviceBean device) {
		this.equipmentCode = device.getEquipmentCode();
	}

	public void setTimes(String start,String end){
		this.startTime = start;
		this.endTime = end;
	}

	public void clearSelectedFactories(){
		spareCostReqs.clear();
	}

	/**
	 * Null entries are dropped, so the list never holds null.
	 */
	public void addSelectedFactory(SelectFactoryEntry entry){
		if (entry != null){
			spareCostReqs.add(entry);
		}
	}

	/**
	 * Same effect as clearSelectedFactories; the times and equipmentCode stay set.
	 */
	public void release(){
		spareCostReqs.clear();
	}

	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
	}
}
