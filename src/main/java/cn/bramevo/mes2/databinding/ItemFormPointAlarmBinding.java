/*
 * Gives typed access to the item_form_point_alarm row under a ConstraintLayout root: a ButtonView,
 * three TextViews and an ImageView. Either inflate overload builds the tree and passes its root to
 * bind, which requires all five views before constructing the binding.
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

public final class ItemFormPointAlarmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView formName;

  @NonNull
  public final ButtonView itemClose;

  @NonNull
  public final TextView itemCreateDate;

  @NonNull
  public final TextView itemDeviceName;

  @NonNull
  public final ImageView tempEnter;

  private ItemFormPointAlarmBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView formName, @NonNull ButtonView itemClose,
      @NonNull TextView itemCreateDate, @NonNull TextView itemDeviceName,
      @NonNull ImageView tempEnter) {
    this.rootView = rootView;
    this.formName = formName;
    this.itemClose = itemClose;
    this.itemCreateDate = itemCreateDate;
    this.itemDeviceName = itemDeviceName;
    this.tempEnter = tempEnter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFormPointAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFormPointAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters; attaching is left to addView below, which needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_form_point_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFormPointAlarmBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.form_name;
      TextView formName = rootView.findViewById(id);
      if (formName == null) {
        break missingId;
      }

      // item_close must resolve to a ButtonView; a view of another class under that id throws
      // ClassCastException at this assignment rather than the missing-view error.
      id = R.id.item_close;
      ButtonView itemClose = rootView.findViewById(id);
      if (itemClose == null) {
        break missingId;
      }

      id = R.id.item_create_date;
      TextView itemCreateDate = rootView.findViewById(id);
      if (itemCreateDate == null) {
        break missingId;
      }

      id = R.id.item_device_name;
      TextView itemDeviceName = rootView.findViewById(id);
      if (itemDeviceName == null) {
        break missingId;
      }

      // Searched only inside this rootView, so the temp_enter id shared with other rows picks this
      // row's own image.
      id = R.id.temp_enter;
      ImageView tempEnter = rootView.findViewById(id);
      if (tempEnter == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemFormPointAlarmBinding((ConstraintLayout) rootView, formName, itemClose,
          itemCreateDate, itemDeviceName, tempEnter);
    }
    // Reached only by a break; for example, with item_create_date absent, id is
    // R.id.item_create_date and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
