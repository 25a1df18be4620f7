/*
 * Shows one periodic work execution record handed in through the launching intent, lets the user
 * edit its times, team group, executor and notes, and posts the result back to the server. The
 * record fills the form first. Then two background HTTP requests run: one loads the detail list
 * into the recycler, the other loads the team group choices into a dropdown, and each returns to
 * the UI thread to refresh views. Date and time pickers store chosen values in a map that
 * submission prefers over the displayed text. A device picker launched for a result rewrites the
 * record's equipment fields, and a successful submit returns RESULT_OK and closes the screen.
 */
package cn.bramevo.mes2.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.bramevo.mes2.AppData;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.bean.PeriodicWorkBean;
import cn.bramevo.mes2.bean.PeriodicWorkDetail;
import cn.bramevo.mes2.bean.PeriodicWorkExecuteBean;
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
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PeriodicWorkDetailActivity extends BaseActivity {

    /**
     * Record received from the "data" extra; it seeds the form, is updated by the device picker
     * result, and supplies most fields of the submitted request.
     */
    PeriodicWorkExecuteBean mData;

    ActivityPeriodicWorkBinding binding;
    private PeriodicWorkDetailAdapter mAdapter;
    /**
     * Read only by initForm, which turns each entry's work name into a dropdown item.
     */
    private List<PeriodicWorkBean> mPeriodicWorkData = new ArrayList<>();
    /**
     * Team arrangement list from the server. Only the first entry's groups are used, both as the
     * dropdown items and, by selected position, to find the group id on submit.
     */
    private List<TeamArrangeBean> mTeamArrangeData = new ArrayList<>();

    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place and the
     * adapter is then notified, rather than a new list being assigned.
     */
    List<PeriodicWorkDetail> mListData = new ArrayList<>();

    /**
     * Keyed by "start_time" and "end_time"; holds the formatted value from the pickers so
     * submission can prefer it over the text view.
     */
    private HashMap<String, String> selectTime = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPeriodicWorkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // initView runs first so the adapter already wraps mListData before the detail request can
        // notify it.
        initView();
        initData();
    }

    private void initData(){
         Bundle args = getIntent().getExtras();
         if (args != null) {
             mData = args.getParcelable("data");
             // updateView fills the form synchronously from the record before either network
             // request returns.
             updateView(mData);
             // Both requests run concurrently on OkHttp threads, so their completion order is not
             // fixed.
             getWorkDetail(mData.getPeriodicWorkid());
             getTeamArrange(mData.getTeamArrangeRecordid());
         }
    }

    private void initView() {
        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.qrcodeReportBtn.setVisibility(View.GONE);
        mAdapter = new PeriodicWorkDetailAdapter(this, mListData);
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        binding.recycler.setAdapter(mAdapter);

        binding.startTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today's date; the key tells the time picker which map entry
                // to fill.
                showDatePickerDialog((TextView)v, Calendar.getInstance(), "start_time");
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

        binding.chooseDeviceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent arrangeIntent = new Intent(PeriodicWorkDetailActivity.this, DeviceListTreeActivity.class);
                // Request code 222 is matched in onActivityResult to apply the chosen device.
                startActivityForResult(arrangeIntent, 222);
            }
        });
    }

    private void getWorkDetail(String id) {
        String url = "http://mes.example/api/periodicWork/get?id=" + id; // 工作内容
        // Cleared before the request so a repeated call does not append a second copy of the
        // details.
        mListData.clear();
        final Request.Builder builder = new Request.Builder();
        builder.header("accept", "*/*");
        builder.header("connection", "Keep-Alive");
        Request request =
                builder.url(url).get().addHeader("Access-Token", AppData.mInstance().getToken())
                        .addHeader("Factory-Code", AppData.mInstance().getFactor()).build();
        // enqueue delivers its callbacks on a background thread, so any view work is posted with
        // runOnUiThread.
        HttpClient.mInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toasty.error(PeriodicWorkDetailActivity.this, "工作内容明细列表数据获取失败。").show();
                        hideLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {


                if (response.body() != null) {
                    // string() consumes the whole body, which can be read only once.
                    String content = response.body().string();
                    if (!TextUtils.isEmpty(content)) {
                        try {
                            Type type = new TypeToken<CommonResponse<PeriodicWorkBean>>() {
                            }.getType();
                            Gson gson = new Gson();
                            // Malformed JSON throws and is swallowed, and a failed or empty result
                            // adds nothing. In every case the UI still refreshes below with
                            // whatever the list holds.
                            CommonResponse<PeriodicWorkBean> bean = gson.fromJson(content, type);
                            if (bean != null && bean.isSuccess() && bean.getData() != null) {
                                mListData.addAll(bean.getData().getPeriodicWorkDetailList());
                            }
                        } catch (Exception e) {
                        }
                    }
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        mAdapter.notifyDataSetChanged();
                    }
                });

            }
        });

    }

    private void getTeamArrange(String id) {
        // The loading indicator shown here is hidden by whichever callback of either request
        // reaches hideLoading.
        showLoading();
        // The filter parameter is URL-encoded JSON: for an id of abc the query becomes
        // filter={"teamArrangeRecordId":"abc"}.
        String url = "http://mes.example/api/teamarrange/list?filter=%7B%22teamArrangeRecordId%22:%22"
        + id + "%22%7D" ; // 班值

        final Request.Builder builder = new Request.Builder();
        builder.header("accept", "*/*");
        builder.header("connection", "Keep-Alive");
        Request request =
                builder.url(url).get().addHeader("Access-Token", AppData.mInstance().getToken())
                        .addHeader("Factory-Code", AppData.mInstance().getFactor()).build();
        HttpClient.mInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toasty.error(PeriodicWorkDetailActivity.this, "班值列表数据获取失败。").show();
                        hideLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // Cleared only once a response arrives, so a network failure leaves the previous
                // list in place.
                mTeamArrangeData.clear();
                if (response.body() != null) {
                    String content = response.body().string();
                    if (!TextUtils.isEmpty(content)) {
                        try {
                            Type type = new TypeToken<CommonResponse<List<TeamArrangeBean>>>() {
                            }.getType();
                            Gson gson = new Gson();
                            CommonResponse<List<TeamArrangeBean>> bean = gson.fromJson(content, type);
                            if (bean != null && bean.isSuccess() && bean.getData() != null) {
                                mTeamArrangeData.addAll(bean.getData());
                            }
                        } catch (Exception e) {

                        }
                    }
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        String teamGroupName = "无班组";
                        // Only the first arrangement counts, and only when it has at least one
                        // group.
                        if (mTeamArrangeData != null && mTeamArrangeData.size() > 0 && mTeamArrangeData.get(0).getGroups() != null && mTeamArrangeData.get(0).getGroups().size() > 0) {
                            // 未找到匹配的班组时显示为空
                            teamGroupName = "";
                            // Group ids are compared with the record's team group id ignoring
                            // case, and the first match supplies the shown name.
                            for (TeamArrangeItemBean bean : mTeamArrangeData.get(0).getGroups()) {
                                if (bean.getId().equalsIgnoreCase(mData.getTeamGroupId())) {
                                    teamGroupName = bean.getName();
                                    break;
                                }
                            }
                        } else {
                            // When the server gave no usable groups, a placeholder arrangement
                            // holding one "无班组" group is appended, so the dropdown still offers
                            // that choice.
                            TeamArrangeBean teamArrangeBean = new TeamArrangeBean();
                            List<TeamArrangeItemBean> items = new ArrayList<>();
                            teamArrangeBean.setGroups(items);
                            TeamArrangeItemBean itemBean = new TeamArrangeItemBean();
                            itemBean.setName("无班组");
                            itemBean.setId("ef7eeef4-6853-11ec-9dfa-286ed48a35e3");
                            teamArrangeBean.getGroups().add(itemBean);
                            mTeamArrangeData.add(teamArrangeBean);
                        }
                        binding.teamArrangeEdt.setText(teamGroupName);
                        // The items follow the order of the group list, so the position selected
                        // later indexes that same list. The flatMap over Stream.of acts as a plain
                        // map from each group to its name.
                        binding.teamArrangeEdt.setItems(mTeamArrangeData.get(0).getGroups().stream().flatMap(new Function<TeamArrangeItemBean, Stream<String>>() {
                            @Override
                            public Stream<String> apply(TeamArrangeItemBean item) {
                                return Stream.of(item.getName());
                            }
                        }).collect(Collectors.toList()));
                    }
                });

            }
        });
    }


    private void initForm() {
        if (mPeriodicWorkData != null && mPeriodicWorkData.size() > 0) {
            // Each work name becomes one dropdown item, in list order; an empty or null list
            // leaves the items untouched.
            binding.workNameEdt.setItems(mPeriodicWorkData.stream().flatMap(new Function<PeriodicWorkBean, Stream<String>>() {
                @Override
                public Stream<String> apply(PeriodicWorkBean periodicWorkBean) {
                    return Stream.of(periodicWorkBean.getWorkName());
                }
            }).collect(Collectors.toList()));
        }
    }


    private void updateView(PeriodicWorkExecuteBean item) {
        binding.workCode.setText(item.getCode());

        // Major, team shift and team arrangement record may be absent; in that case their labels
        // keep whatever text the layout gave them.
        if (item.getMajor() != null) {
            binding.marjorName.setText(item.getMajor().getName());
        }

        binding.periodName.setText(getPeriodName(item.getPeriod()));

        if (item.getTeamShift() != null) {
            binding.teamShiftName.setText(item.getTeamShift().getName());
        }

        binding.workContentEdt.setContentText(item.getWorkDescription());

        binding.workDescriptionEdt.setContentText(item.getExecuteRemark());

        // The work name is shown but locked, while the team group stays selectable.
        binding.workNameEdt.setEnabled(false);
        binding.workNameEdt.setText(item.getWorkName());

        binding.teamArrangeEdt.setEnabled(true);

        binding.executorEdt.setContentText(item.getExecutor());

        // These texts become the fallback values submission uses when no picker value was chosen.
        binding.startTime.setText(item.getStartTime());

        binding.endTime.setText(item.getEndTime());

        binding.deviceName.setText(item.getEquipmentName());
        binding.deviceCode.setText(item.getEquipmentCode());

        if (item.getTeamArrangeRecord() != null) {
            binding.teamArrangeName.setText(item.getTeamArrangeRecord().getName());
        }


    }

    private void showDatePickerDialog(TextView tv, Calendar c, String key) {

        // The calendar's year, month and day set the initial selection; month is zero-based in
        // both Calendar and the picker.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.XUITheme_AlertDialog, (view, year, month, dayOfMonth) -> {
            // 设置选中的日期
            c.set(Calendar.YEAR, year);
            c.set(Calendar.MONTH, month);
            c.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            // 日期选择后显示时间选择器
            showTimePickerDialog(tv, year, month, dayOfMonth, key);
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();
    }

    private void showTimePickerDialog(TextView tv, int year, int month, int dayOfMonth, String key) {

        // Only the date fields are set, so the time picker opens on the current hour and minute.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        TimePickerDialog timePickerDialog = new TimePickerDialog(this, R.style.XUITheme_AlertDialog, (view, hourOfDay, minute) -> {
            // Month is zero-based, so month + 1 is written and seconds are fixed at 00; for
            // example month index 0, day 5, hour 9 and minute 7 give "-01-05 09:07:00" after the
            // year.
            String selectedDateTime = String.format("%d-%02d-%02d %02d:%02d:00", year, month + 1, dayOfMonth, hourOfDay, minute);
            tv.setText(selectedDateTime);
            // Stored alongside the text view so submission reads the exact picked value.
            selectTime.put(key, selectedDateTime);
        }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);

        timePickerDialog.show();
    }

    private void postPeriodicWork() {

        // A picker value wins; otherwise the displayed text, filled by updateView from the record,
        // is used; if that is also empty the submit stops with a warning.
        String startTime = selectTime.get("start_time");
        if (TextUtils.isEmpty(startTime)) {
            startTime = binding.startTime.getText().toString().trim();
           if (TextUtils.isEmpty(startTime)) {
               Toasty.warning(PeriodicWorkDetailActivity.this, "请选择开始时间").show();
               return;
           }
        }

        String endTime = selectTime.get("end_time");
        if (TextUtils.isEmpty(endTime)) {
            endTime = binding.endTime.getText().toString().trim();
            if (TextUtils.isEmpty(endTime)) {
                Toasty.warning(PeriodicWorkDetailActivity.this, "请选择结束时间").show();
                return;
            }
        }

        // -1 means no team group has been selected in the dropdown.
        int selectTeamGroupPos = binding.teamArrangeEdt.getSelectItemPos();
        if (selectTeamGroupPos == - 1) {
                Toasty.warning(PeriodicWorkDetailActivity.this, "请选择班值").show();
                return;
        }
        // The position indexes the first arrangement's group list, the same list the dropdown
        // items were built from.
        String teamGroupId =  mTeamArrangeData.get(0).getGroups().get(selectTeamGroupPos).getId();
        showLoading();
        PostPeriodicWorkRequest request = new PostPeriodicWorkRequest();

        // Identity fields come from the record, including the equipment name and code that a
        // device choice may have replaced.
        request.setId(mData.getId());
        request.setPeriodicWorkId(mData.getPeriodicWorkid());
        request.setCode(mData.getCode());
        request.setEquipmentName(mData.getEquipmentName());
        request.setEquipmentCode(mData.getEquipmentCode());
        request.setWorkName(mData.getWorkName());
        request.setTeamArrangeRecordId(mData.getTeamArrangeRecordid());
        request.setTeamShiftId(mData.getTeamShiftid());
        request.setGroupId(mData.getGroupid());
        request.setPeriod(mData.getPeriod());
        request.setTeamGroupId(teamGroupId);
        request.setTreatment(2);
        request.setAnnouncements(mData.getAnnouncements());
        request.setFactory(mData.getFactory());
        request.setExecuteState(1);
        request.setStartTime(startTime);
        request.setEndTime(endTime);
        // Edited text fields are read from the form at submit time, not from the record.
        request.setWorkDescription(binding.workContentEdt.getContentText());
        request.setExecuteRemark(binding.workDescriptionEdt.getContentText());
        request.setExecutor(binding.executorEdt.getContentText());
        request.setTeamShiftId(mData.getTeamShiftid());
        request.setTransactors(mData.getTransactors());
        request.setGroupId(mData.getGroupid());
        request.setUpdateUser(AppData.mInstance().getCurrentUser().getId());

        Gson g = new Gson();
        String json = g.toJson(request);
        MediaType JSON = MediaType.parse("application/json");
        // The request object is serialized by Gson and sent as the JSON body of the POST.
        RequestBody body = RequestBody.create(JSON, json);
        String url = "http://mes.example/api/periodicWorkExecute/upsert";
        Request httpRequest = new Request.Builder().url(url).addHeader("Access-Token", AppData.mInstance().getToken())
                .addHeader("Factory-Code", AppData.mInstance().getFactor()).method("POST", body).build();
        HttpClient.mInstance().getOkHttpClient().newCall(httpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toasty.error(PeriodicWorkDetailActivity.this, "提交失败。").show();
                        hideLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // Stays false on an empty body, unparsable JSON or a response whose success flag
                // is false; all of these show the same failure toast.
                boolean isOk = false;
                 if (response.body() != null) {
                    String content = response.body().string();
                    if (!TextUtils.isEmpty(content)) {
                        try {

                            Gson gson = new Gson();
                            // Parsed with the raw CommonResponse class because only the success
                            // flag is read.
                            CommonResponse bean = gson.fromJson(content, CommonResponse.class);
                            if (bean != null && bean.isSuccess()) {
                                isOk = true;
                            }
                        } catch (Exception e) {

                        }
                    }
                }
                if (isOk) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toasty.success(PeriodicWorkDetailActivity.this, "提交成功").show();
                            hideLoading();
                            // Sets RESULT_OK for the caller before this screen closes.
                            setResult(RESULT_OK);
                            PeriodicWorkDetailActivity.this.finish();
                        }
                    });
                } else {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toasty.error(PeriodicWorkDetailActivity.this, "提交失败").show();
                            hideLoading();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only code 222 with RESULT_OK is handled; any other result is passed only to the
        // superclass.
        if (resultCode == RESULT_OK && requestCode == 222) {
            String code = data.getStringExtra("code");
            String name = data.getStringExtra("name");
            String id = data.getStringExtra("id");
            // Storing the choice in mData makes the new device part of the submitted request,
            // since postPeriodicWork reads the equipment name and code from it.
            mData.setEquipmentName(name);
            mData.setEquipmentCode(code);
            mData.setEquipmentid(id);
            binding.deviceName.setText(name);
            binding.deviceCode.setText(code);
        }
    }

    /**
     * Maps 1 to day, 2 to week, 3 to month and 4 to irregular; any other value, including 0, falls
     * back to day.
     */
    private String getPeriodName(int n) {
        String name = "日";
        switch (n) {
            case 1:
                name = "日";
                break;
            case 2:
                name= "周";
                break;
            case 3:
                name = "月";
                break;
            case 4:
                name = "不定期";
        }

        return name;
    }

}
