/*
 * Holds the filter state of one factory row: the factory, the devices picked for it, whether child
 * devices are included, and a display text built from the device names. setDeviceBeans is the only
 * place that builds that text and its line count, so both stay as they were until it is called
 * again. convertSelectFactoryEntry turns the row into a query entry with one equipment entry per
 * picked device. When containChild is set, each of those code lists also takes in the codes of
 * every descendant.
 */
package cn.bramevo.mes2.ui.statistics.sparecost.base;

import android.text.TextUtils;

import cn.bramevo.mes2.bean.FactoryBean;
import cn.bramevo.mes2.bean.SimpleDeviceInfoBean;

import java.util.ArrayList;
import java.util.List;

public class FactoryItemEntry {
    private ArrayList<SimpleDeviceInfoBean> deviceBeans; // 选中的设备
    private String selectedDeviceName; //选中设备名称
    /**
     * Counts one line per device appended by convertSelectedDevice; FactoryAdapter reads it to
     * size the device area.
     */
    private int deviceNameLines = 0; //选中设备数量
    private boolean containChild; //是否包含子节点

    private FactoryBean factoryBean; //工厂

    public boolean isContainChild() {
        return containChild;
    }

    public void setContainChild(boolean containChild) {
        this.containChild = containChild;
    }

    public FactoryBean getFactoryBean() {
        return factoryBean;
    }

    public void setFactoryBean(FactoryBean factoryBean) {
        this.factoryBean = factoryBean;
    }

    /**
     * Returns the same list that setDeviceBeans stored, not a copy.
     */
    public ArrayList<SimpleDeviceInfoBean> getSelectedDeviceList(){
        return deviceBeans;
    }

    public int getDeviceNameLines(){
        return deviceNameLines;
    }

    /**
     * Appends names one per line, shortening any name over 18 characters to its first 10 and last
     * 8 around "···", so the 20-character name ABCDEFGHIJKLMNOPQRST becomes ABCDEFGHIJ···MNOPQRST.
     * A null name is appended by StringBuffer as "null" and still counts as a line.
     */
    private StringBuffer convertSelectedDevice(StringBuffer buffer,List<SimpleDeviceInfoBean> list){
        if (list!=null&&list.size()>0){
            for (SimpleDeviceInfoBean itemBean:list){
                if (buffer.length()>0){
                    buffer.append("\n");
                }
                String name = itemBean.getName();

                if (!TextUtils.isEmpty(name)&& name.length()>18){
                    buffer.append(String.format(
                            "%s···%s",name.substring(0, 10), name.substring(name.length() - 8)));
                }else{
                    buffer.append(name);
                }

                deviceNameLines = deviceNameLines + 1;
            }
        }

        return buffer;
    }

    public void setDeviceBeans(ArrayList<SimpleDeviceInfoBean> deviceBeans){
        this.deviceBeans = deviceBeans;

        // The counter is reset first because convertSelectedDevice only adds to it; without this,
        // a second call would count the earlier devices again.
        deviceNameLines = 0;
        // A null or empty list yields an empty text and a count of 0.
        selectedDeviceName = convertSelectedDevice(new StringBuffer(), deviceBeans).toString();
    }


    public String getSelectedDeviceName(){
        return selectedDeviceName;
    }


    /**
     * 转换为选中设备查询条件
     */
    public SelectCostFactoryEntry convertSelectFactoryEntry(){



        SelectCostFactoryEntry costFactoryEntry = new SelectCostFactoryEntry();

        // With no factory set, the query entry's factory code and name stay null.
        if (factoryBean!=null){

            costFactoryEntry.setFactory(factoryBean);

        }

        costFactoryEntry.inCloud(isContainChild());

        if (deviceBeans!=null && deviceBeans.size() >0){
            for (SimpleDeviceInfoBean itemBean : deviceBeans) {

                // Each picked device gets its own code list, which starts with its own code.
                ArrayList<String> deviceCodes = new ArrayList<>();

                addDeviceCode(itemBean,deviceCodes,isContainChild());

                costFactoryEntry.addEquipment(new EquipmentCodeEntry(itemBean.getCode(),deviceCodes));
            }
        }

        return costFactoryEntry;

    }


    /**
     * Walks depth first, parent before children, so device A with children B (which has child C)
     * and D yields [A, B, C, D]. Without isContainChild, only the device's own code is added.
     */
    private void addDeviceCode(SimpleDeviceInfoBean bean, ArrayList<String> codes, boolean isContainChild){
        codes.add(bean.getCode());

        if (isContainChild){
            List<SimpleDeviceInfoBean> children = bean.getChildren();
            if (children!=null && children.size() > 0){
                for (SimpleDeviceInfoBean itemBean : children) {
                    addDeviceCode(itemBean,codes,true);
                }
            }
        }

    }

    //回收
    public void release(){
        // Clears the stored list in place, which is the list passed to setDeviceBeans, so the
        // caller's list empties too; the display text and line count are left as they were.
        if (deviceBeans !=null) {
            deviceBeans.clear();
        }
    }


}
