/*
 * Binds each FactoryItemEntry to a row showing the factory name, its selected device names and an
 * include-children switch, and keeps a parallel list of FactoryBean objects in mFactories.
 * Deleting a row removes the item and the FactoryBean at the same index, then reports the
 * remaining factory names, joined by "/", to the listener. Tapping the device text hands the item
 * to the listener's select. Row height is capped once the device text passes five lines.
 */
package cn.bramevo.mes2.ui.statistics.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.aj.library.utils.DimensUtils;
import cn.aj.library.widget.SelectedListener;
import cn.aj.library.widget.SwitchButton;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.base.BQuickAdapter;
import cn.bramevo.mes2.bean.FactoryBean;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FactoryAdapter extends BQuickAdapter<FactoryItemEntry> {

	interface Listener extends SelectedListener<FactoryItemEntry>{
		void setSelectedFactories(String factories);
	}


	/**
	 * Optional; every callback checks it for null first, so the adapter works without one.
	 */
	private Listener listener;

	/**
	 * Filled from the constructor and from updateList. It must stay index-aligned with the adapter
	 * data, because the delete handler removes the same position from both lists.
	 */
	private ArrayList<FactoryBean> mFactories = new ArrayList<>();

	public FactoryAdapter(List<FactoryItemEntry> data,ArrayList<FactoryBean> factories){
		super(R.layout.item_fatory_statistics,data);
		if (factories != null && factories.size() > 0){
			mFactories.addAll(factories);
		}
	}

	@Override
	protected void convert(BaseViewHolder helper, FactoryItemEntry item) {
		helper.setText(R.id.item_factory_name,item.getFactoryBean().getName());
		View root = helper.getView(R.id.device_name_root);
		helper.getView(R.id.item_delete).setOnClickListener(v -> {
			int position = helper.getAdjustPosition();
			remove(position);
			getFactories().remove(position);
			if (listener != null){
				listener.setSelectedFactories(getFactoriesName());
			}
		});
		TextView deviceName = helper.getView(R.id.tv_device);
		deviceName.setOnClickListener(v -> {
			if (listener != null){
				listener.select(item);
			}
		});
		deviceName.setText(item.getSelectedDeviceName());
		convertHeight(root,item.getDeviceNameLines());
		SwitchButton includeView = helper.getView(R.id.switch_view);
		// Toggling rebuilds the item's name text and line count, so the label and height are
		// refreshed here without rebinding the row.
		includeView.setOnCheckedChangeListener((buttonView, isChecked) -> {
			item.setContainChild(isChecked);
			deviceName.setText(item.getSelectedDeviceName());
			convertHeight(root,item.getDeviceNameLines());
		});
		includeView.setChecked(item.isContainChild());
	}

	/**
	 * More than five lines fixes the box at 125dp, so six device names give 125dp. Five or fewer
	 * use -2, which is ViewGroup.LayoutParams.WRAP_CONTENT.
	 */
	private void convertHeight(View root,int lines){
		ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
		if (lines > 5){
			layoutParams.height = (int) DimensUtils.dp2px(125);
		}else {
			layoutParams.height = -2;
		}
		root.setLayoutParams(layoutParams);
	}

	/**
	 * Returns null rather than an empty string when no factories remain. Two factories named A and
	 * B give "A/B".
	 */
	private String getFactoriesName(){
		String ret = null;
		if (mFactories != null && mFactories.size() > 0){
			StringBuffer stringBuffer = new StringBuffer();
			for (FactoryBean fb :
					mFactories) {
				if (stringBuffer.length() > 0){
					stringBuffer.append("/");
				}
				stringBuffer.append(fb.getName());
			}
			ret = stringBuffer.toString();
		}
		return ret;
	}

	public void updateList(List<FactoryItemEntry> data, ArrayList<FactoryBean> factories,boolean loadMore) {
		super.updateList(data, loadMore);
		mFactories.clear();
		if (factories != null && factories.size() > 0){
			mFactories.addAll(factories);
		}
	}
	public ArrayList<FactoryBean> getFactories(){
		return mFactories;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}
}
