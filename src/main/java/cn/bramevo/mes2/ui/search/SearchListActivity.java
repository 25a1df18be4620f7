/*
 * Generic searchable list screen. The bound search box sends its trimmed text to the presenter's
 * search on every edit and on each Enter key event. The subclass builds the adapter, and a tapped
 * item reaches select, which returns it as the "data" extra with RESULT_OK and closes the screen.
 * Pull-to-refresh is off, and loading shows the animated dialog.
 */
package cn.bramevo.mes2.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.text.Editable;
import android.view.KeyEvent;

import cn.aj.library.utils.SoftInputUtils;
import cn.aj.library.widget.SelectedListener;
import cn.aj.library.widget.TextWatcherImp;
import cn.bramevo.mes2.base.BLoadingMultiItemQuickAdapter;
import cn.bramevo.mes2.base.RefreshListActivity;
import cn.bramevo.mes2.databinding.ActivitySearchListBinding;
import cn.bramevo.mes2.widget.LoadingTrAnimDialog;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class SearchListActivity<A extends BLoadingMultiItemQuickAdapter,
        P extends SearchListPresenter, T extends Parcelable>
        extends RefreshListActivity<A, ActivitySearchListBinding, P>
        implements ISearchListContract.IView, SelectedListener<T> {


    @Override
    protected ActivitySearchListBinding getBinding() {
        return ActivitySearchListBinding.inflate(getLayoutInflater());
    }


    @Override
    protected int getLayoutRes() {
        return 0;
    }


    @Override
    protected void initData() {

        mBinding.searchView.addTextChangedListener(new TextWatcherImp() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                mPresenter.search(mBinding.searchView.getText().toString().trim());
            }
        });
        // Returning false leaves the key event unconsumed, so the search box still processes Enter
        // after the keyboard is closed.
        mBinding.searchView.setOnKeyListener((v, keyCode, event) -> {
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                SoftInputUtils.closeSoftInput(this);
                mPresenter.search(mBinding.searchView.getText().toString().trim());
            }
            return false;
        });
        // The first load runs only after both listeners are in place.
        loadData();
    }

    @Override
    public void showLoading() {
        LoadingTrAnimDialog.showLoadingAnimDialog(this);
    }

    @Override
    protected boolean pullRefreshEnabled() {
        return false;
    }

    protected abstract A getRealAdapter(List<MultiItemEntity> data);

    @Override
    protected A getAdapter(List<MultiItemEntity> data) {

        A adapter = getRealAdapter(data);

        // The activity registers itself as the adapter's selection listener, which is how a tapped
        // row reaches select.
        adapter.setListener(this);
        return adapter;
    }

    @Override
    public void select(T data) {

        Intent intent = new Intent();
        // T is bounded to Parcelable so the chosen item can travel as an intent extra back to the
        // caller's onActivityResult.
        intent.putExtra("data", data);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
