/*
 * Declares the production-reporting endpoints. The two GET paths have no leading slash, so
 * Retrofit resolves them against the base URL's path. The POST paths start with a slash, so they
 * resolve from the host root. The POST bodies are library wrapper types, not raw RequestBody
 * objects.
 */
package cn.bramevo.mes2.net.http;

import cn.aj.library.bean.ListDataBean;
import cn.aj.library.http.Bean2JsonBody;
import cn.aj.library.http.JsonListBody;
import cn.bramevo.mes2.bean.BatchBean;
import cn.bramevo.mes2.bean.CompletionQualityDataBean;
import cn.bramevo.mes2.bean.MaterialBean;
import cn.bramevo.mes2.bean.ProduceTaskBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ProduceApi {
    @GET("api/yhFeeding/list")
    Observable<ListDataBean<ProduceTaskBean>> getProduceTaskList(@QueryMap HashMap<String, Object> map);

    @GET("api/yhReportWork/getManualProduce")
    Observable<ListDataBean<MaterialBean>> getMaterialList(@QueryMap HashMap<String, Object> map);

    /**
     * The body is a JsonListBody and the header fixes the content type to JSON. The reply lists
     * completion quality data.
     */
    @Headers("Content-Type:application/json")
    @POST("/api/yhReportWork/getReportQCData")
    Observable<ListDataBean<CompletionQualityDataBean>> getCompletionQualityList(@Body JsonListBody jsonListBody);


    /**
     * Takes a Bean2JsonBody as the request body and returns matching batch numbers as a list.
     */
    @Headers("Content-Type:application/json")
    @POST("/api/yhReportWork/getBatchNo")
    Observable<ListDataBean<BatchBean>> getBatchNo(@Body Bean2JsonBody batchBean);


}
