/*
 * Drives a screen that records an inspection of a special-equipment device, or shows its
 * inspection history when the "data" extra is false. Loading queries the device list with a JSON
 * filter and merges the rows into one entry per equipment code. The user then picks a device, from
 * the list screen, from a scanned code, or automatically when only one matches, and then a check
 * name in the spinner. Picking a check name fetches past check records, which fill the due date
 * and times and, in view mode, the history grid. In edit mode, submit validates the shared
 * submitEntry, uploads any locally picked photos first, and then runs again to send the record.
 */
package cn.bramevo.mes2.ui.devices.special;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.aj.library.bean.BaseData;
import cn.aj.library.bean.ListDataBean;
import cn.aj.library.http.ApiException;
import cn.aj.library.http.Bean2JsonBody;
import cn.aj.library.http.func.ResponseFunc;
import cn.bramevo.mes2.base.BasePresenter;
import cn.bramevo.mes2.bean.FileBean;
import cn.bramevo.mes2.bean.SpecialDeviceCheckInfoBean;
import cn.bramevo.mes2.bean.SpecialDeviceInfoBean;
import cn.bramevo.mes2.databinding.ActivitySpecialDeviceBinding;
import cn.bramevo.mes2.net.ApiObserver;
import cn.bramevo.mes2.net.http.HttpHelper;
import cn.bramevo.mes2.ui.devices.special.list.SpecialDeviceListActivity;
import cn.bramevo.mes2.ui.scan.ScanResultActivity;
import cn.bramevo.mes2.util.GlideEngine;
import cn.bramevo.mes2.util.RxUtil;

import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder;
import com.xuexiang.xui.widget.imageview.preview.enitity.IPreviewInfo;
import com.xuexiang.xui.widget.spinner.editspinner.SelectListener;

import es.dmoral.toasty.Toasty;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.reactivestreams.Publisher;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * Implements SelectPicListener so the picture adapter can call back into addPic and select.
 */
public class SpecialDeviceActivity extends ScanResultActivity<ActivitySpecialDeviceBinding, BasePresenter> implements SpecialDeviceDetailInfoAdapter.SelectPicListener {
    /**
     * Created lazily through getSubmitEntry and filled step by step (device, check type, times,
     * details) until submit sends it.
     */
    private SpecialDeviceCheckInfoBean submitEntry;
    /**
     * True shows the check-time editor, the scan and submit buttons, and the material grid for
     * adding pictures; false shows the history grid only.
     */
    private boolean mEdit = true;
    private SpecialDeviceDetailInfoAdapter mPicInfoAdapter;
    /**
     * JSON filter for the first device-list query; "{}" sends no criteria unless the launching
     * intent supplies "data2".
     */
    private String mFilter = "{}";

