/*
 * Builds a filter screen where the user picks factories, a date range and optionally devices per
 * factory, then hands the assembled selection to a subclass through next(). Factory picks arrive
 * from ChoiceFactorFragment in select(), which rebuilds the FactoryItemEntry rows shown by
 * FactoryAdapter. Tapping a row opens DeviceListTreeActivity, and its result comes back through
 * onActivityResult into the remembered row. A scanned device goes through the presenter and
 * returns via selectedDeviceInfo, which attaches it to a matching row or appends a new factory
 * row.
 */
package cn.bramevo.mes2.ui.statistics.sparecost.base;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.bramevo.mes2.AppData;
import cn.bramevo.mes2.bean.DeviceInfoBean;
import cn.bramevo.mes2.bean.FactoryBean;
import cn.bramevo.mes2.bean.SimpleDeviceInfoBean;
import cn.bramevo.mes2.databinding.ActivityBaseFilterListBinding;
import cn.bramevo.mes2.ui.devices.DeviceListTreeActivity;
import cn.bramevo.mes2.ui.scan.ScanResult2DeviceActivity;
import cn.bramevo.mes2.ui.statistics.alarm.choicefactory.ChoiceFactorFragment;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFilterListActivity extends ScanResult2DeviceActivity<ActivityBaseFilterListBinding, BaseFilterListPresenter> implements IBaseFilterListContract.IView {
    /**
     * Static, so other screens can read it through getSelectedDeviceList after next() runs; it is
     * cleared on each query and in onDestroy.
     */
    private static ArrayList<SimpleDeviceInfoBean> mSelectedDeviceList = new ArrayList<>();
    private FactoryAdapter mFactoryAdapter;
    /**
     * Row whose device-tree pick is pending; set by the adapter listener before launching the tree
     * and read in onActivityResult.
     */
    private FactoryItemEntry mFactoryItemEntry;
    /**
     * Reused across queries: selected() stores the times here, and getSelected only rebuilds its
     * factories, so the chosen dates survive between queries.
     */
    private SelectedCostEntry mSelectedEntry=new SelectedCostEntry();
    /**
     * Subclasses return true to make query collect each row's chosen devices into the shared
     * static list.
     */
    protected boolean needDeviceInfo(){return false;}
    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutRes() {
        return 0;
    }

    @Override
    protected ActivityBaseFilterListBinding getBinding() {
     return ActivityBaseFilterListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected BaseFilterListPresenter getPresenter() {
        return new BaseFilterListPresenter();
    }

    @Override
    protected void initData() {
        mBinding.tvSelectFactory.setOnClickListener(v -> {
            ArrayList<FactoryBean> list=null;
            if(mFactoryAdapter!=null){
                list=mFactoryAdapter.getFactories();
            }
            // The adapter's current factories are passed to the chooser, which reports the new
            // choice back through select().
            ChoiceFactorFragment.show(getSupportFragmentManager(),list, BaseFilterListActivity.this);
        });
       mBinding.filterDateRoot.setOnClickListener(v->mPresenter.selectCalender(this));
        mBinding.scan.setOnClickListener(v-> scanQRCode());
       mPresenter.loadCalender();
       mBinding.btnAction.setOnClickListener(v->query());
        // Creates the adapter with no rows, so every later loadAdapter call only updates it.
        loadAdapter(null,null);
    }

    /**
     * With no factory rows, the factory field is marked selected and a "select a factory first"
     * warning is shown instead of calling next().
     */
    private void query() {
        SelectedCostEntry entry = getSelected();
        if(entry==null){
            mBinding.tvSelectFactory.setSelected(true);
            Toasty.warning(this,"请先选择工厂").show();
            return;
        }
        // Cleared first because getSelectedDevice appends to this same list, so devices from an
        // earlier query would otherwise pile up.
        mSelectedDeviceList.clear();
        if(needDeviceInfo()) {
            mSelectedDeviceList = getSelectedDevice();
        }
        next(entry);
    }

    public static ArrayList<SimpleDeviceInfoBean> getSelectedDeviceList(){
        return  mSelectedDeviceList;
    }
    /**
     * Appends every row's chosen devices in adapter order without removing duplicates, and returns
     * the shared static list itself.
     */
    private  ArrayList<SimpleDeviceInfoBean> getSelectedDevice(){
        if(mFactoryAdapter!=null){
            List<FactoryItemEntry> list=mFactoryAdapter.getData();
            if(list!=null&&list.size()>0){
               for(FactoryItemEntry entry:list){
                   ArrayList<SimpleDeviceInfoBean> devices=entry.getSelectedDeviceList();
                   if(devices!=null&&devices.size()>0){
                       mSelectedDeviceList.addAll(devices);
                   }
               }
            }
        }
        return mSelectedDeviceList;
    }
    /**
     * Returns null when there is no adapter or it has no rows; otherwise the previous factories
     * are dropped and one converted entry is added per row.
     */
    private  SelectedCostEntry getSelected(){
        mSelectedEntry.clearSelectedFactories();
        if(mFactoryAdapter!=null){
            List<FactoryItemEntry> list=mFactoryAdapter.getData();
            if(list!=null&&list.size()>0){
                for(FactoryItemEntry entry:list){
                    SelectCostFactoryEntry factoryEntry=entry.convertSelectFactoryEntry();
                    mSelectedEntry.addSelectedFactory(factoryEntry);
                }
                return mSelectedEntry;
            }
        }
        return null;
    }
    abstract protected void next(SelectedCostEntry entry);
    @Override
    public void selected(String startDate, String endDate) {
        mBinding.tvStartDate.setText(startDate);
        mBinding.tvEndDate.setText(endDate);
        // Pads the days to full-day bounds, so picking day D for both ends gives D 00:00:00 to D
        // 23:59:59, making both end days inclusive.
        mSelectedEntry.setTimes(startDate+" 00:00:00",endDate+" 23:59:59");
    }

    @Override
    public void select(ArrayList<FactoryBean> beans) {
        ArrayList<FactoryItemEntry> list=new ArrayList<>();
        StringBuffer names=new StringBuffer();
        if(beans!=null&&beans.size()>0){
            for(FactoryBean factoryBean:beans){
                FactoryItemEntry entry=new FactoryItemEntry();
                entry.setFactoryBean(factoryBean);
                list.add(entry);
                if(names.length()>0){
                    names.append("/");
                }
                names.append(factoryBean.getName());
            }
        }
        loadAdapter(list,beans);
        mBinding.tvSelectFactory.setText(names);
        mBinding.tvSelectFactory.setSelected(false);
    }
    /**
     * Adds a single row holding only the scanned device; updateList is called with true here,
     * unlike select(), and the factory name is appended to the existing label with "/".
     */
    private void addScanExtraDeviceInfo(FactoryBean factoryBean,SimpleDeviceInfoBean deviceInfo){
        ArrayList<FactoryItemEntry> list=new ArrayList<>();
        FactoryItemEntry entry=new FactoryItemEntry();
        entry.setFactoryBean(factoryBean);
        ArrayList<SimpleDeviceInfoBean> devices=new ArrayList<>();
        devices.add(deviceInfo);
        entry.setDeviceBeans(devices);
        list.add(entry);
        if(mFactoryAdapter!=null){
            mFactoryAdapter.updateList(list,true);
        }
        String factoryNames=mBinding.tvSelectFactory.getText().toString().trim();
        StringBuffer names=new StringBuffer(factoryNames);
        if(names.length()>0){
            names.append("/");
        }
        names.append(factoryBean.getName());
        mBinding.tvSelectFactory.setText(names);
        mBinding.tvSelectFactory.setSelected(false);
    }

    /**
     * The first call creates the adapter, its listener and the RecyclerView wiring; later calls
     * pass new data to updateList with false.
     */
    private  void loadAdapter(List<FactoryItemEntry> list, ArrayList<FactoryBean> factoryBeans){
        if(mFactoryAdapter==null){
            mFactoryAdapter=new FactoryAdapter(list,factoryBeans);
            mFactoryAdapter.setListener(new FactoryAdapter.Listener(){
                @Override
                public void setSelectedFactories(String name) {
                    mBinding.tvSelectFactory.setText(name);
                    mBinding.tvSelectFactory.setSelected(false);
                }
                       @Override
                        public void select(FactoryItemEntry entry) {
                    mFactoryItemEntry =entry;
                            // The row is remembered before launching so the returned devices can
                            // be attached to it.
                            DeviceListTreeActivity.start(BaseFilterListActivity.this,entry.getFactoryBean().getCode(),entry.getSelectedDeviceList(),false);
                        }
                    });
            LinearLayoutManager layoutManager=new LinearLayoutManager(this);
            mBinding.recyclerView.setLayoutManager(layoutManager);
            mBinding.recyclerView.setAdapter(mFactoryAdapter);
        }else{
            mFactoryAdapter.updateList(list,factoryBeans,false);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        if (resultCode == RESULT_OK && requestCode == DeviceListTreeActivity.CODE) {
            // Copies the static choices before clearing them so the row keeps its own list; the
            // result replaces the row's devices rather than merging with them.
            ArrayList<SimpleDeviceInfoBean> simpleDeviceInfoBeans=new ArrayList<>(DeviceListTreeActivity.mChoices);
            DeviceListTreeActivity.mChoices.clear();
            if(mFactoryItemEntry!=null){
                mFactoryItemEntry.setDeviceBeans(simpleDeviceInfoBeans);
            }
            if(mFactoryAdapter!=null) {
                mFactoryAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void getDeviceInfo(DeviceInfoBean deviceInfo) {
        super.getDeviceInfo(deviceInfo);
        // The presenter resolves the scanned device and reports back through selectedDeviceInfo.
        mPresenter.getDeviceInfoContainChild(deviceInfo);
    }

    /**
     * The first row whose factory code matches the device's factory gets its devices replaced by
     * just this device; with no match, the factory is looked up in AppData and appended as a new
     * row, and an unknown factory leaves the screen unchanged.
     */
    @Override
    public void selectedDeviceInfo(SimpleDeviceInfoBean deviceInfo) {
        if(mFactoryAdapter!=null){
            List<FactoryItemEntry> list=mFactoryAdapter.getData();
            if(list!=null&&list.size()>0){
                for(FactoryItemEntry entry:list){
                   FactoryBean factoryBean=entry.getFactoryBean();
                   if(factoryBean!=null){
                       if(TextUtils.equals(deviceInfo.getFactory(),factoryBean.getCode())){
                           ArrayList<SimpleDeviceInfoBean> deviceInfoBeans=new ArrayList<>();
                           deviceInfoBeans.add(deviceInfo);
                           entry.setDeviceBeans(deviceInfoBeans);
                           mFactoryAdapter.notifyDataSetChanged();
                           return;
                       }
                   }
                }
            }
            List<FactoryBean> totalFactories=AppData.mInstance().getFactory();
            FactoryBean factoryBean=null;
            if(totalFactories!=null&&totalFactories.size()>0){
                for(FactoryBean factoryBean1:totalFactories){
                    if(TextUtils.equals(factoryBean1.getCode(),deviceInfo.getFactory())){
                        factoryBean=factoryBean1;
                         break;
                    }
                }
            }
            if(factoryBean!=null){
                addScanExtraDeviceInfo(factoryBean,deviceInfo);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The static list outlives this activity, so it is emptied here to keep devices from this
        // screen out of the next one.
        if(mSelectedDeviceList!=null){
            mSelectedDeviceList.clear();
        }
        super.onDestroy();
        if(mSelectedEntry!=null){
            mSelectedEntry.release();
        }
        // Each row is released as well as the shared selection entry.
        if(mFactoryAdapter!=null){
            List<FactoryItemEntry> list=mFactoryAdapter.getData();
            if(list!=null){
                for(FactoryItemEntry entry:list){
                    entry.release();
                }
            }
        }
    }
}
