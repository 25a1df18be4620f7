/*
 * Declares the backend's HTTP endpoints as a Retrofit service interface, so each method becomes
 * one request at runtime. The request's path, query, form fields, headers and body come from the
 * annotations and parameters. Gson parses each response into a wrapper bean (BaseData,
 * ListDataBean, BaseBean or a list bean), delivered as an RxJava Observable or Flowable. Paths
 * starting with "/" resolve against the base URL's host, methods taking @Url get their address
 * from the caller, and the two alarm endpoints name a separate absolute host and port.
 */
package cn.bramevo.mes2.net.retrofit;

import cn.aj.library.bean.BaseBean;
import cn.aj.library.bean.BaseData;
import cn.aj.library.bean.ListDataBean;
import cn.aj.library.http.Bean2JsonBody;
import cn.bramevo.mes2.bean.AlarmDeviceBean;
import cn.bramevo.mes2.bean.AlarmPointBean;
import cn.bramevo.mes2.bean.DefectBigListBean;
import cn.bramevo.mes2.bean.DefectCategoryBean;
import cn.bramevo.mes2.bean.DefectPhenomBean;
import cn.bramevo.mes2.bean.DefectStatistics;
import cn.bramevo.mes2.bean.DeviceInfoBean;
import cn.bramevo.mes2.bean.FileBean;
import cn.bramevo.mes2.bean.FormBean;
import cn.bramevo.mes2.bean.FormDetailData;
import cn.bramevo.mes2.bean.FormListBigBean;
import cn.bramevo.mes2.bean.LoginBean;
import cn.bramevo.mes2.bean.MajorBean;
import cn.bramevo.mes2.bean.PatrolRouteItemBean;
import cn.bramevo.mes2.bean.PatrolTaskAreaDetailBean;
import cn.bramevo.mes2.bean.PatrolTaskDetailBean;
import cn.bramevo.mes2.bean.PeriodicWorkBean;
import cn.bramevo.mes2.bean.ProjectBean;
import cn.bramevo.mes2.bean.SimpleDeviceInfoBean;
import cn.bramevo.mes2.bean.SpecialDeviceCheckInfoBean;
import cn.bramevo.mes2.bean.SpecialDeviceInfoBean;
import cn.bramevo.mes2.bean.StaffBean;
import cn.bramevo.mes2.bean.StockAlarmBean;
import cn.bramevo.mes2.bean.TeamArrangeBean;
import cn.bramevo.mes2.bean.TeamGroupBean;
import cn.bramevo.mes2.bean.UserBean;
import cn.bramevo.mes2.bean.UserMenuBean;
import cn.bramevo.mes2.bean.VersionBean;
import cn.bramevo.mes2.net.request.PostDefectRequest;
import cn.bramevo.mes2.ui.statistics.sparecost.SpareCostEntry;

