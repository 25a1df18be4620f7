/*
 * Pairs a refreshable list view of MultiItemEntity rows with a presenter base that adds a public
 * search entry point and a package-private realSearch step.
 */
package cn.bramevo.mes2.ui.search;

import cn.bramevo.mes2.base.IRefreshListView;
import cn.bramevo.mes2.base.RefreshListPresenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface ISearchListContract {


    interface IView extends IRefreshListView<MultiItemEntity> {

    }

    abstract class Presenter extends RefreshListPresenter<IView> {

        public abstract void search(String keyWord);

        abstract void realSearch(String keyWord);

    }


}
