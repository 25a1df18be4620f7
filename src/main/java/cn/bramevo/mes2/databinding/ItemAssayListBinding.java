/*
 * Binds the item_assay_list layout to typed references for its five text views under a
 * ConstraintLayout root. Both inflate overloads end in bind, and callers holding an existing view
 * tree can call bind directly. bind resolves every view before the constructor runs, so an
 * instance never holds a null field. A layout lacking any of the five IDs makes bind throw instead
 * of returning.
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

public final class ItemAssayListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemApplyTime;

  @NonNull
  public final TextView itemAssayTime;

  @NonNull
  public final TextView itemMaterialName;

  @NonNull
  public final TextView itemOrderNum;

  @NonNull
  public final TextView itemStatus;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemAssayListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemApplyTime, @NonNull TextView itemAssayTime,
      @NonNull TextView itemMaterialName, @NonNull TextView itemOrderNum,
      @NonNull TextView itemStatus) {
    this.rootView = rootView;
    this.itemApplyTime = itemApplyTime;
    this.itemAssayTime = itemAssayTime;
    this.itemMaterialName = itemMaterialName;
    this.itemOrderNum = itemOrderNum;
    this.itemStatus = itemStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssayListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater drops the root's layout_ attributes and the view stays
    // detached; callers that need those attributes should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets its layout parameters apply to the root
    // while adding is left to the step below. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_assay_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssayListBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.item_apply_time;
      TextView itemApplyTime = rootView.findViewById(id);
      if (itemApplyTime == null) {
        break missingId;
      }

      id = R.id.item_assay_time;
      TextView itemAssayTime = rootView.findViewById(id);
      if (itemAssayTime == null) {
        break missingId;
      }

      id = R.id.item_material_name;
      TextView itemMaterialName = rootView.findViewById(id);
      if (itemMaterialName == null) {
        break missingId;
      }

      id = R.id.item_order_num;
      TextView itemOrderNum = rootView.findViewById(id);
      if (itemOrderNum == null) {
        break missingId;
      }

      id = R.id.item_status;
      TextView itemStatus = rootView.findViewById(id);
      if (itemStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new ItemAssayListBinding((ConstraintLayout) rootView, itemApplyTime, itemAssayTime,
          itemMaterialName, itemOrderNum, itemStatus);
    }
    // Turns the failed ID into its full resource name of the form package:id/item_status, so the
    // message names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
