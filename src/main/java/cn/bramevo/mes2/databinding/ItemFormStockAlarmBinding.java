/*
 * Gives typed access to the item_form_stock_alarm layout: three TextViews and one ImageView under
 * a ConstraintLayout root. The inflate overloads create the view tree and pass it to bind. bind
 * resolves the four children by id in a fixed order and throws on the first absent one instead of
 * returning a partial binding. The fields never change after construction, so a binding serves
 * only the tree it wrapped.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.bramevo.mes2.R;

public final class ItemFormStockAlarmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemAlarmDate;

  @NonNull
  public final TextView itemMaterialName;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ImageView tempEnter;

  /**
   * Reachable only from bind, which guarantees that none of the arguments is null.
   */
  private ItemFormStockAlarmBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemAlarmDate, @NonNull TextView itemMaterialName,
      @NonNull TextView itemTitle, @NonNull ImageView tempEnter) {
    this.rootView = rootView;
    this.itemAlarmDate = itemAlarmDate;
    this.itemMaterialName = itemMaterialName;
    this.itemTitle = itemTitle;
    this.tempEnter = tempEnter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFormStockAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFormStockAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params during inflation. The root is added
    // to it afterwards only if attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_form_stock_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFormStockAlarmBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run in the order alarm date, material name, title, enter image. If item_title is the
    // first one absent, id is left at R.id.item_title when the block breaks, and that id is the
    // one reported.
    missingId: {
      id = R.id.item_alarm_date;
      TextView itemAlarmDate = rootView.findViewById(id);
      if (itemAlarmDate == null) {
        break missingId;
      }

      id = R.id.item_material_name;
      TextView itemMaterialName = rootView.findViewById(id);
      if (itemMaterialName == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.temp_enter;
      ImageView tempEnter = rootView.findViewById(id);
      if (tempEnter == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if the tree's root is of another
      // type.
      return new ItemFormStockAlarmBinding((ConstraintLayout) rootView, itemAlarmDate,
          itemMaterialName, itemTitle, tempEnter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
