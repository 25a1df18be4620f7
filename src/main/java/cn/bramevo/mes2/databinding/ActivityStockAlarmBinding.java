/*
 * Binds the stock alarm layout, whose root is an AScrollView holding four required TextViews.
 * Either inflate overload creates the tree from R.layout.activity_stock_alarm and passes it to
 * bind. bind finds each TextView by id and builds the binding only if none is missing; otherwise
 * it throws naming the first absent id.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.aj.library.widget.AScrollView;
import cn.bramevo.mes2.R;

public final class ActivityStockAlarmBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, the root is an AScrollView, so getRoot returns that type and
   * bind casts to it.
   */
  @NonNull
  private final AScrollView rootView;

  @NonNull
  public final TextView tvCurrentStock;

  @NonNull
  public final TextView tvSafelyStock;

  @NonNull
  public final TextView tvStockAlarmRemark;

  @NonNull
  public final TextView tvStockMaterialName;

  private ActivityStockAlarmBinding(@NonNull AScrollView rootView,
      @NonNull TextView tvCurrentStock, @NonNull TextView tvSafelyStock,
      @NonNull TextView tvStockAlarmRemark, @NonNull TextView tvStockMaterialName) {
    this.rootView = rootView;
    this.tvCurrentStock = tvCurrentStock;
    this.tvSafelyStock = tvSafelyStock;
    this.tvStockAlarmRemark = tvStockAlarmRemark;
    this.tvStockMaterialName = tvStockMaterialName;
  }

  @Override
  @NonNull
  public AScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the layout's own root; adding it to parent
    // afterwards requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_stock_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockAlarmBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, leaving id set to the view that was not found.
    missingId: {
      id = R.id.tv_current_stock;
      TextView tvCurrentStock = (TextView) rootView.findViewById(id);
      if (tvCurrentStock == null) {
        break missingId;
      }

      id = R.id.tv_safely_stock;
      TextView tvSafelyStock = (TextView) rootView.findViewById(id);
      if (tvSafelyStock == null) {
        break missingId;
      }

      id = R.id.tv_stock_alarm_remark;
      TextView tvStockAlarmRemark = (TextView) rootView.findViewById(id);
      if (tvStockAlarmRemark == null) {
        break missingId;
      }

      id = R.id.tv_stock_material_name;
      TextView tvStockMaterialName = (TextView) rootView.findViewById(id);
      if (tvStockMaterialName == null) {
        break missingId;
      }

      // A root that is not an AScrollView throws ClassCastException here even if all four
      // TextViews were found.
      return new ActivityStockAlarmBinding((AScrollView) rootView, tvCurrentStock, tvSafelyStock,
          tvStockAlarmRemark, tvStockMaterialName);
    }
    // If tv_current_stock is missing, the very first lookup fails, no other ids are searched, and
    // the message names tv_current_stock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
