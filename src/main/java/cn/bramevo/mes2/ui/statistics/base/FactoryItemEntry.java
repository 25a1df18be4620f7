/*
 * Holds one factory row's state: the factory, its device list, the include-children flag and the
 * derived display data. setDeviceBeans and setContainChild both reset the line counter and the
 * code list, then rebuild the newline-joined device names. convertSelectFactoryEntry later turns
 * that state into a request entry.
 */
package cn.bramevo.mes2.ui.statistics.base;

import android.text.TextUtils;

import cn.bramevo.mes2.bean.FactoryBean;
import cn.bramevo.mes2.bean.SimpleDeviceInfoBean;

import java.util.ArrayList;
import java.util.List;

public class FactoryItemEntry {
	// 备件车间
	private FactoryBean factoryBean;
	// 备件设备
	private ArrayList<SimpleDeviceInfoBean> deviceBeans;
	// 是否是包含下属设备
	private boolean containChild;
	// 已经选择的设备code
	private ArrayList<String> selectDeviceCodes = new ArrayList<>();

	/**
	 * Counts the names appended by convertSelectedDevice. It must be zeroed before each rebuild,
	 * as both setters do.
	 */
	private int deviceNameLines = 0;

	private String selectedDeviceName;

	public boolean isContainChild() {
		return containChild;
	}

	public void setContainChild(boolean containChild) {
		this.containChild = containChild;
		deviceNameLines = 0;
		selectDeviceCodes.clear();
		StringBuffer sb = convertSelectedDevice(new StringBuffer(), deviceBeans);
		selectedDeviceName = sb.toString();
	}

	public FactoryBean getFactoryBean() {
		return factoryBean;
	}

	public void setFactoryBean(FactoryBean factoryBean) {
		this.factoryBean = factoryBean;
	}

	public ArrayList<SimpleDeviceInfoBean> getSelectedDeviceList() {
		return deviceBeans;
	}

	public int getDeviceNameLines() {
		return deviceNameLines;
	}

	/**
	 * Appends each device whose code is not yet in selectDeviceCodes, so duplicates add neither a
	 * line nor a code. Names over 18 characters keep the first 10 and the last 8 around "···": a
	 * 25-character name shows characters 1-10, then 18-25.
	 */
	private StringBuffer convertSelectedDevice(StringBuffer sb, List<SimpleDeviceInfoBean> list){
		if (list != null && list.size() > 0){
            for (SimpleDeviceInfoBean rds :
                    list) {
                if (selectDeviceCodes.contains(rds.getCode())){
                   continue;
                }
                selectDeviceCodes.add(rds.getCode());
                if (sb.length() > 0){
                    sb.append("\n");
                }
                String x = rds.getName();
                if (TextUtils.isEmpty(x) || x.length() <= 18){
                    sb.append(x);
                }else {
                    sb.append(String.format("%s···%s",x.substring(0,10),x.substring(x.length() - 8)));
                }
                deviceNameLines++;
            }
        }
		return sb;
	}

	public void setDeviceBeans(ArrayList<SimpleDeviceInfoBean> deviceBeans) {

		this.deviceBeans = deviceBeans;

		deviceNameLines = 0;
		selectDeviceCodes.clear();
		StringBuffer sb = convertSelectedDevice(new StringBuffer(), deviceBeans);
		selectedDeviceName = sb.toString();
	}

	public String getSelectedDeviceName() {
		return selectedDeviceName;
	}

	/**
	 * Carries the codes gathered by the last rebuild and the include-children flag. The factory is
	 * left unset when factoryBean is null.
	 */
	public SelectFactoryEntry convertSelectFactoryEntry(){
		SelectFactoryEntry entry = new SelectFactoryEntry();
		if (factoryBean != null){
			entry.setFactory(factoryBean);
		}
		entry.addEquipments(selectDeviceCodes,isContainChild());
		return entry;
	}

	/**
	 * Also clears the list given to setDeviceBeans, which is the caller's own list object stored
	 * directly, not a copy.
	 */
	public void release(){
		selectDeviceCodes.clear();
		if (deviceBeans != null){
			deviceBeans.clear();
		}
	}
}
