/*
 * Declares the form-list screen's contract: a refreshable multi-type list view that can jump to a
 * form with a string argument, and a paging list presenter that also deletes forms, fetches a
 * form's scene and closes alarm devices.
 */
package cn.bramevo.mes2.ui.form;

import cn.bramevo.mes2.base.IRefreshListView;
import cn.bramevo.mes2.base.RefreshListPresenter;
import cn.bramevo.mes2.bean.AlarmPointBean;
import cn.bramevo.mes2.bean.FormListItemBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface IFormListContract {

    interface IView extends IRefreshListView<MultiItemEntity> {
        void jump(FormListItemBean bean, String s);
    }

    abstract class Presenter extends RefreshListPresenter<IView> {
        abstract void deleteForm(FormListItemBean bean);

        abstract void getScene(FormListItemBean bean);

        abstract void closeAlarmDevice(AlarmPointBean alarmPointBean);
    }
}
