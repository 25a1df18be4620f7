/*
 * Gives typed access to the item_material_receive_order_list layout: eight TextViews under a
 * ConstraintLayout root. The inflate overloads build the tree and hand it to bind. bind looks up
 * each child by id and either returns a binding holding all eight or throws a NullPointerException
 * naming the first absent one. The fields are final, so a binding always refers to the tree it was
 * created with. Any new view needs a field, a constructor parameter and a lookup added in matching
 * order.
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

public final class ItemMaterialReceiveOrderListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemTvBookDate;

  @NonNull
  public final TextView itemTvCostCenter;

  @NonNull
  public final TextView itemTvReceiveDate;

  @NonNull
  public final TextView itemTvReceiveOrder;

  @NonNull
  public final TextView itemTvReceiver;

  @NonNull
  public final TextView itemTvRemark;

  @NonNull
  public final TextView itemTvStatus;

  @NonNull
  public final TextView itemTvType;

  /**
   * Private, so bind is the only caller. Parameters follow the lookup order, which is alphabetical
   * by id name from book date to type.
   */
  private ItemMaterialReceiveOrderListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemTvBookDate, @NonNull TextView itemTvCostCenter,
      @NonNull TextView itemTvReceiveDate, @NonNull TextView itemTvReceiveOrder,
      @NonNull TextView itemTvReceiver, @NonNull TextView itemTvRemark,
      @NonNull TextView itemTvStatus, @NonNull TextView itemTvType) {
    this.rootView = rootView;
    this.itemTvBookDate = itemTvBookDate;
    this.itemTvCostCenter = itemTvCostCenter;
    this.itemTvReceiveDate = itemTvReceiveDate;
    this.itemTvReceiveOrder = itemTvReceiveOrder;
    this.itemTvReceiver = itemTvReceiver;
    this.itemTvRemark = itemTvRemark;
    this.itemTvStatus = itemTvStatus;
    this.itemTvType = itemTvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaterialReceiveOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaterialReceiveOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only shapes layout params. The root is added
    // afterwards only if attachToParent is true, in which case the parent must not be null.
    View root = inflater.inflate(R.layout.item_material_receive_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaterialReceiveOrderListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup overwrites id before testing its result, so the reported id is the first missing
    // one in lookup order. For example, if the first four resolve and item_tv_receiver is absent,
    // id is R.id.item_tv_receiver and the remaining three lookups are skipped.
    missingId: {
      id = R.id.item_tv_book_date;
      TextView itemTvBookDate = rootView.findViewById(id);
      if (itemTvBookDate == null) {
        break missingId;
      }

      id = R.id.item_tv_cost_center;
      TextView itemTvCostCenter = rootView.findViewById(id);
      if (itemTvCostCenter == null) {
        break missingId;
      }

      id = R.id.item_tv_receive_date;
      TextView itemTvReceiveDate = rootView.findViewById(id);
      if (itemTvReceiveDate == null) {
        break missingId;
      }

      id = R.id.item_tv_receive_order;
      TextView itemTvReceiveOrder = rootView.findViewById(id);
      if (itemTvReceiveOrder == null) {
        break missingId;
      }

      id = R.id.item_tv_receiver;
      TextView itemTvReceiver = rootView.findViewById(id);
      if (itemTvReceiver == null) {
        break missingId;
      }

      id = R.id.item_tv_remark;
      TextView itemTvRemark = rootView.findViewById(id);
      if (itemTvRemark == null) {
        break missingId;
      }

      // Every view here is typed as TextView. A different widget under one of these ids fails with
      // ClassCastException at its lookup rather than with the missing-view exception.
      id = R.id.item_tv_status;
      TextView itemTvStatus = rootView.findViewById(id);
      if (itemTvStatus == null) {
        break missingId;
      }

      id = R.id.item_tv_type;
      TextView itemTvType = rootView.findViewById(id);
      if (itemTvType == null) {
        break missingId;
      }

      // All eight views are non-null at this point. The root must also be a ConstraintLayout, or
      // the cast throws ClassCastException.
      return new ItemMaterialReceiveOrderListBinding((ConstraintLayout) rootView, itemTvBookDate,
          itemTvCostCenter, itemTvReceiveDate, itemTvReceiveOrder, itemTvReceiver, itemTvRemark,
          itemTvStatus, itemTvType);
    }
    // Runs only after a break, turning the stored id into its package:type/entry resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
