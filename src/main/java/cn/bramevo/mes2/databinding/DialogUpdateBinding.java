/*
 * Holds typed references to the six required child views of the dialog_update layout: two text
 * buttons, a description list, a close image and two title texts. inflate creates the tree and
 * passes it to bind. bind checks each id in turn and stops at the first one that is absent. A
 * returned instance therefore always has every field set. Otherwise a NullPointerException reports
 * the missing id's resource name.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.bramevo.mes2.R;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogUpdateNo;

  @NonNull
  public final TextView dialogUpdateYes;

  @NonNull
  public final ListView lvDialogUpdateDescription;

  @NonNull
  public final ImageView tvDialogUpdateClose;

  @NonNull
  public final TextView tvDialogUpdateTitle;

  @NonNull
  public final TextView tvDialogUpdateTitleTemp;

  /**
   * Private, so every instance goes through bind and its null checks; the fields are final and
   * never change after this.
   */
  private DialogUpdateBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogUpdateNo,
      @NonNull TextView dialogUpdateYes, @NonNull ListView lvDialogUpdateDescription,
      @NonNull ImageView tvDialogUpdateClose, @NonNull TextView tvDialogUpdateTitle,
      @NonNull TextView tvDialogUpdateTitleTemp) {
    this.rootView = rootView;
    this.dialogUpdateNo = dialogUpdateNo;
    this.dialogUpdateYes = dialogUpdateYes;
    this.lvDialogUpdateDescription = lvDialogUpdateDescription;
    this.tvDialogUpdateClose = tvDialogUpdateClose;
    this.tvDialogUpdateTitle = tvDialogUpdateTitle;
    this.tvDialogUpdateTitleTemp = tvDialogUpdateTitleTemp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root proper layout params from parent.
    // The root itself, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the failure path can report it. Checks run in
    // declaration order, from dialog_update_no through tv_dialog_update_title_temp. If both
    // lv_dialog_update_description and tv_dialog_update_title are absent, only the description
    // list's id is reported, because it is checked first.
    int id;
    missingId: {
      id = R.id.dialog_update_no;
      TextView dialogUpdateNo = rootView.findViewById(id);
      if (dialogUpdateNo == null) {
        break missingId;
      }

      id = R.id.dialog_update_yes;
      TextView dialogUpdateYes = rootView.findViewById(id);
      if (dialogUpdateYes == null) {
        break missingId;
      }

      id = R.id.lv_dialog_update_description;
      ListView lvDialogUpdateDescription = rootView.findViewById(id);
      if (lvDialogUpdateDescription == null) {
        break missingId;
      }

      id = R.id.tv_dialog_update_close;
      ImageView tvDialogUpdateClose = rootView.findViewById(id);
      if (tvDialogUpdateClose == null) {
        break missingId;
      }

      id = R.id.tv_dialog_update_title;
      TextView tvDialogUpdateTitle = rootView.findViewById(id);
      if (tvDialogUpdateTitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_update_title_temp;
      TextView tvDialogUpdateTitleTemp = rootView.findViewById(id);
      if (tvDialogUpdateTitleTemp == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new DialogUpdateBinding((LinearLayout) rootView, dialogUpdateNo, dialogUpdateYes,
          lvDialogUpdateDescription, tvDialogUpdateClose, tvDialogUpdateTitle,
          tvDialogUpdateTitleTemp);
    }
    // Converts the failed id to its "package:type/entry" name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
