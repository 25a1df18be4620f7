/*
 * Declares the quality-inspection endpoints. Three methods call the same getCheckBatch path with
 * different parameters and reply types: a free-form map, a filter plus an int batch type, or a
 * single id. Template lookups, order creation and order-code updates return Flowable wrapped in
 * BaseData, while the batch lists return Observable wrapped in ListDataBean.
 */
package cn.bramevo.mes2.net.http;

import cn.aj.library.bean.BaseData;
import cn.aj.library.bean.ListDataBean;
import cn.bramevo.mes2.bean.QualityOrderBean;
import cn.bramevo.mes2.bean.QualityOrderItemBean;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface QualityApi {

    // 检验单详情
    @GET("/api/jjAssayManage/examineInvoiceDetail")
    Flowable<BaseData<QualityOrderBean>> getQualityDetail(@Query("invoiceCode") String invoiceCode);

    // 获取待检批次
    @GET("/api/yhBatchIntoFactory/getCheckBatch")
    Observable<ListDataBean<QualityOrderItemBean>> getQualityList(@QueryMap HashMap<String, Object> map);

    // 获取待检批次
    @GET("/api/yhBatchIntoFactory/getCheckBatch")
    Observable<ListDataBean<QualityOrderItemBean>> getQualityList(@Query("filter") String filter, @Query("batchType") int batchType);

    /**
     * Hits the getCheckBatch path with only an id query parameter. The reply is left untyped as
     * Object, so the caller must interpret its content.
     */
    @GET("/api/yhBatchIntoFactory/getCheckBatch")
    Flowable<BaseData<Object>> getQualityInfoById(@Query("id") String id);


    /** 通过物料编码获取模板id */
    @GET("/api/yhBatchIntoFactory/getTemplate")
    Flowable<BaseData<String>> getTemplateIdByMaterialCode(@Query("materialCode") String materialCode);

    /** 通过模板id获取模板内容 */
    @GET("/api/jjAssayManage/templateDetail")
    Flowable<BaseData<QualityOrderBean>> getTemplateDetailById(@Query("templateCode") String templateCode);

    // 更新检验单编号
    @GET("/api/yhBatchIntoFactory/appUpdateCode")
    Flowable<BaseData<Object>> updateQualityOrder(@Query("id") String id, @Query("qualityCode") String qualityCode);

    /**
     * There is no Content-Type annotation here, so the media type is the one carried by the given
     * RequestBody. The reply wraps a String.
     */
    @POST("/api/jjAssayManage/createExamineInvoice")
    Flowable<BaseData<String>> createQualityOrder(@Body RequestBody jsonBody);

}
