/*
 * Loads point groups, flattens them into list rows, and polls a rate endpoint to update point
 * values in place. Each loaded point with a data source id is recorded twice: its id goes into the
 * request entry under that source id, and the bean goes into mPoints. A timer then calls
 * getActualTimeRate every period. Each reply is matched back onto those beans, and the view is
 * refreshed. Before any reload or restart, both the timer and any pending request are cancelled,
 * so only one polling chain runs at a time.
 */
package cn.bramevo.mes2.ui.statistics.alarm.point.total;

import android.text.TextUtils;

import cn.aj.library.bean.IListData;
import cn.aj.library.http.ApiException;
import cn.aj.library.http.Bean2JsonBody;
import cn.aj.library.utils.LogUtils;
import cn.bramevo.mes2.bean.PointBean;
import cn.bramevo.mes2.bean.PointsGroupBean;
import cn.bramevo.mes2.bean.TestPointValueBean;
import cn.bramevo.mes2.net.ApiObserver;
import cn.bramevo.mes2.net.http.HttpHelper;
import cn.bramevo.mes2.ui.statistics.alarm.point.SubmitPointEntry;
import cn.bramevo.mes2.util.RxUtil;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ActualTimePointPresenter extends IActualTimePointContract.Presenter {

    /**
     * Request body sent on every poll: the rate in seconds plus a map from data source id to point
     * ids.
     */
    private SubmitPointEntry mEntry = new SubmitPointEntry();
    /**
     * These are the same bean objects that sit in the adapter list, so setting a value here
     * changes what the list shows.
     */
    private ArrayList<PointBean> mPoints = new ArrayList<>();

    public ActualTimePointPresenter(int period){
        mEntry.setRate(period);
    }

    @Override
    public Observable request(String prefix, HashMap<String, Object> params) {
        // The endpoint path is the fixed list path with the prefix appended.
        String url = "/api/appPoint/list" + prefix;
        return HttpHelper.getInstance().getPointApi().getPointList(url);
    }

    @Override
    public void loadList(boolean resetIndex, boolean showLoading, boolean showListLoading) {
        // Polling stops before a reload so the timer does not post ids while the map is being
        // rebuilt.
        if(looperApiObserver!=null){
            looperApiObserver.forceComplete();
        }
        if(mApi!=null){
            mApi.forceComplete();
        }
        super.loadList(resetIndex, showLoading, showListLoading);
    }

    @Override
    protected List<MultiItemEntity> convertListData(boolean reLoad, IListData<MultiItemEntity> listData) {
        if(looperApiObserver!=null){
            looperApiObserver.forceComplete();
        }
        if(mApi!=null){
            mApi.forceComplete();
        }

        List<MultiItemEntity> source = listData.getListData().getList();
        ArrayList<MultiItemEntity> dest = new ArrayList<>();
        // Only a reload clears the collected ids; a paged load appends the new groups to the
        // existing map and point list.
        if(reLoad){
            mEntry.clear();
            mPoints.clear();
        }
        final HashMap<String, ArrayList<String>> entryMap = mEntry.getMap();
        if(source!=null && source.size()>0){
            for(MultiItemEntity origin : source){
                if(origin instanceof PointsGroupBean){
                    List<PointBean> children = ((PointsGroupBean) origin).getPoints();
                    // Groups with no points are dropped, title included. For example, A with two
                    // points and B with none gives the rows A, p1, p2, bottom.
                    if(children!=null && children.size()>0){
                        dest.add(origin);
                        dest.addAll(children);
                        dest.add(new BottomEntry());
                        for(PointBean p : children){
                            String sourceId = p.getDataSourceId();
                            // Points without a data source id are still shown but are never
                            // polled.
                            if(!TextUtils.isEmpty(sourceId)){
                                ArrayList<String> list = entryMap.get(sourceId);
                                if(list==null){
                                    list = new ArrayList<>();
                                    entryMap.put(sourceId, list);
                                }
                                list.add(p.getId());

                                mPoints.add(p);
                            }
                        }
                    }
                }

            }
        }


        return dest;
    }

    @Override
    void setPeriod(int period){
        mEntry.setRate(period);
        // The new period is also the first delay, so after a change the first poll waits a full
        // period.
        loop(period);
    }

    @Override
    void startLoop(){
        // Polls immediately, but only once a load has collected pollable points; called before
        // that, it starts nothing.
        if(mPoints!=null && mPoints.size()>0){
            loop(0);
        }
    }


    private ApiObserver looperApiObserver;
    void loop(int delay){
        if(looperApiObserver!=null){
            looperApiObserver.forceComplete();
        }
        if(mApi!=null){
            mApi.forceComplete();
        }

        // The timer first emits after the delay, then every rate seconds, and stops with the
        // view's lifecycle through bindToLife.
        Observable.interval(delay, mEntry.getRate(), TimeUnit.SECONDS)
                .compose(RxUtil.<Long>rxObservableHelper())
                .compose(this.<Long>bindToLife())
                .subscribe(looperApiObserver = new ApiObserver<Long>() {
                    @Override
                    public void onNext(Long result) {
                        {
                            LogUtils.i(TAG, "loop= " +result);
                        }
                        getActualTimeRate();
                    }

                    @Override
                    protected void onError(ApiException e) {

                    }
                });
    }

    private ApiObserver mApi;

    void getActualTimeRate() {
        // A pending request is cancelled first so an older reply cannot overwrite a newer one.
        if(mApi!=null){
            mApi.forceComplete();
        }

        // The end time is moved to now on every poll, so each request asks for the current rate.
        mEntry.setEndTime2Current();
        HttpHelper.getInstance().getPointApi().getActualTimeRate("http://sensor.example:8083/sensor/alarmDo/getCurrentRate",
                new Bean2JsonBody(mEntry))
                .compose(this.<List<TestPointValueBean>>shuckingFlowable(mApi = new ApiObserver<List<TestPointValueBean>>() {
                    @Override
                    public void onNext(List<TestPointValueBean> result) {
                        {
                            LogUtils.i(TAG, "getActualTimeRate= " +result.size());
                        }
                        if(result!=null && result.size()>0){
                            for(PointBean point:mPoints){
                                // Matching uses List.indexOf, so it depends on how
                                // TestPointValueBean.equals compares against a PointBean. Points
                                // with no match keep their previous value.
                                int index = result.indexOf(point);
                                if(index>-1){
                                    point.setValue(result.get(index).getValue());
                                }
                            }

                            // The view is refreshed only when the reply has entries.
                            getBindView().refreshView();
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {

                    }
                }));
    }

    @Override
    public void detach() {
        // Clearing the points and the entry after detaching leaves nothing for a late reply to
        // update.
        super.detach();
        if (mPoints != null) {
            mPoints.clear();
        }
        if (mEntry != null) {
            mEntry.clear();
        }
    }
}
