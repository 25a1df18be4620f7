/*
 * Shows a defect's detail screen on the generic form-detail activity, tying together the defect
 * view binding, DefectDetailPresenter and the PostDefectRequest entry type. start puts a path
 * string under the "data" extra and opens the screen single-top. initData sets the title and then
 * asks the presenter to load. getProcessKey always returns the fixed key "quexian".
 */
package cn.bramevo.mes2.ui.defect.detail;

import android.content.Context;
import android.content.Intent;

import cn.bramevo.mes2.bean.FormDetailData;
import cn.bramevo.mes2.databinding.ActivityDefectDetailBinding;
import cn.bramevo.mes2.net.request.PostDefectRequest;
import cn.bramevo.mes2.ui.extend.form.FormDetailActivity;
import cn.bramevo.mes2.ui.material.FormJumpInfo;

public class DefectDetailActivity extends FormDetailActivity<ActivityDefectDetailBinding ,DefectDetailPresenter, PostDefectRequest> implements IDefectDetailContract.IView {
    /**
     * The intent is built without a target class; startSingleTop is given
     * DefectDetailActivity.class separately.
     */
    public static void start(Context context, String path){
        Intent intent =new Intent();
        intent.putExtra("data",path);
        startSingleTop(context,intent, DefectDetailActivity.class);
    }
    @Override
    protected ActivityDefectDetailBinding getBinding() {
        return ActivityDefectDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        setTitle("缺陷详情");
        // Loading begins here, so mPresenter must already be set when initData runs.
        loadData();
    }

    @Override
    public DefectDetailPresenter getRealPresenter(FormJumpInfo formJumpInfo) {
        return null;
    }

    @Override
    protected void loadData() {
        // Forwards to the package-private loadData hook declared in
        // IDefectDetailContract.Presenter.
        mPresenter.loadData();
    }

    @Override
    public void loadPage(FormDetailData<PostDefectRequest> mData) {

    }

    @Override
    public PostDefectRequest createSubmitEntry() {
        return null;
    }

    @Override
    public PostDefectRequest checkParameters(PostDefectRequest entry) {
        return null;
    }

    @Override
    public String getProcessKey() {
        return "quexian";
    }
}
