/*
 * Gives typed access to the nine child views of the item_form_instance row under a
 * ConstraintLayout root: a ButtonView, seven TextViews and an ImageView. The inflate overloads
 * build the tree and pass its root to bind. bind looks up each id in turn and calls the private
 * constructor only when all nine are found.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.bramevo.mes2.R;

import com.xuexiang.xui.widget.button.ButtonView;

public final class ItemFormInstanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonView delBtn;

  @NonNull
  public final TextView formCode;

  @NonNull
  public final TextView formCreateTime;

  @NonNull
  public final TextView formCreater;

  @NonNull
  public final TextView formDealUser;

  @NonNull
  public final TextView formName;

  @NonNull
  public final TextView formShowInfo;

  @NonNull
  public final TextView formState;

  @NonNull
  public final ImageView tempEnter;

  /**
   * Private, so instances come only from bind and always carry non-null views.
   */
  private ItemFormInstanceBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonView delBtn,
      @NonNull TextView formCode, @NonNull TextView formCreateTime, @NonNull TextView formCreater,
      @NonNull TextView formDealUser, @NonNull TextView formName, @NonNull TextView formShowInfo,
      @NonNull TextView formState, @NonNull ImageView tempEnter) {
    this.rootView = rootView;
    this.delBtn = delBtn;
    this.formCode = formCode;
    this.formCreateTime = formCreateTime;
    this.formCreater = formCreater;
    this.formDealUser = formDealUser;
    this.formName = formName;
    this.formShowInfo = formShowInfo;
    this.formState = formState;
    this.tempEnter = tempEnter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFormInstanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the returned root is free to be
    // added to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFormInstanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it always returns the inflated root rather than
    // the parent. Attaching is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_form_instance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFormInstanceBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // delBtn is checked first, so a layout lacking it fails on delBtn regardless of which later
      // views exist.
      id = R.id.delBtn;
      ButtonView delBtn = rootView.findViewById(id);
      if (delBtn == null) {
        break missingId;
      }

      id = R.id.form_code;
      // As with every lookup, a view of the wrong class under form_code throws ClassCastException
      // at the assignment instead of reaching the null check.
      TextView formCode = rootView.findViewById(id);
      if (formCode == null) {
        break missingId;
      }

      id = R.id.form_create_time;
      TextView formCreateTime = rootView.findViewById(id);
      if (formCreateTime == null) {
        break missingId;
      }

      id = R.id.form_creater;
      TextView formCreater = rootView.findViewById(id);
      if (formCreater == null) {
        break missingId;
      }

      id = R.id.form_deal_user;
      TextView formDealUser = rootView.findViewById(id);
      if (formDealUser == null) {
        break missingId;
      }

      id = R.id.form_name;
      TextView formName = rootView.findViewById(id);
      if (formName == null) {
        break missingId;
      }

      id = R.id.form_show_info;
      TextView formShowInfo = rootView.findViewById(id);
      if (formShowInfo == null) {
        break missingId;
      }

      id = R.id.form_state;
      TextView formState = rootView.findViewById(id);
      if (formState == null) {
        break missingId;
      }

      id = R.id.temp_enter;
      ImageView tempEnter = rootView.findViewById(id);
      if (tempEnter == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a ConstraintLayout, even after
      // all lookups succeed.
      return new ItemFormInstanceBinding((ConstraintLayout) rootView, delBtn, formCode,
          formCreateTime, formCreater, formDealUser, formName, formShowInfo, formState, tempEnter);
    }
    // getResourceName returns the package:type/entry form, so a missing form_state yields a
    // message ending in id/form_state.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
