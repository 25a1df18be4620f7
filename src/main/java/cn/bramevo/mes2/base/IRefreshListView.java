/*
 * Paged list contract whose single-argument setList is a no-op by default, so pages arrive through
 * the three-argument form, alongside refresh, touch and load-result callbacks.
 */
package cn.bramevo.mes2.base;

import cn.aj.library.bean.IBaseListData;

import java.util.List;

public interface IRefreshListView<T> extends IListView<T> {

    @Override
    default void setList(List<T> list) {

    }

    /**
     * 刷新列表（指定下拉刷新或者上啦刷新）
     */
    void setList(List<T> list, boolean refresh, boolean canLoadMore);

    /**
     * No-op default for views that do not need the raw list response.
     */
    default void getOriginalData(IBaseListData baseListData) {

    }

    /**
     * 触摸事件
     */
    void touchAble(boolean touchAble);

    /**
     * 开启/禁止下拉刷新
     */
    void setPullRefreshAble(boolean pullRefreshAble);

    /**
     * 下拉刷新
     */
    void refresh();

    /**
     * 加载成功/错误 关闭loading
     *
     * @param canLoadMore 是否可以加载更多
     */
    void loadSuccess(boolean canLoadMore);

    /**
     * 加载失败
     */
    void loadFail(Exception e, boolean lastPage);

}
