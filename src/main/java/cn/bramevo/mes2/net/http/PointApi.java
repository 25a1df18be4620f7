/*
 * Declares the measuring-point endpoints and mixes Flowable and Observable return types. Methods
 * taking @Url send the request to whatever full address the caller passes instead of the Retrofit
 * base URL. Two POSTs carry absolute addresses fixed in their annotations. JSON bodies arrive as
 * prepared okhttp RequestBody objects, with the Content-Type header fixed by the annotation.
 */
package cn.bramevo.mes2.net.http;

import cn.aj.library.bean.BaseData;
import cn.aj.library.bean.ListDataBean;
import cn.bramevo.mes2.bean.AlarmPointBean;
import cn.bramevo.mes2.bean.PointBean;
import cn.bramevo.mes2.bean.PointsGroupBean;
import cn.bramevo.mes2.bean.PointsSourceBean;
import cn.bramevo.mes2.bean.TestPointValueBean;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * @describe :  测点
 */

public interface PointApi {

    /**
     * 实时速率
     */
    @Headers("Content-Type:application/json")
    @POST
    Flowable<ListDataBean<TestPointValueBean>> getActualTimeRate(@Url String url, @Body RequestBody body);


    /**
     * 报警手机号
     */
    @GET("/api/EquipmentPoint/getOverAlarm")
    Flowable<ListDataBean<AlarmPointBean>> getAlarmDeviceList(@QueryMap HashMap<String, Object> map);

    /**
     * 关闭报警手机号
     */
    @Headers("Content-Type:application/json")
    @POST("http://sensor.factory.example:8083/sensor/alarmDo/closeAlarmTime")
    Flowable<BaseData<Object>> closeAlarmDevice(@Body RequestBody jsonBody);


    /**
     * This POST has no body parameter. Its absolute address bypasses the base URL, and it returns
     * the list of data sources.
     */
    @Headers("Content-Type:application/json")
    @POST("http://sensor.factory.example:8083/sensor/yhRealTimeDateSource/list")
    Observable<ListDataBean<PointsSourceBean>> getSource();


    /**
     * 获取测点list
     * @param url  完整的测点请求地址
     */
    @GET
    Observable<ListDataBean<PointsGroupBean>> getPointList(@Url String url);

    /**
     * Returns the points of a data source. Every map entry becomes a query parameter, and the
     * reply is a flat list of PointBean rather than the grouped form getPointList returns.
     */
    @GET("/api/EquipmentPoint/getDateSourcePoint")
    Observable<ListDataBean<PointBean>> getPointsOfSource(@QueryMap HashMap<String, Object> map);
}
