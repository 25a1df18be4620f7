/*
 * Lets a response type hand back its paged list as a ListDataBean, whatever its own shape.
 */
package cn.aj.library.bean;

/**
 * 可以取出分页列表的接口返回
 */
public interface IListData<T> {

    ListDataBean<T> getListData();
}
