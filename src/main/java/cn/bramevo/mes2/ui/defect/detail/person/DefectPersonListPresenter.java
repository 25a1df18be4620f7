/*
 * Fetches the staff list and filters it locally by name as the user types. Each converted page is
 * appended to an in-memory copy, which is reset on refresh. Search text goes through a subject
 * debounced to 200 ms, and the filtered matches replace the view's list. attach must run before
 * search is called, because the debounce subscription is only created there.
 */
package cn.bramevo.mes2.ui.defect.detail.person;

import cn.aj.library.bean.IListData;
import cn.bramevo.mes2.bean.StaffBean;
import cn.bramevo.mes2.net.ApiObserver;
import cn.bramevo.mes2.net.http.HttpHelper;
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

public class DefectPersonListPresenter extends IDefectPersonListContract.Presenter {
    /**
     * Receives every search call; only a keyword followed by 200 ms with no newer keyword reaches
     * realSearch.
     */
    private PublishSubject<String  > searchPublisher = PublishSubject.create();
    /**
     * Unfiltered copy of all loaded rows, used as the source for every search; emptied on refresh
     * and on detach.
     */
    private ArrayList<MultiItemEntity> originalList = new ArrayList<>();
    @Override
    public void attach(IDefectPersonListContract.IView mView) {
        super.attach(mView);
        searchPublisher.debounce(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilLife())
                .subscribe(s -> {
                    realSearch(s);
                });
    }

    @Override
    public Observable request(String formId, HashMap<String, Object> query) {
        // formId and query are not used; every request fetches the full staff list.
        return HttpHelper.getInstance().getRetrofitApi().getStaff().toObservable();
    }

    @Override
    void search(String s) {
        searchPublisher.onNext(s);
    }

    @Override
    protected List<MultiItemEntity> convertListData(boolean isRefresh, IListData<MultiItemEntity> iListData) {
        List<MultiItemEntity> data = super.convertListData(isRefresh, iListData);
        if (isRefresh) {
            originalList.clear();
        }
        if (data!=null && data.size()>0){
            originalList.addAll(data);
        }
        return data;
    }

    /**
     * Builds a new list of the StaffBean rows whose name passes Tool.sketchySearch against s,
     * dropping rows of other types. For example, typing "li" then "lin" within 200 ms runs this
     * once, with "lin".
     */
    void realSearch(String s){
        showLoading();
        Observable.just(1)
                .map(new Function<Integer, List<MultiItemEntity>>() {
                    @Override
                    public List<MultiItemEntity> apply(Integer integer) throws Throwable {
                        ArrayList<MultiItemEntity> tmp=new ArrayList<>();
                        if (null!=originalList && originalList .size()>0){
                            for (MultiItemEntity s1 : originalList) {
                                 if (s1 instanceof StaffBean){
                                     StaffBean staffBean = ((StaffBean) s1);
                                     if (Tool.sketchySearch(staffBean.getName(),s)){
                                         tmp.add(s1);
                                     }
                                 }
                            }
                        }
                        return tmp;
                    }
                }).compose(RxUtil.rxObservableHelper())
                .compose(bindUntilLife())
                .subscribe(new ApiObserver<List<MultiItemEntity>>() {
                    @Override
                    public void onNext(List<MultiItemEntity> list) {
                        // Replaces the displayed rows with the matches, so an empty result clears
                        // the visible list while originalList keeps every row.
                        getBindView().setList(list);
                        hideLoading();
                    }
                });
    }

    @Override
    public void detach() {
        super.detach();
        // Drops the cached rows so they do not outlive the view.
        originalList.clear();
    }

    @Override
    public boolean paging() {
        // Paging is off for this list.
        return false;
    }
}
