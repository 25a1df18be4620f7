/*
 * Loads the device tree for a factor and keeps its root nodes as the backup that search works on,
 * feeding flat lists to the bound view. loadData fetches the tree, links nodes to parents, expands
 * paths to devices the view reports as chosen, and flattens expanded branches. search pushes
 * keywords into a subject that attach debounces; each keyword either restores the collapsed roots
 * or builds filtered copies of matching branches. attach must run before search reaches
 * realSearch, and loadData must fill the backup first. getDeviceDetail fetches one device,
 * optionally merging a judge property.
 */
package cn.bramevo.mes2.ui.devices;

import android.text.TextUtils;

import cn.aj.library.bean.BaseData;
import cn.aj.library.http.ApiException;
import cn.aj.library.http.func.ResponseFunc;
import cn.aj.library.utils.LogUtils;
import cn.bramevo.mes2.AppData;
import cn.bramevo.mes2.bean.DeviceInfoBean;
import cn.bramevo.mes2.bean.SimpleDeviceInfoBean;
import cn.bramevo.mes2.net.ApiObserver;
import cn.bramevo.mes2.net.http.HttpHelper;
import cn.bramevo.mes2.util.RxUtil;
import cn.bramevo.mes2.util.Tool;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DeviceListPresenter extends IDeviceListContract.Presenter {
    private String factor;

    public DeviceListPresenter(String _factor) {
        // Falls back to the factor held in AppData when the argument is null or empty.
        factor = TextUtils.isEmpty(_factor) ? AppData.mInstance().getFactor() : _factor;
    }


    @Override
    public void attach(IDeviceListContract.IView iView) {
        // Each attach makes the subscription below. debounce passes a keyword only after 300 ms
        // with no newer one, so typing "p", "pu", "pum" quickly yields one search for "pum",
        // delivered on the main thread.
        super.attach(iView);
        // debounce search input before filtering
        searchPublisher.debounce(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilLife())
                .subscribe(keyword -> {
                    LogUtils.i(TAG, "searchPublisher " + searchPublisher);
                    realSearch(keyword);
                });
    }

    /**
     * Holds the root nodes of the last loaded tree, with parent links set by makeData. loadData
     * only clears and refills it, and searches build copies from it.
     */
    protected List<SimpleDeviceInfoBean> mDataBackUp = new ArrayList<>();
    private ApiObserver mApiObserver;
    /**
     * A PublishSubject keeps nothing, so keywords sent before attach subscribes are dropped.
     */
    private PublishSubject<String> searchPublisher = PublishSubject.create();

    @Override
    void search(String keyword) {
        searchPublisher.onNext(keyword);
    }


    @Override
    void loadData() {
        showLoading();
        HttpHelper.getInstance().getRetrofitApi()
                .getDevicesList(factor)
                .map(new ResponseFunc< List< SimpleDeviceInfoBean>  >())
                .map(new Function< List<SimpleDeviceInfoBean>, List<MultiItemEntity> >() {
                    @Override
                    public List< MultiItemEntity > apply( List<SimpleDeviceInfoBean> data) throws Throwable {

                        // The backup is cleared first so an empty response leaves it empty.
                        // makeData runs before copying because it sets the parent links and
                        // expanded flags that addDevice reads below.
                        mDataBackUp.clear();
                        if (data.size() > 0) {
                            makeData(null, data);
                            mDataBackUp.addAll(data);
                        }

                        IDeviceListContract.IView iView = getBindView();
                        if (iView != null && mDataBackUp.size() > 0) {
                            ArrayList<SimpleDeviceInfoBean> choice = iView.getChoice();
                            // When devices are chosen, the list includes every descendant of
                            // expanded nodes, so the chosen ones are visible. Otherwise only the
                            // root nodes go to the view.
                            if (choice != null && choice.size() > 0) {
                                ArrayList<MultiItemEntity> newData = new ArrayList<>();
                                addDevice(mDataBackUp, newData);
                                return newData;
                            }
                        }
                        // The view gets its own list rather than the backup itself.
                        return new ArrayList<>(mDataBackUp);
                    }

                    // flattens the tree, descending only into expanded nodes
                    private void addDevice(List<SimpleDeviceInfoBean> device, ArrayList<MultiItemEntity> dst) {
                        if (device != null && device.size() > 0) {
                            for (SimpleDeviceInfoBean item : device) {
                                dst.add(item);
                                if (item.isExpanded()) addDevice(item.getChildren(), dst);
                            }
                        }
                    }
                })
                .compose(RxUtil.rxFlowableHelper())
                .compose(bindUntilLife())
                .subscribe(new ApiObserver< List<MultiItemEntity> >() {

                    @Override
                    public void onNext( List<MultiItemEntity> bean) {
                        getBindView().loadList(bean);
                        hideLoading();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        errLoading(ex);
                    }
                });
    }

    @Override
    void getDeviceDetail(SimpleDeviceInfoBean device, boolean able) {
        showLoading();
        HttpHelper.getInstance()
                .getRetrofitApi()
                .getDeviceInfo(device.getId())
                .flatMap(new Function<BaseData<DeviceInfoBean>, ObservableSource<BaseData<DeviceInfoBean>>>() {
                    @Override
                    public ObservableSource<BaseData<DeviceInfoBean>> apply(BaseData<DeviceInfoBean> detail) {
                        // optionally merge the judge property into the device detail
                        return able ?
                                HttpHelper.getInstance().getRetrofitApi().getJudgeProperty(device.getCode(), device.getName())
                                        .map(new Function<BaseData<DeviceInfoBean>, BaseData<DeviceInfoBean>>() {
                                            @Override
                                            public BaseData<DeviceInfoBean> apply(BaseData<DeviceInfoBean> judge) {
                                                // A judge response that is unsuccessful or has no
                                                // data leaves the detail as it was, and only the
                                                // property code and name are copied. An error from
                                                // the second request ends the whole stream in
                                                // onError.
                                                if (judge != null && judge.isSuccess()) {
                                                    DeviceInfoBean info = judge.getData();
                                                    if (info != null && detail != null) {
                                                        DeviceInfoBean detailInfo = detail.getData();
                                                        if (detailInfo != null) {
                                                            detailInfo.setPropertyCode(info.getPropertyCode());
                                                            detailInfo.setPropertyName(info.getPropertyName());
                                                        }
                                                    }
                                                }
                                                return detail;
                                            }
                                        }) : Observable.just(detail);
                    }
                })
                .compose(shucking(new ApiObserver<DeviceInfoBean>() {
                    @Override
                    public void onNext(DeviceInfoBean data) {
                        getBindView().setResult(data);
                        hideLoading();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        // This only clears loading, unlike loadData, which reports the error
                        // through errLoading.
                        hideLoading();
                    }
                }));
    }


    /**
     * Resets the expanded flag of root nodes only, leaving deeper nodes' flags as they are. It
     * returns the backup list itself, not a copy.
     */
    private List<SimpleDeviceInfoBean> recover() {
        List<SimpleDeviceInfoBean> recover = mDataBackUp;
        if (recover != null && recover.size() > 0) {
            for (SimpleDeviceInfoBean bean : recover) {
                bean.setExpanded(false);
            }
        }
        return recover;
    }


    private void realSearch(String keyWords) {
        // The previous search's observer is force-completed before a new one is started and stored
        // in mApiObserver.
        if (mApiObserver != null) {
            mApiObserver.forceComplete();
        }

        showLoading();
        // The value 1 is ignored; it only carries the filtering step into the composed chain.
        Observable.just(1)
                .map(new Function<Integer, List<MultiItemEntity>>() {
                    @Override
                    public List<MultiItemEntity> apply(Integer integer) throws Throwable {
                        List<SimpleDeviceInfoBean> tmp;
                        List<MultiItemEntity> check = new ArrayList<>();
                        // An empty keyword shows the collapsed roots. recursionHandler returns
                        // null when nothing matches, which becomes an empty list here.
                        if (TextUtils.isEmpty(keyWords)) tmp = recover();
                        else tmp = recursionHandler(keyWords, mDataBackUp);
                        if (tmp != null && tmp.size() > 0) check.addAll(tmp);
                        return check;
                    }
                })
                .compose(RxUtil.rxObservableHelper())
                .compose(bindUntilLife())
                .subscribe(mApiObserver = new ApiObserver<List<MultiItemEntity> >() {

                    @Override
                    public void onNext( List<MultiItemEntity> data) {
                        getBindView().loadList(data);
                        hideLoading();
                    }
                });
    }

    // links each node to its parent and expands the path to selected devices
    private void makeData(SimpleDeviceInfoBean device, List<SimpleDeviceInfoBean> newData) {
        // device is the parent for this level and is null at the roots. Each item gets its parent
        // before expandParent runs on it and before its own children are visited.
        if (newData != null && newData.size() != 0) {
            for (SimpleDeviceInfoBean item : newData) {
                item.setParent(device);
                expandParent(item);
                makeData(item, item.getChildren());
            }
        }
    }

    private void expandParent(SimpleDeviceInfoBean item) {
        // Every node makes its own getChoice call. A match is decided by equals, and only the
        // first match triggers expandParent.
        IDeviceListContract.IView view = getBindView();
        if (view == null) return;
        List<SimpleDeviceInfoBean> choice = view.getChoice();
        if (choice != null && choice.size() > 0) {
            for (SimpleDeviceInfoBean bean : choice) {
                if (bean.equals(item)) {
                    item.expandParent();
                    break;
                }
            }
        }
    }

    // returns copies of matching nodes, with their matching descendants, as a flat list
    private List<SimpleDeviceInfoBean> recursionHandler(String keyword, List<SimpleDeviceInfoBean> dataBackUp) {
        // Works on one sibling list. A leaf is kept as a collapsed copy when its name passes
        // Tool.sketchySearch. A branch with matches below becomes an expanded copy, and the result
        // lists it followed by all those matches. A branch with no matches below is kept collapsed
        // only if its own name matches. The method returns null, not an empty list, when nothing
        // matches.
        List<SimpleDeviceInfoBean> ret = null;
        for (SimpleDeviceInfoBean device : dataBackUp) {
            if (device.getChildren() == null || device.getChildren().size() <= 0) {
                if (Tool.sketchySearch(device.getName(), keyword)) {
                    SimpleDeviceInfoBean tBean = new SimpleDeviceInfoBean(device);
                    tBean.setExpanded(false);
                    if (ret == null) ret = new ArrayList<>();
                    ret.add(tBean);
                }
            } else {
                List<SimpleDeviceInfoBean> children = recursionHandler(keyword, device.getChildren());
                if (children != null && children.size() > 0) {
                    SimpleDeviceInfoBean nBean = new SimpleDeviceInfoBean(device);
                    nBean.setExpanded(true);
                    List<SimpleDeviceInfoBean> cd = new ArrayList<>();
                    for (int i = 0; i < children.size(); i++) {
                        SimpleDeviceInfoBean item = children.get(i);
                        // For example, take A (level 0) > B (1) > C (2) with only C matching. B's
                        // call returns [C'], so B' gets child C' and yields [B', C']. At A, only
                        // B' has level 1, so A' gets child B' and the result is [A', B', C'].
                        if (nBean.getLevel() + 1 == item.getLevel()) {
                            cd.add(item);
                        }
                    }
                    nBean.setChildren(cd);

                    if (ret == null) ret = new ArrayList<>();
                    ret.add(nBean);
                    // Descendants follow their parent in the flat list, so a matched branch shows
                    // in full without expanding anything.
                    ret.addAll(children);
                } else {
                    if (Tool.sketchySearch(device.getName(), keyword)) {
                        SimpleDeviceInfoBean  tBean = new SimpleDeviceInfoBean(device);
                        tBean.setExpanded(false);
                        if (ret == null) ret = new ArrayList<>();
                        ret.add(tBean);
                    }
                }
            }
        }
        return ret;
    }
}
