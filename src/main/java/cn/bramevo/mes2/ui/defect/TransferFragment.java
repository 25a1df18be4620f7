/*
 * Shows a dialog where the user picks a staff member and hands a workflow instance over to them.
 * The staff list comes from the caller, or is fetched from staffUrl when none is given. Confirming
 * sends the instance id and the chosen staff id, then reports true to the listener and closes. The
 * static show method builds the dialog through the argument constructor, so its fields exist only
 * in that instance.
 */
package cn.bramevo.mes2.ui.defect;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.FragmentManager;

import cn.aj.library.bean.BaseData;
import cn.aj.library.http.ApiException;
import cn.aj.library.utils.DimensUtils;
import cn.aj.library.widget.SelectedListener;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.base.BaseDialogFragment;
import cn.bramevo.mes2.bean.StaffBean;
import cn.bramevo.mes2.databinding.FragmentTransferBinding;
import cn.bramevo.mes2.net.ApiObserver;
import cn.bramevo.mes2.net.http.HttpHelper;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * 转办弹窗
 */
public class TransferFragment extends BaseDialogFragment<FragmentTransferBinding> {
    private static final String TAG = "TransferFragment";

    /**
     * Path passed to getStaff when no list is supplied; the constructor falls back to
     * "/api/user/list2" when this argument is null or empty.
     */
    private String staffUrl;

    private SelectedListener<Boolean> mListener;
    private String instanceId;
    private ArrayList<StaffBean> mList;

    public TransferFragment() {
    }

    /**
     * The list, instance id and listener are kept only in fields, not in a Bundle, so a recreated
     * instance would not have them.
     */
    public TransferFragment(ArrayList<StaffBean> list, String intanceId, String staffUrl, SelectedListener<Boolean> listener) {
        this.mList = list;
        this.instanceId = intanceId;
        this.mListener = listener;
        if (TextUtils.isEmpty(staffUrl)) {
            this.staffUrl = "/api/user/list2";
        } else {
            this.staffUrl = staffUrl;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {// 系统重建的弹窗没有表单实例和回调，直接关闭
            dismiss();
        }
    }

    @Override
    protected void lazyLoadData() {
        // A null or empty list triggers a network fetch; otherwise the supplied list is shown with
        // no request.
        if (mList == null || mList.size() == 0) {
            loadData();
        } else {
            mBinding.spinnerStaff.setItems(mList);
        }
        mBinding.dialogCancel.setOnClickListener(v -> dismiss());
        mBinding.dialogYes.setOnClickListener(v -> commit());
    }

    private void commit() {
        // getSelectItem yields null when nothing has been chosen, so the user is warned and no
        // request is sent.
        StaffBean selectedItem = (StaffBean) mBinding.spinnerStaff.getSelectItem();
        if (selectedItem == null) {
            Toasty.warning(getContext(), "请选择转办人").show();
            return;
        }
        showLoading();
        // On success the dialog shows a toast, calls the listener with true, hides the loading
        // view and dismisses itself, in that order.
        HttpHelper.getInstance().getRetrofitApi().transfer(instanceId, selectedItem.getId())
                .compose(transformer(new ApiObserver<BaseData<Object>>() {
                    @Override
                    public void onNext(BaseData<Object> baseData) {
                        Toasty.success(getContext(), "提交成功").show();
                        if (mListener != null) {
                            mListener.select(true);
                        }
                        hideLoading();
                        dismiss();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Only the loading view is hidden here, so the dialog stays open and the
                        // user can submit again.
                        super.onError(e);
                        hideLoading();
                    }
                }));
    }

    @Override
    protected void loadData() {
        showLoading();
        HttpHelper.getInstance().getRetrofitApi().getStaff(staffUrl)
                .compose(shuckingFlowable(new ApiObserver<List<StaffBean>>() {
                    @Override
                    public void onNext(List<StaffBean> staffBeans) {
                        mBinding.spinnerStaff.setItems(staffBeans);
                    }
                }));
    }

    @Override
    protected FragmentTransferBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentTransferBinding.inflate(inflater, container, false);
    }

    @Override
    protected void dialogStyle(MyDialog mDialog) {
        // Touching outside does not close the dialog; it closes through Cancel or after a
        // successful submit.
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.CommonDialog);
        Display display = window.getWindowManager().getDefaultDisplay();
        // The width is the screen width minus 60dp. For example, a 1080px screen at density 3
        // gives 1080 − 180 = 900px. The height wraps the content.
        mDialog.setContentLayoutParams(new ViewGroup.LayoutParams(display.getWidth() - (int) DimensUtils.dp2px(60), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the dialog under TAG, passing the arguments straight to the constructor.
     */
    public static void show(FragmentManager manager, ArrayList<StaffBean> list, String intanceId, String staffUrl, SelectedListener<Boolean> listener) {
        TransferFragment fragment = new TransferFragment(list, intanceId, staffUrl, listener);
        fragment.show(manager, TAG);
    }
}
