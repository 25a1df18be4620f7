/*
 * Shows a dialog where the user confirms or edits the batch number of a BatchCheckEntry, then
 * passes a BatchBean to the caller's listener. The static show builds the dialog from an entry, a
 * repeat flag and a listener. lazyLoadData fills the edit box from the entry and wires both
 * buttons. commit writes the trimmed input back into the shared entry, then either checks it
 * through the produce API or, in repeat mode, passes the entry's own bean straight on.
 */
package cn.bramevo.mes2.ui.produce;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import cn.aj.library.http.ApiException;
import cn.aj.library.http.Bean2JsonBody;
import cn.aj.library.utils.DimensUtils;
import cn.aj.library.utils.SoftInputUtils;
import cn.aj.library.widget.SelectedListener;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.base.BaseDialogFragment;
import cn.bramevo.mes2.bean.BatchBean;
import cn.bramevo.mes2.databinding.FragmentSettingBatchBinding;
import cn.bramevo.mes2.net.ApiObserver;
import cn.bramevo.mes2.net.http.HttpHelper;
import cn.bramevo.mes2.util.RxUtil;

import es.dmoral.toasty.Toasty;

import java.util.List;

public class SettingBatchFragment extends BaseDialogFragment<FragmentSettingBatchBinding> {
    private static final String TAG = "SettingBatchFragment";

    private boolean mRepeat;   //是否需要包含在批次列表重复批次
    /**
     * Shared with the caller and changed in place by commit, so the caller's object holds the
     * typed check batch number afterwards.
     */
    private BatchCheckEntry mEntry;
    private SelectedListener<BatchBean> mListener;

    public SettingBatchFragment() {
    }

    /**
     * The no-argument constructor leaves these fields null, which is why a dialog rebuilt from
     * saved state is dismissed in onCreate.
     */
    public SettingBatchFragment(BatchCheckEntry entry, boolean repeat, SelectedListener<BatchBean> listener) {
        this.mEntry = entry;
        this.mRepeat = repeat;
        this.mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {// 系统重建的弹窗没有批次信息和回调，直接关闭
            dismiss();
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void lazyLoadData() {
        mBinding.dialogCancel.setOnClickListener(view -> dismiss());
        mBinding.dialogYes.setOnClickListener(view -> commit());
        // Prefills with the entry's current batch number; commit reads the box back after
        // trimming.
        mBinding.editText.setText(mEntry.getBatchNo());
        SoftInputUtils.setEditFocusable(getContext(), mBinding.editText);
    }

    private void commit() {
        SoftInputUtils.closeSoftInput(mBinding.editText);
        String input = mBinding.editText.getText().toString().trim();
        // Set before the request so the JSON body built from the entry carries the typed value.
        mEntry.setCheckBatchNo(input);
        if (!mRepeat) {
            showLoading();
            HttpHelper.getInstance().getProduceApi()
                    .getBatchNo(new Bean2JsonBody(mEntry))
                    .compose(RxUtil.shucking(bindUntilLife(), new ApiObserver<List<BatchBean>>() {
                        @Override
                        public void onNext(List<BatchBean> beans) {
                            hideLoading();
                            // Only the first returned bean is used; an empty list counts as
                            // success and selects the entry's own bean.
                            if (beans.size() > 0) {
                                BatchBean bean = beans.get(0);
                                // A non-empty error message keeps the dialog open with a warning,
                                // so the user can edit the number and press confirm again.
                                if (TextUtils.isEmpty(bean.getErrorMsg())) {
                                    if (mListener != null) {
                                        mListener.select(bean);
                                    }
                                    dismiss();
                                } else {
                                    Toasty.warning(getContext(), bean.getErrorMsg()).show();
                                }
                            } else {
                                if (mListener != null) {
                                    mListener.select(mEntry.getBatchBean());
                                }
                                dismiss();
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            // The dialog stays open on a request error, leaving the input in place
                            // for another try.
                            super.onError(e);
                            hideLoading();
                        }
                    }));

        } else {
            // Skips the server check; dismiss is inside the null check, so with no listener the
            // dialog stays open.
            if (mListener != null) {
                mListener.select(mEntry.getBatchBean());
                dismiss();
            }
        }
    }

    @Override
    protected FragmentSettingBatchBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentSettingBatchBinding.inflate(inflater, container, false);
    }

    @Override
    protected void dialogStyle(MyDialog dialog) {
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.CommonDialog);
        //设置dialog宽度
        WindowManager m = window.getWindowManager();
        Display d = m.getDefaultDisplay();
        // Width is the display width less a 60dp margin; if dp2px(60) gives 180px, a 1080px-wide
        // display yields a 900px-wide dialog.
        ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(d.getWidth() - (int) DimensUtils.dp2px(60), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentLayoutParams(p);
    }

    /**
     * Uses TAG as the fragment tag in the given FragmentManager.
     */
    public static void show(FragmentManager fragmentManager,
                            BatchCheckEntry entry, boolean repeat, SelectedListener<BatchBean> listener) {
        SettingBatchFragment dialogFragment = new SettingBatchFragment(entry, repeat, listener);
        dialogFragment.show(fragmentManager, TAG);
    }

}
