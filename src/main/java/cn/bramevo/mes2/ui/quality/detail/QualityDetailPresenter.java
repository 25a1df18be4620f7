/*
 * Loads and submits a single quality order for the detail screen, keyed by the list row passed to
 * the constructor. loadData picks one of two endpoints depending on the row, merges the row's info
 * into the result and hands it to the view. createAssayOrder chains a create call and an update
 * call, so the update request is sent only after the create has succeeded.
 */
package cn.bramevo.mes2.ui.quality.detail;

import cn.aj.library.bean.BaseData;
import cn.aj.library.http.ApiException;
import cn.aj.library.http.converter.EmptyException;
import cn.aj.library.http.converter.ResultException;
import cn.bramevo.mes2.bean.QualityOrderBean;
import cn.bramevo.mes2.bean.QualityOrderItemBean;
import cn.bramevo.mes2.net.ApiObserver;
import cn.bramevo.mes2.net.http.HttpHelper;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;

import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

public class QualityDetailPresenter extends IQualityDetailContract.Presenter {
    private QualityOrderItemBean mAssayOrderItemBean;

    public QualityDetailPresenter(QualityOrderItemBean bean) {
        this.mAssayOrderItemBean = bean;
    }

    @Override
    void loadData() {
        showLoading();
        Flowable source;
        // Rows for which waitAssay() is true are fetched by template code; all others are fetched
        // by quality code.
        if (mAssayOrderItemBean.waitAssay()) {
            source = HttpHelper.getInstance().getQualityApi().getTemplateDetailById(mAssayOrderItemBean.getTemplateCode());
        } else {
            source = HttpHelper.getInstance().getQualityApi().getQualityDetail(mAssayOrderItemBean.getQualityCode());
        }
        source.compose(shuckingFlowable(new ApiObserver<QualityOrderBean>() {
            @Override
            public void onNext(QualityOrderBean assayOrderBean) {
                assayOrderBean.setSelectedInfo(mAssayOrderItemBean);
                getBindView().loadView(assayOrderBean);
                hideLoading();
            }

            @Override
            protected void onError(ApiException e) {
                errLoading(e);
            }
        }));
    }

    @Override
    void createAssayOrder(RequestBody body) {
        showLoading();
        // The data string returned by the create call is passed, with the row's id, to the update
        // call. A null response throws EmptyException, and an unsuccessful one throws
        // ResultException with its status and message. Either way the update is skipped and the
        // error goes to onError.
        HttpHelper.getInstance().getQualityApi().createQualityOrder(body).flatMap(new Function<BaseData<String>, Flowable<BaseData<Object>>>() {
            @Override
            public Flowable<BaseData<Object>> apply(BaseData<String> data) throws Throwable {
                if (data == null) throw new EmptyException();
                if (data.isSuccess()) {
                    return HttpHelper.getInstance().getQualityApi().updateQualityOrder(mAssayOrderItemBean.getId(), data.getData());
                } else {
                    throw new ResultException(data.getStatus(), data.getMessage());
                }
            }
        }).delay(50, TimeUnit.MILLISECONDS).compose(transformerFlowable(new ApiObserver<BaseData<Object>>() {
            @Override
            public void onNext(BaseData<Object> stringBaseData) {
                getBindView().submitSuccess();
                hideLoading();
            }

            @Override
            protected void onError(ApiException e) {
                super.onError(e);
                hideLoading();
            }
        }));
    }
}
