/*
 * Pairs a home-menu view, which receives a menu list and item clicks, with an abstract base
 * presenter that declares no members of its own.
 */
package cn.bramevo.mes2.ui.home;

import cn.bramevo.mes2.base.BasePresenter;
import cn.bramevo.mes2.base.IBaseView;
import cn.bramevo.mes2.bean.HomeMenuBean;
import cn.bramevo.mes2.impl.OnItemClickListener;

import java.util.List;

public interface IHomeContract {
    interface IView extends IBaseView, OnItemClickListener<HomeMenuBean> {
        void setMenuList(List<HomeMenuBean> homeMenuBeans);
    }

    abstract class Presenter extends BasePresenter<IView> {

    }
}
