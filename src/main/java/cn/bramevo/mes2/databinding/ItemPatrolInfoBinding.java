/*
 * Wraps the item_patrol_info layout in an object with one field per text view, eight in all, plus
 * the ConstraintLayout root. Inflating and binding share one path: both inflate overloads delegate
 * to bind. bind finds every view by id before the private constructor runs, or throws naming the
 * first id that is absent.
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

/**
 * View binding for the {@code item_patrol_info} layout.
 */
public final class ItemPatrolInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; private, so callers reach the views only through the typed fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The eight TextView fields are assigned once and cannot be null, since the constructor is
   * reached only after bind has found each of them.
   */
  @NonNull
  public final TextView itemCreateUser;

  @NonNull
  public final TextView itemDealUser;

  @NonNull
  public final TextView itemDutyUser;

  @NonNull
  public final TextView itemExecDate;

  @NonNull
  public final TextView itemOrderNum;

  @NonNull
  public final TextView itemPatrolLineCode;

  @NonNull
  public final TextView itemStatus;

  @NonNull
  public final TextView itemTitle;

  private ItemPatrolInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemCreateUser, @NonNull TextView itemDealUser,
      @NonNull TextView itemDutyUser, @NonNull TextView itemExecDate,
      @NonNull TextView itemOrderNum, @NonNull TextView itemPatrolLineCode,
      @NonNull TextView itemStatus, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemCreateUser = itemCreateUser;
    this.itemDealUser = itemDealUser;
    this.itemDutyUser = itemDutyUser;
    this.itemExecDate = itemExecDate;
    this.itemOrderNum = itemOrderNum;
    this.itemPatrolLineCode = itemPatrolLineCode;
    this.itemStatus = itemStatus;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false, which leaves the root without layout params derived
   * from a container.
   */
  @NonNull
  public static ItemPatrolInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPatrolInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to LayoutInflater so that the inflated root, not parent, comes back;
    // parent still supplies the layout params for it.
    View root = inflater.inflate(R.layout.item_patrol_info, parent, false);
    // addView then attaches the root by hand; this needs a non-null parent, otherwise it throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPatrolInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and lands on the throw, with id left at the
    // lookup that failed.
    missingId: {
      // The order of lookups decides which id is reported: with item_deal_user and item_title both
      // missing, the exception names item_deal_user.
      id = R.id.item_create_user;
      TextView itemCreateUser = rootView.findViewById(id);
      if (itemCreateUser == null) {
        break missingId;
      }

      id = R.id.item_deal_user;
      TextView itemDealUser = rootView.findViewById(id);
      if (itemDealUser == null) {
        break missingId;
      }

      id = R.id.item_duty_user;
      TextView itemDutyUser = rootView.findViewById(id);
      if (itemDutyUser == null) {
        break missingId;
      }

      id = R.id.item_exec_date;
      TextView itemExecDate = rootView.findViewById(id);
      if (itemExecDate == null) {
        break missingId;
      }

      id = R.id.item_order_num;
      TextView itemOrderNum = rootView.findViewById(id);
      if (itemOrderNum == null) {
        break missingId;
      }

      id = R.id.item_patrol_line_code;
      TextView itemPatrolLineCode = rootView.findViewById(id);
      if (itemPatrolLineCode == null) {
        break missingId;
      }

      id = R.id.item_status;
      TextView itemStatus = rootView.findViewById(id);
      if (itemStatus == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      // The cast is unchecked, so a root that is not a ConstraintLayout yields ClassCastException
      // rather than the missing-view error.
      return new ItemPatrolInfoBinding((ConstraintLayout) rootView, itemCreateUser, itemDealUser,
          itemDutyUser, itemExecDate, itemOrderNum, itemPatrolLineCode, itemStatus, itemTitle);
    }
    // Resolves the id to its full resource name, so the message ends in something like
    // ":id/item_status" instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
