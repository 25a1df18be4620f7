/*
 * Provides the shared filter screen for the statistics pages. The user picks factories, a date
 * range and, optionally, devices per factory, and then presses the action button. Factories come
 * from a chooser dialog or from a scanned device code. A RecyclerView of FactoryItemEntry rows,
 * driven by FactoryAdapter, holds the per-factory choices. On query, the rows are folded into one
 * reused SelectedEntry and handed to the subclass through next(). When needDeviceInfo() is true,
 * the chosen devices are also collected into a static list that other code reads through
 * getSelectedDeviceList().
 */
package cn.bramevo.mes2.ui.statistics.base;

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
     * Created once by the first loadAdapter call from initData; every method that touches it still
     * null-checks it, and later loads only update its list.
     */
    private FactoryAdapter mFactoryAdapter;
    /**
     * The row whose device picker was opened last, remembered so onActivityResult knows which row
     * receives the returned devices.
     */
    private FactoryItemEntry mFactoryItemEntry;
    /**
     * Reused for every query: getSelected clears and refills its factories, while the date range
     * set in selected() persists between queries.
     */
    private SelectedEntry mSelectedEntry = new SelectedEntry();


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
        // Passes the adapter's current factories to the chooser, presumably so the existing
        // selection is preselected; before the adapter exists it passes null.
        mBinding.tvSelectFactory.setOnClickListener(v -> {
            ArrayList<FactoryBean> factories = null;
            if (mFactoryAdapter != null) {
                factories = mFactoryAdapter.getFactories();
            }
            ChoiceFactorFragment.show(getSupportFragmentManager(), factories, this);
        });
        mBinding.filterDateRoot.setOnClickListener(v -> mPresenter.selectCalender(BaseFilterListActivity.this));
        mBinding.scan.setOnClickListener(v -> scanQRCode());

        // The presenter loads the initial calendar range, which is written into the entry through
        // the selected(start, stop) callback.
        mPresenter.loadCalender();
        // 筛选查询
        mBinding.btnAction.setOnClickListener(v -> {
            query();
        });

        // Creates the adapter with no rows so the list and its listener exist before any factory
        // is chosen.
        loadAdapter(null, null);
    }

    private void query() {
        // Returns null when the adapter has no rows, so a query needs at least one factory row;
        // the factory label is then set to its selected state until select() or the adapter
        // listener resets it.
        SelectedEntry selected = getSelected();
        if (selected == null) {
            mBinding.tvSelectFactory.setSelected(true);
            Toasty.warning(this, "请先选择工厂").show();
            return;
        }
        // The list is static and shared, so it is emptied first; otherwise devices from an earlier
        // query or another instance would be repeated.
        mSelectedDeviceList.clear();
        if (needDeviceInfo()) {
            // getSelectedDevice appends into this same static list and returns it, so this
            // assignment keeps the same object.
            mSelectedDeviceList = getSelectedDevice();
        }
        next(selected);
    }

    /**
     * 是否需要选择设备
     *
     * @return false 不需要
     */
    protected boolean needDeviceInfo() {
        return false;
    }

    /**
     * Receives the filled entry; the same instance is reused on the next query, so subclasses that
     * keep it see later changes.
     */
    protected abstract void next(SelectedEntry selected);

    /**
     * Shared by all instances; onDestroy of any instance empties it.
     */
    private static ArrayList<SimpleDeviceInfoBean> mSelectedDeviceList = new ArrayList<>();

    /**
     * Returns the live static list, not a copy.
     */
    public static ArrayList<SimpleDeviceInfoBean> getSelectedDeviceList() {
        return mSelectedDeviceList;
    }

    /**
     * Concatenates each row's selected devices in row order, skipping rows with none; for rows
     * holding 2 and 1 devices the list gets 3 entries.
     */
    private ArrayList<SimpleDeviceInfoBean> getSelectedDevice() {
        if (mFactoryAdapter != null) {
            List<FactoryItemEntry> data = mFactoryAdapter.getData();
            if (data != null && data.size() > 0) {
                for (FactoryItemEntry factoryItemEntry : data) {
                    ArrayList<SimpleDeviceInfoBean> selectedDeviceList = factoryItemEntry.getSelectedDeviceList();
                    if (selectedDeviceList != null && selectedDeviceList.size() > 0) {
                        mSelectedDeviceList.addAll(selectedDeviceList);
                    }
                }
            }
        }
        return mSelectedDeviceList;
    }

    /**
     * Converts every row, including rows without devices, into a SelectFactoryEntry on the reused
     * entry.
     */
    private SelectedEntry getSelected() {
        mSelectedEntry.clearSelectedFactories();
        if (mFactoryAdapter != null) {
            List<FactoryItemEntry> data = mFactoryAdapter.getData();
            if (data != null && data.size() > 0) {
                for (FactoryItemEntry factoryItemEntry : data) {
                    SelectFactoryEntry entry = factoryItemEntry.convertSelectFactoryEntry();
                    mSelectedEntry.addSelectedFactory(entry);
                }
                return mSelectedEntry;
            }
        }

        return null;
    }

    @Override
    public void selected(String start, String stop) {
        mBinding.tvStartDate.setText(start);
        mBinding.tvEndDate.setText(stop);
        // Widens the chosen days to full-day bounds: start day d becomes "d 00:00:00" and stop day
        // e becomes "e 23:59:59".
        mSelectedEntry.setTimes(start + " 00:00:00", stop + " 23:59:59");
    }

    @Override
    public void select(ArrayList<FactoryBean> factories) {
        StringBuffer selectFactory = new StringBuffer();
        ArrayList<FactoryItemEntry> factoryItemEntries = new ArrayList<>();
        if (factories != null && factories.size() > 0) {
            for (FactoryBean factoryBean : factories) {
                FactoryItemEntry factoryItemEntry = new FactoryItemEntry();

                factoryItemEntry.setFactoryBean(factoryBean);
                factoryItemEntries.add(factoryItemEntry);
                // Joins the names with "/", so factories named A and B give the label "A/B"; an
                // empty or null choice clears the label and the rows.
                if (selectFactory.length() > 0) {
                    selectFactory.append("/");
                }
                selectFactory.append(factoryBean.getName());
            }
        }

        loadAdapter(factoryItemEntries, factories);
        mBinding.tvSelectFactory.setText(selectFactory);
        mBinding.tvSelectFactory.setSelected(false);
    }

    /**
     * Adds one row holding only the scanned device. The factory name is appended to the label text
     * already shown, not rebuilt from the rows.
     */
    private void addScanExtraDeviceInfo(FactoryBean factoryBean, SimpleDeviceInfoBean deviceInfo) {
        ArrayList<FactoryItemEntry> factoryItemEntries = new ArrayList<>();
        FactoryItemEntry factoryItemEntry = new FactoryItemEntry();
        factoryItemEntry.setFactoryBean(factoryBean);
        ArrayList<SimpleDeviceInfoBean> simpleDeviceInfoBeans = new ArrayList<>();
        simpleDeviceInfoBeans.add(deviceInfo);
        factoryItemEntry.setDeviceBeans(simpleDeviceInfoBeans);
        factoryItemEntries.add(factoryItemEntry);
        if (mFactoryAdapter != null) {
            // The boolean argument of updateList differs from the one loadAdapter passes, which is
            // false.
            mFactoryAdapter.updateList(factoryItemEntries, true);
        }
        StringBuffer selectFactory = new StringBuffer(mBinding.tvSelectFactory.getText().toString().trim());

        if (selectFactory.length() > 0) {
            selectFactory.append("/");
        }
        selectFactory.append(factoryBean.getName());

        mBinding.tvSelectFactory.setText(selectFactory);
        mBinding.tvSelectFactory.setSelected(false);
    }

    private void loadAdapter(List<FactoryItemEntry> items, ArrayList<FactoryBean> factories) {
        if (mFactoryAdapter == null) {
            mFactoryAdapter = new FactoryAdapter(items, factories);
            mFactoryAdapter.setListener(new FactoryAdapter.Listener() {
                @Override
                public void setSelectedFactories(String selectedFactories) {
                    mBinding.tvSelectFactory.setText(selectedFactories);
                    mBinding.tvSelectFactory.setSelected(false);
                }

                @Override
                public void select(FactoryItemEntry factoryItemEntry) {
                    mFactoryItemEntry = factoryItemEntry;
                    // Opens the device tree for this factory with the row's current devices; the
                    // result returns in onActivityResult.
                    DeviceListTreeActivity.start(BaseFilterListActivity.this, factoryItemEntry.getFactoryBean().getCode(), factoryItemEntry.getSelectedDeviceList(), false);
                }
            });
            LinearLayoutManager manager = new LinearLayoutManager(this);
            mBinding.recyclerView.setLayoutManager(manager);
            mBinding.recyclerView.setAdapter(mFactoryAdapter);
        } else {
            mFactoryAdapter.updateList(items, factories, false);
        }
    }

    @Override
    protected int getLayoutRes() {
        return 0;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == DeviceListTreeActivity.CODE) {
            // Copies the static choices before clearing them so the row keeps its own list and the
            // next picker starts empty.
            ArrayList<SimpleDeviceInfoBean> simpleDeviceInfoBeans = new ArrayList<>(DeviceListTreeActivity.mChoices);
            DeviceListTreeActivity.mChoices.clear();
            if (mFactoryItemEntry != null) {
                mFactoryItemEntry.setDeviceBeans(simpleDeviceInfoBeans);
            }
            if (mFactoryAdapter != null) {
                mFactoryAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void getDeviceInfo(DeviceInfoBean deviceInfo) {
        super.getDeviceInfo(deviceInfo);
        // Only the presenter lookup starts here; the matching row is updated in
        // selectedDeviceInfo.
        mPresenter.getDeviceInfoContainChild(deviceInfo);
    }

    @Override
    public void selectedDeviceInfo(SimpleDeviceInfoBean deviceInfo) {
        // Rows are matched by factory code. A matching row gets its devices replaced by just the
        // scanned one; the first match wins.
        if (mFactoryAdapter != null) {
            List<FactoryItemEntry> data = mFactoryAdapter.getData();
            if (data != null && data.size() > 0) {
                for (FactoryItemEntry item : data) {
                    FactoryBean factoryBean = item.getFactoryBean();
                    if (factoryBean == null) continue;
                    if (TextUtils.equals(deviceInfo.getFactory(), factoryBean.getCode())) {
                        ArrayList<SimpleDeviceInfoBean> simpleDeviceInfoBeans = new ArrayList<>();
                        simpleDeviceInfoBeans.add(deviceInfo);
                        item.setDeviceBeans(simpleDeviceInfoBeans);
                        mFactoryAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
            // No row has the device's factory, so the factory is looked up among the app's known
            // factories and a new row is appended.
            List<FactoryBean> factory = AppData.mInstance().getFactory();
            FactoryBean factoryBean = null;
            if (factory != null && factory.size() > 0) {
                for (FactoryBean bean : factory) {
                    if (TextUtils.equals(bean.getCode(), deviceInfo.getFactory())) {
                        factoryBean = bean;
                        break;
                    }
                }
            }
            // A device whose factory code is unknown to AppData is dropped without notice.
            if (factoryBean == null) {
                return;
            }
            addScanExtraDeviceInfo(factoryBean, deviceInfo);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static device list before super.onDestroy, so any reader of
        // getSelectedDeviceList finds it empty afterwards.
        if (mSelectedDeviceList != null) {
            mSelectedDeviceList.clear();
        }
        super.onDestroy();
        if (mSelectedEntry != null) {
            mSelectedEntry.release();
        }

        // Releases every row still held by the adapter.
        if (mFactoryAdapter != null) {
            List<FactoryItemEntry> data = mFactoryAdapter.getData();
            if (data != null) {
                for (FactoryItemEntry item : data) {
                    item.release();
                }
            }
        }
    }

}
