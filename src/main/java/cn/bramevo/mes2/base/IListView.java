/*
 * List view contract that adds scrolling to the top and replacing the shown items.
 */
package cn.bramevo.mes2.base;

import java.util.List;

public interface IListView<T> extends IBaseView {

    void scrollToTop();

    void setList(List<T> list);

}
