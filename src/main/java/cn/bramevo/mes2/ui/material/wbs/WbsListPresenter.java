/*
 * Loads the WBS list through MaterialApi, keeps every loaded item in memory, and filters that copy
 * locally instead of querying again. search feeds keywords into a subject, which attach subscribes
 * to with a 200 ms debounce. realSearch then keeps the WbsBean entries whose id or name match and
 * passes them to the view. convertListData keeps the cache in step with loads: it resets on
 * refresh and appends otherwise, and detach clears it. Keywords sent before attach are lost,
 * because the subject has no subscriber yet.
 */
package cn.bramevo.mes2.ui.material.wbs;

import cn.aj.library.bean.IListData;
import cn.bramevo.mes2.bean.WbsBean;
import cn.bramevo.mes2.net.ApiObserver;
import cn.bramevo.mes2.net.http.MaterialApi;
import cn.bramevo.mes2.net.retrofit.RetrofitUtil;
import cn.bramevo.mes2.util.RxUtil;
import cn.bramevo.mes2.util.Tool;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class WbsListPresenter extends IWbsListContract.Presenter {
    private PublishSubject<String> searchPublisher = PublishSubject.create();
    /**
     * Unfiltered items from the latest load; realSearch reads only this list.
     */
    private ArrayList<MultiItemEntity> originalList = new ArrayList<>();

    @Override
    public void attach(IWbsListContract.IView iView) {
        super.attach(iView);
        // Rapid input within 200 ms yields one search with the final keyword, for example "w",
        // "wb", "wbs" typed quickly gives realSearch("wbs"); results are delivered on the main
        // thread.
        searchPublisher
                .debounce(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilLife())
                .subscribe(s -> realSearch(s));
    }

    @Override
    public boolean paging() {
        return false;
    }

    @Override
    public Observable request(String keyWords, HashMap<String, Object> params) {
        return RetrofitUtil.obtainRetrofitService(MaterialApi.class).getWbsList(params);
    }

    @Override
    void search(String keyWords) {
        searchPublisher.onNext(keyWords);
    }

    @Override
    protected List<MultiItemEntity> convertListData(boolean isRefresh, IListData<MultiItemEntity> data) {
        List<MultiItemEntity> list = super.convertListData(isRefresh, data);
        // Refresh empties the cache before adding; non-refresh loads append, and null or empty
        // lists add nothing.
        if (isRefresh) originalList.clear();
        if (list != null && list.size() > 0) originalList.addAll(list);
        return list;
    }

    void realSearch(String keyWords) {
        showLoading();
        // The emitted 1 is unused; it only starts a chain so the filter runs under
        // RxUtil.rxObservableHelper.
        Observable.just(1)
                .map(new Function<Integer, List<MultiItemEntity>>() {
                    @Override
                    public List<MultiItemEntity> apply(Integer integer) throws Throwable {
                        ArrayList<MultiItemEntity> list = new ArrayList<>();
                        if (originalList != null && originalList.size() > 0) {
                            for (MultiItemEntity entity : originalList) {
                                if (entity instanceof WbsBean) {
                                    WbsBean bean = (WbsBean) entity;
                                    // A WbsBean is kept if either its id or its name matches;
                                    // entries of any other type are skipped.
                                    if (Tool.sketchySearch(bean.getWbsId(), keyWords) || Tool.sketchySearch(bean.getWbsName(), keyWords)) {
                                        list.add(entity);
                                    }
                                }
                            }
                        }
                        return list;
                    }
                })
                .compose(RxUtil.rxObservableHelper())
                .compose(bindUntilLife())
                .subscribe(new ApiObserver<List<MultiItemEntity>>() {
                    @Override
                    public void onNext(List<MultiItemEntity> list) {
                        getBindView().setList(list);
                        hideLoading();
                    }
                });
    }

    @Override
    public void detach() {
        super.detach();
        // Clears the cache so no items from this session remain after detach.
        originalList.clear();
    }
}
