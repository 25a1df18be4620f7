/*
 * Binds the item_daily_task layout, a ConstraintLayout holding ten TextViews, to public final
 * fields. Two of them, the Title-suffixed views, are separate from itemTeamClasses and
 * itemTeamGroup. Callers inflate through either inflate overload, or call bind on an existing
 * tree. bind checks all ten IDs in a fixed order, and the private constructor only receives views
 * that were found, so each field is non-null for the binding's whole life. The first ID that is
 * absent aborts with a NullPointerException naming that resource.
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

public final class ItemDailyTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemBomNumber;

  @NonNull
  public final TextView itemExecDate;

  @NonNull
  public final TextView itemTaskNumber;

  @NonNull
  public final TextView itemTeamClasses;

  /**
   * A separate view from itemTeamClasses, so the title and its value can be changed or hidden
   * independently. Likewise for itemTeamGroupTitle and itemTeamGroup.
   */
  @NonNull
  public final TextView itemTeamClassesTitle;

  @NonNull
  public final TextView itemTeamGroup;

  @NonNull
  public final TextView itemTeamGroupTitle;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView itemWorkNumber;

  @NonNull
  public final TextView itemWorkshop;

  /**
   * Every view parameter is a TextView, so the argument order at the call in bind must match this
   * parameter order. A swap would compile and silently bind fields to the wrong views.
   */
  private ItemDailyTaskBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemBomNumber,
      @NonNull TextView itemExecDate, @NonNull TextView itemTaskNumber,
      @NonNull TextView itemTeamClasses, @NonNull TextView itemTeamClassesTitle,
      @NonNull TextView itemTeamGroup, @NonNull TextView itemTeamGroupTitle,
      @NonNull TextView itemTitle, @NonNull TextView itemWorkNumber,
      @NonNull TextView itemWorkshop) {
    this.rootView = rootView;
    this.itemBomNumber = itemBomNumber;
    this.itemExecDate = itemExecDate;
    this.itemTaskNumber = itemTaskNumber;
    this.itemTeamClasses = itemTeamClasses;
    this.itemTeamClassesTitle = itemTeamClassesTitle;
    this.itemTeamGroup = itemTeamGroup;
    this.itemTeamGroupTitle = itemTeamGroupTitle;
    this.itemTitle = itemTitle;
    this.itemWorkNumber = itemWorkNumber;
    this.itemWorkshop = itemWorkshop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is returned detached and without parent layout parameters, so its root's layout_
    // attributes from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the explicit addView below is the only attach step.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_daily_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyTaskBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    // id must live outside the labeled block so the code after it can read the ID that failed.
    missingId: {
      id = R.id.item_bom_number;
      TextView itemBomNumber = rootView.findViewById(id);
      if (itemBomNumber == null) {
        break missingId;
      }

      id = R.id.item_exec_date;
      TextView itemExecDate = rootView.findViewById(id);
      if (itemExecDate == null) {
        break missingId;
      }

      id = R.id.item_task_number;
      TextView itemTaskNumber = rootView.findViewById(id);
      if (itemTaskNumber == null) {
        break missingId;
      }

      id = R.id.item_team_classes;
      TextView itemTeamClasses = rootView.findViewById(id);
      if (itemTeamClasses == null) {
        break missingId;
      }

      id = R.id.item_team_classes_title;
      TextView itemTeamClassesTitle = rootView.findViewById(id);
      if (itemTeamClassesTitle == null) {
        break missingId;
      }

      id = R.id.item_team_group;
      TextView itemTeamGroup = rootView.findViewById(id);
      if (itemTeamGroup == null) {
        break missingId;
      }

      id = R.id.item_team_group_title;
      TextView itemTeamGroupTitle = rootView.findViewById(id);
      if (itemTeamGroupTitle == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.item_work_number;
      TextView itemWorkNumber = rootView.findViewById(id);
      if (itemWorkNumber == null) {
        break missingId;
      }

      id = R.id.item_workshop;
      TextView itemWorkshop = rootView.findViewById(id);
      if (itemWorkshop == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeed. The root must be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new ItemDailyTaskBinding((ConstraintLayout) rootView, itemBomNumber, itemExecDate,
          itemTaskNumber, itemTeamClasses, itemTeamClassesTitle, itemTeamGroup, itemTeamGroupTitle,
          itemTitle, itemWorkNumber, itemWorkshop);
    }
    // If, say, both item_title and item_workshop are missing, only item_title is reported, since
    // lookups stop at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
