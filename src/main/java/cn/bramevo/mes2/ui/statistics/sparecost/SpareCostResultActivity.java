/*
 * Shows spare-cost totals as a horizontal bar chart built from the request JSON the screen was
 * started with. loadData posts that JSON, flattens the nested response into SpareCostEntry bars
 * and hands them to loadView. Tapping a non-zero bar builds a SelectedEntry for that bar's factory
 * and devices and opens SpareCostResultByDeviceActivity with it.
 */
package cn.bramevo.mes2.ui.statistics.sparecost;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.aj.library.bean.BaseData;
import cn.aj.library.bean.ListDataBean;
import cn.aj.library.http.ApiException;
import cn.aj.library.http.JsonStringBody;
import cn.aj.library.utils.JsonUtils;
import cn.bramevo.mes2.base.BasePresenter;
import cn.bramevo.mes2.net.ApiObserver;
import cn.bramevo.mes2.net.http.HttpHelper;
import cn.bramevo.mes2.ui.statistics.base.SelectFactoryEntry;
import cn.bramevo.mes2.ui.statistics.base.SelectedEntry;
import cn.bramevo.mes2.ui.statistics.sparecost.base.BaseHorBarChartActivity;
import cn.bramevo.mes2.ui.statistics.sparecost.base.SelectedCostEntry;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SpareCostResultActivity extends BaseHorBarChartActivity {

    @Override
    protected void initData() {
        setTitle("备件成本汇总分析");
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        showLoading();
        HttpHelper.getInstance().getRetrofitApi().getSpareCost(new JsonStringBody(getParaJson()))
                .map(new Function<BaseData<JsonObject>, ListDataBean<SpareCostEntry>>() {
                    @Override
                    public ListDataBean<SpareCostEntry> apply(BaseData<JsonObject> data) throws Throwable{
                        ListDataBean<SpareCostEntry> ll = new ListDataBean<>();
                        ll.init(data);
                        if (data != null && data.isSuccess()){
                            JsonObject jsonObject = data.getData();
                            Set<String> keys = jsonObject.keySet();
                            if (keys != null && keys.size() > 0){
								Gson gson = new Gson();
                                List<SpareCostEntry> list = new ArrayList<>();
                                for (String key : keys) {
                                    if (TextUtils.isEmpty(key)){
                                        continue;
                                    }
                                    JsonElement element = jsonObject.get(key);
                                    if (element != null && element.isJsonObject()){
                                    	JsonObject val = (JsonObject)element;
										Set<String> deviceKeys = val.keySet();
										if (deviceKeys != null && deviceKeys.size() > 0){
											for (String deviceKey :
													deviceKeys) {
												if (TextUtils.isEmpty(deviceKey)){
													continue;
												}
												// Reuses element for the inner value; the outer
												// value is already held in val.
												element = val.get(deviceKey);
												if(element != null && element.isJsonArray()){
													JsonArray deviceVal = (JsonArray)element;
													if (deviceVal.size() > 0){
														SpareCostEntry entry = gson.fromJson(deviceVal.get(0), SpareCostEntry.class);
														// Marks the entry so that toString labels it by
														// equipment rather than by material.
														entry.setDeviceLevel();
														list.add(entry);
													}
												}
											}
										}
									}
                                }
                                // setData is only called when at least one bar was parsed.
                                if (list.size() > 0){
                                    ll.setData(list);
                                }
                            }
                        }
                        return ll;
                    }
                })
                .compose(shuckingFlowable(new ApiObserver<List<SpareCostEntry>>() {
                    @Override
                    public void onNext(List<SpareCostEntry> bean) {
                        loadView(bean);
                        hideLoading();
                    }

                    @Override
                    protected void onError(ApiException t) {
                        errLoading(t);
                    }
                }));
    }
	/**
	 * No presenter; the request is made directly in loadData.
	 */
	@Override
	protected BasePresenter getPresenter() {
		return null;
	}
    @Override
    protected String getTotal(double val) {
        // Prefixes the base total text with a total-amount label.
        return String.format("总金额：%s",super.getTotal(val));
    }

    @Override
    protected String getDescription() {
        return "金额";
    }


    @Override
    public void onValueSelected(Entry e, Highlight h) {
        super.onValueSelected(e, h);
        SpareCostEntry entry = (SpareCostEntry) e.getData();
        // Bars with a value of zero open nothing.
        if (entry.getValue() == 0){
        	return;
		}
		SelectedEntry selectedEntry = new SelectedEntry();
		selectedEntry.setTimes(entry.getStartTime(),entry.getEndTime());
		SelectFactoryEntry selectFactoryEntry = new SelectFactoryEntry();
		selectFactoryEntry.setFactory(entry.getFactory(),entry.getFactoryName());
		// Include-children bars take their device codes from the original request for this factory
		// and equipment code, flagged true. Other bars pass only their own equipment code, flagged
		// false.
		if (entry.incloud()){
			selectFactoryEntry.addEquipments(getSelectedCodes(entry),true);
		}else {
			selectFactoryEntry.addEquipment(entry.getEquipmentCode(),false);
		}
		selectedEntry.addSelectedFactory(selectFactoryEntry);
		// getEquipmentName supplies a factory-wide label when the bar has no equipment name, and
		// that label becomes the next screen's total heading.
		SpareCostResultByDeviceActivity.start(SpareCostResultActivity.this,JsonUtils.b2Json(selectedEntry),entry.getEquipmentName());
    }

    private List<String> getSelectedCodes(SpareCostEntry entry){
        // Parses the JSON this screen was started with back into a SelectedCostEntry. If that
        // fails, the null result makes addEquipments add no codes.
        SelectedCostEntry costEntry = JsonUtils.j2B(getParaJson(), SelectedCostEntry.class);
		if (costEntry != null){
			return costEntry.getDeviceCodes(entry.getFactory(),entry.getEquipmentCode());
		}
		return null;
    }

    /**
     * The JSON goes under the "data" extra; SpareCostListActivity calls this with its serialized
     * selection.
     */
    public static void start(Context context, String json) {
		Intent intent = new Intent();
		intent.putExtra("data",json);
		startSingleTop(context,intent,SpareCostResultActivity.class);
	}
}
