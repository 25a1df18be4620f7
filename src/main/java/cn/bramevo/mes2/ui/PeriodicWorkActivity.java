/*
 * Records one run of a periodic work item. On creation the screen loads the list of periodic
 * works. Picking a work fills the form, fetches its detail rows, and fetches the team-arrangement
 * groups for the dropdown. The device can come from the chosen work, from the device tree screen,
 * or from a scanned QR code looked up on the server; each route writes into the shared
 * selectDevice. Start and end times are picked through a date dialog followed by a time dialog and
 * kept in selectTime. Submission checks the device, work, group and both times in that order,
 * posts the form as JSON, and closes the screen only when the server reports success.
 */
package cn.bramevo.mes2.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.bramevo.mes2.AppData;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.bean.DeviceBean;
import cn.bramevo.mes2.bean.PeriodicWorkBean;
import cn.bramevo.mes2.bean.PeriodicWorkDetail;
import cn.bramevo.mes2.bean.TeamArrangeBean;
import cn.bramevo.mes2.bean.TeamArrangeItemBean;
import cn.bramevo.mes2.databinding.ActivityPeriodicWorkBinding;
import cn.bramevo.mes2.net.HttpClient;
import cn.bramevo.mes2.net.request.PostPeriodicWorkRequest;
import cn.bramevo.mes2.net.response.CommonResponse;
import cn.bramevo.mes2.ui.adapter.PeriodicWorkDetailAdapter;
import cn.bramevo.mes2.ui.base.BaseActivity;
import cn.bramevo.mes2.ui.devices.DeviceListTreeActivity;

import com.google.gson.Gson;
import com.xuexiang.xutil.net.type.TypeToken;

