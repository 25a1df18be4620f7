/*
 * Consent dialog that shows a fixed notice with two tappable document titles and reports the
 * user's choice as true or false through a SelectedListener. Builder gathers button texts and
 * options, and create builds the single dialog kept in a static field; the dismiss listener clears
 * that field and the activity reference. The back key is swallowed, so the dialog closes only
 * through its buttons, dismiss_, or an outside touch when that is enabled.
 */
package cn.bramevo.mes2.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.aj.library.utils.DimensUtils;
import cn.aj.library.widget.SelectedListener;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.ui.H5Activity;

import java.lang.ref.WeakReference;

public class GiveUserTipsDialog extends Dialog {
    /**
     * Shared by every Builder and by dismiss_; null after a dismiss.
     */
    private static GiveUserTipsDialog mDialog;

    public GiveUserTipsDialog(Context context) {
        super(context);
    }

    public GiveUserTipsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        /**
         * Weak so the builder does not keep the activity alive; cleared on dismiss, after which
         * the link spans would start H5Activity with a null activity.
         */
        private WeakReference<Activity> reference;
        private boolean canceledOnTouchOutside;
        private boolean changeViewStatus;
        private SelectedListener<Boolean> listener;
        private String yesDesc;
        private String noDesc;

        public GiveUserTipsDialog build() {
            return create();
        }

        public Builder(Activity context) {
            reference = new WeakReference<>(context);
        }

        /**
         * Same sequence as the calendar dialog: inflate and wire the view, add it, set the
         * outside-touch rule, then size the window to the screen width less 60 dp.
         */
        private GiveUserTipsDialog create() {

            mDialog = new GiveUserTipsDialog(reference.get(), R.style.CommonDialog);
            View view = LayoutInflater.from(reference.get()).inflate(R.layout.dialog_give_user_tips, null);

            initView(view);

            mDialog.addContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            Window window = mDialog.getWindow();
            window.setWindowAnimations(R.style.CommonDialog);

            mDialog.setOnDismissListener(dialog -> {
                mDialog = null;
                if (reference != null) {
                    reference.clear();
                }
            });

            // Returning true for KEYCODE_BACK consumes the key, so back neither cancels nor
            // dismisses; other keys pass through.
            mDialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);

            Display d = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = window.getAttributes();
            p.width = d.getWidth() - (int) DimensUtils.dp2px(reference.get(),60);
            window.setAttributes(p);

            return mDialog;
        }

        public Builder setCanceledOnTouchOutside(boolean outside) {
            canceledOnTouchOutside = outside;
            return this;
        }

        public Builder setListener(SelectedListener<Boolean> listener) {
            this.listener = listener;
            return this;
        }

        public Builder setChangeViewStatus(boolean changeViewStatus) {
            this.changeViewStatus = changeViewStatus;
            return this;
        }

        public Builder setYesText(String text) {
            yesDesc = text;
            return this;
        }

        public Builder setNoText(String text) {
            noDesc = text;
            return this;
        }

        /**
         * Null or empty texts keep the layout's own button labels. Each button closes the dialog
         * first, then reports true for yes and false for no.
         */
        private void initView(View view) {
            TextView yes = view.findViewById(R.id.dialog_cancel_yes);
            if (!TextUtils.isEmpty(yesDesc)) {
                yes.setText(yesDesc);
            }
            yes.setOnClickListener(v -> {
                close();
                if (listener != null) {
                    listener.select(true);
                }
            });

            TextView no = view.findViewById(R.id.dialog_cancel_no);
            if (!TextUtils.isEmpty(noDesc)) {
                no.setText(noDesc);
            }
            no.setOnClickListener(v -> {
                close();
                if (listener != null) {
                    listener.select(false);
                }
            });

            TextView tips = view.findViewById(R.id.dialog_give_user_tips);
            SpannableString ts = new SpannableString("亲爱的用户，感谢您信任并使用云帆智造MES系统！" +
                    "\n\n我们依据相关法律制定了《服务协议》和《隐私政策》，" +
                    "请您在点击同意之前仔细阅读并充分理解相关条款，其中的重点条款" +
                    "已为您标注，方便您了解自己的权利。" +
                    "\n\n我们将通过《隐私政策》向您说明：" +
                    "\n1、为了您可以更好地享受我们提供的服务，我们会根据您的授权内容，收集和使用对应的必要信息（例如您的联系电话、位置信息等）。" +
                    "\n2、您可以对上述信息进行访问、更正、删除以及注销账户，我们也将提供专门的个人信息保护联系方式。" +
                    "\n3、未经您的授权同意，我们不会将上述信息共享给第三方或用于您未授权的其他用途。" +
                    "\n\n云帆智造MES系统将一如既往坚持使命，给大家提供专业化、质优价廉的服务！");
            // Offsets count chars in ts: the 24-char first sentence and two newlines fill 0 to 25,
            // so 37 to 43 covers the first bracketed title with its brackets and 44 to 50 covers
            // the second, with the end index exclusive. Any edit to the text before them means
            // recounting these numbers and the bold range below.
            ts.setSpan(new ForegroundColorSpan(Color.parseColor("#E39D50")),37,43, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ts.setSpan(new ForegroundColorSpan(Color.parseColor("#E39D50")),44,50, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ts.setSpan(new UnderlineSpan(),37,43, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ts.setSpan(new UnderlineSpan(),44,50, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            //设置加粗
            ts.setSpan(new StyleSpan(Typeface.BOLD),96,263, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // The empty updateDrawState drops ClickableSpan's default link color and underline,
            // leaving the color and underline spans above to style the title. A tap opens
            // H5Activity with the first title as the page title.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                }
                @Override
                public void onClick(@NonNull View widget) {
                    H5Activity.start(reference.get(), "http://portal.example:9090/", "用户协议");
                }
            };

            // Same as the first span for the second title; both open the same address and differ
            // only in the page title passed.
            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                }
                @Override
                public void onClick(@NonNull View widget) {
                    H5Activity.start(reference.get(), "http://portal.example:9090/", "隐私政策");
                }
            };

            // The clickable spans cover the same ranges as the color spans; taps reach them only
            // because LinkMovementMethod is set on the view below.
            ts.setSpan(clickableSpan,37,43,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ts.setSpan(clickableSpan1,44,50,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            //设置超级链接
            tips.setMovementMethod(LinkMovementMethod.getInstance());
            tips.setText(ts);
        }

        /**
         * Dismisses whichever dialog the static field holds; does nothing when none is showing.
         */
        private void close() {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    /**
     * Lets callers close the dialog without a Builder; does nothing when none is showing.
     */
    public static void dismiss_() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
