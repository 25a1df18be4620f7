/*
 * Gives typed access to the views of the item_form_special_device_check layout: four TextViews and
 * one ImageView under a ConstraintLayout root. Either inflate overload builds the view tree and
 * hands it to bind. bind looks up each child by id and creates the binding only when all five are
 * found. bind can also wrap a tree that was inflated elsewhere. Every field is final and set once
 * in the private constructor, so a binding stays tied to the single tree it was built from.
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

public final class ItemFormSpecialDeviceCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemCheckName;

  @NonNull
  public final TextView itemDeathline;

  @NonNull
  public final TextView itemSpecialDeviceName;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ImageView tempEnter;

  /**
   * Private, so bind is the only way to create an instance, and it does so only after every view
   * has passed its null check.
   */
  private ItemFormSpecialDeviceCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemCheckName, @NonNull TextView itemDeathline,
      @NonNull TextView itemSpecialDeviceName, @NonNull TextView itemTitle,
      @NonNull ImageView tempEnter) {
    this.rootView = rootView;
    this.itemCheckName = itemCheckName;
    this.itemDeathline = itemDeathline;
    this.itemSpecialDeviceName = itemSpecialDeviceName;
    this.itemTitle = itemTitle;
    this.tempEnter = tempEnter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFormSpecialDeviceCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFormSpecialDeviceCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so a parent only supplies layout params here. Attaching
    // happens below, and only on request. Passing attachToParent as true therefore needs a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.item_form_special_device_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFormSpecialDeviceCheckBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id always holds the lookup that ran last, so a break leaves it on the missing view. For
    // example, if item_check_name and item_deathline resolve but item_special_device_name does
    // not, the exception names item_special_device_name, and item_title and temp_enter are never
    // looked up.
    missingId: {
      id = R.id.item_check_name;
      TextView itemCheckName = rootView.findViewById(id);
      if (itemCheckName == null) {
        break missingId;
      }

      id = R.id.item_deathline;
      TextView itemDeathline = rootView.findViewById(id);
      if (itemDeathline == null) {
        break missingId;
      }

      id = R.id.item_special_device_name;
      TextView itemSpecialDeviceName = rootView.findViewById(id);
      if (itemSpecialDeviceName == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.temp_enter;
      ImageView tempEnter = rootView.findViewById(id);
      if (tempEnter == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even if all five children were found.
      return new ItemFormSpecialDeviceCheckBinding((ConstraintLayout) rootView, itemCheckName,
          itemDeathline, itemSpecialDeviceName, itemTitle, tempEnter);
    }
    // getResourceName turns the numeric id into its full package:type/entry form, so the message
    // shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
