/*
 * Pairs a presenter that requests the menu list, user info and pending task count with a view that
 * receives each result through its matching setter.
 */
package cn.bramevo.mes2.ui;

import cn.bramevo.mes2.base.BasePresenter;
import cn.bramevo.mes2.base.IBaseView;
import cn.bramevo.mes2.bean.UserBean;

public interface IMainContract {


    abstract class Presenter extends BasePresenter<IView> {


        abstract void getMenuList();

        abstract void getUserInfo();

        abstract void getMyTaskCount();
    }

    interface IView extends IBaseView {
        void setUserInfo(UserBean data);

        void setMenus(MenuBigBean data);

        void setTaskCount(String taskCount);
    }
}
