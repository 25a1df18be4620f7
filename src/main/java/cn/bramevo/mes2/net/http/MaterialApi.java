/*
 * Declares the material-handling HTTP endpoints as a Retrofit interface that
 * HttpHelper.getMaterialApi turns into a working service. Each method maps to one GET request. Its
 * query string comes from @Query arguments or from a HashMap passed as @QueryMap. Each returns an
 * RxJava Observable wrapping the reply in ListDataBean for lists or BaseData for a single object,
 * and no request is sent until that Observable is subscribed.
 */
package cn.bramevo.mes2.net.http;

import cn.aj.library.bean.BaseData;
import cn.aj.library.bean.ListDataBean;
import cn.bramevo.mes2.bean.FormDetailData;
import cn.bramevo.mes2.bean.MaterialBean;
import cn.bramevo.mes2.bean.PropertyListBean;
import cn.bramevo.mes2.bean.SapMaterialBean;
import cn.bramevo.mes2.bean.WbsBean;
import cn.bramevo.mes2.ui.material.MaterialReceiveOrderBean;
import cn.bramevo.mes2.ui.material.back.MaterialBackSubmitEntry;
import cn.bramevo.mes2.ui.material.receive.MaterialEntry;
import cn.bramevo.mes2.ui.material.receive.MaterialSubmitEntry;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * @describe : 物料
 */

public interface MaterialApi {
    // 获取收料订单
    @GET("/api/materialCollection/getList")
    Observable<ListDataBean<MaterialReceiveOrderBean>> getMaterialReceiveList();

    // 获取收料明细
    @GET("/api/materialCollection/getMaterialCollectionDetail")
    Observable<ListDataBean<MaterialEntry>> getMaterialReceiveDetail(@Query("billNo") String billNo);


    // 获取物料list
    @GET("/api/material/list")
    Observable<ListDataBean<MaterialBean>> getMaterialList();


    /**
     * Every map entry becomes a query parameter. Although the path speaks of a received count, the
     * reply is parsed as a list of SapMaterialBean.
     */
    @GET("/api/materialCollection/getReceivedCount")
    Observable<ListDataBean<SapMaterialBean>> getSapMaterialList(@QueryMap HashMap<String, Object> map);

    // 工单
    @GET("/api/formInstance/getFormData")
    Observable<BaseData<FormDetailData<MaterialSubmitEntry>>> getMaterialReceiveFormDetail(@Query("id") String id, @Query("formInfoId") String formId);

    /**
     * Uses the same endpoint as getMaterialReceiveFormDetail. Only the generic type differs, so
     * the reply is parsed as MaterialBackSubmitEntry form data, and the caller must pick the
     * method that matches the form it requests.
     */
    @GET("/api/formInstance/getFormData")
    Observable<BaseData<FormDetailData<MaterialBackSubmitEntry>>> getMaterialBackFormDetail(@Query("id") String id, @Query("formInfoId") String formId);

    /**
     * The params map supplies the WBS filter as query parameters.
     */
    @GET("/api/sap/wbs")
    Observable<ListDataBean<WbsBean>> getWbsList(@QueryMap HashMap<String, Object> params);


    /**
     * Returns one PropertyListBean inside BaseData rather than a ListDataBean list wrapper.
     */
    @GET("/api/equipment/getSAPAsset")
    Observable<BaseData<PropertyListBean>> getPropertyList(@QueryMap HashMap<String, Object> params);
}
