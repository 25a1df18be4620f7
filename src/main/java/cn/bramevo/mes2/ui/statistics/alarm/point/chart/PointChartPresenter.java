/*
 * Requests measurement-point values from the sensor service and passes them to the fragment as
 * chart or list data. A real-time query polls every rate seconds and appends after the first tick;
 * a historical query makes a single request. Each response's alarm values and times become chart
 * entries whose x counts rate periods since a start time. Entries are merged by point into
 * mHistory, so a chart-type switch can redraw everything. Earlier requests and timers are
 * force-completed before new ones start.
 */
package cn.bramevo.mes2.ui.statistics.alarm.point.chart;

import cn.aj.library.bean.ListDataBean;
import cn.aj.library.http.ApiException;
import cn.aj.library.http.Bean2JsonBody;
import cn.aj.library.http.func.ResponseSimpleFunc;
import cn.aj.library.utils.StringUtils;
import cn.bramevo.mes2.bean.TestPointValueBean;
import cn.bramevo.mes2.net.ApiObserver;
import cn.bramevo.mes2.net.http.HttpHelper;
import cn.bramevo.mes2.ui.statistics.alarm.point.SubmitPointEntry;
import cn.bramevo.mes2.util.DateFormatManager;
import cn.bramevo.mes2.util.RxUtil;

