/*
 * Pairs the filter screen's presenter with its view. The presenter loads a device's info including
 * children and opens a calendar picker, acting as its own calendar listener. The view takes
 * factory lists through select, a picked item as a tag and name, and a picked device.
 */
package cn.bramevo.mes2.ui.statistics.sparecost.base;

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

    public abstract class Presenter extends BasePresenter<IView> implements SelectCalenderListener {
        //获取设备信息
        public abstract void getDeviceInfoContainChild(DeviceInfoBean deviceBean);

        //选择日历
        public abstract void selectCalender(FragmentActivity activity);
    }

    public interface IView extends IBaseView, SelectedListener<ArrayList<FactoryBean>> {
        //选择项目
        void selected(String tag,String name);

        void selectedDeviceInfo(SimpleDeviceInfoBean data);

    }


}
