/*
 * Binds the views of the material receiving layout to typed fields so screen code can reach them
 * without repeated lookups. Either inflate overload inflates the layout and hands the new view to
 * bind. bind finds each required child by id in a fixed order and passes them all to the private
 * constructor. The first child not found stops the search and raises a NullPointerException naming
 * its resource. The fields are final and set once, so one binding object stays tied to one
 * inflated view tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.aj.library.widget.AScrollView;
import cn.bramevo.mes2.R;

import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.spinner.editspinner.EditSpinner;

/**
 * Implements ViewBinding, whose getRoot contract is met here by returning the ConstraintLayout
 * root rather than a plain View.
 */
public final class ActivityMaterialReceivingBinding implements ViewBinding {
  /**
   * Root of the inflated tree; kept private and exposed only through getRoot, with its type fixed
   * to ConstraintLayout by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomHandleRoot;

  @NonNull
  public final LinearLayout dealRoot;

  @NonNull
  public final ButtonView denyBtn;

  @NonNull
  public final LinearLayout editRoot;

  @NonNull
  public final MultiLineEditText etRemark;

  @NonNull
  public final LinearLayout orderIdRoot;

  @NonNull
  public final LinearLayout projectRoot;

  @NonNull
  public final RecyclerView rlv;

  @NonNull
  public final ButtonView rollBackBtn;

  @NonNull
  public final AScrollView scrollView;

  @NonNull
  public final EditSpinner spinnerCostCenter;

  @NonNull
  public final EditSpinner spinnerProject;

  @NonNull
  public final EditSpinner spinnerReceiveCategory;

  @NonNull
  public final ButtonView submitBtn;

  /**
   * Held as a plain View, so callers get only View members unless they cast it.
   */
  @NonNull
  public final View tempLine;

  @NonNull
  public final ButtonView transferBtn;

  @NonNull
  public final ButtonView tvAddMaterial;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDefectOrder;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvPerson;

  @NonNull
  public final TextView tvReceiveDate;

  @NonNull
  public final ButtonView tvSave;

  @NonNull
  public final ButtonView tvSubmit;

  /**
   * Private, so instances come only from bind, which has already checked every child reference for
   * null; the constructor just stores them.
   */
  private ActivityMaterialReceivingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomHandleRoot, @NonNull LinearLayout dealRoot,
      @NonNull ButtonView denyBtn, @NonNull LinearLayout editRoot,
      @NonNull MultiLineEditText etRemark, @NonNull LinearLayout orderIdRoot,
      @NonNull LinearLayout projectRoot, @NonNull RecyclerView rlv, @NonNull ButtonView rollBackBtn,
      @NonNull AScrollView scrollView, @NonNull EditSpinner spinnerCostCenter,
      @NonNull EditSpinner spinnerProject, @NonNull EditSpinner spinnerReceiveCategory,
      @NonNull ButtonView submitBtn, @NonNull View tempLine, @NonNull ButtonView transferBtn,
      @NonNull ButtonView tvAddMaterial, @NonNull TextView tvDate, @NonNull TextView tvDefectOrder,
      @NonNull TextView tvOrderId, @NonNull TextView tvPerson, @NonNull TextView tvReceiveDate,
      @NonNull ButtonView tvSave, @NonNull ButtonView tvSubmit) {
    this.rootView = rootView;
    this.bottomHandleRoot = bottomHandleRoot;
    this.dealRoot = dealRoot;
    this.denyBtn = denyBtn;
    this.editRoot = editRoot;
    this.etRemark = etRemark;
    this.orderIdRoot = orderIdRoot;
    this.projectRoot = projectRoot;
    this.rlv = rlv;
    this.rollBackBtn = rollBackBtn;
    this.scrollView = scrollView;
    this.spinnerCostCenter = spinnerCostCenter;
    this.spinnerProject = spinnerProject;
    this.spinnerReceiveCategory = spinnerReceiveCategory;
    this.submitBtn = submitBtn;
    this.tempLine = tempLine;
    this.transferBtn = transferBtn;
    this.tvAddMaterial = tvAddMaterial;
    this.tvDate = tvDate;
    this.tvDefectOrder = tvDefectOrder;
    this.tvOrderId = tvOrderId;
    this.tvPerson = tvPerson;
    this.tvReceiveDate = tvReceiveDate;
    this.tvSave = tvSave;
    this.tvSubmit = tvSubmit;
  }

  /**
   * Returns the same view that was passed to bind, already narrowed to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the inflated root gets no layout params from a parent until
   * the caller adds it to one.
   */
  @NonNull
  public static ActivityMaterialReceivingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build layout params for the root even when attachToParent
   * is false; when attachToParent is true, parent must be non-null because addView is called on
   * it.
   */
  @NonNull
  public static ActivityMaterialReceivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because inflate with true would return
    // the parent rather than the layout root, and bind must receive the layout root.
    View root = inflater.inflate(R.layout.activity_material_receiving, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each required child; all lookups must succeed before
   * a binding is built.
   */
  @NonNull
  public static ActivityMaterialReceivingBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that it survives a break and still holds the last id
    // tried.
    int id;
    // Any failed lookup breaks straight to the error path below. For example, if deny_btn is
    // absent, the lookups for bottom_handle_root and deal_root succeed, id is left at
    // R.id.deny_btn, and the exception names that resource.
    missingId: {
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

      id = R.id.et_remark;
      MultiLineEditText etRemark = rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.order_id_root;
      LinearLayout orderIdRoot = rootView.findViewById(id);
      if (orderIdRoot == null) {
        break missingId;
      }

      id = R.id.project_root;
      LinearLayout projectRoot = rootView.findViewById(id);
      if (projectRoot == null) {
        break missingId;
      }

      id = R.id.rlv;
      RecyclerView rlv = rootView.findViewById(id);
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

      id = R.id.spinner_cost_center;
      EditSpinner spinnerCostCenter = rootView.findViewById(id);
      if (spinnerCostCenter == null) {
        break missingId;
      }

      id = R.id.spinner_project;
      EditSpinner spinnerProject = rootView.findViewById(id);
      if (spinnerProject == null) {
        break missingId;
      }

      id = R.id.spinner_receive_category;
      EditSpinner spinnerReceiveCategory = rootView.findViewById(id);
      if (spinnerReceiveCategory == null) {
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

      id = R.id.tv_add_material;
      ButtonView tvAddMaterial = rootView.findViewById(id);
      if (tvAddMaterial == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_defect_order;
      TextView tvDefectOrder = rootView.findViewById(id);
      if (tvDefectOrder == null) {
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

      id = R.id.tv_receive_date;
      TextView tvReceiveDate = rootView.findViewById(id);
      if (tvReceiveDate == null) {
        break missingId;
      }

      id = R.id.tv_save;
      ButtonView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      ButtonView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, since none of
      // the lookups above check the root's own type.
      return new ActivityMaterialReceivingBinding((ConstraintLayout) rootView, bottomHandleRoot,
          dealRoot, denyBtn, editRoot, etRemark, orderIdRoot, projectRoot, rlv, rollBackBtn,
          scrollView, spinnerCostCenter, spinnerProject, spinnerReceiveCategory, submitBtn, tempLine,
          transferBtn, tvAddMaterial, tvDate, tvDefectOrder, tvOrderId, tvPerson, tvReceiveDate,
          tvSave, tvSubmit);
    }
    // Converts the numeric id into its package:type/entry resource name so the message names the
    // missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so only when a required child lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
