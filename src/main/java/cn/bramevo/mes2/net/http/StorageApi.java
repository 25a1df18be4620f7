/*
 * Declares the storage endpoints: a sub-warehouse list and the form data for WIP completion. The
 * form call uses the same getFormData path as the material form methods, and only the parsed entry
 * type differs.
 */
package cn.bramevo.mes2.net.http;

import cn.aj.library.bean.BaseData;
import cn.aj.library.bean.ListDataBean;
import cn.bramevo.mes2.bean.FormDetailData;
import cn.bramevo.mes2.bean.WarehouseBean;
import cn.bramevo.mes2.ui.produce.WipCompletionSubmitEntry;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * @describe : 库存
 */

public interface StorageApi {

    /**
     * Every params entry becomes a query parameter that filters the sub-warehouses.
     */
    @GET("/api/jjSubWarehouse/list")
    Observable<ListDataBean<WarehouseBean>> getSubWareHouseList(@QueryMap HashMap<String, Object> params);

    @GET("/api/formInstance/getFormData")
    Observable<BaseData<FormDetailData<WipCompletionSubmitEntry>>> getWipCompletionFormDetail(@Query("id") String id, @Query("formInfoId") String formId);
}
