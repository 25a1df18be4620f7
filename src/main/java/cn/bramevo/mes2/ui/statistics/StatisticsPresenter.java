/*
 * Presenter for the statistics screens that adds nothing to the home contract's presenter.
 */
package cn.bramevo.mes2.ui.statistics;

import cn.bramevo.mes2.ui.home.IHomeContract;

public class StatisticsPresenter extends IHomeContract.Presenter {

}
