/*
 * Lets the user pick people from a searchable list and returns their names. start opens it for
 * result with request code CODE and passes the names already chosen as a string list under "data".
 * getAdapter reads that list back so those rows start checked. Each edit of the search box sends
 * the trimmed text to the presenter. The submit button returns the adapter's current choices under
 * "data" with RESULT_OK.
 */
package cn.bramevo.mes2.ui.defect.detail.person;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;

import androidx.fragment.app.FragmentActivity;

import cn.aj.library.widget.TextWatcherImp;
import cn.bramevo.mes2.base.RefreshListActivity;
import cn.bramevo.mes2.databinding.ActivityChoicePersonListBinding;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class DefectPersonListActivity extends RefreshListActivity<PersonListAdapter, ActivityChoicePersonListBinding, DefectPersonListPresenter> implements IDefectPersonListContract.IView {
    /**
     * Request code the caller checks in onActivityResult. startActivityForResult is called on the
     * given FragmentActivity, so the result is delivered to that activity.
     */
    public static final int CODE=202337;
    public static void start(FragmentActivity context, List<String> chioce) {
        Intent intent = new Intent(context,DefectPersonListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A null list adds no extra; getAdapter then passes null and the adapter starts with no
        // choices.
        if (chioce!=null){
            // Copied into a new ArrayList because putStringArrayListExtra takes only an ArrayList.
            intent.putStringArrayListExtra("data",new ArrayList<>(chioce));
        }
        context.startActivityForResult(intent,CODE);
    }
    @Override
    protected ActivityChoicePersonListBinding getBinding() {
        return ActivityChoicePersonListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected int getLayoutRes() {
        return 0;
    }

    @Override
    protected DefectPersonListPresenter getPresenter() {
        return new DefectPersonListPresenter();
    }

    @Override
    protected boolean pullRefreshEnabled() {
        // Pull-to-refresh is off; the list is loaded by the loadData call at the end of initData.
        return false;
    }

    @Override
    protected void initData() {
        setTitle("选择消缺人");
        mBinding.searchTitle.setText("姓名");
        mBinding.searchView.addTextChangedListener(new TextWatcherImp(){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Reads the view's text rather than s and trims it, so a query of only spaces
                // reaches the presenter as "".
                mPresenter.search(mBinding.searchView.getText().toString().trim());

            }
        });
        mBinding.submit.setOnClickListener(v->{
            submit();
        });
        loadData();
    }

    private void submit() {
        Intent intent = new Intent();
        // If no adapter exists, the result still carries RESULT_OK but has no "data" extra.
        if (adapter != null) {
            // This is the adapter's own list, so it already holds every toggle made on screen.
            ArrayList<String> chioce = adapter.getChoices();
            if (chioce!=null) {
                intent.putStringArrayListExtra("data",chioce);
            }
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected PersonListAdapter getAdapter(List<MultiItemEntity> dataList) {
        ArrayList<String> chioce = getIntent().getStringArrayListExtra("data");
        return new PersonListAdapter(dataList,chioce);
    }
}
