/*
 * Pairs the form screen with its presenter, splitting the form workflow into view actions that
 * take user input and presenter requests that talk to the server. The presenter's loadData is
 * package-private, so it can only be implemented inside this package.
 */
package cn.bramevo.mes2.ui.extend.form;

import cn.bramevo.mes2.base.BasePresenter;
import cn.bramevo.mes2.base.IBaseView;
import cn.bramevo.mes2.bean.FormDetailData;

public interface IFormDetailContract {

    interface IView<T> extends IBaseView {

        void loadPage(FormDetailData<T> data);

        void submitSuccess();

        void submitForm();

        void saveForm(T t);

        void rollBackApply(T t);

        void agreeApply(T t);

        void rejectApply(T t);

        void transfer();
    }

    abstract class Presenter<T, V extends IView<T>> extends BasePresenter<V> {

        abstract void loadData(boolean isInitiate);

        /**
         * 初始化起单页面
         */
        public abstract void initPage();

        public abstract String getId();

        public abstract void loadPage();

        /**
         * The status is the workflow state code sent with the deal request, 2 for approve and 3
         * for reject as used by the form screen.
         */
        protected abstract void dealForm(T t, int status);

        protected abstract void saveForm(T t);

        protected abstract void rollBack(T t);

        protected abstract void submitForm(T t);
    }
}
