/*
 * Paged list response whose data field is the list itself, with a total count and page count
 * alongside. It implements IListData by returning itself, and init lets it take over the success,
 * status and message of another response.
 */
package cn.aj.library.bean;

import java.util.List;

/**
 * 分页列表接口返回：{"success":true,"status":200,"message":"...","data":[...],"totalCount":n,"totalPage":p}
 */
public class ListDataBean<T> extends BaseData<List<T>> implements IListData<T>, IBaseListData {

    /**
     * 总条数
     */
    private int totalCount;

    /**
     * 总页数
     */
    private int totalPage;

    /**
     * 复制另一个返回的状态（success/status/message）
     */
    public void init(BaseBean bean) {
        // A null bean leaves the current status fields unchanged.
        if (bean != null) {
            setSuccess(bean.isSuccess());
            setStatus(bean.getStatus());
            setMessage(bean.getMessage());
        }
    }

    /**
     * Same object as getData; null when the response had no data array.
     */
    public List<T> getList() {
        return getData();
    }

    @Override
    public ListDataBean<T> getListData() {
        return this;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
