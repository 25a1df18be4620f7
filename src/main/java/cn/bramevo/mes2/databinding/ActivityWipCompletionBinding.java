/*
 * Wraps the view tree inflated from layout activity_wip_completion and holds a typed, non-null
 * reference to its ConstraintLayout root and to each of thirty child views. Both inflate overloads
 * end in bind, which looks up every child by resource id in a fixed order. Only after all of those
 * lookups succeed does bind call the private constructor, so an instance exists only when the
 * whole set of views was found. A layout lacking any listed id makes bind throw instead of
 * returning a partial object.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.aj.library.widget.AScrollView;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.widget.MyRecyclerView;

import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.spinner.editspinner.EditSpinner;

/**
 * Final and with a private constructor, so the static inflate and bind methods are the only way to
 * obtain an instance; getRoot is the one method the ViewBinding interface requires.
 */
public final class ActivityWipCompletionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its ConstraintLayout type is enforced by the
   * cast in bind, not by the lookups.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and assigned once in the constructor. It therefore keeps pointing
   * into the same tree as rootView for the binding's whole lifetime, and inflating again yields a
   * new binding rather than updating this one.
   */
  @NonNull
  public final FrameLayout bottomHandleRoot;

  @NonNull
  public final LinearLayout dealRoot;

  @NonNull
  public final ButtonView denyBtn;

  @NonNull
  public final LinearLayout editRoot;

  @NonNull
  public final LinearLayout llGroupRoot;

  @NonNull
  public final LinearLayout llPlanRoot;

  @NonNull
  public final LinearLayout orderIdRoot;

  @NonNull
  public final MyRecyclerView rlv;

  @NonNull
  public final ButtonView rollBackBtn;

  @NonNull
  public final AScrollView scrollView;

  @NonNull
  public final EditSpinner spinnerPerson;

  @NonNull
  public final ButtonView submitBtn;

  /**
   * Declared as plain View, so only View methods are reachable without a cast, yet bind still
   * requires its id to be present like any other child.
   */
  @NonNull
  public final View tempLine;

  @NonNull
  public final ButtonView transferBtn;

  @NonNull
  public final ButtonView tvAddScan;

  @NonNull
  public final TextView tvDealDate;

  @NonNull
  public final ButtonView tvHandleAdd;

  @NonNull
  public final TextView tvHeatNumber;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvPerson;

  @NonNull
  public final TextView tvPlanEndTime;

  @NonNull
  public final TextView tvPlanStartTime;

  @NonNull
  public final TextView tvProcesses;

  @NonNull
  public final ButtonView tvSubmit;

  @NonNull
  public final TextView tvTask;

  @NonNull
  public final TextView tvTaskDate;

  @NonNull
  public final TextView tvTaskOrder;

  @NonNull
  public final TextView tvTeamGroup;

  @NonNull
  public final TextView tvTeamShift;

  @NonNull
  public final TextView tvWorkCenter;

  /**
   * Takes the root and then each child in field order; bind is the only caller and passes only
   * references it has already null-checked.
   */
  private ActivityWipCompletionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomHandleRoot, @NonNull LinearLayout dealRoot,
      @NonNull ButtonView denyBtn, @NonNull LinearLayout editRoot,
      @NonNull LinearLayout llGroupRoot, @NonNull LinearLayout llPlanRoot,
      @NonNull LinearLayout orderIdRoot, @NonNull MyRecyclerView rlv, @NonNull ButtonView rollBackBtn,
      @NonNull AScrollView scrollView, @NonNull EditSpinner spinnerPerson,
      @NonNull ButtonView submitBtn, @NonNull View tempLine, @NonNull ButtonView transferBtn,
      @NonNull ButtonView tvAddScan, @NonNull TextView tvDealDate, @NonNull ButtonView tvHandleAdd,
      @NonNull TextView tvHeatNumber, @NonNull TextView tvOrderId, @NonNull TextView tvPerson,
      @NonNull TextView tvPlanEndTime, @NonNull TextView tvPlanStartTime,
      @NonNull TextView tvProcesses, @NonNull ButtonView tvSubmit, @NonNull TextView tvTask,
      @NonNull TextView tvTaskDate, @NonNull TextView tvTaskOrder, @NonNull TextView tvTeamGroup,
      @NonNull TextView tvTeamShift, @NonNull TextView tvWorkCenter) {
    this.rootView = rootView;
    this.bottomHandleRoot = bottomHandleRoot;
    this.dealRoot = dealRoot;
    this.denyBtn = denyBtn;
    this.editRoot = editRoot;
    this.llGroupRoot = llGroupRoot;
    this.llPlanRoot = llPlanRoot;
    this.orderIdRoot = orderIdRoot;
    this.rlv = rlv;
    this.rollBackBtn = rollBackBtn;
    this.scrollView = scrollView;
    this.spinnerPerson = spinnerPerson;
    this.submitBtn = submitBtn;
    this.tempLine = tempLine;
    this.transferBtn = transferBtn;
    this.tvAddScan = tvAddScan;
    this.tvDealDate = tvDealDate;
    this.tvHandleAdd = tvHandleAdd;
    this.tvHeatNumber = tvHeatNumber;
    this.tvOrderId = tvOrderId;
    this.tvPerson = tvPerson;
    this.tvPlanEndTime = tvPlanEndTime;
    this.tvPlanStartTime = tvPlanStartTime;
    this.tvProcesses = tvProcesses;
    this.tvSubmit = tvSubmit;
    this.tvTask = tvTask;
    this.tvTaskDate = tvTaskDate;
    this.tvTaskOrder = tvTaskOrder;
    this.tvTeamGroup = tvTeamGroup;
    this.tvTeamShift = tvTeamShift;
    this.tvWorkCenter = tvWorkCenter;
  }

  /**
   * Returns the exact ConstraintLayout instance given to bind, the same object on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless form: it passes a null parent and false, so the inflated root gets no layout params
   * from a parent and stays detached.
   */
  @NonNull
  public static ActivityWipCompletionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because addView is
   * called on it.
   */
  @NonNull
  public static ActivityWipCompletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated layout root itself
    // rather than parent, which is the view bind must receive; parent, when given, still supplies
    // the root's layout params.
    View root = inflater.inflate(R.layout.activity_wip_completion, parent, false);
    if (attachToParent) {
      // Attachment happens before bind, so if bind then throws, the incomplete tree is already
      // inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any existing view tree and never inflates or attaches anything. It throws
   * NullPointerException naming the first missing id, or ClassCastException if every id is found
   * but rootView is not a ConstraintLayout.
   */
  @NonNull
  public static ActivityWipCompletionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the shared error code with id
    // still holding the id that was just searched. Success returns from inside the block, so the
    // lines after it run only on failure.
    missingId: {
      // With several ids missing, only the first in this order is reported. findViewById checks
      // rootView itself as well as its descendants.
      id = R.id.bottom_handle_root;
      FrameLayout bottomHandleRoot = rootView.findViewById(id);
      if (bottomHandleRoot == null) {
        break missingId;
      }

      id = R.id.deal_root;
      LinearLayout dealRoot = rootView.findViewById(id);
      if (dealRoot == null) {
        break missingId;
      }

      id = R.id.deny_btn;
      ButtonView denyBtn = rootView.findViewById(id);
      if (denyBtn == null) {
        break missingId;
      }

      id = R.id.edit_root;
      LinearLayout editRoot = rootView.findViewById(id);
      if (editRoot == null) {
        break missingId;
      }

      id = R.id.ll_group_root;
      LinearLayout llGroupRoot = rootView.findViewById(id);
      if (llGroupRoot == null) {
        break missingId;
      }

      id = R.id.ll_plan_root;
      LinearLayout llPlanRoot = rootView.findViewById(id);
      if (llPlanRoot == null) {
        break missingId;
      }

      id = R.id.order_id_root;
      LinearLayout orderIdRoot = rootView.findViewById(id);
      if (orderIdRoot == null) {
        break missingId;
      }

      id = R.id.rlv;
      MyRecyclerView rlv = rootView.findViewById(id);
      if (rlv == null) {
        break missingId;
      }

      id = R.id.roll_back_btn;
      ButtonView rollBackBtn = rootView.findViewById(id);
      if (rollBackBtn == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      AScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spinner_person;
      EditSpinner spinnerPerson = rootView.findViewById(id);
      if (spinnerPerson == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      ButtonView submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.temp_line;
      View tempLine = rootView.findViewById(id);
      if (tempLine == null) {
        break missingId;
      }

      id = R.id.transfer_btn;
      ButtonView transferBtn = rootView.findViewById(id);
      if (transferBtn == null) {
        break missingId;
      }

      id = R.id.tv_add_scan;
      ButtonView tvAddScan = rootView.findViewById(id);
      if (tvAddScan == null) {
        break missingId;
      }

      id = R.id.tv_deal_date;
      TextView tvDealDate = rootView.findViewById(id);
      if (tvDealDate == null) {
        break missingId;
      }

      id = R.id.tv_handle_add;
      ButtonView tvHandleAdd = rootView.findViewById(id);
      if (tvHandleAdd == null) {
        break missingId;
      }

      id = R.id.tv_heat_number;
      TextView tvHeatNumber = rootView.findViewById(id);
      if (tvHeatNumber == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      TextView tvOrderId = rootView.findViewById(id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_person;
      TextView tvPerson = rootView.findViewById(id);
      if (tvPerson == null) {
        break missingId;
      }

      id = R.id.tv_plan_end_time;
      TextView tvPlanEndTime = rootView.findViewById(id);
      if (tvPlanEndTime == null) {
        break missingId;
      }

      id = R.id.tv_plan_start_time;
      TextView tvPlanStartTime = rootView.findViewById(id);
      if (tvPlanStartTime == null) {
        break missingId;
      }

      id = R.id.tv_processes;
      TextView tvProcesses = rootView.findViewById(id);
      if (tvProcesses == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      ButtonView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_task;
      TextView tvTask = rootView.findViewById(id);
      if (tvTask == null) {
        break missingId;
      }

      id = R.id.tv_task_date;
      TextView tvTaskDate = rootView.findViewById(id);
      if (tvTaskDate == null) {
        break missingId;
      }

      id = R.id.tv_task_order;
      TextView tvTaskOrder = rootView.findViewById(id);
      if (tvTaskOrder == null) {
        break missingId;
      }

      id = R.id.tv_team_group;
      TextView tvTeamGroup = rootView.findViewById(id);
      if (tvTeamGroup == null) {
        break missingId;
      }

      id = R.id.tv_team_shift;
      TextView tvTeamShift = rootView.findViewById(id);
      if (tvTeamShift == null) {
        break missingId;
      }

      id = R.id.tv_work_center;
      TextView tvWorkCenter = rootView.findViewById(id);
      if (tvWorkCenter == null) {
        break missingId;
      }

      // The root cast comes after all thirty lookups, so a tree whose ids are all present but
      // whose root has another type fails here instead of at the missing-id message.
      return new ActivityWipCompletionBinding((ConstraintLayout) rootView, bottomHandleRoot,
          dealRoot, denyBtn, editRoot, llGroupRoot, llPlanRoot, orderIdRoot, rlv, rollBackBtn,
          scrollView, spinnerPerson, submitBtn, tempLine, transferBtn, tvAddScan, tvDealDate,
          tvHandleAdd, tvHeatNumber, tvOrderId, tvPerson, tvPlanEndTime, tvPlanStartTime,
          tvProcesses, tvSubmit, tvTask, tvTaskDate, tvTaskOrder, tvTeamGroup, tvTeamShift,
          tvWorkCenter);
    }
    // Example: if bottom_handle_root is found but deal_root is not, id is left at R.id.deal_root
    // and getResourceName gives a package:type/entry name ending in id/deal_root. The thrown
    // message is then "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
