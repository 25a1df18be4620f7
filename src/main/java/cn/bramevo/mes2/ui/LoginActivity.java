/*
 * Runs the login screen: it checks that the user has agreed to the service terms, signs the user
 * in over HTTP, and opens the main screen on success. The same screen also checks for a new app
 * version and makes the terms text clickable. When the soft keyboard opens, it moves the logo and
 * title into a compact row so the form stays visible. The current logo state is kept in
 * mFocusFlag, and the pending layout change in animRunnable, which is cancelled when the screen is
 * destroyed.
 */
package cn.bramevo.mes2.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import cn.aj.library.bean.BaseData;
import cn.aj.library.http.ApiException;
import cn.aj.library.http.func.ResponseSimpleFunc;
import cn.aj.library.utils.DimensUtils;
import cn.aj.library.utils.SPUtils;
import cn.aj.library.utils.SoftInputUtils;
import cn.aj.library.utils.SoftKeyBoardListener;
import cn.aj.library.utils.ToastUtils;
import cn.aj.library.widget.SelectedListener;
import cn.bramevo.mes2.AppData;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.base.BaseBingingActivity;
import cn.bramevo.mes2.base.BasePresenter;
import cn.bramevo.mes2.bean.LoginBean;
import cn.bramevo.mes2.bean.VersionBean;
import cn.bramevo.mes2.databinding.ActivityLoginBinding;
import cn.bramevo.mes2.net.ApiObserver;
import cn.bramevo.mes2.net.http.HttpHelper;
import cn.bramevo.mes2.ui.mine.setting.VersionUpdateHelper;
import cn.bramevo.mes2.widget.GiveUserTipsDialog;

import es.dmoral.toasty.Toasty;

public class LoginActivity extends BaseBingingActivity<ActivityLoginBinding, BasePresenter> {

    /**
     * Preference key for the last account that logged in successfully; initData reads it back to
     * pre-fill the account field.
     */
    public static final String ACCOUNT = "user_account";
    public static final String PWD = "user_pwd";
    /**
     * 清除用户数据并跳转到登录界面
     *
     * @param ctx
     */
    public static void reLogin(Context ctx) {
        // Clears the stored session before the login screen opens, so nothing from the old session
        // carries over.
        AppData.clear();
        final Intent intent = new Intent(ctx, LoginActivity.class);
        // NEW_TASK lets this start from a non-activity context, and CLEAR_TASK removes the
        // existing back stack, so the login screen becomes the only activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ctx.startActivity(intent);
    }


    @Override
    protected ActivityLoginBinding getBinding() {
        return ActivityLoginBinding.inflate(getLayoutInflater());
    }

