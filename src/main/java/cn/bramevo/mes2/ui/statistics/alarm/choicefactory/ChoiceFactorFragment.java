/*
 * Shows a bottom sheet where the user picks factories from the app-wide factory list, starting
 * from the selection the caller passes in. On confirm, the adapter's choices go to the caller's
 * listener. The selection and listener exist only when the fragment is built through show() and
 * its two-argument constructor. After system recreation they are missing, so the sheet closes
 * itself at once.
 */
package cn.bramevo.mes2.ui.statistics.alarm.choicefactory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.aj.library.widget.SelectedListener;
import cn.bramevo.mes2.AppData;
import cn.bramevo.mes2.base.BaseBottomSheetDialogFragment;
import cn.bramevo.mes2.base.BasePresenter;
import cn.bramevo.mes2.bean.FactoryBean;
import cn.bramevo.mes2.databinding.FragmentSelectFactorBinding;

import java.util.ArrayList;
import java.util.List;

public class ChoiceFactorFragment extends BaseBottomSheetDialogFragment<FragmentSelectFactorBinding, BasePresenter> {
    private static final String TAG = "ChoiceFactorFragment";

    private ArrayList<FactoryBean> selectedFactory;
    private SelectedListener<ArrayList<FactoryBean>> listener;

    public ChoiceFactorFragment() {
    }

    /**
     * These are the only places the fields are set; a recreated instance goes through the empty
     * constructor, leaving both null.
     */
    public ChoiceFactorFragment(ArrayList<FactoryBean> factory, SelectedListener<ArrayList<FactoryBean>> listener) {
        this.selectedFactory = factory;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {// 系统重建的弹窗没有已选工厂和回调，直接关闭（此时还没有 dialog 可取消）
            dismissAllowingStateLoss();
        }
    }

    @Override
    protected FragmentSelectFactorBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentSelectFactorBinding.inflate(inflater, container, false);
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();

        List<FactoryBean> factory = AppData.mInstance().getFactory();

        mBinding.rlv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The global factory list is wrapped in a new ArrayList before the adapter gets it along
        // with the caller's current selection.
        ChoiceFactoryAdapter adapter = new ChoiceFactoryAdapter(new ArrayList<>(factory), selectedFactory);
        mBinding.rlv.setAdapter(adapter);

        // The listener check guards against the empty-constructor case, where no callback was
        // supplied.
        mBinding.dialogYes.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.select(adapter.getChoices());
            }
        });

        mBinding.dialogCancel.setOnClickListener(v -> dismiss());
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * Preferred entry point: it builds the fragment with its selection and callback and shows it
     * under TAG.
     */
    public static void show(FragmentManager manager, ArrayList<FactoryBean> factory, SelectedListener<ArrayList<FactoryBean>> listener) {
        new ChoiceFactorFragment(factory, listener).show(manager, TAG);
    }
}
