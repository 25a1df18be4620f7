/*
 * Holds direct references to the login screen's views so callers skip repeated lookups. inflate
 * builds the layout and passes its root to bind, which resolves every child by id in a fixed
 * order. bind either returns a binding with all fields set or throws, naming the first id that
 * could not be found. The root is an AScrollView that also fills the scrollView field, so that
 * field is the same object as getRoot().
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import cn.aj.library.widget.AScrollView;
import cn.bramevo.mes2.R;

import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.edittext.ClearEditText;
import com.xuexiang.xui.widget.edittext.PasswordEditText;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final AScrollView rootView;

  @NonNull
  public final RoundButton btnLogin;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ClearEditText etPhoneNumber;

  @NonNull
  public final PasswordEditText loginPasswordEdt;

  @NonNull
  public final TextView loginPasswordTitle;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final TextView loginUsernameTitle;

  @NonNull
  public final AppCompatImageView logoImg;

  @NonNull
  public final LinearLayout ruleRootView;

  @NonNull
  public final AScrollView scrollView;

  @NonNull
  public final TextView tvRule;

  /**
   * Private so instances come only from bind, which ensures every argument was found and is
   * non-null.
   */
  private ActivityLoginBinding(@NonNull AScrollView rootView, @NonNull RoundButton btnLogin,
      @NonNull CheckBox checkbox, @NonNull ClearEditText etPhoneNumber,
      @NonNull PasswordEditText loginPasswordEdt, @NonNull TextView loginPasswordTitle,
      @NonNull TextView loginTitle, @NonNull TextView loginUsernameTitle,
      @NonNull AppCompatImageView logoImg, @NonNull LinearLayout ruleRootView,
      @NonNull AScrollView scrollView, @NonNull TextView tvRule) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.checkbox = checkbox;
    this.etPhoneNumber = etPhoneNumber;
    this.loginPasswordEdt = loginPasswordEdt;
    this.loginPasswordTitle = loginPasswordTitle;
    this.loginTitle = loginTitle;
    this.loginUsernameTitle = loginUsernameTitle;
    this.logoImg = logoImg;
    this.ruleRootView = ruleRootView;
    this.scrollView = scrollView;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public AScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root gets no parent-specific
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for parent yet
    // return the inflated root; attaching happens on the next step only when asked.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return, with id still
    // holding the id that failed. For example, if btnLogin and checkbox are both found but
    // et_phone_number is not, id equals R.id.et_phone_number when control reaches the throw below.
    missingId: {
      id = R.id.btnLogin;
      RoundButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      ClearEditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.login_password_edt;
      PasswordEditText loginPasswordEdt = rootView.findViewById(id);
      if (loginPasswordEdt == null) {
        break missingId;
      }

      id = R.id.login_password_title;
      TextView loginPasswordTitle = rootView.findViewById(id);
      if (loginPasswordTitle == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = rootView.findViewById(id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.login_username_title;
      TextView loginUsernameTitle = rootView.findViewById(id);
      if (loginUsernameTitle == null) {
        break missingId;
      }

      id = R.id.logo_img;
      AppCompatImageView logoImg = rootView.findViewById(id);
      if (logoImg == null) {
        break missingId;
      }

      id = R.id.ruleRootView;
      LinearLayout ruleRootView = rootView.findViewById(id);
      if (ruleRootView == null) {
        break missingId;
      }

      // The scroll view is the root itself, so no lookup is done and this step can never break
      // out; the cast throws ClassCastException if the layout's root is some other type.
      AScrollView scrollView = (AScrollView) rootView;

      id = R.id.tv_rule;
      TextView tvRule = rootView.findViewById(id);
      if (tvRule == null) {
        break missingId;
      }

      return new ActivityLoginBinding((AScrollView) rootView, btnLogin, checkbox, etPhoneNumber,
          loginPasswordEdt, loginPasswordTitle, loginTitle, loginUsernameTitle, logoImg,
          ruleRootView, scrollView, tvRule);
    }
    // getResourceName gives the full package:type/entry name, so the message points at the exact
    // layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
