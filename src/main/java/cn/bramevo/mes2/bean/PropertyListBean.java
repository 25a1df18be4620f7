/*
 * Wraps the E_DATA list of asset records, which getList returns as is.
 */
package cn.bramevo.mes2.bean;

import java.util.ArrayList;

/**
 * @Description 资产清单列表bean
 */
public class PropertyListBean {
    private ArrayList<PropertyBean> E_DATA;

    public ArrayList<PropertyBean> getList() {
        return E_DATA;
    }
}
