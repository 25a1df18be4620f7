/*
 * Shows the signed-in user's profile and app settings as a grouped list, plus a logout button.
 * initData observes the activity-scoped MainViewModel and builds the list from each user it emits.
 * The version row's detail label is kept in detailTextView so that both the cached and the freshly
 * fetched version info can update it. onStart runs a silent version check every time the fragment
 * starts, while tapping the version row runs the same check with user feedback.
 */
package cn.bramevo.mes2.ui.mine;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import cn.aj.library.bean.BaseData;
import cn.aj.library.http.ApiException;
import cn.aj.library.utils.DimensUtils;
import cn.aj.library.utils.SPUtils;
import cn.aj.library.utils.StringUtils;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.base.BaseFragment;
import cn.bramevo.mes2.base.BasePresenter;
import cn.bramevo.mes2.bean.SimpleUserBean;
import cn.bramevo.mes2.bean.VersionBean;
import cn.bramevo.mes2.databinding.FragmentMineBinding;
import cn.bramevo.mes2.net.ApiObserver;
import cn.bramevo.mes2.net.http.HttpHelper;
import cn.bramevo.mes2.ui.H5Activity;
import cn.bramevo.mes2.ui.LoginActivity;
import cn.bramevo.mes2.ui.mine.setting.VersionUpdateHelper;
import cn.bramevo.mes2.vm.MainViewModel;

import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.grouplist.XUICommonListItemView;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;
import com.xuexiang.xui.widget.imageview.strategy.LoadOption;

import es.dmoral.toasty.Toasty;

