/*
 * Gives typed access to the fourteen TextViews of R.layout.item_material, a layout whose root is a
 * ConstraintLayout. inflate creates the tree and passes its root to bind. bind resolves the
 * fourteen ids one after another: seven item_ ids, then temp1, temp2, temp21, temp3, temp31, temp4
 * and temp41. It constructs the binding only when all fourteen are found. If any lookup returns
 * null, bind stops there and throws a NullPointerException that carries that id's resource name,
 * so later ids are never searched.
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
import androidx.viewbinding.ViewBindings;

import cn.bramevo.mes2.R;

public final class ItemMaterialBinding implements ViewBinding {
  /**
   * This is the view given to bind, not a child of it, and it is reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public TextView field is filled by bind from the child with the matching snake-case id,
   * and construction happens only after all fourteen are found, so none of these fields is null on
   * a live instance.
   */
  @NonNull
  public final TextView itemAddress;

  @NonNull
  public final TextView itemAvailable;

  @NonNull
  public final TextView itemGroup;

  @NonNull
  public final TextView itemMaterialName;

  @NonNull
  public final TextView itemUnit;

  @NonNull
  public final TextView itemUnitPrice;

  @NonNull
  public final TextView itemWbsName;

  /**
   * The temp fields are bound and required exactly like the item_ fields. A layout that lacks any
   * temp id fails in bind just as one missing item_address would.
   */
  @NonNull
  public final TextView temp1;

  @NonNull
  public final TextView temp2;

  @NonNull
  public final TextView temp21;

  @NonNull
  public final TextView temp3;

  @NonNull
  public final TextView temp31;

  @NonNull
  public final TextView temp4;

  @NonNull
  public final TextView temp41;

  /**
   * The constructor is private, so bind is the only way to create an instance. Its parameters
   * follow the same order as the lookups, and the call at the end of bind must keep that order.
   */
  private ItemMaterialBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemAddress,
      @NonNull TextView itemAvailable, @NonNull TextView itemGroup,
      @NonNull TextView itemMaterialName, @NonNull TextView itemUnit, @NonNull TextView itemUnitPrice,
      @NonNull TextView itemWbsName, @NonNull TextView temp1, @NonNull TextView temp2,
      @NonNull TextView temp21, @NonNull TextView temp3, @NonNull TextView temp31,
      @NonNull TextView temp4, @NonNull TextView temp41) {
    this.rootView = rootView;
    this.itemAddress = itemAddress;
    this.itemAvailable = itemAvailable;
    this.itemGroup = itemGroup;
    this.itemMaterialName = itemMaterialName;
    this.itemUnit = itemUnit;
    this.itemUnitPrice = itemUnitPrice;
    this.itemWbsName = itemWbsName;
    this.temp1 = temp1;
    this.temp2 = temp2;
    this.temp21 = temp21;
    this.temp3 = temp3;
    this.temp31 = temp31;
    this.temp4 = temp4;
    this.temp41 = temp41;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets the inflater build layout parameters for it, while attachToRoot false
    // keeps the returned view as the layout root that bind requires. Attaching then happens only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaterialBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The id is stored before each search so that a break leaves it naming the child that
      // failed. The search uses ViewBindings.findChildViewById, which returns null rather than
      // throwing for an absent id.
      id = R.id.item_address;
      TextView itemAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemAddress == null) {
        break missingId;
      }

      id = R.id.item_available;
      TextView itemAvailable = ViewBindings.findChildViewById(rootView, id);
      if (itemAvailable == null) {
        break missingId;
      }

      id = R.id.item_group;
      TextView itemGroup = ViewBindings.findChildViewById(rootView, id);
      if (itemGroup == null) {
        break missingId;
      }

      id = R.id.item_material_name;
      TextView itemMaterialName = ViewBindings.findChildViewById(rootView, id);
      if (itemMaterialName == null) {
        break missingId;
      }

      id = R.id.item_unit;
      TextView itemUnit = ViewBindings.findChildViewById(rootView, id);
      if (itemUnit == null) {
        break missingId;
      }

      id = R.id.item_unit_price;
      TextView itemUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemUnitPrice == null) {
        break missingId;
      }

      id = R.id.item_wbs_name;
      TextView itemWbsName = ViewBindings.findChildViewById(rootView, id);
      if (itemWbsName == null) {
        break missingId;
      }

      // The temp ids are searched in the order temp1, temp2, temp21, temp3, temp31, temp4, temp41.
      // For example, if temp2 and temp3 are both missing, the error names temp2, because the
      // search stops before temp3 is tried.
      id = R.id.temp1;
      TextView temp1 = ViewBindings.findChildViewById(rootView, id);
      if (temp1 == null) {
        break missingId;
      }

      id = R.id.temp2;
      TextView temp2 = ViewBindings.findChildViewById(rootView, id);
      if (temp2 == null) {
        break missingId;
      }

      id = R.id.temp21;
      TextView temp21 = ViewBindings.findChildViewById(rootView, id);
      if (temp21 == null) {
        break missingId;
      }

      id = R.id.temp3;
      TextView temp3 = ViewBindings.findChildViewById(rootView, id);
      if (temp3 == null) {
        break missingId;
      }

      id = R.id.temp31;
      TextView temp31 = ViewBindings.findChildViewById(rootView, id);
      if (temp31 == null) {
        break missingId;
      }

      id = R.id.temp4;
      TextView temp4 = ViewBindings.findChildViewById(rootView, id);
      if (temp4 == null) {
        break missingId;
      }

      // This is the last lookup; passing this check means all fourteen children were found.
      id = R.id.temp41;
      TextView temp41 = ViewBindings.findChildViewById(rootView, id);
      if (temp41 == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ItemMaterialBinding((ConstraintLayout) rootView, itemAddress, itemAvailable,
          itemGroup, itemMaterialName, itemUnit, itemUnitPrice, itemWbsName, temp1, temp2, temp21,
          temp3, temp31, temp4, temp41);
    }
    // Reached only through a break. getResourceName turns the stored numeric id into a
    // package:type/entry name, so the message shows, for instance, id/item_unit rather than an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
