/*
 * Binds the item_chart_list_inner layout, a ConstraintLayout holding a time TextView and a value
 * TextView, to final fields. Both inflate overloads funnel into bind. bind looks up item_time and
 * then item_value and constructs the binding only when both are present, so getRoot and both
 * fields are never null afterwards.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.bramevo.mes2.R;

public final class ItemChartListInnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemTime;

  @NonNull
  public final TextView itemValue;

  private ItemChartListInnerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemTime,
      @NonNull TextView itemValue) {
    this.rootView = rootView;
    this.itemTime = itemTime;
    this.itemValue = itemValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartListInnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row detached with no parent layout parameters. Use the three-argument overload
    // when the row goes into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartListInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chart_list_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartListInnerBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // The lookup order only affects the error: if both views are missing, item_time is the one
      // reported.
      id = R.id.item_time;
      TextView itemTime = rootView.findViewById(id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.item_value;
      TextView itemValue = rootView.findViewById(id);
      if (itemValue == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element of item_chart_list_inner is not a
      // ConstraintLayout.
      return new ItemChartListInnerBinding((ConstraintLayout) rootView, itemTime, itemValue);
    }
    // The message carries the full resource name, for example package:id/item_value, instead of
    // the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
