/*
 * Binds item_warehouse, a ConstraintLayout row with warehouse code, warehouse name and an
 * item_temp text view. Both inflate overloads route through bind, which finds the three text views
 * in order under the root and stores them. A missing view stops the lookups and produces an
 * exception naming its id.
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

public final class ItemWarehouseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shares the item_temp id with other item layouts here; each bind looks only under its own root,
   * so the ids do not collide.
   */
  @NonNull
  public final TextView itemTemp;

  @NonNull
  public final TextView itemWarehouseCode;

  @NonNull
  public final TextView itemWarehouseName;

  private ItemWarehouseBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemTemp,
      @NonNull TextView itemWarehouseCode, @NonNull TextView itemWarehouseName) {
    this.rootView = rootView;
    this.itemTemp = itemTemp;
    this.itemWarehouseCode = itemWarehouseCode;
    this.itemWarehouseName = itemWarehouseName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWarehouseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to build layout params from,
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWarehouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_warehouse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWarehouseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.item_temp;
      TextView itemTemp = (TextView) rootView.findViewById(id);
      if (itemTemp == null) {
        break missingId;
      }

      id = R.id.item_warehouse_code;
      TextView itemWarehouseCode = (TextView) rootView.findViewById(id);
      if (itemWarehouseCode == null) {
        break missingId;
      }

      id = R.id.item_warehouse_name;
      TextView itemWarehouseName = (TextView) rootView.findViewById(id);
      if (itemWarehouseName == null) {
        break missingId;
      }

      return new ItemWarehouseBinding((ConstraintLayout) rootView, itemTemp, itemWarehouseCode,
          itemWarehouseName);
    }
    // Example: with item_temp found and item_warehouse_code missing, the message names
    // item_warehouse_code and the name view is not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
