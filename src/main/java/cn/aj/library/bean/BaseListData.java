/*
 * Generic list payload: getList returns the data field, a list of T items.
 */
package cn.aj.library.bean;

import java.util.List;

public class BaseListData<T> extends BaseBean {


    private List<T> data;

    public List<T> getList() {
        return data;
    }
}