    private void initListener() {
        mBinding.btnLogin.setOnClickListener(view -> {
            // Both fields are read only after the terms are accepted, whether the checkbox was
            // already ticked or the user agreed in the dialog; trimming means a value of only
            // spaces counts as empty.
            check2Next( confirmed -> {
                String account = mBinding.etPhoneNumber.getText().toString().trim();
                String password = mBinding.loginPasswordEdt.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    Toasty.warning(this, "请输入用户名").show();
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    Toasty.warning(this, "请输入密码").show();
                    return;
                }
                login(account, password);
            });
        });
    }

    @Override
    protected void initData() {
        // Lets the scroll view react to the soft keyboard; the 200dp argument is passed through as
        // given.
        mBinding.scrollView.bindSoftKeyBoard(this, (int) DimensUtils.dp2px(200));

        mBinding.etPhoneNumber.setText(SPUtils.getString(ACCOUNT));
        SpannableString spannable = new SpannableString("登录代表您已同意《服务协议》《隐私政策》");
        // The prefix before index 8 is 8 characters long, so the colour covers both bracketed
        // titles, from index 8 to the end (length 20).
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#1890FF")), 8, spannable.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Each bracketed title is 6 characters, so the first link spans indices 8–14 and the
        // second spans 14 to the end.
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                H5Activity.start(LoginActivity.this, "http://agreement.example:9090/", "服务协议");
            }

            // Leaving this empty skips the default link styling, so the text keeps the blue
            // foreground span and gets no underline.
            @Override
            public void updateDrawState(TextPaint ds) {
                //去掉下划线
            }
        }, 8, 14, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                H5Activity.start(LoginActivity.this, "http://agreement.example:9090/", "隐私政策");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //去掉下划线
            }
        }, 14, spannable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        mBinding.tvRule.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.tvRule.setText(spannable);
        initListener();
        checkVersion();

        // Only the keyboard-show event collapses the header; login() restores the large layout by
        // calling anim(false, 0, 0).
        softKeyBoardListener = SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // The 1ms delay posts the change to the next message, and the 250ms transition
                // animates the new bounds.
                anim(true, 1, 250);
            }

            @Override
            public void keyBoardHide(int height) {
            }
        });
    }

    private void login(final String account, final String password) {
        // With zero delay and zero duration, the logo returns to full size at once, without a
        // transition; if the header was never collapsed, mFocusFlag is already false and this call
        // does nothing.
        anim(false, 0, 0);
        SoftInputUtils.closeSoftInput(this);
        showLoading();
        HttpHelper.getInstance().getRetrofitApi()
                .login(account, password, 2)
                .compose(shucking(new ApiObserver<LoginBean>() {
                    @Override
                    public void onNext(LoginBean bean) {
                        // The account and password are saved only after the server accepts them; a
                        // failed attempt keeps the previous saved values.
                        SPUtils.put(ACCOUNT, account);
                        SPUtils.put(PWD,password);
                        AppData.mInstance().setToken(bean.getToken());
                        ToastUtils.show("登录成功");
                        // Loading is hidden before finish(), so the dialog does not outlive this
                        // activity once MainActivity opens.
                        jumpActivity(MainActivity.class);
                        hideLoading();
                        finish();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        hideLoading();
                    }
                }));

    }


    // 协议部分
    private boolean check() {
        // Reflects whether the terms checkbox is ticked; it is the only condition check2Next
        // tests.
        return mBinding.checkbox.isChecked();
    }

    private void check2Next(SelectedListener<Boolean> listener) {
        if (check()) {
            // If the box is already ticked, the action runs right away without showing a dialog.
            if (listener != null) listener.select(true);
        } else {
            showUserTips(listener);
        }
    }

    private void showUserTips(SelectedListener<Boolean> listener) {
        // Closes the keyboard first so it does not cover the terms dialog.
        SoftInputUtils.closeSoftInput(this);
        new GiveUserTipsDialog.Builder(this)
                .setListener(agreed -> {
                    // The dialog's answer is written back to the checkbox, so a later tap skips
                    // the dialog; declining unticks the box and the pending login is dropped.
                    mBinding.checkbox.setChecked(agreed);
                    if (agreed) {
                        if (listener != null) listener.select(true);
                    }
                }).build().show();
    }

    /**
     * 更新版本
     */
    private void checkVersion() {
        // Runs as soon as the screen loads, independent of login; the response is unwrapped by
        // ResponseSimpleFunc before reaching the observer.
        HttpHelper.getInstance().getRetrofitApi()
                .checkVersion()
                .map(new ResponseSimpleFunc<>())
                .compose(transformer(new ApiObserver<BaseData<VersionBean>>() {
                    @Override
                    public void onNext(BaseData<VersionBean> base) {

                        // A prompt appears only when both the wrapper and its data are present;
                        // otherwise nothing is shown.
                        if (base != null) {
                            final VersionBean versionBean = base.getData();
                            if (versionBean != null) {
                                new VersionUpdateHelper(LoginActivity.this).showVersionUpdateTips(versionBean, false);
                            }
                        }
                    }

                    // Version-check errors are swallowed, so a failure never blocks or interrupts
                    // logging in.
                    @Override
                    protected void onError(ApiException e) {

                    }
                }));
    }


    /*region 动画 键盘部分*/

    private boolean mFocusFlag;

    /**
     * Holds the last posted layout change, so a newer call can cancel it before it runs.
     */
    private Runnable animRunnable;

    private void anim(boolean isFocus, long delay, long duration) {
        // Repeated keyboard events with the same state are ignored, so the transition runs only on
        // a real change between collapsed and expanded.
        if (mFocusFlag == isFocus) {
            return;
        }
        mFocusFlag = isFocus;
        final AppCompatImageView logoImg = mBinding.logoImg;
        final TextView loginTitle = mBinding.loginTitle;
        final ViewGroup parent = (ViewGroup) logoImg.getParent();

        // Removing the pending runnable keeps only the latest state, so a quick show followed by
        // login cannot leave a stale layout behind.
        logoImg.removeCallbacks(animRunnable);
        logoImg.postDelayed(animRunnable = () -> {
            if (logoImg != null && loginTitle != null) {
                if (duration > 0) {
                    // The transition is started on the parent before the layout params change, so
                    // ChangeBounds can capture the old bounds and animate to the new ones.
                    TransitionManager.beginDelayedTransition(parent, new TransitionSet()
                            .addTransition(new ChangeBounds()).setDuration(duration)
                            .setInterpolator(new DecelerateInterpolator())
                    );

                }
                ConstraintLayout.LayoutParams imgLp = (ConstraintLayout.LayoutParams) logoImg.getLayoutParams();
                ConstraintLayout.LayoutParams tvlp = (ConstraintLayout.LayoutParams) loginTitle.getLayoutParams();
                if (isFocus) {
                    // Collapsed state: a 40dp logo placed near the left edge, with the title
                    // vertically centred against it on its right.
                    imgLp.width = imgLp.height = (int) DimensUtils.dp2px(40);
                    imgLp.horizontalBias = 0.1f;

                    tvlp.topToTop = R.id.logo_img;
                    tvlp.bottomToBottom = R.id.logo_img;
                    tvlp.startToEnd = R.id.logo_img;

                    // 清除其他约束
                    tvlp.startToStart = ConstraintLayout.LayoutParams.UNSET;
                    tvlp.endToEnd = ConstraintLayout.LayoutParams.UNSET;
                    tvlp.topToBottom = ConstraintLayout.LayoutParams.UNSET;

                } else {
                    // Expanded state: a 100dp centred logo with the title below it, spanning the
                    // parent's width.
                    imgLp.width = imgLp.height = (int) DimensUtils.dp2px(100);
                    imgLp.horizontalBias = 0.5f;

                    tvlp.topToBottom = R.id.logo_img;
                    tvlp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                    tvlp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;

                    tvlp.startToEnd = ConstraintLayout.LayoutParams.UNSET;
                    tvlp.topToTop = ConstraintLayout.LayoutParams.UNSET;
                    tvlp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;

                }
                logoImg.setLayoutParams(imgLp);
            }
        }, delay);
    }

    private SoftKeyBoardListener softKeyBoardListener;

    @Override
    protected void onDestroy() {
        // Cancels any layout change still waiting to run, so it cannot touch views after the
        // activity is destroyed.
        if (mBinding.logoImg != null) mBinding.logoImg.removeCallbacks(animRunnable);
        if (softKeyBoardListener != null) softKeyBoardListener.release();
        super.onDestroy();
    }
    /*endregion*/

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutRes() {
        return 0;
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    protected boolean isUserDarkMode() {
        return false;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
