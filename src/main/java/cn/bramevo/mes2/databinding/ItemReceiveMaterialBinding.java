/*
 * Binds the item_receive_material layout: a ConstraintLayout root plus twenty-three child views,
 * among them two EditTexts, a ButtonView and a constraint Group. The inflate overloads create the
 * tree and hand it to bind. bind resolves every id one after another and, only when all
 * twenty-three are present, builds the instance through the private constructor. Otherwise it
 * throws a NullPointerException carrying the name of the first missing id. After that, callers
 * read and write the views through the public final fields, and getRoot returns the root view.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import cn.bramevo.mes2.R;

import com.xuexiang.xui.widget.button.ButtonView;

/**
 * View binding for the {@code item_receive_material} layout.
 */
public final class ItemReceiveMaterialBinding implements ViewBinding {
  /**
   * The root that both bind and getRoot work with; it is private, so the child views are reached
   * only through the typed fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All public fields are final and filled once by the constructor from lookups that bind checked
   * for null, so none of them is ever null.
   */
  @NonNull
  public final TextView itemAddress;

  @NonNull
  public final TextView itemAvailable;

  @NonNull
  public final TextView itemDelete;

  @NonNull
  public final TextView itemDeviceName;

  /**
   * A ConstraintLayout Group: setting its visibility changes the visibility of the views it
   * references, so those views can be shown or hidden as one.
   */
  @NonNull
  public final Group itemDeviceRoot;

  @NonNull
  public final TextView itemMaterialName;

  @NonNull
  public final TextView itemPropertyName;

  /**
   * These two fields are EditText, not TextView; bind casts each lookup result to the declared
   * type, so a layout that puts another view class under these ids fails with ClassCastException.
   */
  @NonNull
  public final EditText itemRatifyCount;

  @NonNull
  public final EditText itemReceiveCount;

  @NonNull
  public final ButtonView itemScan;

  @NonNull
  public final TextView itemUnit;

  @NonNull
  public final TextView itemUnitPrice;

  @NonNull
  public final TextView itemWbsName;

  /**
   * The temp fields are bound like the others and are required too; a layout without any one of
   * them makes bind throw.
   */
  @NonNull
  public final TextView temp1;

  @NonNull
  public final TextView temp11;

  @NonNull
  public final TextView temp12;

  @NonNull
  public final TextView temp13;

  @NonNull
  public final TextView temp2;

  @NonNull
  public final TextView temp21;

  @NonNull
  public final TextView temp22;

  @NonNull
  public final TextView temp3;

  @NonNull
  public final TextView temp33;

  @NonNull
  public final TextView temp4;

