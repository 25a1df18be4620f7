/*
 * Pairs the quality order list screen with its presenter. The view shows refreshable rows and
 * opens an order's detail, and the presenter loads orders by date range or looks up one code.
 */
package cn.bramevo.mes2.ui.quality;

import cn.bramevo.mes2.base.IRefreshListView;
import cn.bramevo.mes2.base.RefreshListPresenter;
import cn.bramevo.mes2.bean.QualityOrderItemBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface IMyQualityContract {
    interface IView extends IRefreshListView<MultiItemEntity> {
        void jump2QualityDetail(QualityOrderItemBean itemBean);
    }

    abstract class Presenter extends RefreshListPresenter<IView> {
        abstract void getQualityOrderInfo(String qualityCode);
        abstract void loadListByTime(int whichDay);
    }
}
