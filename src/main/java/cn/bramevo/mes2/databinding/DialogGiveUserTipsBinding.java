/*
 * Binds dialog_give_user_tips, a LinearLayout root with three TextViews found by id:
 * dialogCancelNo, dialogCancelYes and dialogGiveUserTips. inflate builds the tree without letting
 * the inflater attach it and optionally adds it to the parent itself. bind then checks the three
 * ids in that order and either creates the binding or throws naming the first id it could not
 * find.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.bramevo.mes2.R;

public final class DialogGiveUserTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogCancelNo;

  @NonNull
  public final TextView dialogCancelYes;

  @NonNull
  public final TextView dialogGiveUserTips;

  /**
   * Private, so instances come only from bind, after every child reference has been checked
   * non-null.
   */
  private DialogGiveUserTipsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogCancelNo, @NonNull TextView dialogCancelYes,
      @NonNull TextView dialogGiveUserTips) {
    this.rootView = rootView;
    this.dialogCancelNo = dialogCancelNo;
    this.dialogCancelYes = dialogCancelYes;
    this.dialogGiveUserTips = dialogGiveUserTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiveUserTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiveUserTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root rather than parent. A true
    // attachToParent requires a non-null parent, which receives the tree before bind can fail.
    View root = inflater.inflate(R.layout.dialog_give_user_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiveUserTipsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.dialog_cancel_no;
      TextView dialogCancelNo = rootView.findViewById(id);
      if (dialogCancelNo == null) {
        break missingId;
      }

      id = R.id.dialog_cancel_yes;
      TextView dialogCancelYes = rootView.findViewById(id);
      if (dialogCancelYes == null) {
        break missingId;
      }

      id = R.id.dialog_give_user_tips;
      TextView dialogGiveUserTips = rootView.findViewById(id);
      if (dialogGiveUserTips == null) {
        break missingId;
      }

      // The LinearLayout cast comes after the three lookups, so a wrong root type surfaces as
      // ClassCastException only once all ids are found.
      return new DialogGiveUserTipsBinding((LinearLayout) rootView, dialogCancelNo, dialogCancelYes,
          dialogGiveUserTips);
    }
    // Example: if only dialog_give_user_tips is missing, the first two lookups succeed and id is
    // left at R.id.dialog_give_user_tips. The message then ends with id/dialog_give_user_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
