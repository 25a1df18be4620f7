/*
 * Binds one list row per selected factory, showing its name, the names of its chosen devices, a
 * switch for including child devices and a delete button. The adapter keeps mFactories beside its
 * row data. A delete removes the same position from both lists, so the two are expected to stay
 * aligned index by index, and then reports the remaining factory names to the listener. Tapping
 * the device text hands the row's entry to the listener's select, and the switch writes straight
 * into that entry. updateList replaces the rows and the factory list together.
 */
package cn.bramevo.mes2.ui.statistics.sparecost.base;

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

    /**
     * select receives the row whose device text was tapped; setSelectedFactories receives the
     * remaining names joined by "/" after a delete, or null once no factory remains.
     */
    interface Listener extends SelectedListener<FactoryItemEntry>{
        void setSelectedFactories(String factories);
    }

    private ArrayList<FactoryBean> mFactories = new ArrayList<>();

    private Listener listener;

    /**
     * The given factories are copied element by element into mFactories; a null or empty list
     * leaves it empty.
     */
    public FactoryAdapter(List<FactoryItemEntry> data,ArrayList<FactoryBean> factories) {
        super(R.layout.item_fatory_statistics, data);
        if(factories!=null && factories.size()>0) {
            mFactories.addAll(factories);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, FactoryItemEntry item) {
        //工厂名
        helper.setText(R.id.item_factory_name,item.getFactoryBean().getName());
        //设备列表
        View deviceNameRoot = helper.getView(R.id.device_name_root);

        //删除item
        helper.getView(R.id.item_delete).setOnClickListener( v-> {

            // The position is read when the click happens, not when the row is bound, so rows
            // removed earlier do not point this handler at the wrong item.
            int adapterPosition = helper.getAdjustPosition();
            remove(adapterPosition);
            // Removing the same index from the factory list keeps it matched to the adapter rows.
            getFactories().remove(adapterPosition);
            if (null!=listener){
                //更新监听
                listener.setSelectedFactories(getFactoriesName());
            }

        });

        TextView deviceNameView = helper.getView(R.id.tv_device);
        deviceNameView.setOnClickListener(v->{
            //选择设备
            if (listener!=null){
                listener.select(item);
            }
        });

        deviceNameView.setText(item.getSelectedDeviceName());

        // Height follows the line count stored in the entry, which setDeviceBeans computes.
        convertHeight(deviceNameRoot, item.getDeviceNameLines());

        SwitchButton view = helper.getView(R.id.switch_view);
        // Attaching the new listener before setChecked replaces any callback left on a recycled
        // view, so this switch never writes into an older row's entry.
        view.setOnCheckedChangeListener((buttonView, isChecked) -> {
            item.setContainChild(isChecked);
            deviceNameView.setText(item.getSelectedDeviceName());
            convertHeight(deviceNameRoot, item.getDeviceNameLines());
        });
        view.setChecked(item.isContainChild());
    }

    //重置高度
    private void convertHeight(View view, int deviceCount){
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
          if (deviceCount>5){
              layoutParams.height =  (int) DimensUtils.dp2px(125f);
          }else{
              layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
          }
        view.setLayoutParams(layoutParams);
    }


    /**
     * Joins every factory name with "/" in list order, so names A and B give "A/B"; returns null
     * when the list is empty.
     */
    private String getFactoriesName(){

        if (mFactories==null || mFactories.size()<=0){
            return null;
        }

        StringBuffer factoriesBuffer= new StringBuffer();

        for (FactoryBean item :mFactories){
            if (factoriesBuffer.length()>0){
                factoriesBuffer.append("/");
            }
            factoriesBuffer.append(item.getName());
        }

        return factoriesBuffer.toString();
    }

    /**
     * super.updateList applies isClear to the rows, but mFactories is always cleared and refilled
     * from factories, whatever isClear is.
     */
    public void updateList(List<FactoryItemEntry> newList, ArrayList<FactoryBean> factories,boolean isClear) {
        super.updateList(newList, isClear);
        mFactories.clear();

       if (factories!=null && factories.size()>0) {
            mFactories.addAll(factories);
        }
    }


    /**
     * Returns the live list, not a copy, so callers that change it also change what the delete
     * handler and getFactoriesName see.
     */
    public ArrayList<FactoryBean> getFactories() {
        return mFactories;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
