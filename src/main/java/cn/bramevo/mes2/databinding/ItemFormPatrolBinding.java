/*
 * Gives typed access to the item_form_patrol row: two TextViews and an ImageView under a
 * ConstraintLayout root, which bind finds after either inflate overload builds the tree.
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

public final class ItemFormPatrolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemFormContent;

  @NonNull
  public final TextView itemInspectionDate;

  @NonNull
  public final ImageView tempEnter;

  private ItemFormPatrolBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemFormContent, @NonNull TextView itemInspectionDate,
      @NonNull ImageView tempEnter) {
    this.rootView = rootView;
    this.itemFormContent = itemFormContent;
    this.itemInspectionDate = itemInspectionDate;
    this.tempEnter = tempEnter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFormPatrolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFormPatrolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens through addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_form_patrol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFormPatrolBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The lookups run in the order item_form_content, item_inspection_date, temp_enter, and the
      // first null one ends the block.
      id = R.id.item_form_content;
      TextView itemFormContent = rootView.findViewById(id);
      if (itemFormContent == null) {
        break missingId;
      }

      id = R.id.item_inspection_date;
      TextView itemInspectionDate = rootView.findViewById(id);
      if (itemInspectionDate == null) {
        break missingId;
      }

      // temp_enter is also looked up by other row bindings, but each lookup searches only this
      // rootView's subtree, so the shared id causes no clash.
      id = R.id.temp_enter;
      ImageView tempEnter = rootView.findViewById(id);
      if (tempEnter == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemFormPatrolBinding((ConstraintLayout) rootView, itemFormContent,
          itemInspectionDate, tempEnter);
    }
    // Reached only by a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
