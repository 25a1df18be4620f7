/*
 * Builds a typed holder for the views of the item_patrol_area layout, either by inflating that
 * layout or by wrapping a view tree that already exists. Both inflate overloads end in bind. bind
 * looks up all thirteen child views by id and only then calls the private constructor, so an
 * instance never exists with a missing view. When a lookup fails, bind throws instead of returning
 * null, naming the first absent id. getRoot hands back the ConstraintLayout that was inflated or
 * passed to bind.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.bramevo.mes2.R;

import com.xuexiang.xui.widget.button.ButtonView;

/**
 * View binding for the {@code item_patrol_area} layout.
 */
public final class ItemPatrolAreaBinding implements ViewBinding {
  /**
   * Root of the bound tree; kept private and exposed only through getRoot, which satisfies
   * ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is set once in the constructor from a lookup in bind that was checked
   * for null, so reading it never yields null.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView itemExecStatus;

  @NonNull
  public final ButtonView itemHandLabel;

  @NonNull
  public final ButtonView itemNfcLabel;

  @NonNull
  public final TextView itemNum;

  @NonNull
  public final ButtonView itemSkipLabel;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final View itemTopMidLine;

  @NonNull
  public final View tempBottomLine;

  @NonNull
  public final View tempLeft2Line;

  @NonNull
  public final View tempLeftLine;

  @NonNull
  public final View tempRightLine;

  @NonNull
  public final View tempTopLine;

  /**
   * Only bind calls this, after every lookup has succeeded; the arguments arrive in the same order
   * the fields are declared.
   */
  private ItemPatrolAreaBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull TextView itemExecStatus, @NonNull ButtonView itemHandLabel,
      @NonNull ButtonView itemNfcLabel, @NonNull TextView itemNum,
      @NonNull ButtonView itemSkipLabel, @NonNull TextView itemText, @NonNull View itemTopMidLine,
      @NonNull View tempBottomLine, @NonNull View tempLeft2Line, @NonNull View tempLeftLine,
      @NonNull View tempRightLine, @NonNull View tempTopLine) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.itemExecStatus = itemExecStatus;
    this.itemHandLabel = itemHandLabel;
    this.itemNfcLabel = itemNfcLabel;
    this.itemNum = itemNum;
    this.itemSkipLabel = itemSkipLabel;
    this.itemText = itemText;
    this.itemTopMidLine = itemTopMidLine;
    this.tempBottomLine = tempBottomLine;
    this.tempLeft2Line = tempLeft2Line;
    this.tempLeftLine = tempLeftLine;
    this.tempRightLine = tempRightLine;
    this.tempTopLine = tempTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so LayoutInflater has nothing to build layout params from, and the layout_
   * attributes on the layout's root element are not applied to the returned root.
   */
  @NonNull
  public static ItemPatrolAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPatrolAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater generate layout params from the
    // parent while still returning the inflated root rather than the parent, which is the view
    // bind needs.
    View root = inflater.inflate(R.layout.item_patrol_area, parent, false);
    // When attachToParent is true, parent must not be null; a null parent here throws
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPatrolAreaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below with id still holding the id
    // that failed, while finishing all thirteen lookups returns from inside the block instead.
    missingId: {
      // Lookups run in id-name order and stop at the first miss, so if both item_nfc_label and
      // temp_top_line were absent, only item_nfc_label is reported.
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.item_exec_status;
      TextView itemExecStatus = rootView.findViewById(id);
      if (itemExecStatus == null) {
        break missingId;
      }

      id = R.id.item_hand_label;
      ButtonView itemHandLabel = rootView.findViewById(id);
      if (itemHandLabel == null) {
        break missingId;
      }

      id = R.id.item_nfc_label;
      ButtonView itemNfcLabel = rootView.findViewById(id);
      if (itemNfcLabel == null) {
        break missingId;
      }

      id = R.id.item_num;
      TextView itemNum = rootView.findViewById(id);
      if (itemNum == null) {
        break missingId;
      }

      id = R.id.item_skip_label;
      ButtonView itemSkipLabel = rootView.findViewById(id);
      if (itemSkipLabel == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView itemText = rootView.findViewById(id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.item_top_mid_line;
      View itemTopMidLine = rootView.findViewById(id);
      if (itemTopMidLine == null) {
        break missingId;
      }

      id = R.id.temp_bottom_line;
      View tempBottomLine = rootView.findViewById(id);
      if (tempBottomLine == null) {
        break missingId;
      }

      id = R.id.temp_left2_line;
      View tempLeft2Line = rootView.findViewById(id);
      if (tempLeft2Line == null) {
        break missingId;
      }

      id = R.id.temp_left_line;
      View tempLeftLine = rootView.findViewById(id);
      if (tempLeftLine == null) {
        break missingId;
      }

      id = R.id.temp_right_line;
      View tempRightLine = rootView.findViewById(id);
      if (tempRightLine == null) {
        break missingId;
      }

      id = R.id.temp_top_line;
      View tempTopLine = rootView.findViewById(id);
      if (tempTopLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when every
      // child was found.
      return new ItemPatrolAreaBinding((ConstraintLayout) rootView, barrier, itemExecStatus,
          itemHandLabel, itemNfcLabel, itemNum, itemSkipLabel, itemText, itemTopMidLine,
          tempBottomLine, tempLeft2Line, tempLeftLine, tempRightLine, tempTopLine);
    }
    // getResourceName turns the numeric id into package:type/entry form; for example, a missing
    // item_text gives a message ending in ":id/item_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
