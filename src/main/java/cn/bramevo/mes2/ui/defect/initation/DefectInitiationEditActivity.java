/*
 * Lets a user fill in and submit a defect report for a chosen device, either as a new form or by
 * reopening an existing form instance whose id arrives in the launch extras. loadData fires six
 * lookup requests in parallel; each reply fills one list and calls prepareDataFinish, and the
 * shared countdown hands off to initForm only once all six have answered. In edit mode the saved
 * values are then fetched and written into the widgets. Submitting validates the inputs into a
 * PostDefectRequest, uploads any newly picked local pictures, finds the defect form's id if it is
 * not cached yet, and posts the JSON body.
 */
package cn.bramevo.mes2.ui.defect.initation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.aj.library.bean.BaseData;
import cn.aj.library.bean.ListDataBean;
import cn.aj.library.http.ApiException;
import cn.aj.library.http.converter.ResultException;
import cn.aj.library.utils.DimensUtils;
import cn.aj.library.utils.SoftInputUtils;
import cn.bramevo.mes2.AppData;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.base.BaseBingingActivity;
import cn.bramevo.mes2.base.BasePresenter;
import cn.bramevo.mes2.bean.DefectCategoryBean;
import cn.bramevo.mes2.bean.DefectPhenomBean;
import cn.bramevo.mes2.bean.DeviceInfoBean;
import cn.bramevo.mes2.bean.FileBean;
import cn.bramevo.mes2.bean.FormBean;
import cn.bramevo.mes2.bean.FormDetailData;
import cn.bramevo.mes2.bean.MachineGroupBean;
import cn.bramevo.mes2.bean.MajorBean;
import cn.bramevo.mes2.bean.StaffBean;
import cn.bramevo.mes2.bean.TeamGroupBean;
import cn.bramevo.mes2.databinding.ActivityDefectDetailBinding;
import cn.bramevo.mes2.impl.UploadCallback;
import cn.bramevo.mes2.model.PicShowModel;
import cn.bramevo.mes2.net.Api;
import cn.bramevo.mes2.net.ApiObserver;
import cn.bramevo.mes2.net.http.HttpHelper;
import cn.bramevo.mes2.net.request.PostDefectRequest;
import cn.bramevo.mes2.net.retrofit.RetrofitApi;
import cn.bramevo.mes2.net.retrofit.RetrofitUtil;
import cn.bramevo.mes2.ui.adapter.ImageSelectGridAdapter;
import cn.bramevo.mes2.ui.defect.detail.DefectPersonAdapter;
import cn.bramevo.mes2.ui.defect.detail.person.DefectPersonListActivity;
import cn.bramevo.mes2.ui.devices.DeviceListTreeActivity;
import cn.bramevo.mes2.ui.scan.ScanResult2DeviceActivity;
import cn.bramevo.mes2.util.GlideEngine;
import cn.bramevo.mes2.util.RxUtil;

import com.blankj.utilcode.util.FileUtils;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder;

