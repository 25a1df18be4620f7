/*
 * Shows a presenter-backed dialog fragment as a Material bottom sheet. onCreateDialog builds a
 * BottomSheetDialog and turns on animated dismissal; once the activity is created, the sheet's
 * BottomSheetBehavior is taken from the content view's parent and handed to customBehavior, which
 * subclasses override to set peek height or state.
 */
package cn.bramevo.mes2.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewbinding.ViewBinding;

import cn.aj.library.utils.LogUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public abstract class BaseBottomSheetDialogFragment<B extends ViewBinding, P extends BasePresenter>
        extends BasePresenterDialogFragment<B, P> {

    @Override
    protected void loadData() {

    }

    @Override
    protected void lazyLoadData() {

    }

    /**
     * 自定义样式
     */
    protected final void dialogStyle(BottomSheetDialog bottomSheetDialog) {
        bottomSheetDialog.setDismissWithAnimation(true);
    }

    @Override
    protected final void dialogStyle(BaseDialogFragment.MyDialog dialog) {
    }

    @Override
    public void dismiss() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // cancel() rather than dismiss(), so the dialog's cancel path runs and the sheet
            // closes with its dismiss animation.
            dialog.cancel();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getContext(), getTheme());
        dialogStyle(bottomSheetDialog);
        return bottomSheetDialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        // The view exists only after onCreateView, and its parent is the sheet container that
        // BottomSheetBehavior.from expects.
        if (getView() != null && dialog != null && dialog instanceof BottomSheetDialog) {
            ViewParent viewParent = getView().getParent();
            if (viewParent != null) {
                BottomSheetBehavior<ViewGroup> behavior = BottomSheetBehavior.from((ViewGroup) viewParent);
                customBehavior(behavior);
            }
        }
    }

    public void customBehavior(BottomSheetBehavior<ViewGroup> behavior) {
        // Default only logs the behavior.
        LogUtils.d(TAG, "custom " + behavior.toString());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
