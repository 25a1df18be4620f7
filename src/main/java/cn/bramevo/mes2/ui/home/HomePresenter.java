/*
 * Presenter for the home screen that adds nothing to its contract's presenter.
 */
package cn.bramevo.mes2.ui.home;

public class HomePresenter extends IHomeContract.Presenter {
}