    /**
     * Always puts "data" as true, so this entry point opens edit mode; a non-null checkInfo
     * narrows the initial query to its equipment code and check name.
     */
    public static void start(Context context, SpecialDeviceCheckInfoBean checkInfo) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("data", true);
        if (checkInfo != null) {
            bundle.putString("data2",String.format("{\"equipmentCode\":\"%s\",\"checkName\":\"%s\"}",checkInfo.getEquipmentCode(),checkInfo.getCheckName()));
        }
        intent.putExtras(bundle);
        startSingleTop(context, intent, SpecialDeviceActivity.class);
    }

    @Override
    protected ActivitySpecialDeviceBinding getBinding() {
        return ActivitySpecialDeviceBinding.inflate(getLayoutInflater());
    }

    /**
     * Use this instead of the field wherever the bean may not exist yet, so callers never see
     * null.
     */
    private SpecialDeviceCheckInfoBean getSubmitEntry() {
        if (submitEntry == null) {
            submitEntry = new SpecialDeviceCheckInfoBean();
        }
        return submitEntry;
    }

    @Override
    protected void initData() {
        setTitle("特种设备检验");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If extras exist but lack the "data" key, getBoolean returns false and the screen
            // opens in view mode; the true default only survives when there are no extras at all.
            mEdit = bundle.getBoolean("data");
            mFilter = bundle.getString("data2",mFilter);
        }
        mBinding.scrollView.bindSoftKeyBoard(this, 30);
        // The picked time is written both to the label and to submitEntry, because submit
        // validates the bean and not the label.
        mBinding.tvCheckTime.setOnClickListener(v -> showDatePickerDialog(mBinding.tvCheckTime.getText().toString(), false, time -> {
            mBinding.tvCheckTime.setText(time);
            getSubmitEntry().setThisCheckTime(time);
            mBinding.tvCheckTime.setSelected(false);
        }));
        if (mEdit) {
            mBinding.editCheckTimeRoot.setVisibility(View.VISIBLE);
            mBinding.tvRlvTitle.setText("添加检验材料");
            mBinding.qrcodeBtn.setOnClickListener(v -> scanQRCode());
            mBinding.submitBtn.setOnClickListener(v -> submit());
            mBinding.bottomHandleRoot.setVisibility(View.VISIBLE);
            showSoftKeyBoardHideView(this, mBinding.bottomHandleRoot);
        } else {
            mBinding.editCheckTimeRoot.setVisibility(View.GONE);
            mBinding.tvRlvTitle.setText("检验历史");
            mBinding.bottomHandleRoot.setVisibility(View.GONE);
        }
        // Runs after the mode-specific setup, so loadView sees the final mEdit value.
        loadData();
    }

    @Override
    protected void loadData() {
        // The ApiObserver expects a plain list while the request yields ListDataBean, so shucking
        // is the step that takes the list out before onNext.
        showLoading();
        getSpecialDevicesList(mFilter)
                .compose(shucking(new ApiObserver<List<SpecialDeviceInfoBean>>() {
                    @Override
                    public void onNext(List<SpecialDeviceInfoBean> data) {
                        loadView(convertData(data));
                        hideLoading();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        errLoading(e);
                    }
                }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the device list screen is handled; its "data" extra
        // carries the chosen merged entry.
        if (resultCode == RESULT_OK && requestCode == SpecialDeviceListActivity.REQUEST_CODE) {
            SpecialDeviceInfoEntry entry = data.getParcelableExtra("data");
            loadDeviceCheckViewInfo(entry);
        }
    }

    private Observable<ListDataBean<SpecialDeviceInfoBean>> getSpecialDevicesList(String filter) {
        return HttpHelper.getInstance().getRetrofitApi()
                .getSpecialDevicesList(filter);
    }

    /**
     * Sorting by createdAt descending makes data.get(0) the most recent check record, which
     * supplies the due and last check times.
     */
    private void getSpecialDevicesCheckDetail(String filter,SpecialDeviceInfoBean entry) {
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("filter", filter);
        map.put("sort","createdAt desc");
        HttpHelper.getInstance().getRetrofitApi()
                .getSpecialDeviceCheckList(map)
                .compose(shuckingFlowable(new ApiObserver<List<SpecialDeviceCheckInfoBean>>() {
                    @Override
                    public void onNext(List<SpecialDeviceCheckInfoBean> data) {
                        SpecialDeviceCheckInfoBean checkInfo;
                        if (data != null && data.size() > 0) {
                            checkInfo = data.get(0);
                            // In view mode the grid is flattened as each record followed by its
                            // detail rows, newest record first.
                            if (!mEdit) {
                                ArrayList<MultiItemEntity> convert = new ArrayList<>();
                                for (int i = 0; i < data.size(); i++) {
                                    SpecialDeviceCheckInfoBean item = data.get(i);
                                    convert.add(item);
                                    List<SpecialDeviceCheckInfoBean.DetailBean> details = item.getSpecialEquipmentCheckDetails();
                                    if (details != null && details.size() > 0) {
                                        convert.addAll(details);
                                    }
                                }
                                setAdapter(convert,false);
                            }
                        } else {
                            // With no history, a fresh bean is seeded from the device's
                            // createDueTimeByCreatedAt so a due date can still be shown.
                            checkInfo = new SpecialDeviceCheckInfoBean(entry.createDueTimeByCreatedAt());
                        }
                        // The chosen record is merged into submitEntry, and the labels are read
                        // back from it, so they show exactly what would be submitted.
                        submitEntry.updateCheckInfo(checkInfo,mEdit);
                        mBinding.tvDeathline.setText(submitEntry.getThisDueTime());
                        mBinding.tvLastCheckTime.setText(submitEntry.getLastCheckTime());
                        mBinding.tvCheckTime.setText(submitEntry.getThisCheckTime());
                        hideLoading();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        hideLoading();
                    }
                }));
    }


    /**
     * Groups rows by equipment code in first-seen order, folding later rows into the first entry
     * as extra check types. Example: rows (A, c1), (B, c1), (A, c2) become A with check types c1
     * and c2, then B with c1. Null or empty input returns null, which both loadView and dealResult
     * treat as no device.
     */
    private ArrayList<SpecialDeviceInfoEntry> convertData(List<SpecialDeviceInfoBean> data) {
        if (data != null && data.size() > 0) {
            ArrayList<SpecialDeviceInfoEntry> findList = new ArrayList<>();
            SpecialDeviceInfoEntry entry;
            HashMap<String, SpecialDeviceInfoEntry> map = new HashMap<>();
            for (SpecialDeviceInfoBean bean : data) {
                entry = map.get(bean.getEquipmentCode());
                if (entry == null) {
                    entry = new SpecialDeviceInfoEntry(bean);
                    findList.add(entry);
                    map.put(bean.getEquipmentCode(), entry);
                } else {
                    entry.addCheckType(bean);
                }
            }
            map.clear();
            return findList;
        }
        return null;
    }

    /**
     * Clears the grid and disables the check-name spinner until a device is loaded into it.
     * Selecting a check name wipes the due and last-check labels and the grid before the history
     * request refills them, so stale values from the previous choice never remain.
     */
    private void loadView(ArrayList<SpecialDeviceInfoEntry> data) {
        setAdapter(null,mEdit);
        mBinding.spinnerCheckName.setEnabled(false);
        mBinding.spinnerCheckName.setOnItemClickListener(new SelectListener<SpecialDeviceInfoBean>() {
            @Override
            public void select(SpecialDeviceInfoBean obj, int index) {
                mBinding.spinnerCheckName.setSelected(false);
                SpecialDeviceCheckInfoBean checkInfo = getSubmitEntry();
                checkInfo.updateDeviceInfo(obj,mEdit);
                mBinding.tvCheckWay.setText(checkInfo.getCheckType());
                mBinding.tvDeathline.setText("");
                mBinding.tvLastCheckTime.setText("");
                setAdapter(null,mEdit);
                if (obj != null) {
                    String filter = String.format("{\"equipmentCode\":\"%s\",\"checkName\":\"%s\"}",obj.getEquipmentCode(),obj.getCheckName());
                    getSpecialDevicesCheckDetail(filter,obj);
                }
            }
        });
        // A single matching device is loaded straight away, so the user only needs to tap the name
        // when there is a real choice.
        if (data != null && data.size() == 1) {
            loadDeviceCheckViewInfo(data.get(0));
        }
        // Opens the list screen with all merged entries; the choice comes back through
        // onActivityResult.
        mBinding.tvDeviceName.setOnClickListener(v -> SpecialDeviceListActivity.start(this, data));
    }

    private void loadDeviceCheckViewInfo(SpecialDeviceInfoEntry entry) {
        boolean flag = false;
        mBinding.tvDeviceName.setSelected(flag);
        mBinding.tvDeviceName.setText(entry.getEquipmentName());
        mBinding.tvDeviceCode.setText(entry.getEquipmentCode());
        ArrayList<SpecialDeviceInfoBean> checkTypes = entry.getCheckTypes();
        // Items are replaced before any position is set, so selection always refers to the new
        // device's check types.
        mBinding.spinnerCheckName.setItems(checkTypes);
        // Exactly one check type is preselected; with several, the spinner is cleared so the user
        // has to choose one.
        if (checkTypes != null && checkTypes.size() == 1) {
            mBinding.spinnerCheckName.setSelectPosition(0);
        } else {
            mBinding.spinnerCheckName.clear();
        }
        mBinding.spinnerCheckName.setEnabled(true);
    }

    /**
     * Only the first call creates the adapter and wires the grid, using that call's isEdit. Later
     * calls just swap the list, so the edit flag fixed by the first setAdapter(null, mEdit) in
     * loadView stays. The later setAdapter(convert, false) from the history load therefore only
     * replaces the items.
     */
    private void setAdapter(List<MultiItemEntity> data,boolean isEdit) {
        if (mPicInfoAdapter == null) {
            mPicInfoAdapter = new SpecialDeviceDetailInfoAdapter(data,isEdit);
        } else {
            mPicInfoAdapter.updateList(data,false);
            return;
        }
        // On a 3-column grid, item types 0 and 2304211 span the whole row, and every other item
        // takes one cell, so pictures sit three to a row.
        mPicInfoAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                MultiItemEntity entity = mPicInfoAdapter.getItem(position);
                int type = entity.getItemType();
                if (type == 0 || type == 2304211) {
                    return 3;
                }
                return 1;
            }
        });
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mBinding.recyclerView.setAdapter(mPicInfoAdapter);
        mPicInfoAdapter.setSelectPicListener(this);
    }

    /**
     * The scanned text is used as a device id filter, and the first merged entry is loaded. A
     * warning toast appears when the response or its list is empty.
     */
    @Override
    protected void dealResult(String data) {
        showLoading();
        getSpecialDevicesList(String.format("{\"id\":\"%s\"}", data))
                .compose(transformer(new ApiObserver<ListDataBean<SpecialDeviceInfoBean>>() {
                    @Override
                    public void onNext(ListDataBean<SpecialDeviceInfoBean> bean) {
                        hideLoading();
                        if (bean != null) {
                            ArrayList<SpecialDeviceInfoEntry> findList = convertData(bean.getData());
                            if (findList != null && findList.size() > 0) {
                                loadDeviceCheckViewInfo(findList.get(0));
                                return;
                            }
                        }
                        Toasty.warning(SpecialDeviceActivity.this, "未找到相关设备").show();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        hideLoading();
                    }
                }));
    }

    /**
     * max caps how many images the gallery lets the user pick. Picked files go through Luban
     * before results arrive, and ignoreBy(1) sets Luban's size threshold for skipping compression.
     */
    @Override
    public void addPic(int max) {
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage()).setCompressEngine(new CompressFileEngine() {
            @Override
            public void onStartCompress(Context context, ArrayList<Uri> arrayList, OnKeyValueResultCallbackListener call) {
                Luban.with(context).load(arrayList).ignoreBy(1).setCompressListener(new OnNewCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String s, File file) {
                        if (call != null) {
                            call.onCallback(s, file.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onError(String s, Throwable throwable) {
                        // Reports a null path for that key when compression fails.
                        if (call != null) {
                            call.onCallback(s, null);
                        }
                    }
                }).launch();
            }
        }).setImageEngine(GlideEngine.createGlideEngine()).setMaxSelectNum(max).forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // Each picked media item becomes a DetailBean appended to the adapter; cancelling
                // or an empty pick changes nothing.
                if (result != null && result.size() > 0) {
                    ArrayList<SpecialDeviceCheckInfoBean.DetailBean> beans = new ArrayList<>();
                    for (LocalMedia media : result) {
                        beans.add(new SpecialDeviceCheckInfoBean.DetailBean(media));
                    }
                    mPicInfoAdapter.insert(beans);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Opens a full-screen preview of the adapter's images, starting at the tapped index, with a
     * numeric page indicator.
     */
    @Override
    public void select(List<IPreviewInfo> list, int index) {
        PreviewBuilder.from(this).setImgs(list).setCurrentIndex(index).setSingleFling(true).setProgressColor(cn.bramevo.mes2.R.color.btn_bg_color).setType(PreviewBuilder.IndicatorType.Number).start();
    }

    /**
     * Checks run in a fixed order: device, check time, then materials. The first missing item
     * shows a warning and stops. When some materials are still local files, the method hands off
     * to uploadPics and returns; uploadPics calls submit again once every upload has succeeded.
     */
    private void submit() {
        SpecialDeviceCheckInfoBean entry = getSubmitEntry();
        if (TextUtils.isEmpty(entry.getEquipmentName())) {
            Toasty.warning(this, "请选择设备").show();
            tip(mBinding.tvDeviceName);
            return;
        }
        if (TextUtils.isEmpty(entry.getThisCheckTime())) {
            Toasty.warning(this, "请选择本次检验时间").show();
            tip(mBinding.tvCheckTime);
            return;
        }
        if (mPicInfoAdapter != null) {
            List<SpecialDeviceCheckInfoBean.DetailBean> details = mPicInfoAdapter.getDetails();
            if (details == null || details.size() <= 0) {
                Toasty.warning(this, "请添加检验材料").show();
                return;
            }
            ArrayList<SpecialDeviceCheckInfoBean.DetailBean> uploadList = new ArrayList<>();
            for (SpecialDeviceCheckInfoBean.DetailBean bean : details) {
                if (bean.isLocalMedia()) {
                    uploadList.add(bean);
                }
            }
            if (uploadList.size() > 0) {
                uploadPics(uploadList);
                return;
            } else {
                // Details are stored on the bean only when nothing is left to upload.
                entry.setSpecialEquipmentCheckDetails(details);
            }
        }
        showLoading();
        // submitConvert runs immediately before the bean is serialised into the JSON body, so any
        // conversion it makes is part of what gets sent.
        entry.submitConvert();
        HttpHelper.getInstance().getRetrofitApi().updateSpecialEquipment(new Bean2JsonBody(entry)).compose(transformerFlowable(new ApiObserver<BaseData<Object>>() {
            @Override
            public void onNext(BaseData<Object> bean) {
                Toasty.success(SpecialDeviceActivity.this, "提交成功").show();
                hideLoading();
                // Closing the screen only after a successful response keeps the entered data on
                // screen when the request fails.
                finish();
            }

            @Override
            protected void onError(ApiException e) {
                super.onError(e);
                hideLoading();
            }
        }));
    }

    /**
     * The counter starts at the number of pictures, and each successful upload emits one value.
     * Example with 3 pictures: 3→2→1→0, and only the third success re-runs submit.
     */
    private void uploadPics(ArrayList<SpecialDeviceCheckInfoBean.DetailBean> pics) {
        showLoading();
        AtomicInteger atomicInteger = new AtomicInteger(pics.size());
        ArrayList<Flowable<Boolean>> list = new ArrayList<>();
        for (int i = 0; i < pics.size(); i++) {
            list.add(uploadPic(pics.get(i)));
        }
        // mergeArrayDelayError runs the uploads together and holds back any error until the rest
        // finish; onError then hides the loader and submit is not re-run.
        Flowable.mergeArrayDelayError(list.toArray(new Publisher[list.size()]))
                .compose(RxUtil.rxFlowableHelper())
                .compose(SpecialDeviceActivity.this.bindUntilLife())
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    public void onNext(Object bean) {
                        if (atomicInteger.decrementAndGet() == 0) {
                            submit();
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        hideLoading();
                    }
                });
    }

    /**
     * Sends the local file as a multipart part named "file". ResponseFunc unwraps the response to
     * a FileBean, whose path becomes the bean's network URL through setNetUrl before true is
     * emitted for the counter in uploadPics.
     */
    private Flowable<Boolean> uploadPic(SpecialDeviceCheckInfoBean.DetailBean data) {
        String path = data.getUrl();
        MultipartBody multipartBody = new MultipartBody.Builder()
                .addFormDataPart("file", FileUtils.getFileName(path),
                        RequestBody.create(MediaType.parse("multipart/form-data"), new File(path)))
                .build();
        return HttpHelper.getInstance().getRetrofitApi().updateFile(multipartBody).map(new ResponseFunc<>())
                .map(new Function<FileBean, Boolean>() {
                    @Override
                    public Boolean apply(FileBean fileBean) throws Throwable {
                        data.setNetUrl("http://files.mes.example/api/WebFile/" + fileBean.getPath());
                        return true;
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter exists only after the first setAdapter call, so it is checked before
        // release.
        if (mPicInfoAdapter != null) {
            mPicInfoAdapter.release();
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        // Requests are made directly through HttpHelper, so no presenter is supplied.
        return null;
    }
}
