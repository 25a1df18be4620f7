/*
 * Shows one device's details and its parent device's name and code, both fetched from a backend
 * over HTTP. onCreate inflates the view binding, then initData reads the "id" and "parentId"
 * extras and starts two independent asynchronous GET requests, and initView wires the back button.
 * Both requests send the token and factory code from AppData as headers. Each JSON reply is parsed
 * with Gson into CommonResponse<DeviceBean> on OkHttp's worker thread, and view updates are posted
 * back with runOnUiThread. The parent request is skipped when parentId is empty or "0".
 */
package cn.bramevo.mes2.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.bramevo.mes2.AppData;
import cn.bramevo.mes2.bean.DeviceBean;
import cn.bramevo.mes2.databinding.ActivityDeviceDetailBinding;
import cn.bramevo.mes2.net.HttpClient;
import cn.bramevo.mes2.net.response.CommonResponse;
import cn.bramevo.mes2.ui.base.BaseActivity;

import com.google.gson.Gson;
import com.xuexiang.xutil.net.type.TypeToken;

import es.dmoral.toasty.Toasty;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class DeviceDetailActivity extends BaseActivity {
    /**
     * Assigned in onCreate before any request starts, so the network callbacks always find it set
     * when they write to views.
     */
    ActivityDeviceDetailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDeviceDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Both initData and initView depend on binding already being assigned above.
        initData();
        initView();
    }

    private void initView() {
        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        // getStringExtra returns null for a missing extra; a null id is concatenated into the URL
        // as the text "null", while getParentDevice filters out a null parentId.
        String id = getIntent().getStringExtra("id");
        String parentId = getIntent().getStringExtra("parentId");

        // The two calls are enqueued independently, so their replies may arrive in either order;
        // each one fills its own set of views.
        getDetail(id);
        getParentDevice(parentId);
    }

    /**
     * 获取设备详情
     */
    private void getDetail(String id) {
        // The loading indicator is hidden either in the failure callback or in the UI runnable
        // posted after parsing.
        showLoading();
        String url = "http://backend.example/api/equipment/info?id=" +id ;
        Request.Builder b = new Request.Builder();
        b.header("accept", "*/*");
        b.header("connection", "Keep-Alive");
        // header() replaces any earlier value for a name, while addHeader() appends; the token and
        // factory code are read when the request is built.
        Request request = b.url(url)
                .get()
                .addHeader("Access-Token", AppData.mInstance().getToken())
                .addHeader("Factory-Code", AppData.mInstance().getFactor())
                .build();
        // enqueue runs the call off the main thread, which is why every view change below is
        // wrapped in runOnUiThread.
        HttpClient.mInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toasty.error(DeviceDetailActivity.this,"网络异常，设备信息取得失败。").show();
                        hideLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() != null) {
                    // string() consumes the body stream, so it can be read only once.
                    String json = response.body().string();
                    if (!TextUtils.isEmpty(json)) {
                        try {
                            // The anonymous TypeToken subclass keeps the generic argument, so Gson
                            // builds a DeviceBean for the data field instead of a generic map.
                            Type dataType = new TypeToken<CommonResponse<DeviceBean>>(){}.getType();
                            CommonResponse<DeviceBean> resp = new Gson().fromJson(json, dataType);
                            // The success flag is not checked here; the fields are shown whenever
                            // the data object is non-null.
                            DeviceBean deviceInfo = resp.getData();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoading();
                                    if (deviceInfo != null) {
                                        binding.deviceName.setText(deviceInfo.getName());
                                        binding.deviceCode.setText(deviceInfo.getCode());

                                        // Major and machine group are optional nested objects;
                                        // when either is null, its two views keep their layout
                                        // text.
                                        if (deviceInfo.getMajor() != null) {
                                            binding.marjorName.setText(deviceInfo.getMajor().getName());
                                            binding.marjorCode.setText(deviceInfo.getMajor().getCode());
                                        }
                                        if (deviceInfo.getMachineGroup() != null) {
                                            binding.groupName.setText(deviceInfo.getMachineGroup().getName());
                                            binding.groupCode.setText(deviceInfo.getMachineGroup().getCode());
                                        }
                                    }
                                }
                            });
                        } catch (Exception e) {
                            // Reached on any exception thrown while parsing or reading the parsed
                            // response.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoading();
                                    Toasty.error(DeviceDetailActivity.this,"设备信息取得失败。").show();
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取上级设备信息
     */
    private void getParentDevice(String parentId) {
        // Example: a parentId of null, "" or "0" returns here, so no request is sent and the
        // parent views keep their layout text.
        if (TextUtils.isEmpty(parentId) || "0".equals(parentId)) {
            return;
        }
        // Only parentId varies in this query; the table and field names are fixed.
        String url = "http://backend.example/api/pounds/selectTabelById?tableName=equipment&field=id&value=" +parentId ;
        Request.Builder b = new Request.Builder();
        b.header("accept", "*/*");
        b.header("connection", "Keep-Alive");
        Request request = b.url(url)
                .get()
                .addHeader("Access-Token", AppData.mInstance().getToken())
                .addHeader("Factory-Code", AppData.mInstance().getFactor())
                .build();
        HttpClient.mInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toasty.error(DeviceDetailActivity.this,"设备详情获取失败。").show();
                        hideLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() != null) {
                    String json = response.body().string();
                    if (!TextUtils.isEmpty(json)) {
                        try {
                            Type dataType = new TypeToken<CommonResponse<DeviceBean>>(){}.getType();
                            CommonResponse<DeviceBean> majors = new Gson().fromJson(json, dataType);
                            if (majors != null) {
                                // The parent views are filled only when the response parsed, is
                                // flagged successful and carries data; otherwise nothing changes
                                // and no message appears.
                                if (majors.isSuccess()) {
                                    if (majors.getData()!= null) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                    binding.parentDeviceName.setText(majors.getData().getName());
                                                    binding.parentDeviceCode.setText(majors.getData().getCode());

                                            }
                                        });
                                    }
                                }
                            }

                        } catch (Exception e) {

                        }
                    }
                }
            }
        });
    }
}
