/*
 * Gives typed access to the thirteen child views of the item_edit_patrol row under a
 * ConstraintLayout root: nine TextViews, a ButtonView, an EditText, a MyRecyclerView and a
 * ConstraintLayout Group. The inflate overloads build the tree and pass its root to bind. bind
 * resolves each id in a fixed order and builds the binding only when all are found; otherwise it
 * throws, naming the missing id's resource.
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
import cn.bramevo.mes2.widget.MyRecyclerView;

import com.xuexiang.xui.widget.button.ButtonView;

public final class ItemEditPatrolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemDeviceName;

  @NonNull
  public final ButtonView itemGetValue;

  @NonNull
  public final TextView itemInspectionName;

  @NonNull
  public final TextView itemInspectionType;

  @NonNull
  public final TextView itemMaxValue;

  @NonNull
  public final TextView itemMaxValueTemp;

  @NonNull
  public final TextView itemMinValue;

  @NonNull
  public final TextView itemMinValueTemp;

  @NonNull
  public final MyRecyclerView itemRlv;

  /**
   * The same EditText instance for the binding's lifetime, so its getText reflects what has been
   * typed at the moment of the call.
   */
  @NonNull
  public final EditText itemValue;

  /**
   * A Group applies its visibility to every view it references in the layout, so one call on it
   * shows or hides those views together; the ids it references come from the layout resource.
   */
  @NonNull
  public final Group itemValueGroup;

  @NonNull
  public final TextView itemValueTemp;

  @NonNull
  public final TextView itemValueUnit;

  /**
   * Private and called only from bind, which has already checked every reference, so no null
   * checks are repeated here.
   */
  private ItemEditPatrolBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemDeviceName, @NonNull ButtonView itemGetValue,
      @NonNull TextView itemInspectionName, @NonNull TextView itemInspectionType,
      @NonNull TextView itemMaxValue, @NonNull TextView itemMaxValueTemp,
      @NonNull TextView itemMinValue, @NonNull TextView itemMinValueTemp,
      @NonNull MyRecyclerView itemRlv, @NonNull EditText itemValue, @NonNull Group itemValueGroup,
      @NonNull TextView itemValueTemp, @NonNull TextView itemValueUnit) {
    this.rootView = rootView;
    this.itemDeviceName = itemDeviceName;
    this.itemGetValue = itemGetValue;
    this.itemInspectionName = itemInspectionName;
    this.itemInspectionType = itemInspectionType;
    this.itemMaxValue = itemMaxValue;
    this.itemMaxValueTemp = itemMaxValueTemp;
    this.itemMinValue = itemMinValue;
    this.itemMinValueTemp = itemMinValueTemp;
    this.itemRlv = itemRlv;
    this.itemValue = itemValue;
    this.itemValueGroup = itemValueGroup;
    this.itemValueTemp = itemValueTemp;
    this.itemValueUnit = itemValueUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditPatrolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditPatrolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced off in the inflate call, so the parent only supplies layout parameters.
    // When attaching is asked for, it happens on the next lines, and a null parent then fails at
    // addView.
    View root = inflater.inflate(R.layout.item_edit_patrol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditPatrolBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants, so these views need not be direct
      // children. If the view found under the id is of another class, the assignment throws
      // ClassCastException.
      id = R.id.item_device_name;
      TextView itemDeviceName = rootView.findViewById(id);
      if (itemDeviceName == null) {
        break missingId;
      }

      id = R.id.item_get_value;
      ButtonView itemGetValue = rootView.findViewById(id);
      if (itemGetValue == null) {
        break missingId;
      }

      id = R.id.item_inspection_name;
      TextView itemInspectionName = rootView.findViewById(id);
      if (itemInspectionName == null) {
        break missingId;
      }

      id = R.id.item_inspection_type;
      TextView itemInspectionType = rootView.findViewById(id);
      if (itemInspectionType == null) {
        break missingId;
      }

      id = R.id.item_max_value;
      TextView itemMaxValue = rootView.findViewById(id);
      if (itemMaxValue == null) {
        break missingId;
      }

      id = R.id.item_max_value_temp;
      TextView itemMaxValueTemp = rootView.findViewById(id);
      if (itemMaxValueTemp == null) {
        break missingId;
      }

      id = R.id.item_min_value;
      TextView itemMinValue = rootView.findViewById(id);
      if (itemMinValue == null) {
        break missingId;
      }

      id = R.id.item_min_value_temp;
      TextView itemMinValueTemp = rootView.findViewById(id);
      if (itemMinValueTemp == null) {
        break missingId;
      }

      id = R.id.item_rlv;
      MyRecyclerView itemRlv = rootView.findViewById(id);
      if (itemRlv == null) {
        break missingId;
      }

      id = R.id.item_value;
      EditText itemValue = rootView.findViewById(id);
      if (itemValue == null) {
        break missingId;
      }

      id = R.id.item_value_group;
      // Group is itself a View in the hierarchy, so it is found and required like the others.
      Group itemValueGroup = rootView.findViewById(id);
      if (itemValueGroup == null) {
        break missingId;
      }

      id = R.id.item_value_temp;
      TextView itemValueTemp = rootView.findViewById(id);
      if (itemValueTemp == null) {
        break missingId;
      }

      id = R.id.item_value_unit;
      TextView itemValueUnit = rootView.findViewById(id);
      if (itemValueUnit == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast still fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new ItemEditPatrolBinding((ConstraintLayout) rootView, itemDeviceName, itemGetValue,
          itemInspectionName, itemInspectionType, itemMaxValue, itemMaxValueTemp, itemMinValue,
          itemMinValueTemp, itemRlv, itemValue, itemValueGroup, itemValueTemp, itemValueUnit);
    }
    // Reached only through a break, so id holds the first id that was not found; for example,
    // item_value_unit if only the unit label is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
