/*
 * Defines the view and presenter pair for a filter screen. The view receives the chosen factory
 * list through SelectedListener, a single device, and an end/code pair. The presenter listens for
 * calendar selections, exposes selectCalender taking an activity, and requests device info
 * including children.
 */
package cn.bramevo.mes2.ui.statistics.base;

import androidx.fragment.app.FragmentActivity;

import cn.aj.library.widget.SelectedListener;
import cn.bramevo.mes2.base.BasePresenter;
import cn.bramevo.mes2.base.IBaseView;
import cn.bramevo.mes2.bean.DeviceInfoBean;
import cn.bramevo.mes2.bean.FactoryBean;
import cn.bramevo.mes2.bean.SimpleDeviceInfoBean;
import cn.bramevo.mes2.widget.SelectCalenderListener;

import java.util.ArrayList;

public interface IBaseFilterListContract {
	interface IView extends IBaseView, SelectedListener<ArrayList<FactoryBean>>{

		void selectedDeviceInfo(SimpleDeviceInfoBean equipment);

		void selected(String end,String code);
	}

	abstract class Presenter extends BasePresenter<IBaseFilterListContract.IView> implements SelectCalenderListener {

		public abstract void selectCalender(FragmentActivity activity);

		public abstract void getDeviceInfoContainChild(DeviceInfoBean equipment);
	}
}
