/*
 * Shows the approved material requisition orders as a single unpaged list, sorted before display,
 * and returns the order the user picks to the activity that opened it. A tap in the adapter calls
 * select, which fetches that order's detail lines, attaches them to the order and finishes with
 * RESULT_OK and the order under the "data" extra. The caller must open this screen through start
 * so that its request code matches CODE when the result comes back.
 */
package cn.bramevo.mes2.ui.material;

import android.app.Activity;
import android.content.Intent;

import cn.aj.library.bean.ListDataBean;
import cn.aj.library.http.ApiException;
import cn.aj.library.widget.SelectedListener;
import cn.bramevo.mes2.base.BaseBingingActivity;
import cn.bramevo.mes2.base.IRefreshListView;
import cn.bramevo.mes2.base.RefreshListActivity;
import cn.bramevo.mes2.base.RefreshListPresenter;
import cn.bramevo.mes2.databinding.RefreshRecyclerviewBinding;
import cn.bramevo.mes2.net.ApiObserver;
import cn.bramevo.mes2.net.http.HttpHelper;
import cn.bramevo.mes2.ui.material.receive.MaterialEntry;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MaterialReceiveOrderListActivity extends RefreshListActivity<MaterialReceiveOrderListAdapter, RefreshRecyclerviewBinding, RefreshListPresenter<IRefreshListView<MultiItemEntity>>>
        implements SelectedListener<MaterialReceiveOrderBean> {
    /**
     * Request code passed by start; the caller checks for it in onActivityResult to recognise this
     * screen's result.
     */
    public static final int CODE = 2303091;

    /**
     * Opens the list for a result with no extras, so the calling activity receives the selected
     * order through its result callback.
     */
    public static void start(BaseBingingActivity activity) {
        activity.jumpActivity(MaterialReceiveOrderListActivity.class, null, CODE);
    }

    @Override
    protected RefreshRecyclerviewBinding getBinding() {
        return RefreshRecyclerviewBinding.inflate(getLayoutInflater());
    }

    @Override
    protected RefreshListPresenter<IRefreshListView<MultiItemEntity>> getPresenter() {
        // An inline presenter replaces the base request with the material receive-list call;
        // paging is switched off, so the whole list is loaded at once.
        return new RefreshListPresenter<IRefreshListView<MultiItemEntity>>() {
            @Override
            public boolean paging() {
                return false;
            }

            @Override
            public Observable request(String url, HashMap<String, Object> params) {
                return HttpHelper.getInstance().getMaterialApi().getMaterialReceiveList()
                        .map(new Function<ListDataBean<MaterialReceiveOrderBean>, ListDataBean<MaterialReceiveOrderBean>>() {
                            @Override
                            public ListDataBean<MaterialReceiveOrderBean> apply(ListDataBean<MaterialReceiveOrderBean> listDataBean) throws Throwable {
                                // Sorting happens in the stream before the list reaches the
                                // adapter, so rows appear in the bean's natural ordering; a null
                                // response or a null or empty list is passed through untouched.
                                if (listDataBean != null) {
                                    List<MaterialReceiveOrderBean> data = listDataBean.getData();
                                    if (data != null && data.size() > 0) {
                                        Collections.sort(data);
                                    }
                                }

                                return listDataBean;
                            }
                        });
            }
        };
    }

    @Override
    protected void initData() {
        setTitle("请选择领料单");
        // Pull-to-refresh is off, so this call here is the screen's only load.
        loadData();
    }

    @Override
    protected MaterialReceiveOrderListAdapter getAdapter(List<MultiItemEntity> data) {
        MaterialReceiveOrderListAdapter adapter = new MaterialReceiveOrderListAdapter(data);
        // The adapter reports row taps back through select.
        adapter.setListener(this);
        return adapter;
    }

    /**
     * Loads the chosen order's detail entries by bill number and only then returns the order, so
     * the caller receives it with its detail filled in.
     */
    private void getMaterialReceiveDetail(MaterialReceiveOrderBean item) {
        showLoading();
        HttpHelper.getInstance().getMaterialApi().getMaterialReceiveDetail(item.getBillNo())
                .compose(shucking(new ApiObserver<List<MaterialEntry>>() {
                    @Override
                    public void onNext(List<MaterialEntry> materialEntries) {
                        item.setDetail(materialEntries);
                        Intent intent = new Intent();
                        // The whole order, now carrying its detail list, goes back under the key
                        // "data".
                        intent.putExtra("data", item);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                        hideLoading();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        hideLoading();
                    }
                }));
    }

    @Override
    public void select(MaterialReceiveOrderBean item) {
        getMaterialReceiveDetail(item);
    }

    @Override
    protected boolean pullRefreshEnabled() {
        return false;
    }
}
