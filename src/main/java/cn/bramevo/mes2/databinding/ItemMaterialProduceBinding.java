/*
 * Gives typed access to the item_material_produce layout: eight TextViews and one CheckBox under a
 * ConstraintLayout root. The inflate overloads build the tree and pass it to bind. bind resolves
 * all nine children by id and creates the binding only if every one is present. The public fields
 * are final, so callers read and update the views but cannot swap them for others. Adding a view
 * to the layout means extending the fields, the constructor and bind together, keeping their
 * argument order in step.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.bramevo.mes2.R;

public final class ItemMaterialProduceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemBigType;

  /**
   * The only CheckBox in this layout. A widget of another type under item_material_check_box fails
   * with ClassCastException at its lookup.
   */
  @NonNull
  public final CheckBox itemMaterialCheckBox;

  @NonNull
  public final TextView itemMaterialCode;

  @NonNull
  public final TextView itemMaterialName;

  @NonNull
  public final TextView itemMidType;

  @NonNull
  public final TextView itemSmallType;

  @NonNull
  public final TextView itemTemp;

  @NonNull
  public final TextView itemType;

  @NonNull
  public final TextView itemUnit;

  /**
   * Private, and called only from bind. The parameters follow the same order as the lookups, which
   * is alphabetical by id name.
   */
  private ItemMaterialProduceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemBigType, @NonNull CheckBox itemMaterialCheckBox,
      @NonNull TextView itemMaterialCode, @NonNull TextView itemMaterialName,
      @NonNull TextView itemMidType, @NonNull TextView itemSmallType, @NonNull TextView itemTemp,
      @NonNull TextView itemType, @NonNull TextView itemUnit) {
    this.rootView = rootView;
    this.itemBigType = itemBigType;
    this.itemMaterialCheckBox = itemMaterialCheckBox;
    this.itemMaterialCode = itemMaterialCode;
    this.itemMaterialName = itemMaterialName;
    this.itemMidType = itemMidType;
    this.itemSmallType = itemSmallType;
    this.itemTemp = itemTemp;
    this.itemType = itemType;
    this.itemUnit = itemUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaterialProduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaterialProduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only provides layout params during inflation. The root is added to it
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_material_produce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaterialProduceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is reassigned before each of the nine lookups, so at a break it names the first missing
    // view. For example, if the first five resolve and item_small_type is missing, id is
    // R.id.item_small_type, and item_temp, item_type and item_unit are never looked up.
    missingId: {
      id = R.id.item_big_type;
      TextView itemBigType = rootView.findViewById(id);
      if (itemBigType == null) {
        break missingId;
      }

      id = R.id.item_material_check_box;
      CheckBox itemMaterialCheckBox = rootView.findViewById(id);
      if (itemMaterialCheckBox == null) {
        break missingId;
      }

      id = R.id.item_material_code;
      TextView itemMaterialCode = rootView.findViewById(id);
      if (itemMaterialCode == null) {
        break missingId;
      }

      id = R.id.item_material_name;
      TextView itemMaterialName = rootView.findViewById(id);
      if (itemMaterialName == null) {
        break missingId;
      }

      id = R.id.item_mid_type;
      TextView itemMidType = rootView.findViewById(id);
      if (itemMidType == null) {
        break missingId;
      }

      id = R.id.item_small_type;
      TextView itemSmallType = rootView.findViewById(id);
      if (itemSmallType == null) {
        break missingId;
      }

      // Each lookup returns the first match in the root or its descendants. A layout that repeats
      // an id would bind whichever view comes first.
      id = R.id.item_temp;
      TextView itemTemp = rootView.findViewById(id);
      if (itemTemp == null) {
        break missingId;
      }

      id = R.id.item_type;
      TextView itemType = rootView.findViewById(id);
      if (itemType == null) {
        break missingId;
      }

      id = R.id.item_unit;
      TextView itemUnit = rootView.findViewById(id);
      if (itemUnit == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast still throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ItemMaterialProduceBinding((ConstraintLayout) rootView, itemBigType,
          itemMaterialCheckBox, itemMaterialCode, itemMaterialName, itemMidType, itemSmallType,
          itemTemp, itemType, itemUnit);
    }
    // getResourceName converts the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
