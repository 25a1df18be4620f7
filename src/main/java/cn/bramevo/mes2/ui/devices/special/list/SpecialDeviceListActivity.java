/*
 * Searchable list of special devices. The list comes entirely from the launching intent rather
 * than from a server: `start` stores the entries under the key "data", and the presenter's
 * `request` wraps them in a successful `ListDataBean` emitted at once. Keyword filtering keeps an
 * entry when its equipment code or name matches through `Tool.sketchySearch`.
 */
package cn.bramevo.mes2.ui.devices.special.list;

import android.os.Bundle;

import cn.aj.library.bean.ListDataBean;
import cn.bramevo.mes2.base.BaseBingingActivity;
import cn.bramevo.mes2.databinding.ActivitySearchListBinding;
import cn.bramevo.mes2.ui.devices.special.SpecialDeviceInfoEntry;
import cn.bramevo.mes2.ui.search.SearchListActivity;
import cn.bramevo.mes2.ui.search.SearchListPresenter;
import cn.bramevo.mes2.util.Tool;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SpecialDeviceListActivity
        extends SearchListActivity<SpecialDeviceListAdapter, SearchListPresenter, SpecialDeviceInfoEntry> {
    /**
     * Request code used by `start` when opening this screen, so the caller can recognise the
     * result it gets back.
     */
    public static final int REQUEST_CODE = 2305291;

    @Override
    protected SearchListPresenter getPresenter() {
        return new SearchListPresenter() {
            @Override
            public MultiItemEntity filter(MultiItemEntity value, String keyWords) {
                // Returning `null` drops an entry from the filtered results. Entries of any other
                // type are always dropped.
                if (value instanceof SpecialDeviceInfoEntry) {
                    SpecialDeviceInfoEntry bean = (SpecialDeviceInfoEntry) value;
                    if (Tool.sketchySearch(bean.getEquipmentCode(), keyWords)
                            || Tool.sketchySearch(bean.getEquipmentName(), keyWords)) {
                        return value;
                    }
                }
                return null;
            }

            @Override
            public Observable request(String pageIndex, HashMap<String, Object> map) {
                // Ignores `pageIndex` and `map` and reports success with status 200 every time;
                // with no extras the result carries no data.
                ListDataBean<SpecialDeviceInfoEntry> result = new ListDataBean<>();
                result.setSuccess(true);
                result.setStatus(200);
                Bundle bundle = SpecialDeviceListActivity.this.getIntent().getExtras();
                if (bundle != null) {
                    result.setData(
                            bundle.getParcelableArrayList("data")
                    );
                }
                return Observable.just(result);
            }
        };
    }

    public static void start(BaseBingingActivity activity, ArrayList<SpecialDeviceInfoEntry> devices) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", devices);
        activity.jumpActivity(SpecialDeviceListActivity.class, bundle, REQUEST_CODE);
    }

    @Override
    protected void initData() {
        setTitle("特种设备");
        ((ActivitySearchListBinding) mBinding).searchTitle.setText("设备名称/编码");
        // The title and search hint are set before the base setup runs.
        super.initData();
    }

    @Override
    protected SpecialDeviceListAdapter getRealAdapter(List<MultiItemEntity> mData) {
        return new SpecialDeviceListAdapter(mData);
    }
}