public class MineFragment extends BaseFragment<FragmentMineBinding, BasePresenter> {
    /**
     * Detail label of the version row; it stays null until getVersionItem has run, and
     * updateVersion does nothing while it is null.
     */
    private TextView detailTextView;
    MainViewModel mMainViewModel = null;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected FragmentMineBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMineBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initData() {
        mBinding.btnAction.setOnClickListener(v -> logout());
        // Obtained from the host activity, so this fragment uses the MainViewModel instance the
        // activity holds; the observer is tied to the activity's lifecycle, not the fragment's.
        mMainViewModel = new ViewModelProvider(getActivity()).get(MainViewModel.class);
        mMainViewModel.getUser().observe(getActivity(), userBean -> {
            updateView(userBean);
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Silent check: false is passed on to VersionUpdateHelper and suppresses the "already
        // latest" toast.
        checkVersion(false);
    }

    private void updateView(SimpleUserBean bean) {
        //实例化一个GroupListView.Section对象，用于将若干个item通过相同的 style 添加到GroupListView
        XUIGroupListView.Section section = XUIGroupListView.newSection(getActivity())
                .setLeftIconSize(DensityUtils.dp2px(getActivity(), 50), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Row height for the avatar item, 60dp, so the 50dp round image fits inside it.
        int size = (int) DimensUtils.dp2px(60);
        // 参数说明：<item左边的图标，item的标题，item右边的附加信息， item 的展现形式， item 右边的附加类型>
        XUICommonListItemView imageItem = mBinding.groupListView.createItemView(null, "头像", "", XUICommonListItemView.HORIZONTAL, XUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        imageItem.getDetailTextView().setGravity(Gravity.START);
        // 添加图片作为右边的图标
        RadiusImageView avatar = new RadiusImageView(getActivity());
        int imageSize = DensityUtils.dp2px(getActivity(), 50);
        avatar.setLayoutParams(new LinearLayout.LayoutParams(
                imageSize,
                imageSize));
        avatar.setCircle(true);
        // Caches the portrait on disk at the image size and shows ic_avatar as the placeholder.
        LoadOption option = LoadOption.of(DiskCacheStrategyEnum.ALL)
                .setPlaceholder(ResUtils.getDrawable(R.drawable.ic_avatar))
                .setSize(imageSize, imageSize);
        ImageLoader.get().loadImage(avatar, bean.getPortrait(), option);
        imageItem.addAccessoryCustomView(avatar);
        imageItem.getLayoutParams().height = size;
        section.addItemView(imageItem, v -> {
            showBottomSheetList();
        });
        // Plain rows with no click handler; each user field is passed straight in as the detail
        // text.
        section.addItemView(createItem("用户名", bean.getUsername()), null);
        section.addItemView(createItem("姓名", bean.getName()), null);
        section.addItemView(createItem("手机号", bean.getPhone()), null);
        section.addItemView(createItem("邮箱", bean.getEmail()), null);
        section.addItemView(createItem("最后登录时间", bean.getLastLoginTime()), null);

        section.addItemView(createItem("隐私政策", null), v -> {
            H5Activity.start(getContext(), "http://privacy-policy.example:9090/", "隐私政策");
        });
        // The version row runs a user-started check, which can end with an "already latest" toast.
        section.addItemView(getVersionItem(), v -> {
            checkVersion(true);
        });
        section.addTo(mBinding.groupListView);

    }

    private void updateVersion(VersionBean version) {
        if (detailTextView != null) {
            // The label starts from the fixed current-version text, which is 10 characters long. A
            // notice is appended only when the code parses to an int above 9. The red span starts
            // at i + 1 so the leading full-width comma keeps the default color: with i = 10 the
            // span runs from 11 to the end.
            SpannableStringBuilder sb = new SpannableStringBuilder("当前版本v1.1.6");
            if (version != null && StringUtils.toInt(version.getCode()) > 9) {
                //有新版本更新
                int i = sb.length();
                sb.append("，发现新版本v" + version.getNowVersionName());
                sb.setSpan(new ForegroundColorSpan(ResUtils.getColor(getContext(), cn.bramevo.mes2.R.color.xui_config_color_red))
                        , i + 1, sb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            detailTextView.setText(sb);
        }
    }

    private XUICommonListItemView getVersionItem() {
        XUICommonListItemView item = createItem("检查版本", null);
        detailTextView = item.getDetailTextView();
        detailTextView.setVisibility(View.VISIBLE);
        //取缓存中的更新信息，用于显示
        VersionBean version = SPUtils.get("version_data");
        updateVersion(version);
        return item;
    }

    private void showBottomSheetList() {
    }

    /**
     * 创建item
     */
    private XUICommonListItemView createItem(String title, String detail) {
        // 参数说明：<item左边的图标，item的标题，item右边的附加信息， item 的展现形式， item 右边的附加类型>
        XUICommonListItemView item = mBinding.groupListView.createItemView(
                null,
                title,
                detail,
                XUICommonListItemView.HORIZONTAL,
                XUICommonListItemView.ACCESSORY_TYPE_NONE);
        item.getDetailTextView().setGravity(Gravity.START);
        return item;
    }

    private void logout(){
        // Starts the login flow first, then finishes the host activity.
        LoginActivity.reLogin(getActivity());
        getActivity().finish();
    }

    /**
     * flag marks a user-started check. It is forwarded to VersionUpdateHelper, and when the helper
     * finds no newer version it produces the "already latest" toast. Errors are swallowed in both
     * modes, and a response with null data changes nothing.
     */
    private void checkVersion(boolean flag) {
        HttpHelper.getInstance()
                .getRetrofitApi()
                .checkVersion()
                .compose(transformer(new ApiObserver<BaseData<VersionBean>>() {
                    @Override
                    protected void onError(ApiException ex) {
                    }

                    @Override
                    public void onNext(BaseData<VersionBean> data) {
                        if (data != null) {
                            VersionBean version = data.getData();
                            if (version != null && version != null) {
                                VersionUpdateHelper helper = new VersionUpdateHelper(MineFragment.this);
                                // showVersionUpdateTips returns whether a newer version was found;
                                // the label is refreshed with the server result either way.
                                boolean newV = helper.showVersionUpdateTips(version, flag);
                                updateVersion(version);
                                if (newV == false && flag) {
                                    Toasty.info(getContext(), "已是最新版本").show();
                                }

                            }
                        }

                    }
                }));
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter: this screen calls HttpHelper and the ViewModel directly.
        return null;
    }

}
