/*
 * Binds the item_special_device layout to four text views for a device row: code, name, remark and
 * the item_temp view. inflate builds the view tree and hands it to bind, which finds each child
 * once in a fixed order. bind stores them in final fields, so later reads need no lookups. If any
 * child is absent, bind throws instead of returning a partial binding.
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

public final class ItemSpecialDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemSpecialDeviceCode;

  @NonNull
  public final TextView itemSpecialDeviceName;

  @NonNull
  public final TextView itemSpecialDeviceRemark;

  /**
   * item_temp is also an id in other item layouts here; lookups stay correct because bind only
   * searches under its own root.
   */
  @NonNull
  public final TextView itemTemp;

  private ItemSpecialDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemSpecialDeviceCode, @NonNull TextView itemSpecialDeviceName,
      @NonNull TextView itemSpecialDeviceRemark, @NonNull TextView itemTemp) {
    this.rootView = rootView;
    this.itemSpecialDeviceCode = itemSpecialDeviceCode;
    this.itemSpecialDeviceName = itemSpecialDeviceName;
    this.itemSpecialDeviceRemark = itemSpecialDeviceRemark;
    this.itemTemp = itemTemp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is built detached so the caller decides when it joins the parent; with
    // attachToParent true, a null parent would throw on addView.
    View root = inflater.inflate(R.layout.item_special_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.item_special_device_code;
      TextView itemSpecialDeviceCode = (TextView) rootView.findViewById(id);
      if (itemSpecialDeviceCode == null) {
        break missingId;
      }

      id = R.id.item_special_device_name;
      TextView itemSpecialDeviceName = (TextView) rootView.findViewById(id);
      if (itemSpecialDeviceName == null) {
        break missingId;
      }

      id = R.id.item_special_device_remark;
      TextView itemSpecialDeviceRemark = (TextView) rootView.findViewById(id);
      if (itemSpecialDeviceRemark == null) {
        break missingId;
      }

      id = R.id.item_temp;
      TextView itemTemp = (TextView) rootView.findViewById(id);
      if (itemTemp == null) {
        break missingId;
      }

      return new ItemSpecialDeviceBinding((ConstraintLayout) rootView, itemSpecialDeviceCode,
          itemSpecialDeviceName, itemSpecialDeviceRemark, itemTemp);
    }
    // Example: if code and name are found but remark is not, id still holds
    // R.id.item_special_device_remark here. The message then names remark and not item_temp, which
    // is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
