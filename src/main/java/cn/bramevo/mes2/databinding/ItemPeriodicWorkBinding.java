/*
 * Gives typed access to the five TextViews of item_periodic_work and to its ConstraintLayout root.
 * Callers either inflate the layout or bind an already inflated tree, and both paths reach bind.
 * bind resolves each id in turn and constructs the binding only when all five views are found;
 * otherwise it throws with the missing id's name.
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
 * View binding for the {@code item_periodic_work} layout.
 */
public final class ItemPeriodicWorkBinding implements ViewBinding {
  /**
   * Backing field for getRoot; the constructor stores whatever root bind cast, with no further
   * check.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView workDetailName;

  @NonNull
  public final TextView workDetailNameLabel;

  @NonNull
  public final TextView workDetailNo;

  @NonNull
  public final TextView workDetailRemark;

  @NonNull
  public final TextView workDetailRemarkLabel;

  private ItemPeriodicWorkBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView workDetailName, @NonNull TextView workDetailNameLabel,
      @NonNull TextView workDetailNo, @NonNull TextView workDetailRemark,
      @NonNull TextView workDetailRemarkLabel) {
    this.rootView = rootView;
    this.workDetailName = workDetailName;
    this.workDetailNameLabel = workDetailNameLabel;
    this.workDetailNo = workDetailNo;
    this.workDetailRemark = workDetailRemark;
    this.workDetailRemarkLabel = workDetailRemarkLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot to a container.
   */
  @NonNull
  public static ItemPeriodicWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPeriodicWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to the next step so that the
    // returned view is the layout root.
    View root = inflater.inflate(R.layout.item_periodic_work, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPeriodicWorkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup leaves this block through break, while reaching the end of the lookups
    // returns from inside it, so the throw below runs only on failure.
    missingId: {
      id = R.id.work_detail_name;
      TextView workDetailName = rootView.findViewById(id);
      if (workDetailName == null) {
        break missingId;
      }

      id = R.id.work_detail_name_label;
      TextView workDetailNameLabel = rootView.findViewById(id);
      if (workDetailNameLabel == null) {
        break missingId;
      }

      id = R.id.work_detail_no;
      TextView workDetailNo = rootView.findViewById(id);
      if (workDetailNo == null) {
        break missingId;
      }

      id = R.id.work_detail_remark;
      TextView workDetailRemark = rootView.findViewById(id);
      if (workDetailRemark == null) {
        break missingId;
      }

      id = R.id.work_detail_remark_label;
      TextView workDetailRemarkLabel = rootView.findViewById(id);
      if (workDetailRemarkLabel == null) {
        break missingId;
      }

      // Throws ClassCastException here if the bound root is some other view type.
      return new ItemPeriodicWorkBinding((ConstraintLayout) rootView, workDetailName,
          workDetailNameLabel, workDetailNo, workDetailRemark, workDetailRemarkLabel);
    }
    // Example: without work_detail_remark the message ends in ":id/work_detail_remark", and the
    // later work_detail_remark_label is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