import com.google.gson.JsonObject;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface RetrofitApi {
    @POST("/api/user/login")
    @FormUrlEncoded
    Observable<BaseData<LoginBean>> login(@Field("username") String username, @Field("password") String password, @Field("type") int type);

    @POST
    @Headers("Content-Type:application/json")
    Observable<BaseData<Object>> dealForm(@Url String url, @Body RequestBody body);

    @GET("/api/user/getCurrentUser")
    Observable<BaseData<UserBean>> getUserInfo();

    @POST("/api/formInstance/delete")
    @Headers("Content-Type:application/json")
    Observable<BaseData<Object>> deleteForm(@Body Bean2JsonBody body);

    @GET("/api/SpecialEquipmentCheck/list")
    Flowable<ListDataBean<SpecialDeviceCheckInfoBean>> getSpecialDeviceCheckList(@QueryMap HashMap<String, Object> params);

    @Headers("Content-Type:application/json")
    @POST
    Observable<BaseData> submitDefectInfo(@Url String url, @Body RequestBody body);

    @GET("/api/formInstance/transferApprover")
    Observable<BaseData<Object>> transfer(@Query("instanceId") String formId, @Query("userId") String receiverId);

    @POST("/api/patrolTiming/upsertData")
    Observable<BaseData<Object>> updatePatrolProgress(@Body RequestBody requestBody);

    @GET("/api/equipment/listTrees")
    Flowable<ListDataBean<SimpleDeviceInfoBean>> getDevicesList(@Header("Factory-Code") String factoryCode);

    @GET("/api/user/factoryUserList")
    Flowable<ListDataBean<StaffBean>> getStaff();

    @GET
    Flowable<ListDataBean<StaffBean>> getStaff(@Url String factoryCode);

    @Headers("Content-Type:application/json")
    @POST("http://sensor.mes.example:8083/sensor/alarmDo/getAppAlarmCount")
    Flowable<ListDataBean<AlarmDeviceBean>> getAlarmsListByDevices(@Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("http://sensor.mes.example:8083/sensor/alarmDo/getAlarmCounts")
    Flowable<ListDataBean<AlarmPointBean>> getAlarmsListOfPoints(@Header("Factory-Code") String factoryCode, @Body RequestBody body);

    @GET("/api/menu/findUserMenus")
    Flowable<BaseData<List<UserMenuBean>>> getUserMenu();

    @GET("/api/teamarrange/list")
    Flowable<ListDataBean<TeamArrangeBean>> getWorkTeams(@Query("filter") String filter);

    @GET("/api/patrolRouteDeal/list")
    Flowable<ListDataBean<PatrolTaskDetailBean>> getPatrolTaskList(@QueryMap Map<String, Object> params);

    @GET("/api/patrolRouteConfig/list")
    Flowable<ListDataBean<PatrolRouteItemBean>> getPatrolRouteList(@QueryMap Map<String, Object> params);


    @GET("/api/patrolRouteDeal/insert")
    Flowable<BaseData<Object>> createPatrolTask(@Query("id") String planId, @Query("patrolLineCode") String lineCode, @Query("date") String date);

    @GET("/api/patrolRouteDeal/get")
    Observable<ListDataBean<PatrolTaskAreaDetailBean>> getPatrolTaskAreaDetail(@Query("filter") String filter);

    @GET("/api/patrolRouteDeal/getList")
    Observable<ListDataBean<PatrolTaskDetailBean>> getPatrolTaskDetail(@Query("id") String areaId, @Query("filter") String filter);

    @POST("/api/files/upload")
    Flowable<BaseData<FileBean>> updateFile(@Body RequestBody requestBody);

    /**
     * Paging and filter are fixed in the path: page 1 with up to 300 entries, stateType 1, and a
     * filter already percent-encoded so it is passed as written.
     */
    @GET("/api/formInfo/list?page=1&limit=300&stateType=1&filter=%7B%7D")
    Observable<ListDataBean<FormBean>> getForms();

    @GET("/api/formInstance/list")
    Observable<FormListBigBean> getFormList(@QueryMap HashMap<String, Object> params);

    @GET("/api/formInstance/getFormData")
    Observable<BaseData<FormDetailData<PostDefectRequest>>> getDefectFormDetail(@Query("id") String formId, @Query("formInfoId") String formInfoId);


    @GET("/api/major/list")
    Flowable<ListDataBean<MajorBean>> getMajors();


    @Headers("Content-Type:application/json")
    @POST
    Observable<DefectBigListBean> getDefectList(@Url String url, @Body RequestBody requestBody);


    @GET
    Observable<BaseData<List<DefectStatistics>>> getDefectStatistics(@Url String url);

    @GET("/api/defectCategory/list")
    Flowable<ListDataBean<DefectCategoryBean>> getDefectCategories();

    @GET("/api/defectPhenom/list")
    Flowable<ListDataBean<DefectPhenomBean>> getPhenoms();

    @GET("/api/appVersion/selectCreateMax")
    Observable<BaseData<VersionBean>> checkVersion();

    @GET("/api/userControl/binding")
    Flowable<BaseBean> updatePushId(@Query("userId") String userId, @Query("auroraKey") String auroraKey);



    @GET("/api/teamgroup/list")
    Flowable<ListDataBean<TeamGroupBean>> getTeamGroupList(@Query("filter") String filter);


    @GET("/api/periodicWorkExecute/list")
    Flowable<ListDataBean<PeriodicWorkBean>> getPeriodicWorkExecuteList(@QueryMap Map<String, Object> params);

    @POST("/api/periodicWorkExecute/upsert")
    @Headers("Content-Type:application/json")
    Flowable<BaseData<Object>> submitPeriodicWork(@Body RequestBody requestBody);

    @GET("/api/periodicWork/list")
    Flowable<ListDataBean<PeriodicWorkBean>> getPeriodWorkList();

    @GET("/api/periodicWork/get")
    Flowable<BaseData<PeriodicWorkBean>> getPeriodWorkDetail(@Query("id") String id);



    @GET("/api/materialCollection/getCostCenter")
    Flowable<ListDataBean<String>> getCostCenter(@Query("factory") String factory);

    @Headers("Content-Type:application/json")
    @POST("/api/spareCost/getSpareParts")
    Flowable<ListDataBean<SpareCostEntry>> getSpareCostByDevice(@Body RequestBody requestBody);

    @Headers("Content-Type:application/json")
    @POST("/api/spareCost/getSpareParttt")
    Flowable<BaseData<JsonObject>> getSpareCost(@Body RequestBody requestBody);

    @GET("/api/equipment/info")
    Observable<BaseData<DeviceInfoBean>> getDeviceInfo(@Query("id") String id);

    @GET("/api/materialCollection/judgeAssets")
    Observable<BaseData<Boolean>> checkJudgeProperty(@Query("code") String code, @Query("name") String name);

    @GET("/api/materialCollection/judgeAssets2")
    Observable<BaseData<DeviceInfoBean>> getJudgeProperty(@Query("code") String code, @Query("name") String name);

    @GET("/api/EquipmentSafetyStock/queryEquipmentSafetyStockAlarm")
    Flowable<BaseData<ListDataBean<StockAlarmBean>>> getStockAlarmList(@QueryMap Map<String, Object> params);

    @Headers("Content-Type:application/json")
    @POST("/api/EquipmentSafetyStock/updates")
    Flowable<BaseData<Object>> readStockAlarmMsg(@Body RequestBody requestBody);

    @GET("/api/sap/project")
    Flowable<ListDataBean<ProjectBean>> getProjectList(@Query("bukrs") String bukrs);

    @GET("/api/specialEquipment/list")
    Observable<ListDataBean<SpecialDeviceInfoBean>> getSpecialDevicesList(@Query("filter") String code);

    @POST("/api/SpecialEquipmentCheck/upsert")
    Flowable<BaseData<Object>> updateSpecialEquipment(@Body RequestBody body);
}