import com.github.mikephil.charting.data.Entry;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PointChartPresenter extends IPointChartContract.Presenter {
    /**
     * 1 is line, 2 is bar, 3 is list, as dispatched in loadView.
     */
    private int mChartType = 1;
    /**
     * 记录所有查询过的测点信息
     */

    private ArrayList<TestPointValueBean> mHistory = new ArrayList<>();


    /**
     * 此次轮询起始时间戳
     */
    private long mStartTime;

    /**
     * The current query. When a new loop starts, the previous entry is cleared before it is
     * replaced.
     */
    private SubmitPointEntry mEntry;

    /**
     * Parses both the query's start and end times and the times returned in responses.
     */
    private SimpleDateFormat mDateFormat = DateFormatManager.simpleDateFormatThreadLocal2.get();

    @Override
    void startLoop(SubmitPointEntry entry) {
        // Each new query resets the x origin to -1 so the next request recomputes it, and empties
        // the history.
        if (mEntry != null) {
            mEntry.clear();
        }
        mEntry = entry;
        mStartTime = -1L;
        mHistory.clear();
        // Real-time queries start polling with no delay. Historical ones stop any running timer
        // and make one replacing request.
        if (mEntry.isActual()) {
            //实时
            loop(0);
        } else {
            if (looperApiObserver != null) {
                looperApiObserver.forceComplete();
                looperApiObserver = null;
            }
            getActualTimeRate(false);
        }
    }

    @Override
    boolean setChartType(int type) {
        // Redraws the whole history with isAdd false, so the newly chosen view is rebuilt from
        // scratch. Returns false and does nothing when the type is unchanged.
        if (mChartType != type) {
            mChartType = type;
            loadView(mHistory, false);
            return true;
        }
        return false;
    }

    private ApiObserver mApi;

    /**
     * 循环任务
     */
    private ApiObserver looperApiObserver;

    /**
     * Ticks every mEntry.getRate() seconds after the given delay, bound to the lifecycle. Any
     * previous request and timer are force-completed first.
     */
    void loop(int delay) {
        if (mApi != null) {
            mApi.forceComplete();
        }
        if (looperApiObserver != null) {
            looperApiObserver.forceComplete();
        }

        Observable.interval(delay, mEntry.getRate(), TimeUnit.SECONDS)
                .compose(RxUtil.<Long>rxObservableHelper())
                .compose(bindUntilLife())
                .subscribe(looperApiObserver = new ApiObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        // Tick 0 is a full replacing load, and later ticks append for as long as
                        // the entry is still real-time.
                        getActualTimeRate(mEntry.isActual() && aLong != 0);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // A timer error only hides the loading indicator, and polling is not
                        // restarted.
                        hideLoading();
                    }

                });
    }

    void refresh() {
        // Resets the x origin so the reload starts counting slots again from the query's time.
        showLoading();
        mStartTime = -1L;
        getActualTimeRate(false);
    }

    void getActualTimeRate(boolean isAdd) {
        // Force-completes the earlier request before a new one is issued.
        if (mApi != null) {
            mApi.forceComplete();
        }
        String url;
        if (mEntry.isActual()) {
            // Real-time queries move the end time to now on every request.
            mEntry.setEndTime2Current();
            url = "http://sensor.example:8083/sensor/alarmDo/getCurrentRate";
        } else {
            url = "http://sensor.example:8083/sensor/alarmDo/getHistoryRate";
        }

        // The origin is computed once per loop or refresh: the first request's end time (now) for
        // real-time, or the query start for historical. If parsing fails it stays -1.
        if (mStartTime == -1L) {
            try {
                if (mEntry.isActual()) {
                    mStartTime = mDateFormat.parse(mEntry.getEndTime()).getTime();
                } else {
                    mStartTime = mDateFormat.parse(mEntry.getStartTime()).getTime();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Milliseconds per slot, e.g. a rate of 5 seconds gives 5000.
        final float rate = 1000F * mEntry.getRate();
        // Copied to a final local so the mapping uses the origin in effect when this request was
        // made.
        final long startTime = mStartTime;
        HttpHelper.getInstance().getPointApi().getActualTimeRate(url, new Bean2JsonBody(mEntry))
                .map(new ResponseSimpleFunc<>())
                .map(new Function<ListDataBean<TestPointValueBean>, ListDataBean<TestPointValueBean>>() {
                    @Override
                    public ListDataBean<TestPointValueBean> apply(ListDataBean<TestPointValueBean> listDataBean) throws Throwable {
                        final List<TestPointValueBean> data = listDataBean.getData();

                        for (int i = 0; i < data.size(); i++) {
                            TestPointValueBean bean = data.get(i);
                            final ArrayList<String> values = bean.getAlarmValues();

                            if (values != null && values.size() > 0) {
                                final ArrayList<String> times = bean.getTimes();

                                for (int j = 0; j < values.size(); j++) {
                                    //计算时间戳
                                    int temp = 0;
                                    if (times != null && times.size() > j) {
                                        try {
                                            // x is (time − origin) / rate, rounded. Example: 12000
                                            // ms after the origin with rate 5000 gives 2.4 + 0.5 =
                                            // 2.9, truncated to 2. A missing or unparseable time
                                            // leaves x at 0.
                                            temp = (int) (0.5f + (mDateFormat.parse(times.get(j)).getTime() - startTime) / rate);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    Entry entry = new Entry(temp, StringUtils.toFloat(StringUtils.subZeroAndDot(values.get(j))));
                                    bean.addEntry(entry);
                                }
                            }
                        }
                        return listDataBean;
                    }
                })
                .compose(this.<ListDataBean<TestPointValueBean>>bindUntilLife())
                .compose(RxUtil.<ListDataBean<TestPointValueBean>>rxFlowableHelper())
                .subscribe(mApi = new ApiObserver<ListDataBean<TestPointValueBean>>() {
                    @Override
                    public void onNext(ListDataBean<TestPointValueBean> data) {
                        // A full load discards the history first.
                        if (!isAdd) {
                            mHistory.clear();
                        }
                        final List<TestPointValueBean> result = data.getData();
                        if (result != null && result.size() > 0) {
                            for (TestPointValueBean res : result) {
                                int index = -1;
                                if (isAdd) {
                                    // indexOf uses TestPointValueBean's equals. A match gets the
                                    // new entries appended, and an unmatched point is named from
                                    // the query and added.
                                    index = mHistory.indexOf(res);
                                }
                                if (index > -1) {
                                    final TestPointValueBean pointValueBean = mHistory.get(index);
                                    pointValueBean.addEntries(res.getEntries());
                                } else {
                                    res.setPointName(mEntry.getPointName(res.getPointId()));
                                    mHistory.add(res);
                                }
                            }
                        }
                        //更新视图
                        loadView(result, isAdd);

                        hideLoading();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        hideLoading();
                    }
                });
    }

    /**
     * 更新视图
     */
    private void loadView(List<TestPointValueBean> result, boolean isAdd) {
        //更新视图显示
        if (mChartType == 1) {
            // Any other type value leaves the view untouched.
            getBindView().loadLineChartView(result, isAdd);
        } else if (mChartType == 2) {
            getBindView().loadBarChartView(result, isAdd);
        } else if (mChartType == 3) {
            getBindView().loadList(result, isAdd);
        }
    }

    @Override
    public void detach() {
        super.detach();
        // History is dropped when the view detaches.
        mHistory.clear();
    }
}