  /**
   * Private: bind is the single caller, and it passes the twenty-three views in the same order the
   * fields are declared.
   */
  private ItemReceiveMaterialBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemAddress, @NonNull TextView itemAvailable, @NonNull TextView itemDelete,
      @NonNull TextView itemDeviceName, @NonNull Group itemDeviceRoot,
      @NonNull TextView itemMaterialName, @NonNull TextView itemPropertyName,
      @NonNull EditText itemRatifyCount, @NonNull EditText itemReceiveCount,
      @NonNull ButtonView itemScan, @NonNull TextView itemUnit, @NonNull TextView itemUnitPrice,
      @NonNull TextView itemWbsName, @NonNull TextView temp1, @NonNull TextView temp11,
      @NonNull TextView temp12, @NonNull TextView temp13, @NonNull TextView temp2,
      @NonNull TextView temp21, @NonNull TextView temp22, @NonNull TextView temp3,
      @NonNull TextView temp33, @NonNull TextView temp4) {
    this.rootView = rootView;
    this.itemAddress = itemAddress;
    this.itemAvailable = itemAvailable;
    this.itemDelete = itemDelete;
    this.itemDeviceName = itemDeviceName;
    this.itemDeviceRoot = itemDeviceRoot;
    this.itemMaterialName = itemMaterialName;
    this.itemPropertyName = itemPropertyName;
    this.itemRatifyCount = itemRatifyCount;
    this.itemReceiveCount = itemReceiveCount;
    this.itemScan = itemScan;
    this.itemUnit = itemUnit;
    this.itemUnitPrice = itemUnitPrice;
    this.itemWbsName = itemWbsName;
    this.temp1 = temp1;
    this.temp11 = temp11;
    this.temp12 = temp12;
    this.temp13 = temp13;
    this.temp2 = temp2;
    this.temp21 = temp21;
    this.temp22 = temp22;
    this.temp3 = temp3;
    this.temp33 = temp33;
    this.temp4 = temp4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and without attaching, so the layout_ attributes on the layout's
   * root element have no parent to produce layout params from.
   */
  @NonNull
  public static ItemReceiveMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceiveMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only supplies layout params here; attachToRoot stays false so that
    // inflate returns the layout's own root, the view bind must receive.
    View root = inflater.inflate(R.layout.item_receive_material, parent, false);
    // This branch assumes parent is non-null; passing null with true throws NullPointerException
    // from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceiveMaterialBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // break leaves this labeled block and falls through to the throw; the return inside the block
    // runs only after all twenty-three lookups have found their view.
    missingId: {
      // Ids are checked in name order and the first absent one ends the search, so with both
      // item_scan and temp4 missing, only item_scan is reported.
      id = R.id.item_address;
      TextView itemAddress = rootView.findViewById(id);
      if (itemAddress == null) {
        break missingId;
      }

      id = R.id.item_available;
      TextView itemAvailable = rootView.findViewById(id);
      if (itemAvailable == null) {
        break missingId;
      }

      id = R.id.item_delete;
      TextView itemDelete = rootView.findViewById(id);
      if (itemDelete == null) {
        break missingId;
      }

      id = R.id.item_device_name;
      TextView itemDeviceName = rootView.findViewById(id);
      if (itemDeviceName == null) {
        break missingId;
      }

      id = R.id.item_device_root;
      Group itemDeviceRoot = rootView.findViewById(id);
      if (itemDeviceRoot == null) {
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
      EditText itemRatifyCount = rootView.findViewById(id);
      if (itemRatifyCount == null) {
        break missingId;
      }

      id = R.id.item_receive_count;
      EditText itemReceiveCount = rootView.findViewById(id);
      if (itemReceiveCount == null) {
        break missingId;
      }

      id = R.id.item_scan;
      ButtonView itemScan = rootView.findViewById(id);
      if (itemScan == null) {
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

      id = R.id.temp11;
      TextView temp11 = rootView.findViewById(id);
      if (temp11 == null) {
        break missingId;
      }

      id = R.id.temp12;
      TextView temp12 = rootView.findViewById(id);
      if (temp12 == null) {
        break missingId;
      }

      id = R.id.temp13;
      TextView temp13 = rootView.findViewById(id);
      if (temp13 == null) {
        break missingId;
      }

      id = R.id.temp2;
      TextView temp2 = rootView.findViewById(id);
      if (temp2 == null) {
        break missingId;
      }

      id = R.id.temp21;
      TextView temp21 = rootView.findViewById(id);
      if (temp21 == null) {
        break missingId;
      }

      id = R.id.temp22;
      TextView temp22 = rootView.findViewById(id);
      if (temp22 == null) {
        break missingId;
      }

      id = R.id.temp3;
      TextView temp3 = rootView.findViewById(id);
      if (temp3 == null) {
        break missingId;
      }

      id = R.id.temp33;
      TextView temp33 = rootView.findViewById(id);
      if (temp33 == null) {
        break missingId;
      }

      id = R.id.temp4;
      TextView temp4 = rootView.findViewById(id);
      if (temp4 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens after the lookups, so a root of another type that has
      // every child still fails, with ClassCastException.
      return new ItemReceiveMaterialBinding((ConstraintLayout) rootView, itemAddress, itemAvailable,
          itemDelete, itemDeviceName, itemDeviceRoot, itemMaterialName, itemPropertyName,
          itemRatifyCount, itemReceiveCount, itemScan, itemUnit, itemUnitPrice, itemWbsName, temp1,
          temp11, temp12, temp13, temp2, temp21, temp22, temp3, temp33, temp4);
    }
    // Converts the integer id into its qualified resource name; a missing item_receive_count gives
    // a message ending in ":id/item_receive_count".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
