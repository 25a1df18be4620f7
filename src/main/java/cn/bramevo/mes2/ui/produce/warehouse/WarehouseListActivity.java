/*
 * Lists sub-warehouses in a searchable picker opened by startForResult under WAREHOUSE_CODE. Its
 * presenter fetches the list from the storage API. During local search it keeps an entry only when
 * its code or name matches the typed text.
 */
package cn.bramevo.mes2.ui.produce.warehouse;

import cn.bramevo.mes2.base.BaseBingingActivity;
import cn.bramevo.mes2.bean.WarehouseBean;
import cn.bramevo.mes2.databinding.ActivitySearchListBinding;
import cn.bramevo.mes2.net.http.HttpHelper;
import cn.bramevo.mes2.ui.search.SearchListActivity;
import cn.bramevo.mes2.ui.search.SearchListPresenter;
import cn.bramevo.mes2.util.Tool;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.List;

public class WarehouseListActivity extends SearchListActivity<WarehouseListAdapter,
        SearchListPresenter, WarehouseBean> {

    public static final int WAREHOUSE_CODE = 2305261;

    public static void startForResult(BaseBingingActivity activity){
        activity.jumpActivity(WarehouseListActivity.class, null, WAREHOUSE_CODE);
    }

    @Override
    protected SearchListPresenter getPresenter() {
        return new SearchListPresenter() {
            @Override
            public MultiItemEntity filter(MultiItemEntity entity, String search) {
                // Entries that are not WarehouseBean, or that match in neither field, get null as
                // the no-match result.
                if (entity instanceof WarehouseBean) {
                    WarehouseBean warehouseBean = (WarehouseBean) entity;
                    if (Tool.sketchySearch(warehouseBean.getWarehouseCode(), search) ||
                            Tool.sketchySearch(warehouseBean.getWarehouseName(), search)) {
                        return entity;
                    }
                }
                return null;
            }

            @Override
            public Observable request(String tag, HashMap<String, Object> params) {
                return HttpHelper.getInstance().getStorageApi().getSubWareHouseList(params);
            }
        };
    }

    @Override
    protected void initData() {
        // Title and search hint are set before super.initData, so they are in place before the
        // base setup runs.
        setTitle("子库");
        ((ActivitySearchListBinding) mBinding).searchTitle.setText("子库名称/编码");
        super.initData();
    }

    @Override
    protected WarehouseListAdapter getRealAdapter(List<MultiItemEntity> data) {
        return new WarehouseListAdapter(data);
    }
}
