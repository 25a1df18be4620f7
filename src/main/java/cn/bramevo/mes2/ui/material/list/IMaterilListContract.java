/*
 * Contract for a searchable material list: the view shows MultiItemEntity rows and the presenter
 * adds a keyword search to list refreshing.
 */
package cn.bramevo.mes2.ui.material.list;

import cn.bramevo.mes2.base.IRefreshListView;
import cn.bramevo.mes2.base.RefreshListPresenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface IMaterilListContract {
    interface IView extends IRefreshListView<MultiItemEntity> {
    }

    abstract class Presenter extends RefreshListPresenter<IView> {
        abstract void search(String keyWords);
    }
}
