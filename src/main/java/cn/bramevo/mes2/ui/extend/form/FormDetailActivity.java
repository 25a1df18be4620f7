/*
 * Base screen for a form that is either started fresh or opened from an existing process, with
 * scan support inherited from its parent activity. It reads the launch data to choose between
 * those two modes, builds the presenter, and forwards save, submit, approve, reject, roll back and
 * transfer actions to that presenter. A single submit entry is created lazily and reused until the
 * screen is destroyed. Subclasses supply the presenter, the entry factory, the process key and
 * field validation.
 */
package cn.bramevo.mes2.ui.extend.form;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import cn.aj.library.utils.DimensUtils;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.bean.IFormSubmitEntry;
import cn.bramevo.mes2.bean.StaffBean;
import cn.bramevo.mes2.ui.defect.TransferFragment;
import cn.bramevo.mes2.ui.material.FormJumpInfo;
import cn.bramevo.mes2.ui.scan.ScanResult2DeviceActivity;

import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.style.MaterialStyle;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

public abstract class FormDetailActivity<B extends ViewBinding,
        P extends FormDetailPresenter,
        T extends IFormSubmitEntry>
        extends ScanResult2DeviceActivity<B, P> implements
        IFormDetailContract.IView<T> {

    /**
     * True when the screen was opened without launch data, meaning a new process is being started;
     * getPresenter overwrites it, so it must run before loadData for the flag to be accurate.
     */
    private boolean mInitiate = true;

    public T mSubmitEntry;

    public String getTransferUrl() {
        return "/api/user/factoryUserList";
    }

    public ArrayList<StaffBean> getTransfers() {
        return null;
    }

    public boolean isInitiate() {
        return mInitiate;
    }

    @Override
    protected void loadData() {
        // Passes the mode chosen in getPresenter, so the presenter either starts a blank form or
        // loads an existing one.
        mPresenter.loadData(mInitiate);
    }

    @Override
    protected final P getPresenter() {
        // The launch extra is the only input to the mode decision: a missing or null "data" extra
        // makes mInitiate true and reaches getRealPresenter as null.
        FormJumpInfo info = (FormJumpInfo) getIntent().getSerializableExtra("data");
        mInitiate = info == null;
        return getRealPresenter(info);
    }

    /**
     * 获取真实Presenter
     *
     * @return Presenter
     */
    public abstract P getRealPresenter(FormJumpInfo info);

    @Override
    public void submitSuccess() {
        Toasty.success(this, "提交成功").show();
        // The screen is finished before the loading indicator is hidden.
        finish();
        hideLoading();
    }

    @Override
    public void submitForm() {
        // checkParameters returns null when validation fails, which makes this call do nothing.
        @Nullable
        T t = checkParameters(getSubmitEntry());
        if (t != null) mPresenter.submitForm(t);
    }

    @Override
    public void saveForm(T t) {
        showLoading();
        saveFormParameters(t);
        mPresenter.saveForm(t);
    }

    @Override
    public void rollBackApply(T t) {
        // Only the OK button starts the rollback; returning false from the listener lets the
        // dialog close normally.
        MessageDialog.show("流程审批", "您确定要回退该流程?", "确定", "取消")
                .setMaskColor(Color.parseColor("#80000000")).setCancelable(false)
                .setOkButtonClickListener((baseDialog, v) -> {
                    mPresenter.rollBack(t);
                    return false;
                });
    }

    @Override
    public void agreeApply(T t) {
        @Nullable
        T t2 = checkParameters(t);
        if (t2 != null) {
            MessageDialog.show("流程审批", "您确定要审批该流程?", "确定", "取消")
                    .setMaskColor(Color.parseColor("#80000000")).setCancelable(false)
                    .setOkButtonClickListener((baseDialog, v) -> {
                        // State 2 is the approve code this class sends to dealForm, while
                        // rejectApply sends 3.
                        mPresenter.dealForm(t2, 2);
                        return false;
                    });

        }
    }

    @Override
    public void rejectApply(T t) {
        InputDialog.build(new MaterialStyle() {
            @Override
            public int layout(boolean isDarkMode) {
                return R.layout.layout_dialogx_material;
            }
        })
                .setTitle("流程审批")
                .setMessage("您确定要驳回该流程?")
                .setOkButton("确定")
                .setCancelButton("取消")
                .setMaskColor(Color.parseColor("#80000000")).setCancelable(false)
                .setAutoShowInputKeyboard(true)
                .setOkButtonClickListener((baseDialog, v, inputStr) -> {
                    // Whatever the user types becomes the entry's remark before the reject request
                    // with state 3 is sent.
                    t.setRemark(inputStr);
                    mPresenter.dealForm(t, 3);
                    return false;
                })
                .show();
    }

    @Override
    public void transfer() {
        // The close callback finishes this screen only when the transfer reports success.
        TransferFragment.show(getSupportFragmentManager(), getTransfers(), mPresenter.getId(), getTransferUrl(), success -> {
            if (success) finish();
        });
    }

    /**
     * Hook run by saveForm just before the presenter saves, letting subclasses copy view values
     * into the entry; it does nothing by default.
     */
    public void saveFormParameters(T t) {

    }

    protected void scroll2Position(NestedScrollView scrollView, View textView) {
        int[] location = new int[2];
        textView.getLocationOnScreen(location);
        int scrollViewY = scrollView.getScrollY();
        int locationY = location[1];
        // Example: with a screen height of 2000 px the quarter mark is 500, so a view at y=300
        // with scrollY=1000 scrolls to 1000+300-500=800 and ends up at the quarter mark.
        int screen1_4 = DimensUtils.getScreenHeight() / 4;
        // Scrolling happens only when the view sits above the top quarter or within 100 dp of the
        // screen bottom; tip runs in both cases.
        if (locationY < screen1_4 || locationY > DimensUtils.getScreenHeight() -
                (int) DimensUtils.dp2px(100)) {
            scrollView.smoothScrollTo(0, scrollViewY + locationY - screen1_4);
        }
        tip(textView);
    }

    @Nullable
    public abstract T checkParameters(T t);

    protected final T getSubmitEntry() {
        // The process key is set once, at creation, so later calls return the same object with its
        // key already in place.
        if (mSubmitEntry == null) {
            mSubmitEntry = createSubmitEntry();
            mSubmitEntry.setProcessKey(getProcessKey());
        }
        return mSubmitEntry;
    }

    public abstract String getProcessKey();

    public abstract T createSubmitEntry();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the entry ensures a new one would be created by the next getSubmitEntry call.
        mSubmitEntry = null;
    }
}
