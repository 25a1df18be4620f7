/*
 * Wraps the presenter's menu-building step as an RxJava function, so a stream emitting a user menu
 * list can map it into grouped menus.
 */
package cn.bramevo.mes2.ui;

import cn.bramevo.mes2.bean.UserMenuBean;

import io.reactivex.rxjava3.functions.Function;

import java.util.List;

class MenuBeanMapper implements Function<List<UserMenuBean>, MenuBigBean> {

    final MainPresenter presenter;

    MenuBeanMapper(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public MenuBigBean apply(List<UserMenuBean> items) {
        return presenter.makeMenus(items);
    }

}
