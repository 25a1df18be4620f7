/*
 * Holds the ConstraintLayout root of item_property_list and its five TextViews, found by id. Every
 * instance is created through bind, either directly or via inflate. bind either finds all five
 * views and calls the private constructor, or throws a NullPointerException naming the first id it
 * could not find.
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
 * View binding for the {@code item_property_list} layout.
 */
public final class ItemPropertyListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null by construction: bind passes only views it has checked.
   */
  @NonNull
  public final TextView itemPropertyCode;

  @NonNull
  public final TextView itemPropertyName;

  @NonNull
  public final TextView itemPropertyRemark;

  @NonNull
  public final TextView itemPropertySn;

  @NonNull
  public final TextView itemStockLocation;

  private ItemPropertyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemPropertyCode, @NonNull TextView itemPropertyName,
      @NonNull TextView itemPropertyRemark, @NonNull TextView itemPropertySn,
      @NonNull TextView itemStockLocation) {
    this.rootView = rootView;
    this.itemPropertyCode = itemPropertyCode;
    this.itemPropertyName = itemPropertyName;
    this.itemPropertyRemark = itemPropertyRemark;
    this.itemPropertySn = itemPropertySn;
    this.itemStockLocation = itemStockLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false); the result is detached, and its root has no
   * layout params derived from a parent.
   */
  @NonNull
  public static ItemPropertyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPropertyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching makes LayoutInflater return the layout root
    // itself, which is what bind expects.
    View root = inflater.inflate(R.layout.item_property_list, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPropertyListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // id always holds the id of the most recent lookup, so after a break it names the view that
    // was not found.
    missingId: {
      // The search stops at the first missing id in this order; for example, if item_property_sn
      // is absent, item_stock_location is never checked.
      id = R.id.item_property_code;
      TextView itemPropertyCode = rootView.findViewById(id);
      if (itemPropertyCode == null) {
        break missingId;
      }

      id = R.id.item_property_name;
      TextView itemPropertyName = rootView.findViewById(id);
      if (itemPropertyName == null) {
        break missingId;
      }

      id = R.id.item_property_remark;
      TextView itemPropertyRemark = rootView.findViewById(id);
      if (itemPropertyRemark == null) {
        break missingId;
      }

      id = R.id.item_property_sn;
      TextView itemPropertySn = rootView.findViewById(id);
      if (itemPropertySn == null) {
        break missingId;
      }

      id = R.id.item_stock_location;
      TextView itemStockLocation = rootView.findViewById(id);
      if (itemStockLocation == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemPropertyListBinding((ConstraintLayout) rootView, itemPropertyCode,
          itemPropertyName, itemPropertyRemark, itemPropertySn, itemStockLocation);
    }
    // getResourceName gives the qualified name, for example one ending in ":id/item_property_sn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
