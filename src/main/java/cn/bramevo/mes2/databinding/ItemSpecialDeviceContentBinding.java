/*
 * Binds item_special_device_content, whose ConstraintLayout root holds three text views for check
 * date, creating user and order number. Callers get the binding from inflate, or straight from
 * bind for a view they have already inflated. Either way each view is found once and kept in a
 * final field. A layout missing any of the three makes bind throw rather than return.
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

public final class ItemSpecialDeviceContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemCheckDate;

  @NonNull
  public final TextView itemCreateUser;

  @NonNull
  public final TextView itemOrderNum;

  private ItemSpecialDeviceContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemCheckDate, @NonNull TextView itemCreateUser,
      @NonNull TextView itemOrderNum) {
    this.rootView = rootView;
    this.itemCheckDate = itemCheckDate;
    this.itemCreateUser = itemCreateUser;
    this.itemOrderNum = itemOrderNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that was inflated or passed to bind, so adding it to a parent shows
    // the bound children.
    return rootView;
  }

  @NonNull
  public static ItemSpecialDeviceContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialDeviceContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_special_device_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialDeviceContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // Checks run date, then user, then order number; when two views are missing, the earlier one
      // in this order is reported.
      id = R.id.item_check_date;
      TextView itemCheckDate = (TextView) rootView.findViewById(id);
      if (itemCheckDate == null) {
        break missingId;
      }

      id = R.id.item_create_user;
      TextView itemCreateUser = (TextView) rootView.findViewById(id);
      if (itemCreateUser == null) {
        break missingId;
      }

      id = R.id.item_order_num;
      TextView itemOrderNum = (TextView) rootView.findViewById(id);
      if (itemOrderNum == null) {
        break missingId;
      }

      return new ItemSpecialDeviceContentBinding((ConstraintLayout) rootView, itemCheckDate,
          itemCreateUser, itemOrderNum);
    }
    // getResourceName turns the numeric id into its package:type/entry name, giving a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
