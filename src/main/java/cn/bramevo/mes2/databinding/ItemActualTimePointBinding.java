/*
 * Binds one actual time point item: a FrameLayout root holding a LinearLayout, itemRoot, and three
 * TextViews, itemName, itemUnit and itemValue. Inflation with or without a parent ends in bind.
 * bind fetches the four children in order and either builds the holder or throws naming the first
 * child not found. The fields are final and refer to views inside the one inflated tree.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.bramevo.mes2.R;

public final class ItemActualTimePointBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final LinearLayout itemRoot;

  @NonNull
  public final TextView itemUnit;

  @NonNull
  public final TextView itemValue;

  private ItemActualTimePointBinding(@NonNull FrameLayout rootView, @NonNull TextView itemName,
      @NonNull LinearLayout itemRoot, @NonNull TextView itemUnit, @NonNull TextView itemValue) {
    this.rootView = rootView;
    this.itemName = itemName;
    this.itemRoot = itemRoot;
    this.itemUnit = itemUnit;
    this.itemValue = itemValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActualTimePointBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the item with no parent, so it is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActualTimePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for correct layout params but never attaches through the
    // inflater. An attachToParent of true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_actual_time_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActualTimePointBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is item_name, item_root, item_unit, item_value. When a lookup returns null, id already
    // holds that view's id, so the error names it.
    missingId: {
      id = R.id.item_name;
      TextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_root;
      LinearLayout itemRoot = rootView.findViewById(id);
      if (itemRoot == null) {
        break missingId;
      }

      id = R.id.item_unit;
      TextView itemUnit = rootView.findViewById(id);
      if (itemUnit == null) {
        break missingId;
      }

      id = R.id.item_value;
      TextView itemValue = rootView.findViewById(id);
      if (itemValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, even when all four
      // children were found.
      return new ItemActualTimePointBinding((FrameLayout) rootView, itemName, itemRoot, itemUnit,
          itemValue);
    }
    // For example, a layout lacking item_unit makes the message end with the full resource name
    // for item_unit, with a package prefix and :id/item_unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
