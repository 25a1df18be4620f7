/*
 * Loads the material list from ProduceApi, keeps a copy of every item loaded, and filters that
 * copy locally as the user types. search pushes each keyword into a subject that attach subscribes
 * to with a 200 ms debounce. realSearch then scans the cached copy for MaterialBean entries whose
 * material or material code match and hands the result to the view. The cache is emptied on
 * refresh and on detach, so filtering only covers the latest load. attach must run before search,
 * because a PublishSubject drops keywords sent while it has no subscriber.
 */
package cn.bramevo.mes2.ui.material.list;

import cn.aj.library.bean.IListData;
import cn.bramevo.mes2.bean.MaterialBean;
import cn.bramevo.mes2.net.ApiObserver;
import cn.bramevo.mes2.net.http.ProduceApi;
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

public class MaterialListPresenter extends IMaterilListContract.Presenter {
    private PublishSubject<String> searchPublisher = PublishSubject.create();
    /**
     * Holds every item from the latest load, unfiltered; search results are always taken from
     * here, never fetched from the server.
     */
    private ArrayList<MultiItemEntity> originalList = new ArrayList<>();

    @Override
    public void attach(IMaterilListContract.IView iView) {
        super.attach(iView);
        // The debounce collapses keystrokes less than 200 ms apart into the last one, so typing
        // "abc" quickly triggers a single realSearch("abc"); observeOn makes realSearch start on
        // the main thread.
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
        return RetrofitUtil.obtainRetrofitService(ProduceApi.class).getMaterialList(params);
    }

    @Override
    void search(String keyWords) {
        searchPublisher.onNext(keyWords);
    }

    @Override
    protected List<MultiItemEntity> convertListData(boolean isRefresh, IListData<MultiItemEntity> data) {
        List<MultiItemEntity> list = super.convertListData(isRefresh, data);
        // A refresh replaces the cache, while a later load appends to it; a null or empty result
        // adds nothing, so after a refresh the cache stays empty.
        if (isRefresh) originalList.clear();
        if (list != null && list.size() > 0) originalList.addAll(list);
        return list;
    }

    void realSearch(String keyWords) {
        showLoading();
        // The single emitted value is ignored: just(1) only gives the filtering a chain to run in,
        // with the threading applied by RxUtil.rxObservableHelper.
        Observable.just(1)
                .map(new Function<Integer, List<MultiItemEntity>>() {
                    @Override
                    public List<MultiItemEntity> apply(Integer integer) throws Throwable {
                        ArrayList<MultiItemEntity> list = new ArrayList<>();
                        if (originalList != null && originalList.size() > 0) {
                            for (MultiItemEntity entity : originalList) {
                                // Entries that are not MaterialBean are never kept in search
                                // results.
                                if (entity instanceof MaterialBean) {
                                    MaterialBean bean = (MaterialBean) entity;
                                    // An item is kept when either its material or its material
                                    // code matches the keyword.
                                    if (Tool.sketchySearch(bean.getMaterial(), keyWords) || Tool.sketchySearch(bean.getMaterialCode(), keyWords)) {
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
        // Drops the cached items so that a later attach starts with an empty cache.
        originalList.clear();
    }
}