import es.dmoral.toasty.Toasty;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PeriodicWorkActivity extends BaseActivity {

    ActivityPeriodicWorkBinding binding;
    /**
     * Starts as an empty bean rather than null, so the device setters here can write into it
     * directly; submission treats an empty code as meaning no device has been chosen.
     */
    private DeviceBean selectDevice = new DeviceBean();
    /**
     * Stays null until the user picks an entry in the work dropdown; postPeriodicWork refuses to
     * submit while it is null.
     */
    private PeriodicWorkBean selectWork;
    /**
     * Kept in the same order as the names handed to workNameEdt in initForm, so a dropdown
     * position indexes straight into this list.
     */
    private List<PeriodicWorkBean> mPeriodicWorkData = new ArrayList<>();
    /**
     * Only element 0 is ever shown or read: its groups fill teamArrangeEdt, and the selected group
     * position is looked up in that same list on submit.
     */
    private List<TeamArrangeBean> mTeamArrangeData = new ArrayList<>();
    private String selectTeamGroup;
    private PeriodicWorkDetailAdapter mAdapter;
    /**
     * This list object is shared with mAdapter; it is cleared and refilled in place rather than
     * replaced, so the adapter keeps pointing at the current rows.
     */
    List<PeriodicWorkDetail> mListData = new ArrayList<>();
    /**
     * Holds "start_time" and "end_time" as strings shaped like yyyy-MM-dd HH:mm:00, written only
     * when a time is confirmed in showTimePickerDialog.
     */
    private HashMap<String, String> selectTime = new HashMap<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPeriodicWorkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Views, listeners and the adapter are set up before the first request starts, so any
        // network result finds them ready.
        initView();
        initData();
    }

    private void initData() {
        getWork();


    }

    private void initView() {
        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.chooseDeviceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceListTreeActivity.start(PeriodicWorkActivity.this);
            }
        });
        binding.workNameEdt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the widget's own selected position rather than the callback's position
                // argument; -1 means no item is selected, and then nothing is loaded.
                int selectPos = binding.workNameEdt.getSelectItemPos();
                if (selectPos != -1) {
                    selectWork = mPeriodicWorkData.get(selectPos);
                    // The form fields are filled at once from the list entry, while the detail
                    // rows and team groups arrive later through two independent requests.
                    updateView(selectWork);
                    getWorkDetail(selectWork.getId());
                    getTeamArrange(selectWork.getTeamArrangeRecordId());
                }
            }
        });
        binding.qrcodeReportBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 111 is matched in onActivityResult, which routes the result to
                // handleScanResult.
                scanQRCode(111);
            }
        });
        binding.startTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap opens the picker on today's date rather than on the previously chosen
                // value; the key decides which selectTime entry the chosen value fills.
                showDatePickerDialog((TextView) v, Calendar.getInstance(),"start_time");
            }
        });
        binding.endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog((TextView)v, Calendar.getInstance(), "end_time");
            }
        });
        binding.submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postPeriodicWork();
            }
        });

        // The adapter is created once over mListData; later loads only change the list contents
        // and notify it.
        mAdapter = new PeriodicWorkDetailAdapter(this, mListData);
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        binding.recycler.setAdapter(mAdapter);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result is ignored, so the device chosen earlier stays in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case DeviceListTreeActivity.CODE:
                    // The device tree screen returns id, code and name extras; they overwrite any
                    // device set earlier by the work or by a scan.
                    String deviceId = data.getStringExtra("id");
                    String deviceCode = data.getStringExtra("code");
                    String deviceName = data.getStringExtra("name");
                    selectDevice.setId(deviceId);
                    selectDevice.setName(deviceName);
                    selectDevice.setCode(deviceCode);
                    binding.deviceName.setText(deviceName);
                    binding.deviceCode.setText(deviceCode);
                    break;
                case 111:
                    handleScanResult(data);
                    break;
            }
        }
    }

    /**
     * Fetches every periodic work once, from initData, using the stored token and factory code as
     * headers.
     */
    private void getWork() {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.header("accept" , "*/*");
        requestBuilder.header("connection" , "Keep-Alive");
        String url = "http://factory-api.example/api/periodicWork/list";
        Request request = requestBuilder.url(url).get()
                .addHeader("Access-Token" , AppData.mInstance().getToken())
                .addHeader("Factory-Code" , AppData.mInstance().getFactor())
                .build();
        HttpClient.mInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                PeriodicWorkActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toasty.error(PeriodicWorkActivity.this, "工作列表数据获取失败。").show();
                        hideLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A missing body, an empty string, a parse error or an unsuccessful response all
                // leave the list unchanged, and the UI step below still runs.
                if (response.body() != null) {
                    String result = response.body().string();
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            Type type = new TypeToken<CommonResponse<List<PeriodicWorkBean>>>(){}.getType();
                            CommonResponse<List<PeriodicWorkBean>> send = new Gson().fromJson(result, type);
                            if (send != null && send.isSuccess()) {
                                if (send.getData() != null) {
                                    // Appends without clearing, which is only correct because this
                                    // request runs once per screen.
                                    mPeriodicWorkData.addAll(send.getData());
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                PeriodicWorkActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        // The dropdown is filled only after the list has arrived; with an empty
                        // list initForm leaves it untouched.
                        initForm();
                    }
                });
            }
        });
    }

    /**
     * Loads the detail rows of one work into the adapter's list.
     */
    private void getWorkDetail(String workId) {
        String url = "http://factory-api.example/api/periodicWork/get?id=" + workId;
        // Rows of the previously selected work are dropped before the request starts, so they
        // cannot mix with the new rows.
        mListData.clear();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.header("accept" , "*/*");
        requestBuilder.header("connection" , "Keep-Alive");
        Request request = requestBuilder.url(url).get()
                .addHeader("Access-Token" , AppData.mInstance().getToken())
                .addHeader("Factory-Code" , AppData.mInstance().getFactor())
                .build();
        HttpClient.mInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                PeriodicWorkActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toasty.error(PeriodicWorkActivity.this, "工作内容明细列表数据获取失败。").show();
                        hideLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() != null) {
                    String result = response.body().string();
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            Type type = new TypeToken<CommonResponse<PeriodicWorkBean>>(){}.getType();
                            CommonResponse<PeriodicWorkBean> send = new Gson().fromJson(result, type);
                            if (send != null && send.isSuccess()) {
                                if (send.getData() != null) {
                                    // The endpoint returns the whole work; only its detail list is
                                    // kept for the recycler.
                                    mListData.addAll(send.getData().getPeriodicWorkDetailList());
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                PeriodicWorkActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        // The adapter is notified on the UI thread after the rows have been added,
                        // whether or not any arrived.
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Loads the team arrangements for the work's arrangement record; the query carries a
     * percent-encoded JSON filter on teamArrangeRecordId.
     */
    private void getTeamArrange(String teamArrangeRecordId) {
        showLoading();
        String url = "http://factory-api.example/api/teamarrange/list?filter=%7B%22teamArrangeRecordId%22:%22" + teamArrangeRecordId + "%22%7D" ;
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.header("accept" , "*/*");
        requestBuilder.header("connection" , "Keep-Alive");
        Request request = requestBuilder.url(url).get()
                .addHeader("Access-Token" , AppData.mInstance().getToken())
                .addHeader("Factory-Code" , AppData.mInstance().getFactor())
                .build();
        HttpClient.mInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                PeriodicWorkActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toasty.error(PeriodicWorkActivity.this, "班值列表数据获取失败。").show();
                        hideLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Cleared at response time so groups from a previously selected work do not remain
                // in the dropdown.
                mTeamArrangeData.clear();
                if (response.body() != null) {
                    String result = response.body().string();
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            Type type = new TypeToken<CommonResponse<List<TeamArrangeBean>>>(){}.getType();
                            CommonResponse<List<TeamArrangeBean>> send = new Gson().fromJson(result, type);
                            if (send != null && send.isSuccess()) {
                                if (send.getData() != null) {
                                    mTeamArrangeData.addAll(send.getData());
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                PeriodicWorkActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        //没有班值或班组时，这里添加一个无班组的选项
                        if (mTeamArrangeData == null || mTeamArrangeData.size() <= 0 ||
                        mTeamArrangeData.get(0).getGroups() == null || mTeamArrangeData.get(0).getGroups().size() <= 0) {
                            // Builds a placeholder arrangement holding one group with a fixed id,
                            // so the dropdown has something to select and the submit can still
                            // send a team group id.
                            TeamArrangeBean teamArrangeBean = new TeamArrangeBean();
                            teamArrangeBean.setGroups(new ArrayList<>());
                            TeamArrangeItemBean teamArrangeItemBean = new TeamArrangeItemBean();
                            teamArrangeItemBean.setName("无班组");
                            teamArrangeItemBean.setId("ef7eeef4-6853-11ec-9dfa-286ed48a35e3");
                            teamArrangeBean.getGroups().add(teamArrangeItemBean);
                            mTeamArrangeData.add(teamArrangeBean);
                        }
                        // The dropdown lists the names of the first arrangement's groups in list
                        // order; postPeriodicWork maps the selected position back into this same
                        // group list.
                        binding.teamArrangeEdt.setItems(mTeamArrangeData.get(0).getGroups().stream().flatMap(x -> {
                            return Stream.of(x.getName());
                        }).collect(Collectors.toList()));
                    }
                });
            }
        });
    }

    /**
     * Feeds the work names to the dropdown in list order, keeping positions aligned with
     * mPeriodicWorkData.
     */
    private void initForm() {
        if (mPeriodicWorkData != null && mPeriodicWorkData.size() > 0) {
            binding.workNameEdt.setItems(mPeriodicWorkData.stream().flatMap(x -> {
               return Stream.of(x.getWorkName());
            }).collect(Collectors.toList()));
        }
    }

    /**
     * Copies the chosen work into the read-only labels and editable text fields.
     */
    private void updateView(PeriodicWorkBean selectWork) {
        binding.workCode.setText(selectWork.getCode());
        binding.marjorName.setText(selectWork.getMajor().getName());
        int period = selectWork.getPeriod();
        // The numeric period code is shown as its text label.
        String periodName = getPeriodName(period);
        binding.periodName.setText(periodName);
        binding.teamArrangeName.setText(selectWork.getTeamArrangeRecord().getName());
        binding.teamShiftName.setText(selectWork.getTeamShift().getName());
        binding.workContentEdt.setContentText(selectWork.getWorkDescription());
        binding.workDescriptionEdt.setContentText(selectWork.getExecuteRemark());
        // Clears the shown team group because a new group list is being loaded for this work.
        binding.teamArrangeEdt.setText("");
        // The work's device replaces the current one only when its id, code and name are all
        // non-empty; otherwise the device picked earlier is kept.
        if (!TextUtils.isEmpty(selectWork.getEquipmentId()) && !TextUtils.isEmpty(selectWork.getEquipmentCode()) && !TextUtils.isEmpty(selectWork.getEquipmentName())) {
            selectDevice.setId(selectWork.getEquipmentId());
            selectDevice.setName(selectWork.getEquipmentName());
            selectDevice.setCode(selectWork.getEquipmentCode());
            binding.deviceName.setText(selectWork.getEquipmentName());
            binding.deviceCode.setText(selectWork.getEquipmentCode());
        }
    }

    /**
     * Maps period codes to labels: 1 day, 2 week, 3 month, 4 irregular. Any other code falls back
     * to the day label through the initial value; for example, 7 returns "日".
     */
    private String getPeriodName(int period) {
        String periodName = "日";
        switch (period) {
            case 1:
                periodName = "日";
                break;
            case 2:
                periodName = "周";
                break;
            case 3:
                periodName = "月";
                break;
            case 4:
                periodName = "不定期";
                break;
        }
        return periodName;
    }

    private void showDatePickerDialog(TextView tv, Calendar calendar, String paramName) {
        // On confirming a date, the calendar is updated and the time dialog opens for that date;
        // nothing is stored until a time is confirmed, so cancelling either dialog keeps the
        // previous value.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.XUITheme_AlertDialog, (view, year, monthOfYear, dayOfMonth) -> {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            showTimePickerDialog(tv, year, monthOfYear, dayOfMonth, paramName);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    private void showTimePickerDialog(TextView tv, int year, int monthOfYear, int dayOfMonth, String paramName) {
        // Use the current time as the default values for the picker
        Calendar c2 = Calendar.getInstance();
        // Only HOUR_OF_DAY and MINUTE are read back from c2, so the date set here does not change
        // the initial hour and minute.
        c2.set(Calendar.YEAR, year);
        c2.set(Calendar.MONTH, monthOfYear);
        c2.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        TimePickerDialog dialog = new TimePickerDialog(this, R.style.XUITheme_AlertDialog,
                (view, hourOfDay, minute) -> {
                    // The picker's month is zero-based, hence the +1. For example, month index 0,
                    // day 5 and a time of 9:07 give "-01-05 09:07:00" after the year, with seconds
                    // always 00.
                    String dateTime = String.format("%d-%02d-%02d %02d:%02d:00", year, monthOfYear+1, dayOfMonth, hourOfDay, minute);
                    tv.setText(dateTime);
                    selectTime.put(paramName, dateTime);
                }, c2.get(Calendar.HOUR_OF_DAY), c2.get(Calendar.MINUTE), true);
        dialog.show();
    }

    /**
     * Validates the form in a fixed order: device, work, group, start time, end time. The first
     * failing check shows its warning and returns before any request is built.
     */
    private void postPeriodicWork() {
        if (selectDevice == null || TextUtils.isEmpty(selectDevice.getCode())) {
            Toasty.warning(this, "请选择设备").show();
            return;
        }
        if (selectWork == null) {
            Toasty.warning(this, "请选择工作名称").show();
            return;
        }
        // Position in the group dropdown; it indexes the first arrangement's group list below.
        int groupPos = binding.teamArrangeEdt.getSelectItemPos();
        if (groupPos == -1) {
            Toasty.warning(this, "请选择班值").show();
            return;
        }
        String startTime = selectTime.get("start_time");
        if (TextUtils.isEmpty(startTime)) {
            Toasty.warning(this, "请选择开始时间").show();
            return;
        }
        String endTime = selectTime.get("end_time");
        if (TextUtils.isEmpty(endTime)) {
            Toasty.warning(this, "请选择结束时间").show();
            return;
        }
        showLoading();
        PostPeriodicWorkRequest params = new PostPeriodicWorkRequest();
        params.setCode(selectWork.getCode());
        params.setEquipmentName(selectDevice.getName());
        params.setEquipmentCode(selectDevice.getCode());
        params.setWorkName(selectWork.getWorkName());
        // Arrangement record, shift and group ids are copied from the work itself, while the team
        // group id is taken from the user's dropdown choice.
        params.setTeamArrangeRecordId(selectWork.getTeamArrangeRecordId());
        params.setTeamShiftId(selectWork.getTeamShiftId());
        params.setGroupId(selectWork.getGroupId());
        params.setPeriod(selectWork.getPeriod());
        // Content, remark and executor are read from the editable fields, so any edits the user
        // made are sent instead of the work's original text.
        params.setWorkDescription(binding.workContentEdt.getContentText());
        params.setExecuteRemark(binding.workDescriptionEdt.getContentText());
        params.setExecutor(binding.executorEdt.getContentText());
        params.setTeamGroupId(mTeamArrangeData.get(0).getGroups().get(groupPos).getId());
        params.setStartTime(startTime);
        params.setEndTime(endTime);
        params.setPeriodicWorkId(selectWork.getId());
        params.setTreatment(2);
        params.setAnnouncements(selectWork.getAnnouncements());
        params.setFactory(selectWork.getFactory());
        params.setExecuteState(1);
        params.setUpdateUser(AppData.mInstance().getCurrentUser().getId());
        // The request body is the Gson serialization of params, sent as application/json.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params));
        Request request = new Request.Builder()
                .url("http://factory-api.example/api/periodicWorkExecute/upsert")
                .addHeader("Access-Token" , AppData.mInstance().getToken())
                .addHeader("Factory-Code" , AppData.mInstance().getFactor())
                .method("POST", body).build();
        HttpClient.mInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                PeriodicWorkActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toasty.error(PeriodicWorkActivity.this, "提交失败。").show();
                        hideLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                boolean success = false;
                if (response.body() != null) {
                    String result = response.body().string();
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            // Parsed with the raw class because only isSuccess is needed; the data
                            // part is ignored.
                            CommonResponse<Object> send = new Gson().fromJson(result, CommonResponse.class);
                            if (send != null && send.isSuccess()) {
                                success = true;
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                // Only a body whose isSuccess is true closes the screen. An empty body, a parse
                // error or an unsuccessful result all show the failure toast and leave the form
                // filled for another attempt.
                if (success) {
                    PeriodicWorkActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toasty.success(PeriodicWorkActivity.this, "提交成功").show();
                            hideLoading();
                            finish();
                        }
                    });
                } else {
                    PeriodicWorkActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toasty.error(PeriodicWorkActivity.this, "提交失败").show();
                            hideLoading();
                        }
                    });
                }
            }
        });
    }

    /**
     * 处理扫描结果
     */
    private void handleScanResult(Intent intent) {
        // A result_type of 1 carries the scanned text in result_data, which is looked up as an
        // equipment id. A result_type of 2 shows a decode-failure notice. Any other type, or a
        // missing intent or bundle, is ignored.
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_data");
                    getDeviceDetail(result);
                } else if (bundle.getInt("result_type") == 2) {
                    Toasty.normal(this, "解析二维码失败").show();
                }
            }
        }
    }

    /**
     * Looks up the scanned code on the server and, if found, makes that device the current
     * selection.
     */
    private void getDeviceDetail(String code) {
        showLoading();
        String url = "http://factory-api.example/api/equipment/info?id=" + code;
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.header("accept" , "*/*");
        requestBuilder.header("connection" , "Keep-Alive");
        Request request = requestBuilder.url(url).get()
                .addHeader("Access-Token" , AppData.mInstance().getToken())
                .addHeader("Factory-Code" , AppData.mInstance().getFactor())
                .build();
        HttpClient.mInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                PeriodicWorkActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toasty.error(PeriodicWorkActivity.this, "网络异常，设备信息取得失败。").show();
                        hideLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                DeviceBean parsed = null;
                if (response.body() != null) {
                    String result = response.body().string();
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            Type type = new TypeToken<CommonResponse<DeviceBean>>(){}.getType();
                            CommonResponse<DeviceBean> send = new Gson().fromJson(result, type);
                            // Unlike the other calls here, isSuccess is not checked: any non-null
                            // data is accepted as the device.
                            if (send != null) {
                                parsed = send.getData();
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                // Copied into a final local so the UI Runnable can capture it.
                final DeviceBean deviceInfo = parsed;
                PeriodicWorkActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        // On success the selection and labels are overwritten; otherwise the
                        // previously selected device stays and an error toast is shown.
                        if (deviceInfo != null) {
                            selectDevice.setId(deviceInfo.getId());
                            selectDevice.setName(deviceInfo.getName());
                            selectDevice.setCode(deviceInfo.getCode());
                            binding.deviceName.setText(deviceInfo.getName());
                            binding.deviceCode.setText(deviceInfo.getCode());
                        } else {
                            Toasty.error(PeriodicWorkActivity.this, "设备信息取得失败。").show();
                        }
                    }
                });
            }
        });
    }
}
