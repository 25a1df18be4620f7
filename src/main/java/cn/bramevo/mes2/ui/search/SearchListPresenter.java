/*
 * Keeps a copy of every list page the parent presenter converts and filters that copy locally by
 * keyword instead of querying again. search only pushes keywords into a subject; attach must run
 * first so that subject is debounced and routed to realSearch on the main thread. realSearch maps
 * the stored items through the abstract filter and hands the non-null results to the view. Paging
 * is switched off.
 */
package cn.bramevo.mes2.ui.search;

import cn.aj.library.bean.IListData;
import cn.bramevo.mes2.net.ApiObserver;
import cn.bramevo.mes2.util.RxUtil;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class SearchListPresenter extends ISearchListContract.Presenter  {

    private PublishSubject<String> searchPublisher = PublishSubject.create();


    private ApiObserver apiObserver;



    /**
     * Unfiltered items, rebuilt from scratch on refresh, extended on each later page, emptied on
     * detach.
     */
    private ArrayList<MultiItemEntity> originalList = new ArrayList<>();


    @Override
    public void attach(ISearchListContract.IView view) {
        super.attach(view);
        // Only a keyword followed by 200 ms of silence is searched, so typing "a" then "ab" within
        // that time filters once, with "ab".
        searchPublisher.debounce(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilLife())
                .subscribe(keyword -> realSearch(keyword));


    }

    /**
     * 筛选出符合条件的子视图
     * @param data 原始列表数据
     * @param keyWord 筛选关键字
     * @return 筛选到的结果
     */
    public  abstract MultiItemEntity filter(MultiItemEntity data, String keyWord);

    @Override
    public void search(String keyWord) {
        searchPublisher.onNext(keyWord);
    }

    @Override
    protected List<MultiItemEntity> convertListData(boolean isListRefresh, IListData<MultiItemEntity> apiResult) {



        List<MultiItemEntity> list = super.convertListData(isListRefresh, apiResult);
        // A refresh replaces the data, so the old copy must go before the new items are added.
        if (isListRefresh) {
            originalList.clear();
        }
        if (list != null && list.size() > 0) {
            originalList.addAll(list);
        }

        return list;
    }


    @Override
    void realSearch(String keyWords) {

        // Ends the observer of the previous filter run before starting a new one.
        if (apiObserver != null) {
            apiObserver.forceComplete();
        }
        Observable.just(1)
                .map(integer -> {
                    ArrayList<MultiItemEntity> list = new ArrayList<>();

                    if (originalList != null && originalList.size() > 0) {
                        for (MultiItemEntity data : originalList) {
                            MultiItemEntity filterData = filter(data, keyWords);

                            // A null from filter drops the item; a non-null return is shown in its
                            // place.
                            if (filterData != null) {
                                list.add(filterData);
                            }
                        }
                    }
                    return list;
                })
                .compose(RxUtil.rxObservableHelper())
                .compose(bindUntilLife())
                .subscribe(apiObserver = new ApiObserver<List<MultiItemEntity>>() {
                    @Override
                    public void onNext(List<MultiItemEntity> data) {

                        getBindView().setList(data);
                        hideLoading();
                    }
                });

    }

    @Override
    public boolean paging() {
        return false;
    }


    @Override
    public void detach() {
        super.detach();
        originalList.clear();
    }
}
