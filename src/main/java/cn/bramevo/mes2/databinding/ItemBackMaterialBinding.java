/*
 * Binds the item_back_material layout, a ConstraintLayout holding twenty-two named child views, to
 * public final fields. itemBackCount is the only EditText. All others are TextViews, and bind and
 * the constructor treat the temp-named ones exactly like the item-prefixed ones. Inflation goes
 * through inflate, which delegates to bind. bind checks all twenty-two IDs in a fixed order and
 * builds the instance only after every lookup succeeds, so no field of a constructed binding is
 * null.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.bramevo.mes2.R;

public final class ItemBackMaterialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemAddress;

  @NonNull
  public final TextView itemAlreadyCount;

  @NonNull
  public final TextView itemAvailable;

  /**
   * The only editable field; the other twenty-one are TextViews.
   */
  @NonNull
  public final EditText itemBackCount;

  @NonNull
  public final TextView itemDeviceName;

  @NonNull
  public final TextView itemMaterialName;

  @NonNull
  public final TextView itemPropertyName;

  @NonNull
  public final TextView itemRatifyCount;

  @NonNull
  public final TextView itemUnit;

  @NonNull
  public final TextView itemUnitPrice;

  @NonNull
  public final TextView itemWbsName;

  /**
   * The temp views are required just like the item views: a layout without any one of them makes
   * bind throw.
   */
  @NonNull
  public final TextView temp1;

  @NonNull
  public final TextView temp2;

  @NonNull
  public final TextView temp3;

  @NonNull
  public final TextView temp4;

  @NonNull
  public final TextView temp51;

  @NonNull
  public final TextView temp52;

  @NonNull
  public final TextView temp53;

  @NonNull
  public final TextView temp61;

  @NonNull
  public final TextView temp62;

  @NonNull
  public final TextView temp63;

  @NonNull
  public final TextView temp71;

  /**
   * Private; the parameters follow bind's lookup order. Most are TextViews, so swapping two of
   * them would still compile but would wire fields to the wrong views.
   */
  private ItemBackMaterialBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemAddress, @NonNull TextView itemAlreadyCount,
      @NonNull TextView itemAvailable, @NonNull EditText itemBackCount,
      @NonNull TextView itemDeviceName, @NonNull TextView itemMaterialName,
      @NonNull TextView itemPropertyName, @NonNull TextView itemRatifyCount,
      @NonNull TextView itemUnit, @NonNull TextView itemUnitPrice, @NonNull TextView itemWbsName,
      @NonNull TextView temp1, @NonNull TextView temp2, @NonNull TextView temp3,
      @NonNull TextView temp4, @NonNull TextView temp51, @NonNull TextView temp52,
      @NonNull TextView temp53, @NonNull TextView temp61, @NonNull TextView temp62,
      @NonNull TextView temp63, @NonNull TextView temp71) {
    this.rootView = rootView;
    this.itemAddress = itemAddress;
    this.itemAlreadyCount = itemAlreadyCount;
    this.itemAvailable = itemAvailable;
    this.itemBackCount = itemBackCount;
    this.itemDeviceName = itemDeviceName;
    this.itemMaterialName = itemMaterialName;
    this.itemPropertyName = itemPropertyName;
    this.itemRatifyCount = itemRatifyCount;
    this.itemUnit = itemUnit;
    this.itemUnitPrice = itemUnitPrice;
    this.itemWbsName = itemWbsName;
    this.temp1 = temp1;
    this.temp2 = temp2;
    this.temp3 = temp3;
    this.temp4 = temp4;
    this.temp51 = temp51;
    this.temp52 = temp52;
    this.temp53 = temp53;
    this.temp61 = temp61;
    this.temp62 = temp62;
    this.temp63 = temp63;
    this.temp71 = temp71;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBackMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached and has no
    // layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBackMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater only borrows the parent's layout
    // parameters; attaching happens explicitly below and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_back_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackMaterialBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    // id is declared outside the labeled block because each failed check leaves it holding the ID
    // just looked up, and the code after the block reads it.
    missingId: {
      id = R.id.item_address;
      TextView itemAddress = rootView.findViewById(id);
      if (itemAddress == null) {
        break missingId;
      }

      id = R.id.item_already_count;
      TextView itemAlreadyCount = rootView.findViewById(id);
      if (itemAlreadyCount == null) {
        break missingId;
      }

      id = R.id.item_available;
      TextView itemAvailable = rootView.findViewById(id);
      if (itemAvailable == null) {
        break missingId;
      }

      id = R.id.item_back_count;
      // The result of the generic lookup is assigned to an EditText, so a plain TextView under
      // item_back_count throws ClassCastException here rather than being reported as missing.
      EditText itemBackCount = rootView.findViewById(id);
      if (itemBackCount == null) {
        break missingId;
      }

      id = R.id.item_device_name;
      TextView itemDeviceName = rootView.findViewById(id);
      if (itemDeviceName == null) {
        break missingId;
      }

      id = R.id.item_material_name;
      TextView itemMaterialName = rootView.findViewById(id);
      if (itemMaterialName == null) {
        break missingId;
      }

      id = R.id.item_property_name;
      TextView itemPropertyName = rootView.findViewById(id);
      if (itemPropertyName == null) {
        break missingId;
      }

      id = R.id.item_ratify_count;
      TextView itemRatifyCount = rootView.findViewById(id);
      if (itemRatifyCount == null) {
        break missingId;
      }

      id = R.id.item_unit;
      TextView itemUnit = rootView.findViewById(id);
      if (itemUnit == null) {
        break missingId;
      }

      id = R.id.item_unit_price;
      TextView itemUnitPrice = rootView.findViewById(id);
      if (itemUnitPrice == null) {
        break missingId;
      }

      id = R.id.item_wbs_name;
      TextView itemWbsName = rootView.findViewById(id);
      if (itemWbsName == null) {
        break missingId;
      }

      id = R.id.temp1;
      TextView temp1 = rootView.findViewById(id);
      if (temp1 == null) {
        break missingId;
      }

      id = R.id.temp2;
      TextView temp2 = rootView.findViewById(id);
      if (temp2 == null) {
        break missingId;
      }

      id = R.id.temp3;
      TextView temp3 = rootView.findViewById(id);
      if (temp3 == null) {
        break missingId;
      }

      id = R.id.temp4;
      TextView temp4 = rootView.findViewById(id);
      if (temp4 == null) {
        break missingId;
      }

      id = R.id.temp51;
      TextView temp51 = rootView.findViewById(id);
      if (temp51 == null) {
        break missingId;
      }

      id = R.id.temp52;
      TextView temp52 = rootView.findViewById(id);
      if (temp52 == null) {
        break missingId;
      }

      id = R.id.temp53;
      TextView temp53 = rootView.findViewById(id);
      if (temp53 == null) {
        break missingId;
      }

      id = R.id.temp61;
      TextView temp61 = rootView.findViewById(id);
      if (temp61 == null) {
        break missingId;
      }

      id = R.id.temp62;
      TextView temp62 = rootView.findViewById(id);
      if (temp62 == null) {
        break missingId;
      }

      id = R.id.temp63;
      TextView temp63 = rootView.findViewById(id);
      if (temp63 == null) {
        break missingId;
      }

      id = R.id.temp71;
      TextView temp71 = rootView.findViewById(id);
      if (temp71 == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned a view. The root cast fails with
      // ClassCastException unless the layout root is a ConstraintLayout.
      return new ItemBackMaterialBinding((ConstraintLayout) rootView, itemAddress, itemAlreadyCount,
          itemAvailable, itemBackCount, itemDeviceName, itemMaterialName, itemPropertyName,
          itemRatifyCount, itemUnit, itemUnitPrice, itemWbsName, temp1, temp2, temp3, temp4, temp51,
          temp52, temp53, temp61, temp62, temp63, temp71);
    }
    // When several views are absent, only the first in lookup order is named. For example, a
    // layout lacking both temp1 and temp71 reports temp1, because the block exits at the first
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
