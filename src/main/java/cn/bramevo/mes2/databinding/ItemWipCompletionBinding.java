/*
 * Holds direct references to the views of the item_wip_completion layout so callers need not look
 * them up by ID themselves. inflate builds the view tree from that layout and passes its root to
 * bind. bind finds twenty-three child views by ID and stores them, with the root, in final fields
 * of one holder object. Callers then reach the views through the public fields and the root
 * through getRoot. bind can also wrap a root that was inflated elsewhere, but it throws
 * NullPointerException naming the first ID it cannot find, so the layout must contain every ID
 * listed below.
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

public final class ItemWipCompletionBinding implements ViewBinding {
  /**
   * The inflated ConstraintLayout itself. getRoot returns it, and it is the view callers add to a
   * parent or return as a list item.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only itemCompletionCount and itemSecondUnit are EditText, so they are the fields to read for
   * typed input. Every other view here is a TextView.
   */
  @NonNull
  public final EditText itemCompletionCount;

  @NonNull
  public final TextView itemDelete;

  @NonNull
  public final TextView itemDryWeight;

  @NonNull
  public final TextView itemMaterialBatch;

  @NonNull
  public final TextView itemMaterialCode;

  @NonNull
  public final TextView itemMaterialName;

  @NonNull
  public final TextView itemQualityOrder;

  @NonNull
  public final TextView itemQualityType;

  @NonNull
  public final EditText itemSecondUnit;

  @NonNull
  public final TextView itemUnit;

  @NonNull
  public final TextView itemWarehouse;

  @NonNull
  public final TextView itemWaterPercent;

  /**
   * temp1 through temp81 are required like every other field. bind fails if the layout lacks any
   * one of them, even though nothing here reads them.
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
  public final TextView temp4;

  @NonNull
  public final TextView temp5;

  @NonNull
  public final TextView temp6;

  @NonNull
  public final TextView temp7;

  @NonNull
  public final TextView temp71;

  @NonNull
  public final TextView temp8;

  @NonNull
  public final TextView temp81;

  /**
   * Private, so every instance comes from bind, after all twenty-three lookups have returned
   * non-null views.
   */
  private ItemWipCompletionBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText itemCompletionCount, @NonNull TextView itemDelete,
      @NonNull TextView itemDryWeight, @NonNull TextView itemMaterialBatch,
      @NonNull TextView itemMaterialCode, @NonNull TextView itemMaterialName,
      @NonNull TextView itemQualityOrder, @NonNull TextView itemQualityType,
      @NonNull EditText itemSecondUnit, @NonNull TextView itemUnit,
      @NonNull TextView itemWarehouse, @NonNull TextView itemWaterPercent,
      @NonNull TextView temp1, @NonNull TextView temp2, @NonNull TextView temp21,
      @NonNull TextView temp3, @NonNull TextView temp4, @NonNull TextView temp5,
      @NonNull TextView temp6, @NonNull TextView temp7, @NonNull TextView temp71,
      @NonNull TextView temp8, @NonNull TextView temp81) {
    this.rootView = rootView;
    this.itemCompletionCount = itemCompletionCount;
    this.itemDelete = itemDelete;
    this.itemDryWeight = itemDryWeight;
    this.itemMaterialBatch = itemMaterialBatch;
    this.itemMaterialCode = itemMaterialCode;
    this.itemMaterialName = itemMaterialName;
    this.itemQualityOrder = itemQualityOrder;
    this.itemQualityType = itemQualityType;
    this.itemSecondUnit = itemSecondUnit;
    this.itemUnit = itemUnit;
    this.itemWarehouse = itemWarehouse;
    this.itemWaterPercent = itemWaterPercent;
    this.temp1 = temp1;
    this.temp2 = temp2;
    this.temp21 = temp21;
    this.temp3 = temp3;
    this.temp4 = temp4;
    this.temp5 = temp5;
    this.temp6 = temp6;
    this.temp7 = temp7;
    this.temp71 = temp71;
    this.temp8 = temp8;
    this.temp81 = temp81;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from. The root's layout_
   * attributes are therefore not turned into LayoutParams until the view is added somewhere.
   */
  @NonNull
  public static ItemWipCompletionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWipCompletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent, when given, is used only to create the root's
    // LayoutParams, and attaching is done separately below.
    View root = inflater.inflate(R.layout.item_wip_completion, parent, false);
    // Passing attachToParent as true with a null parent fails with NullPointerException at
    // addView, so callers must supply a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWipCompletionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID that was
    // not found. The code after the block turns that ID into the error message.
    missingId: {
      // Lookups run in this fixed order, and the first missing view ends the search. If
      // item_delete and temp8 are both absent, only item_delete is reported.
      id = R.id.item_completion_count;
      // findViewById searches the root and its descendants. If the found view is not an EditText,
      // the assignment throws ClassCastException rather than the missing-ID exception.
      EditText itemCompletionCount = rootView.findViewById(id);
      if (itemCompletionCount == null) {
        break missingId;
      }

      id = R.id.item_delete;
      TextView itemDelete = rootView.findViewById(id);
      if (itemDelete == null) {
        break missingId;
      }

      id = R.id.item_dry_weight;
      TextView itemDryWeight = rootView.findViewById(id);
      if (itemDryWeight == null) {
        break missingId;
      }

      id = R.id.item_material_batch;
      TextView itemMaterialBatch = rootView.findViewById(id);
      if (itemMaterialBatch == null) {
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

      id = R.id.item_quality_order;
      TextView itemQualityOrder = rootView.findViewById(id);
      if (itemQualityOrder == null) {
        break missingId;
      }

      id = R.id.item_quality_type;
      TextView itemQualityType = rootView.findViewById(id);
      if (itemQualityType == null) {
        break missingId;
      }

      id = R.id.item_second_unit;
      EditText itemSecondUnit = rootView.findViewById(id);
      if (itemSecondUnit == null) {
        break missingId;
      }

      id = R.id.item_unit;
      TextView itemUnit = rootView.findViewById(id);
      if (itemUnit == null) {
        break missingId;
      }

      id = R.id.item_warehouse;
      TextView itemWarehouse = rootView.findViewById(id);
      if (itemWarehouse == null) {
        break missingId;
      }

      id = R.id.item_water_percent;
      TextView itemWaterPercent = rootView.findViewById(id);
      if (itemWaterPercent == null) {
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

      id = R.id.temp21;
      TextView temp21 = rootView.findViewById(id);
      if (temp21 == null) {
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

      id = R.id.temp5;
      TextView temp5 = rootView.findViewById(id);
      if (temp5 == null) {
        break missingId;
      }

      id = R.id.temp6;
      TextView temp6 = rootView.findViewById(id);
      if (temp6 == null) {
        break missingId;
      }

      id = R.id.temp7;
      TextView temp7 = rootView.findViewById(id);
      if (temp7 == null) {
        break missingId;
      }

      id = R.id.temp71;
      TextView temp71 = rootView.findViewById(id);
      if (temp71 == null) {
        break missingId;
      }

      id = R.id.temp8;
      TextView temp8 = rootView.findViewById(id);
      if (temp8 == null) {
        break missingId;
      }

      id = R.id.temp81;
      TextView temp81 = rootView.findViewById(id);
      if (temp81 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all lookups
      // have already succeeded.
      return new ItemWipCompletionBinding((ConstraintLayout) rootView, itemCompletionCount,
          itemDelete, itemDryWeight, itemMaterialBatch, itemMaterialCode, itemMaterialName,
          itemQualityOrder, itemQualityType, itemSecondUnit, itemUnit, itemWarehouse,
          itemWaterPercent, temp1, temp2, temp21, temp3, temp4, temp5, temp6, temp7, temp71, temp8,
          temp81);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry name, so a
    // missing item_delete is reported with the name ending in id/item_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