import es.dmoral.toasty.Toasty;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public class DefectInitiationEditActivity extends ScanResult2DeviceActivity<ActivityDefectDetailBinding, BasePresenter> {

    /**
     * Request code passed to jumpActivity, so a caller can recognise this screen's result in its
     * own onActivityResult.
     */
    public static final int CODE = 666;

    /**
     * Does nothing when activity is null; otherwise the bundle is delivered as the intent extras
     * that initView reads for the "title" and "id" keys.
     */
    public static void start(BaseBingingActivity activity, Bundle bundle) {
        if (activity != null) {
            activity.jumpActivity(DefectInitiationEditActivity.class, bundle, CODE);
        }
    }

    /**
     * Pictures shown in the grid, in display order. Type 0 entries are local picks from the
     * gallery that still need uploading. Type 1 entries are server files loaded by updateView and
     * are sent back unchanged.
     */
    private List<PicShowModel> mPicList = new ArrayList<>();
    private ImageSelectGridAdapter mAdapter;

    /**
     * Device the report is about. It starts as an empty bean whose id checkInput treats as "no
     * device chosen", and it is filled by the device tree result, by getDeviceInfo or by
     * updateView.
     */
    private DeviceInfoBean selectDevice = new DeviceInfoBean();

    /**
     * Id of the form whose scene is "quexian". It is cached on the first lookup, so later submits
     * skip the getForms call and go straight to postDefect.
     */
    private String mDefectFormInfoId;

    /**
     * Created lazily by getDefectPersonAdapter on the first person-list result, so it stays null
     * until the user has picked charge persons once.
     */
    private DefectPersonAdapter defectPersonAdapter;

    /**
     * Existing form instance id taken from the launch extras. When set, prepareDataFinish loads
     * its detail and postDefect appends it as formInstanceId, so the submit targets that instance
     * instead of creating a new one.
     */
    private String mFormID;

    /**
     * Countdown shared by the six lookup callbacks; it starts at six, one per request fired by
     * loadData, and is not reset anywhere in this class.
     */
    private AtomicInteger mPrepareDataApiCount = new AtomicInteger(6);

    private List<MajorBean> mMajorsData = new ArrayList<>();

    private List<DefectCategoryBean> mDefectCategoryData = new ArrayList<>();

    private List<DefectPhenomBean> mDefectPhenomData = new ArrayList<>();

    /**
     * The found-person and confirm-person lists both hold StaffBean, but they come from different
     * staff endpoints and feed different spinners.
     */
    private List<StaffBean> mDefectFondPersonData = new ArrayList<>();

    private List<TeamGroupBean> mDefectFondTeamData = new ArrayList<>();

    private List<StaffBean> mDefectConfirmPersonData = new ArrayList<>();

    @Override
    protected ActivityDefectDetailBinding getBinding() {
        return ActivityDefectDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // The intent extras are read before any widget is wired, so mFormID is already known when
        // loadData's replies later reach prepareDataFinish.
        super.initView();
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                setTitle(bundle.getString("title"));
                String formID = bundle.getString("id");
                // An empty or missing id leaves mFormID null, which keeps the screen in create
                // mode.
                if (!TextUtils.isEmpty(formID)) {
                    mFormID = formID;
                }
            }
        }

        // Lets the scroll view follow the soft keyboard, with a 40 dp margin after conversion to
        // pixels.
        mBinding.scrollView.bindSoftKeyBoard(this, (int) DimensUtils.dp2px(40));
        // The shared detail layout also carries confirm, charge-time and acceptor fields for later
        // stages; they are disabled here because only the initiation fields are editable on this
        // screen.
        mBinding.confirmTime.setEnabled(false);
        mBinding.chargeStartTime.setEnabled(false);
        mBinding.chargeEndTime.setEnabled(false);
        mBinding.acceptorUserTv.setEnabled(false);
        mBinding.acceptorTimeTv.setEnabled(false);
        mBinding.defectDescriptionEdt.setEnabled(true);

        mBinding.qrcodeReportBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scanQRCode();
            }
        });

        mBinding.initSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });


        // The picture grid shows four thumbnails per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false);

        mBinding.recycler.setLayoutManager(layoutManager);

        // The adapter's add tile opens the gallery. Images picked there are compressed first, then
        // appended to mPicList as local entries.
        mBinding.recycler.setAdapter(mAdapter = new ImageSelectGridAdapter(this, new ImageSelectGridAdapter.OnAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // Opens a gallery limited to images; the compress engine runs before the result
                // callback receives the picked media.
                PictureSelector.create(DefectInitiationEditActivity.this)
                        .openGallery(SelectMimeType.ofImage())
                        .setCompressEngine(new CompressFileEngine() {
                            @Override
                            public void onStartCompress(Context context, ArrayList<Uri> source,
                                                        OnKeyValueResultCallbackListener call) {
                                // ignoreBy(1) sets Luban's skip threshold to 1 KB, so practically
                                // every picked image goes through compression.
                                Luban.with(context).load(source).ignoreBy(1).setCompressListener(new OnNewCompressListener() {
                                    @Override
                                    public void onStart() { //压缩开始前调用，可以在方法内启动 loading UI
                                    }

                                    // Reports the compressed file's absolute path back against the
                                    // source key, which is where the compressed path that
                                    // uploadPic prefers comes from.
                                    @Override
                                    public void onSuccess(String source, File compressFile) { //压缩成功后调用，返回压缩后的图片文件
                                        if (call != null) {
                                            call.onCallback(source, compressFile.getAbsolutePath());
                                        }
                                    }

                                    // A failed compression reports a null path for that source.
                                    // uploadPic then falls back to the media's real path when the
                                    // compressed path is empty.
                                    @Override
                                    public void onError(String source, Throwable e) { //当压缩过程出现问题时调用
                                        if (call != null) {
                                            call.onCallback(source, null);
                                        }
                                    }
                                }).launch();
                            }
                        })
                        .setImageEngine(GlideEngine.createGlideEngine()).forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> medias) {
                                // New picks are appended after the existing entries, so pictures
                                // already loaded from the server keep their positions in the grid.
                                for (LocalMedia media : medias) {
                                    PicShowModel model = new PicShowModel();
                                    model.setLocalMedia(media);
                                    // Type 0 marks the entry as local, which routes it to
                                    // uploadAllPic in submit.
                                    model.setType(0);
                                    mPicList.add(model);
                                }
                                mAdapter.update(mPicList);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });

            }
        }));
        // The adapter is given the same list instance that the picker and updateView add to, so
        // later additions are visible to it.
        mAdapter.setSelectList(mPicList);
        // Caps the grid at eight pictures.
        mAdapter.setSelectMax(8);

        // Builds the preview from all of mPicList through PicPreviewFunction and opens it at the
        // tapped position. The preview index therefore lines up with the grid only while each
        // picture yields one preview entry.
        mAdapter.setOnItemClickListener((position, v) -> {
            PreviewBuilder.from(DefectInitiationEditActivity.this)
                    .setImgs(mPicList.stream().flatMap(new PicPreviewFunction(this))
                            .collect(Collectors.toList()))
                    .setCurrentIndex(position)
                    .setSingleFling(true)
                    .setProgressColor(R.color.btn_bg_color)
                    .setType(PreviewBuilder.IndicatorType.Number)
                    .start();
        });

        mBinding.chooseDeviceBtn.setOnClickListener(view -> {
            DeviceListTreeActivity.start(DefectInitiationEditActivity.this);
        });

        mBinding.foundTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePickerDialog(mBinding.foundTimeTv.getText().toString(), date -> {
                    mBinding.foundTimeTv.setText(date);
                    mBinding.foundTimeTv.setSelected(false);
                });
            }
        });
        // The creator and the default found person are both the logged-in user. checkInput accepts
        // that prefilled found-person text even when no spinner item has been picked.
        mBinding.formCreateUser.setText(AppData.mInstance().getCurrentUser().getName());

        mBinding.foundPersonEdt.setText(AppData.mInstance().getCurrentUser().getName());

        // Passes the persons already chosen so the list screen can show them, or null before any
        // choice has been made.
        mBinding.chooseChargePersons.setOnClickListener(view -> {
            DefectPersonListActivity.start(DefectInitiationEditActivity.this, defectPersonAdapter != null ? defectPersonAdapter.getData() : null);
        });

        // The bottom button area is hidden while the soft keyboard is shown.
        showSoftKeyBoardHideView(this, mBinding.bottomHandleRoot);

        // Only the initiation button row is visible in this screen; the deal row of the shared
        // layout stays hidden.
        mBinding.bottomDealHandleRoot.setVisibility(View.GONE);
        mBinding.bottomInitHandleRoot.setVisibility(View.VISIBLE);
    }

    /**
     * On the first call it creates the adapter and attaches it with a row-wise flexbox layout.
     * Later calls replace the list in the existing adapter, so repeated picks never stack extra
     * adapters on the RecyclerView.
     */
    private DefectPersonAdapter getDefectPersonAdapter(ArrayList<String> personList) {
        if (defectPersonAdapter == null) {
            defectPersonAdapter = new DefectPersonAdapter(true, personList);
            mBinding.chargePersons.setLayoutManager(new FlexboxLayoutManager(DefectInitiationEditActivity.this, FlexDirection.ROW));
            mBinding.chargePersons.setAdapter(defectPersonAdapter);
        } else {
            defectPersonAdapter.updateList(personList, false);
        }
        return defectPersonAdapter;
    }

    @Override
    protected void initData() {
        loadData();
    }

    /**
     * Shows the loading indicator once for all six requests. prepareDataFinish hides it when the
     * last reply arrives, or getDetail hides it in edit mode.
     */
    @Override
    protected void loadData() {
        showLoading();
        getMajorList();
        getDefectPhenomList();
        getDefectCategoryList();
        getDefectFoundPersonList();
        getTeamGroupLList();
        getAssignsConfirmUserList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens are ignored, so the current device and person
        // selection stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Rebuilds selectDevice from the extras returned by the device tree. New
                // machine-group and major beans are created on every pick, so nothing is left over
                // from an earlier device.
                case DeviceListTreeActivity.CODE:
                    String code = data.getStringExtra("code");
                    String name = data.getStringExtra("name");
                    String id = data.getStringExtra("id");
                    String groupid = data.getStringExtra("machineGroupId");
                    String groupName = data.getStringExtra("machineGroupName");
                    String majorId = data.getStringExtra("majorId");
                    String majorName = data.getStringExtra("majorName");
                    selectDevice.setId(id);
                    selectDevice.setName(name);
                    selectDevice.setCode(code);
                    selectDevice.setMachineGroup(new MachineGroupBean());
                    selectDevice.getMachineGroup().setId(groupid);
                    selectDevice.getMachineGroup().setName(groupName);
                    selectDevice.setMajor(new MajorBean());
                    selectDevice.getMajor().setId(majorId);
                    selectDevice.getMajor().setName(majorName);
                    updateSelectDevice(selectDevice);
                    break;
                // The person list screen returns the full chosen list under "data", not just the
                // additions, and it replaces the adapter contents.
                case DefectPersonListActivity.CODE:
                    ArrayList<String> personList = data.getStringArrayListExtra("data");
                    getDefectPersonAdapter(personList);
                    break;
            }
        }
    }


    /**
     * Scrolls only when the view lies outside the comfortable band. That band runs from a quarter
     * of the screen height down to 100 dp above the bottom. Either way it then calls tip on the
     * view.
     */
    private void scroll2Position(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int scrollViewY = mBinding.scrollView.getScrollY();
        int locationY = location[1];
        int minRange = DimensUtils.getScreenHeight() / 4;
        int maxRange = DimensUtils.getScreenHeight() - (int) DimensUtils.dp2px(100);
        if (locationY < minRange || locationY > maxRange) {
            // Puts the view a quarter of the way down the screen. Example: screen height 2000 px,
            // so minRange is 500. If dp2px(100) gives 300, maxRange is 1700. A view at y 1900 with
            // scrollY 400 scrolls to 400 + 1900 − 500 = 1800.
            int position = scrollViewY + locationY - minRange;
            mBinding.scrollView.smoothScrollTo(0, position);
        }
        tip(v);
    }

    /**
     * Each of the six lookup methods follows the same pattern. It clears its list, refills it from
     * the reply when that reply is non-empty, and calls prepareDataFinish on both success and
     * error, so the countdown reaches zero even when some lookups fail.
     */
    private void getMajorList() {
        HttpHelper.getInstance().getRetrofitApi().getMajors()
                .compose(transformerFlowable(new ApiObserver<ListDataBean<MajorBean>>() {
                    @Override
                    public void onNext(ListDataBean<MajorBean> data) {
                        mMajorsData.clear();
                        List<MajorBean> majorData = data.getData();
                        if (majorData != null && majorData.size() > 0) {
                            mMajorsData.addAll(majorData);
                        }
                        prepareDataFinish();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        Toasty.error(DefectInitiationEditActivity.this, "专业列表数据获取失败。").show();
                        prepareDataFinish();
                    }
                }));
    }

    private void getDefectPhenomList() {
        HttpHelper.getInstance().getRetrofitApi().getPhenoms()
                .compose(transformerFlowable(new ApiObserver<ListDataBean<DefectPhenomBean>>() {
                    @Override
                    public void onNext(ListDataBean<DefectPhenomBean> data) {
                        mDefectPhenomData.clear();
                        if (data != null && data.getData() != null && data.getData().size() > 0) {
                            mDefectPhenomData.addAll(data.getData());
                        }
                        prepareDataFinish();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        Toasty.error(DefectInitiationEditActivity.this, "缺陷现象列表数据获取失败。").show();
                        prepareDataFinish();
                    }
                }));
    }

    private void getDefectCategoryList() {
        HttpHelper.getInstance().getRetrofitApi().getDefectCategories()
                .compose(transformerFlowable(new ApiObserver<ListDataBean<DefectCategoryBean>>() {
                    @Override
                    public void onNext(ListDataBean<DefectCategoryBean> data) {
                        mDefectCategoryData.clear();
                        if (data != null && data.getData() != null && data.getData().size() > 0) {
                            mDefectCategoryData.addAll(data.getData());
                        }
                        prepareDataFinish();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        Toasty.error(DefectInitiationEditActivity.this, "缺陷类别列表数据获取失败。").show();
                        prepareDataFinish();
                    }
                }));
    }

    /**
     * Fills the found-person choices from the general staff endpoint.
     */
    private void getDefectFoundPersonList() {
        HttpHelper.getInstance().getRetrofitApi().getStaff()
                .compose(shuckingFlowable(new ApiObserver<List<StaffBean>>() {
                    @Override
                    public void onNext(List<StaffBean> data) {
                        mDefectFondPersonData.clear();
                        if (data != null && data.size() > 0) {
                            mDefectFondPersonData.addAll(data);
                        }
                        prepareDataFinish();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        Toasty.error(DefectInitiationEditActivity.this, "发现人列表数据获取失败。").show();
                        prepareDataFinish();
                    }
                }));
    }

    private void getTeamGroupLList() {
        // Requests team groups with an empty JSON object as the query argument.
        HttpHelper.getInstance().getRetrofitApi().getTeamGroupList("{}")
                .compose(shuckingFlowable(new ApiObserver<List<TeamGroupBean>>() {
                    @Override
                    public void onNext(List<TeamGroupBean> data) {
                        mDefectFondTeamData.clear();
                        if (data.size() > 0) {
                            mDefectFondTeamData.addAll(data);
                        }
                        prepareDataFinish();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        Toasty.error(DefectInitiationEditActivity.this, "发现班组数据获取失败。").show();
                        hideLoading();
                        prepareDataFinish();
                    }
                }));
    }

    private void getAssignsConfirmUserList() {
        // Fetches the confirm-person choices from a staff path selected by the confirm assignment
        // key, rather than from the general staff list.
        HttpHelper.getInstance().getRetrofitApi().getStaff("/api/assigns/getUserByKey?assignsKey=confirm-key")
                .compose(shuckingFlowable(new ApiObserver<List<StaffBean>>() {
                    @Override
                    public void onNext(List<StaffBean> data) {
                        mDefectConfirmPersonData.clear();
                        if (data.size() > 0) {
                            mDefectConfirmPersonData.addAll(data);
                        }
                        prepareDataFinish();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        Toasty.error(DefectInitiationEditActivity.this, "接受人数据获取失败。").show();
                        prepareDataFinish();
                    }
                }));
    }


    /**
     * Called once per lookup reply, whether it succeeded or failed. Only the call that brings the
     * count from 1 to 0 proceeds, so initForm and getDetail run once after all six replies. With
     * six replies the counter goes 5, 4, 3, 2, 1, 0 and the sixth call does the work.
     */
    private void prepareDataFinish() {
        if (mPrepareDataApiCount.decrementAndGet() == 0) {
            initForm();
            // In edit mode the loading indicator stays up until getDetail has filled the widgets.
            // In create mode it is hidden right away.
            if (mFormID != null) {
                getDetail(mFormID);
            } else {
                hideLoading();
            }
        }
    }

    /**
     * Binds each spinner to its lookup list and enables it. The spinner's positions therefore
     * match the list indexes that checkInput reads back with getSelectItemPos.
     */
    private void initForm() {
        // An empty list leaves the spinner without items, so its selection stays at -1 and
        // checkInput blocks submission on that field.
        if (mMajorsData != null && mMajorsData.size() > 0) {
            mBinding.majorEdtSpinner.setItems(mMajorsData);
        }

        // Each item pick clears the widget's selected state. foundTimeTv and deviceName do the
        // same after a date or device is set.
        mBinding.majorEdtSpinner.setOnItemClickListener((item, position) -> {
            mBinding.majorEdtSpinner.setSelected(false);
        });
        mBinding.majorEdtSpinner.setEnabled(true);

        if (mDefectCategoryData != null && mDefectCategoryData.size() > 0) {
            mBinding.defectCategoryEdt.setItems(mDefectCategoryData);
        }
        mBinding.defectCategoryEdt.setOnItemClickListener((item, position) -> {
            mBinding.defectCategoryEdt.setSelected(false);
        });
        mBinding.defectCategoryEdt.setEnabled(true);

        if (mDefectPhenomData != null && mDefectPhenomData.size() > 0) {
            mBinding.defectPhenomEdt.setItems(mDefectPhenomData);
        }

        mBinding.defectPhenomEdt.setOnItemClickListener((item, position) -> {
            mBinding.defectPhenomEdt.setSelected(false);
        });
        mBinding.defectPhenomEdt.setEnabled(true);


        if (mDefectFondPersonData != null && mDefectFondPersonData.size() > 0) {
            mBinding.foundPersonEdt.setItems(mDefectFondPersonData);
        }
        mBinding.foundPersonEdt.setOnItemClickListener((item, position) -> {
            mBinding.foundPersonEdt.setSelected(false);
        });
        mBinding.foundPersonEdt.setEnabled(true);

        if (mDefectFondTeamData != null && mDefectFondTeamData.size() > 0) {
            mBinding.foundTeamEdt.setItems(mDefectFondTeamData);
        }
        mBinding.foundTeamEdt.setOnItemClickListener((item, position) -> {
            mBinding.foundTeamEdt.setSelected(false);
        });
        mBinding.foundTeamEdt.setEnabled(true);

        if (mDefectConfirmPersonData != null && mDefectConfirmPersonData.size() > 0) {
            mBinding.confirmPersonEdt.setItems(mDefectConfirmPersonData);
        }
        mBinding.confirmPersonEdt.setOnItemClickListener((item, position) -> {
            mBinding.confirmPersonEdt.setSelected(false);
        });
        mBinding.confirmPersonEdt.setEnabled(true);
    }

    /**
     * Copies the device's display fields into the widgets, using empty strings for missing parts.
     * It also preselects the major spinner by the device's major name.
     */
    private void updateSelectDevice(DeviceInfoBean data) {
        String code = data.getCode() != null ? data.getCode() : "";
        String name = data.getCode() != null ? data.getName() : "";
        String group = (data.getMachineGroup() != null && data.getMachineGroup().getName() != null ? data.getMachineGroup().getName() : "");
        String major = (data.getMajor() != null && data.getMajor().getName() != null ? data.getMajor().getName() : "");
        mBinding.deviceName.setSelected(false);
        mBinding.deviceName.setText(name);
        mBinding.deviceCode.setText(code);
        mBinding.machineGroupName.setText(group);
        // Selection is by display name, so it only takes effect when that name matches an item
        // loaded into the major spinner.
        mBinding.majorEdtSpinner.setSelectedItem(major);
    }


    /**
     * No presenter is used; every request in this class is made directly through the HTTP helpers.
     */
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * Does nothing when checkInput returns null, since checkInput has already warned and pointed
     * at the field. Every path that continues ends in postDefect, possibly after a form id lookup.
     */
    private void submit() {
        PostDefectRequest postDefectRequest = checkInput();
        if (postDefectRequest == null) return;
        if (mPicList.size() > 0) {
            showLoading();
            List<LocalMedia> localMediaList = new ArrayList<>();
            List<FileBean> netMediaList = new ArrayList<>();
            for (PicShowModel model : mPicList) {
                // Type 0 pictures are local files still to be uploaded. Every other type is
                // treated as a server file that is already usable in the request.
                if (model.getType() == 0) {
                    localMediaList.add(model.getLocalMedia());
                } else {
                    netMediaList.add(model.getNetMedia());
                }
            }
            // With only server pictures, no upload is needed and the existing file beans are sent
            // as they are.
            if (localMediaList.size() == 0) {
                postDefectRequest.setFileList(netMediaList);
                if (TextUtils.isEmpty(mDefectFormInfoId)) {
                    getDefectFormInfoId(postDefectRequest);
                } else {
                    postDefect(postDefectRequest, mDefectFormInfoId);
                }
            } else {
                // New uploads are appended after the server files, so the request's file list
                // keeps server pictures first and then the new ones.
                uploadAllPic(localMediaList, new UploadCallback() {
                    @Override
                    public void onFinish(List<FileBean> fileBeanList) {
                        // A reply that failed or was unsuccessful adds no bean, so the counts
                        // differ. Example: three local pictures with one failed upload give 2 ≠ 3,
                        // and the report is not posted.
                        if (fileBeanList.size() == localMediaList.size()) {
                            netMediaList.addAll(fileBeanList);
                            postDefectRequest.setFileList(netMediaList);
                            if (TextUtils.isEmpty(mDefectFormInfoId)) {
                                getDefectFormInfoId(postDefectRequest);
                            } else {
                                postDefect(postDefectRequest, mDefectFormInfoId);
                            }
                        } else {
                            hideLoading();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toasty.error(DefectInitiationEditActivity.this, "图片上传失败").show();
                                }
                            });
                        }
                    }
                });
            }
        } else {
            // Without pictures the request carries no file list of its own.
            showLoading();
            if (TextUtils.isEmpty(mDefectFormInfoId)) {
                getDefectFormInfoId(postDefectRequest);
            } else {
                postDefect(postDefectRequest, mDefectFormInfoId);
            }
        }
    }

    /**
     * Checks fields in screen order and stops at the first missing one. It returns null after a
     * warning toast and a scroll or focus to that field. Otherwise it returns a request with every
     * required value filled.
     */
    private PostDefectRequest checkInput() {
        PostDefectRequest requestBody = new PostDefectRequest();

        // An empty id means no device has been picked or scanned yet.
        if (TextUtils.isEmpty(selectDevice.getId())) {
            Toasty.warning(DefectInitiationEditActivity.this, "请选择设备").show();
            scroll2Position(mBinding.deviceName);
            return null;
        }
        requestBody.setEquipmentCode(selectDevice.getCode());
        requestBody.setEquipmentId(selectDevice.getId());
        requestBody.setEquipmentName(selectDevice.getName());
        // Machine-group values are sent only when the device has a group; otherwise those request
        // fields stay unset.
        if (selectDevice.getMachineGroup() != null) {
            requestBody.setMachineGroupName(selectDevice.getMachineGroup().getName());
            requestBody.setMachineGroupCode(selectDevice.getMachineGroup().getCode());
        }

        // Spinner indexes map straight into the matching data lists, since initForm loaded those
        // same lists into the spinners.
        int majorIndex = mBinding.majorEdtSpinner.getSelectItemPos();
        if (majorIndex == -1) {
            Toasty.warning(DefectInitiationEditActivity.this, "请选择专业").show();
            scroll2Position(mBinding.majorEdtSpinner);
            return null;
        }
        requestBody.setMajorCode(mMajorsData.get(majorIndex).getCode());

        int defectCategoryIndex = mBinding.defectCategoryEdt.getSelectItemPos();
        if (defectCategoryIndex == -1) {
            Toasty.warning(DefectInitiationEditActivity.this, "请选择缺陷类别").show();
            scroll2Position(mBinding.defectCategoryEdt);
            return null;
        }
        requestBody.setDefectCategoryId(mDefectCategoryData.get(defectCategoryIndex).getId());
        requestBody.setDefectCategoryName(mDefectCategoryData.get(defectCategoryIndex).getName());

        int defectPhenomIndex = mBinding.defectPhenomEdt.getSelectItemPos();
        if (defectPhenomIndex == -1) {
            Toasty.warning(DefectInitiationEditActivity.this, "请选择缺陷现象").show();
            scroll2Position(mBinding.defectPhenomEdt);
            return null;
        }
        requestBody.setDefectPhenomId(mDefectPhenomData.get(defectPhenomIndex).getId());
        // A found person picked from the list is always accepted. Without a pick, the text must
        // still equal the logged-in user's name, ignoring case, which is the default placed by
        // initView.
        int findPersonIndex = mBinding.foundPersonEdt.getSelectItemPos();
        if (findPersonIndex == -1) {
            String foundPerson = mBinding.foundPersonEdt.getText();
            if (!AppData.mInstance().getCurrentUser().getName().equalsIgnoreCase(foundPerson)) {
                Toasty.warning(DefectInitiationEditActivity.this, "请选择发现人").show();
                scroll2Position(mBinding.foundPersonEdt);
                return null;
            } else {
                requestBody.setFindUserId(AppData.mInstance().getCurrentUser().getId());
                requestBody.setFindUser(AppData.mInstance().getCurrentUser().getName());
            }
        } else {
            requestBody.setFindUserId(mDefectFondPersonData.get(findPersonIndex).getId());
            requestBody.setFindUser(mDefectFondPersonData.get(findPersonIndex).getName());
        }

        int findTeamIndex = mBinding.foundTeamEdt.getSelectItemPos();
        if (findTeamIndex == -1) {
            Toasty.warning(DefectInitiationEditActivity.this, "请选择发现班组").show();
            scroll2Position(mBinding.foundTeamEdt);
            return null;
        }
        requestBody.setFindTeamId(mDefectFondTeamData.get(findTeamIndex).getId());
        // The time comes from the date picker dialog and is sent exactly as shown.
        String findTime = mBinding.foundTimeTv.getText().toString();
        if (TextUtils.isEmpty(findTime)) {
            Toasty.warning(DefectInitiationEditActivity.this, "请选择发现时间").show();
            scroll2Position(mBinding.foundTimeTv);
            return null;
        }
        requestBody.setFindTime(findTime);
        // The description must be non-empty; whitespace-only text is not rejected here.
        String defectDescription = mBinding.defectDescriptionEdt.getContentText();
        if (TextUtils.isEmpty(defectDescription)) {
            Toasty.warning(DefectInitiationEditActivity.this, "请输入缺陷描述").show();
            SoftInputUtils.setEditFocusable(this, mBinding.defectDescriptionEdt.getEditText());
            return null;
        }
        requestBody.setDefectDescription(defectDescription);
        int confirmPersonIndex = mBinding.confirmPersonEdt.getSelectItemPos();
        if (confirmPersonIndex == -1) {
            Toasty.warning(DefectInitiationEditActivity.this, "请选择接收人").show();
            scroll2Position(mBinding.confirmPersonEdt);
            return null;
        }
        requestBody.setConfirmDefectUserId(mDefectConfirmPersonData.get(confirmPersonIndex).getId());
        requestBody.setConfirmDefectUser(mDefectConfirmPersonData.get(confirmPersonIndex).getName());

        // The handler is always the logged-in user, whatever is chosen elsewhere on the screen.
        requestBody.setHandlerUser(AppData.mInstance().getCurrentUser().getName());

        // Every report goes to the deal group identified by the fixed key "acceptor-key".
        requestBody.setDealGroupKey("acceptor-key");

        // The remark is optional and is sent trimmed, so blank input becomes an empty string.
        requestBody.setRemark(mBinding.etRemark.getContentText().trim());

        return requestBody;
    }

    /**
     * Looks up the id of the form whose scene is "quexian", caches it in mDefectFormInfoId and
     * submits with it. If no form matches, it hides loading and shows an error toast, and nothing
     * is posted.
     */
    private void getDefectFormInfoId(PostDefectRequest postDefectRequest) {
        HttpHelper.getInstance().getRetrofitApi().getForms()
                .compose(RxUtil.shucking(bindUntilLife(), new ApiObserver<List<FormBean>>() {
                    @Override
                    public void onNext(List<FormBean> data) {
                        if (data != null && data.size() > 0) {
                            for (FormBean form : data) {
                                if (TextUtils.equals("quexian", form.getScene())) {
                                    mDefectFormInfoId = form.getId();
                                    postDefect(postDefectRequest, mDefectFormInfoId);
                                    // Stops at the first match, so only one post is made even if
                                    // several forms share the scene.
                                    return;
                                }
                            }
                        }
                        hideLoading();
                        Toasty.error(DefectInitiationEditActivity.this, "表单ID获取失败。").show();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        hideLoading();
                    }
                }));
    }


    private void postDefect(PostDefectRequest postDefectRequest, String defectFormInfoId) {
        String url = Api.getDefectPostUrl() + "?formInfoId=" + defectFormInfoId;
        if (!TextUtils.isEmpty(mFormID)) {
            url = url + "&formInstanceId=" + mFormID;
        }
        showLoading();
        // The whole request is sent as a JSON body serialised by Gson.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(postDefectRequest));
        RetrofitUtil.getRetrofitService(RetrofitApi.class).submitDefectInfo(url, body)
                .compose(transformer(new ApiObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData data) {
                        Toasty.success(DefectInitiationEditActivity.this, "提交成功").show();
                        hideLoading();
                        finish();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        hideLoading();
                    }
                }));
    }

    /**
     * Uploads every local picture at once and calls onFinish exactly once, after the last reply,
     * whether it succeeded or failed. The list it hands back holds only the successful uploads, in
     * arrival order rather than picking order.
     */
    private void uploadAllPic(List<LocalMedia> localMediaList, UploadCallback uploadCallback) {
        // Counts outstanding uploads. An empty list would start at zero and never call onFinish,
        // but submit only calls this with at least one picture.
        AtomicInteger mAtomicInteger = new AtomicInteger(localMediaList.size());
        List<FileBean> fileBeanList = new ArrayList<>();
        int size = localMediaList.size();
        for (int i = 0; i < size; i++) {
            LocalMedia media = localMediaList.get(i);
            uploadPic(media, new ApiObserver<BaseData<FileBean>>() {
                @Override
                public void onNext(BaseData<FileBean> data) {
                    // Replies that are null, unsuccessful or carry no data are still counted below
                    // but add no bean, which makes submit treat the batch as failed.
                    if (data != null && data.isSuccess() && data.getData() != null) {
                        FileBean fileBean = data.getData();
                        // When the server returns no URL, one is built from the file's path on a
                        // fixed file-server base.
                        if (TextUtils.isEmpty(fileBean.getUrl())) {
                            fileBean.setUrl("http://files.example/api/WebFile/" + fileBean.getPath());
                        }
                        fileBeanList.add(fileBean);
                    }
                    if (mAtomicInteger.decrementAndGet() == 0) {
                        uploadCallback.onFinish(fileBeanList);
                    }
                }

                @Override
                protected void onError(ApiException ex) {
                    if (mAtomicInteger.decrementAndGet() == 0) {
                        uploadCallback.onFinish(fileBeanList);
                    }
                }
            });
        }
    }

    /**
     * Uploads one picture as a multipart part named "file". The compressed copy is used when there
     * is one, and the original file otherwise.
     */
    private void uploadPic(LocalMedia media, ApiObserver<BaseData<FileBean>> callBackApiObserver) {
        String path = media.getCompressPath();
        if (TextUtils.isEmpty(path)) {
            path = media.getRealPath();
        }
        MultipartBody requestBody =
                new MultipartBody.Builder()
                        .addFormDataPart("file",
                                FileUtils.getFileName(path),
                                RequestBody.create(MediaType.parse("multipart/form-data"), new File(path)))
                        .build();
        // The upload is tied to the activity lifecycle and reports straight to the observer
        // supplied by uploadAllPic.
        HttpHelper.getInstance().getRetrofitApi().updateFile(requestBody).compose(bindUntilLife()).subscribe(callBackApiObserver);
    }

    /**
     * Copies id, name and code from the given device. Machine group and major are replaced only
     * when the given device has them, so otherwise the previous device's group and major stay on
     * selectDevice.
     */
    @Override
    protected void getDeviceInfo(DeviceInfoBean deviceInfo) {
        super.getDeviceInfo(deviceInfo);
        selectDevice.setId(deviceInfo.getId());
        selectDevice.setName(deviceInfo.getName());
        selectDevice.setCode(deviceInfo.getCode());
        if (deviceInfo.getMachineGroup() != null) {
            selectDevice.setMachineGroup(new MachineGroupBean());
            selectDevice.getMachineGroup().setId(deviceInfo.getMachineGroup().getId());
            selectDevice.getMachineGroup().setName(deviceInfo.getMachineGroup().getName());
        }
        if (deviceInfo.getMajor() != null) {
            selectDevice.setMajor(new MajorBean());
            selectDevice.getMajor().setId(deviceInfo.getMajor().getId());
            selectDevice.getMajor().setName(deviceInfo.getMajor().getName());
        }
        updateSelectDevice(selectDevice);
    }

    /**
     * Chains two requests. It finds the defect form id from getForms and then loads this
     * instance's saved values with that id. A missing id becomes an error, so onError hides the
     * loading indicator.
     */
    private void getDetail(String formId) {
        RetrofitApi retrofitApi = HttpHelper.getInstance().getRetrofitApi();
        retrofitApi.getForms().flatMap(new Function<ListDataBean<FormBean>, ObservableSource<BaseData<FormDetailData<PostDefectRequest>>>>() {
            @Override
            public ObservableSource<BaseData<FormDetailData<PostDefectRequest>>> apply(ListDataBean<FormBean> formListBaseData) throws Throwable {
                List<FormBean> data = formListBaseData.getData();
                if (data != null && data.size() > 0) {
                    // The loop does not break, so when several forms share the scene the last one
                    // wins. getDefectFormInfoId instead stops at the first.
                    for (FormBean form : data) {
                        if (TextUtils.equals("quexian", form.getScene())) {
                            mDefectFormInfoId = form.getId();
                        }
                    }
                }
                // The check also passes when an id cached earlier remains and no form matched this
                // time.
                if (TextUtils.isEmpty(mDefectFormInfoId)) {
                    return Observable.error(new ResultException(500, "表单ID获取失败"));
                }
                return retrofitApi.getDefectFormDetail(formId, mDefectFormInfoId);
            }
        }).compose(shucking(new ApiObserver<FormDetailData<PostDefectRequest>>() {
            @Override
            public void onNext(FormDetailData<PostDefectRequest> data) {
                updateView(data);
                hideLoading();
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                hideLoading();
            }
        }));

    }

    /**
     * Writes the saved request back into the widgets. Spinner values are recovered by matching the
     * saved code or id against the loaded lists and then selecting by name. A value with no match
     * selects an empty name.
     */
    private void updateView(FormDetailData<PostDefectRequest> formDetailData) {
        PostDefectRequest postDefectRequest = formDetailData.getVariables();
        if (postDefectRequest != null) {
            selectDevice.setId(postDefectRequest.getEquipmentId());
            selectDevice.setCode(postDefectRequest.getEquipmentCode());
            selectDevice.setName(postDefectRequest.getEquipmentName());
            MachineGroupBean machineGroupBean = new MachineGroupBean();
            machineGroupBean.setName(postDefectRequest.getMachineGroupName());
            machineGroupBean.setCode(postDefectRequest.getMachineGroupCode());
            selectDevice.setMachineGroup(machineGroupBean);
            mBinding.deviceName.setText(postDefectRequest.getEquipmentName());
            mBinding.deviceCode.setText(postDefectRequest.getEquipmentCode());
            mBinding.machineGroupName.setText(postDefectRequest.getMachineGroupName());
            // Matching uses the major code, ignoring case, because the request stores the code
            // while the spinner selects by name.
            String major = "";
            for (MajorBean bean : mMajorsData) {
                if (bean.getCode().equalsIgnoreCase(postDefectRequest.getMajorCode())) {
                    major = bean.getName();
                    break;
                }
            }
            mBinding.majorEdtSpinner.setSelectedItem(major);
            String defectCategory = "";
            for (DefectCategoryBean bean : mDefectCategoryData) {
                if (bean.getId().equalsIgnoreCase(postDefectRequest.getDefectCategoryId())) {
                    defectCategory = bean.getName();
                    break;
                }
            }
            mBinding.defectCategoryEdt.setSelectedItem(defectCategory);
            String defectPhenom = "";
            for (DefectPhenomBean bean : mDefectPhenomData) {
                if (bean.getId().equalsIgnoreCase(postDefectRequest.getDefectPhenomId())) {
                    defectPhenom = bean.getName();
                    break;
                }
            }
            mBinding.defectPhenomEdt.setSelectedItem(defectPhenom);

            // Found and confirm persons are selected directly by their saved names, with no lookup
            // in the data lists.
            mBinding.foundPersonEdt.setSelectedItem(postDefectRequest.getFindUser());

            String foundTeamName = "";
            for (TeamGroupBean bean : mDefectFondTeamData) {
                if (bean.getId().equalsIgnoreCase(postDefectRequest.getFindTeamId())) {
                    foundTeamName = bean.getName();
                    break;
                }
            }
            mBinding.foundTeamEdt.setSelectedItem(foundTeamName);
            mBinding.foundTimeTv.setText(postDefectRequest.getFindTime());

            mBinding.defectDescriptionEdt.setContentText(postDefectRequest.getDefectDescription());
            mBinding.defectDescriptionEdt.setEnabled(true);

            mBinding.confirmPersonEdt.setSelectedItem(postDefectRequest.getConfirmDefectUser());

            // Saved server pictures are added as type 1 entries, so a later submit sends them
            // again without uploading.
            if (postDefectRequest.getFileList() != null && postDefectRequest.getFileList().size() > 0) {
                for (FileBean netFileBean : postDefectRequest.getFileList()) {
                    netFileBean.setUrl(netFileBean.getUrl());
                    PicShowModel model = new PicShowModel();
                    model.setType(1);
                    model.setNetMedia(netFileBean);
                    mPicList.add(model);
                }
                mAdapter.notifyDataSetChanged();
            }
            mBinding.etRemark.setContentText(postDefectRequest.getRemark());

            mBinding.etRemark.setEnabled(true);

        }
    }
}
