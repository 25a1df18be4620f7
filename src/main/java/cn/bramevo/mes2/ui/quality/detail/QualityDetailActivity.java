/*
 * Shows one quality order and, while isWaitAssay() is true, lets the user fill in its items and
 * submit it. start passes the list row under the "data" extra, and getPresenter reads it back, so
 * the screen must be opened through start or with that extra. initData asks the presenter for the
 * order, and loadView renders it and builds the item list. submit validates the order and hands it
 * to the presenter, whose success callback closes the screen.
 */
package cn.bramevo.mes2.ui.quality.detail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.aj.library.http.Bean2JsonBody;
import cn.aj.library.utils.DimensUtils;
import cn.bramevo.mes2.base.BaseBingingActivity;
import cn.bramevo.mes2.bean.QualityOrderBean;
import cn.bramevo.mes2.bean.QualityOrderBean.ItemInfoBean;
import cn.bramevo.mes2.bean.QualityOrderItemBean;
import cn.bramevo.mes2.databinding.ActivityEditAssayBinding;

import es.dmoral.toasty.Toasty;

import java.util.List;

public class QualityDetailActivity extends BaseBingingActivity<ActivityEditAssayBinding, QualityDetailPresenter> implements IQualityDetailContract.IView {

    public static void start(Context context, QualityOrderItemBean itemBean) {
        Intent intent = new Intent();
        intent.putExtra("data", itemBean);
        startSingleTop(context, intent, QualityDetailActivity.class);
    }
    @Override
    protected ActivityEditAssayBinding getBinding() {
        return ActivityEditAssayBinding.inflate(getLayoutInflater());
    }

    @Override
    protected QualityDetailPresenter getPresenter() {
        QualityOrderItemBean itemBean = (QualityOrderItemBean)getIntent().getSerializableExtra("data");
        return new QualityDetailPresenter(itemBean);
    }

    @Override
    protected void initData() {
        setTitle("质检单明细");
        mBinding.scrollView.bindSoftKeyBoard(this, (int) DimensUtils.dp2px(60));
        showSoftKeyBoardHideView(this, mBinding.submitBtn);
        loadData();
    }
    @Override
    protected void loadData() {
        mPresenter.loadData();
    }

    @Override
    public void loadView(QualityOrderBean orderBean) {
        mBinding.tvOrder.setText(orderBean.getQualityCode());
        mBinding.tvMaterialName.setText(orderBean.getMaterialName());
        mBinding.tvApplyTime.setText(orderBean.getPleaseCheckTime());
        String qualityTime = orderBean.getQualityTime();
        mBinding.tvAssayTime.setText(qualityTime);

        // Only an order for which isWaitAssay() is true gets an editable quality time and a
        // visible submit button. Otherwise the time is disabled and the button hidden, so the
        // screen is read-only.
        if (orderBean.isWaitAssay()) {
            mBinding.tvAssayTime.setOnClickListener(v -> {
                String date = mBinding.tvAssayTime.getText().toString().trim();
                // The picked time is written to the bean as well as to the view, because submit
                // sends the bean and not the text.
                showDatePickerDialog(date, time -> {
                    orderBean.setQualityTime(time);
                    mBinding.tvAssayTime.setText(time);
                    mBinding.tvAssayTime.setSelected(false);
                });
            });
            mBinding.tvAssayTime.setEnabled(true);
            mBinding.submitBtn.setOnClickListener(v -> submit(orderBean));
            mBinding.submitBtn.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvAssayTime.setEnabled(false);
            mBinding.submitBtn.setVisibility(View.GONE);
        }

        setInfoList(orderBean);
    }

    private void submit(QualityOrderBean assayOrderBean) {
        List<ItemInfoBean> listInfo = assayOrderBean.getListInfo();
        assayOrderBean.setExamineType(1);
        if (listInfo != null && listInfo.size() > 0) {
            for (ItemInfoBean itemInfoBean : listInfo) {
                // Validation stops at the first required item whose options are empty. Items
                // before it have already had their data type copied, so the bean is partly updated
                // when the warning shows.
                if (itemInfoBean.isNecessary() && TextUtils.isEmpty(itemInfoBean.getOptions(true))) {
                    Toasty.warning(this, "请填写质检项" + itemInfoBean.getQualityExamineName() + "对应的内容").show();
                    return;
                } else {
                    itemInfoBean.setDataType(assayOrderBean.getDataType());
                }
            }
        }
        // supplementary() runs first, and then the whole bean is serialized to JSON as the request
        // body.
        assayOrderBean.supplementary();
        mPresenter.createAssayOrder(new Bean2JsonBody(assayOrderBean));
    }

    @Override
    public void submitSuccess() {
        Toasty.success(this, "提交成功").show();
        finish();
    }

    public void setInfoList(QualityOrderBean orderBean) {
        // The item adapter gets the same edit flag, so choices can only be changed while the order
        // is editable.
        QualityInfoAdapter adapter = new QualityInfoAdapter(orderBean.getListInfo(), orderBean.isWaitAssay());
        mBinding.contentRlv.setLayoutManager(new LinearLayoutManager(this));
        mBinding.contentRlv.setAdapter(adapter);
    }
}
