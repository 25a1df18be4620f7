/*
 * Defines the contract between the device list screen and its presenter. The presenter loads,
 * searches and fetches device details. The view receives list items or a found device, and exposes
 * the current multi-select choices.
 */
package cn.bramevo.mes2.ui.devices;

import cn.bramevo.mes2.base.BasePresenter;
import cn.bramevo.mes2.base.IBaseView;
import cn.bramevo.mes2.bean.DeviceInfoBean;
import cn.bramevo.mes2.bean.SimpleDeviceInfoBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public interface IDeviceListContract {
    interface IView extends IBaseView {
        void loadList(List<MultiItemEntity> data);

        void setResult(DeviceInfoBean deviceInfoBean);

        ArrayList<SimpleDeviceInfoBean> getChoice();
    }

    abstract class Presenter extends BasePresenter<IView> {
        abstract void loadData();

        abstract void search(String keyword);

        abstract void getDeviceDetail(SimpleDeviceInfoBean data, boolean checkJudgeProperty);
    }
}
