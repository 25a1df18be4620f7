/*
 * Loads the patrol task list for PatrolListActivity and applies search, date-range and status
 * filters. Request parameters are kept with put: attach sets each mode's base parameters,
 * debounced search text goes into "lineOrCode" and restarts loading, and date picks rewrite
 * "filter" from PatrolFilterEntry. In statistics mode each loaded page is copied into mList, and
 * setStatus filters that copy locally and hands the rows straight to the view.
 */
package cn.bramevo.mes2.ui.patrol.list;

import androidx.fragment.app.FragmentActivity;

import cn.aj.library.bean.IListData;
import cn.aj.library.bean.ListDataBean;
import cn.aj.library.http.ApiException;
import cn.aj.library.utils.LogUtils;
import cn.bramevo.mes2.AppData;
import cn.bramevo.mes2.bean.PatrolTaskDetailBean;
import cn.bramevo.mes2.net.ApiObserver;
import cn.bramevo.mes2.net.http.HttpHelper;
import cn.bramevo.mes2.util.DateUtils;
import cn.bramevo.mes2.util.RxUtil;
import cn.bramevo.mes2.widget.CalenderDialog;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.haibin.calendarview.Calendar;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PatrolListPresenter extends IPatrolListContract.Presenter {

    /**
     * Carries raw search text; the debounced subscription is made in attach and lives until
     * bindUntilLife ends it.
     */
    private PublishSubject<String> searchPublisher;
    private PatrolFilterEntry mFilterEntry;
    private Calendar mStartCalender;
    private Calendar mEndCalender;
    /**
     * Copy of the latest loaded tasks in statistics mode, the only source setStatus filters; it
     * stays empty in task-handling mode.
     */
    private ArrayList<PatrolTaskDetailBean> mList;

    private boolean mStatisticsModel;

    public PatrolListPresenter(boolean mStatisticsModel) {
        searchPublisher = PublishSubject.create();
        mFilterEntry = new PatrolFilterEntry();
        mStartCalender = new Calendar();
        mEndCalender = new Calendar();
        mList = new ArrayList<>();
        this.mStatisticsModel = mStatisticsModel;
    }

    @Override
    public void attach(IPatrolListContract.IView view) {
        super.attach(view);
        if (mStatisticsModel) {
            // Statistics mode gets its "filter" later from selectedCalender; task-handling mode
            // filters on the current user's name as notifier.
            put("statue", false);
        } else {
            put("filter", "{\"notifierCodeLike\":\"" + AppData.mInstance().getCurrentUser().getUsername() + "\"}");
            put("statue", true);
        }
        // Only text that stays unchanged for 300 ms reaches realSearch; typing "ab" quickly sends
        // just "ab".
        searchPublisher.debounce(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilLife())
                .subscribe(searchText -> {
                    LogUtils.i(TAG, "searchPublisher " + searchPublisher);
                    realSearch(searchText);
                });
    }

    @Override
    public int getPerPageSize() {
        if (mStatisticsModel) {
            // Tab counts and setStatus see only the latest loaded list, so statistics mode asks
            // for one very large page instead of the base page size.
            return Integer.MAX_VALUE - 1;
        }
        return super.getPerPageSize();
    }

    private void realSearch(String searchText) {
        put("lineOrCode", searchText);
        firstLoading();
    }

    @Override
    public Observable request(String api, HashMap<String, Object> params) {
        return HttpHelper.getInstance().getRetrofitApi().getPatrolTaskList(params).toObservable();
    }

    @Override
    void search(String text) {
        searchPublisher.onNext(text);
    }

    @Override
    public void loadCalender() {
        // Range spans the current month: the start is set to day 1, then the same calendar moves
        // to the day given by getMonthDays. MONTH is zero-based, so the sixth month holds 5 and 6
        // is passed.
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(java.util.Calendar.DAY_OF_MONTH, 1);
        mStartCalender.setCalender(c);
        int maxDay = DateUtils.getMonthDays(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1);
        c.set(java.util.Calendar.DAY_OF_MONTH, maxDay);
        mEndCalender.setCalender(c);
        selectedCalender();
    }

    @Override
    void selectCalender(FragmentActivity activity) {
        CalenderDialog.show(activity, mStartCalender, mEndCalender, this);
    }

    @Override
    public void selected(Calendar startCalendar, Calendar endCalendar) {
        mStartCalender.setCalender(startCalendar);
        mEndCalender.setCalender(endCalendar);
        selectedCalender();
    }

    private void selectedCalender() {
        // Year, month and day are joined as Y-MM-DD, so year Y, month 3, day 7 gives "Y-03-07".
        String startDate = String.format("%s-%02d-%02d", mStartCalender.getYear(), mStartCalender.getMonth(), mStartCalender.getDay());
        String endDate = String.format("%s-%02d-%02d", mEndCalender.getYear(), mEndCalender.getMonth(), mEndCalender.getDay());
        getBindView().selected(startDate, endDate);
        // The end time 23:59:59 keeps the whole last day inside the range; the rebuilt filter
        // replaces any earlier "filter" value.
        mFilterEntry.setStartTime(startDate + " " + "00:00:00");
        mFilterEntry.setEndTime(endDate + " " + "23:59:59");
        put("filter", mFilterEntry.getStrFilter());
    }

    @Override
    protected List<MultiItemEntity> convertListData(boolean isFirstPage, IListData<MultiItemEntity> data) {
        if (mStatisticsModel) {
            // Replaced on every load rather than appended, so mList always matches the last
            // response; non-task entries are skipped.
            mList.clear();
            ListDataBean<MultiItemEntity> listData = data.getListData();
            if (listData != null) {
                List<MultiItemEntity> list = listData.getList();
                if (list != null && list.size() > 0) {
                    for (MultiItemEntity entity : list) {
                        if (entity instanceof PatrolTaskDetailBean) {
                            mList.add((PatrolTaskDetailBean) entity);
                        }
                    }
                }
            }
        }
        return super.convertListData(isFirstPage, data);
    }

    @Override
    void setStatus(int status) {
        // Filters the cached list and calls setList directly, so any tab choice works only on data
        // already fetched.
        Flowable.just(mList).map(new Function<ArrayList<PatrolTaskDetailBean>, ArrayList<MultiItemEntity>>() {
            @Override
            public ArrayList<MultiItemEntity> apply(ArrayList<PatrolTaskDetailBean> data) throws Throwable {
                ArrayList<MultiItemEntity> list = new ArrayList<>();
                if (data != null && data.size() > 0) {
                    for (PatrolTaskDetailBean bean : data) {
                        // -1 keeps every task; 1 keeps only beans whose getIntStatus is exactly 1.
                        if (status == -1 || bean.getIntStatus() == status) {
                            list.add(bean);
                        }
                    }
                }
                return list;
            }
        }).compose(RxUtil.rxFlowableHelper())
                .compose(bindUntilLife())
                .subscribe(new ApiObserver<ArrayList<MultiItemEntity>>() {
                    @Override
                    public void onNext(ArrayList<MultiItemEntity> data) {
                        getBindView().setList(data, false, true);
                    }

                    @Override
                    protected void onError(ApiException exception) {
                        super.onError(exception);
                    }
                });
    }

    @Override
    public void detach() {
        super.detach();
        // Drops the cached tasks when the view goes away.
        if (mList != null) {
            mList.clear();
        }
    }
}
