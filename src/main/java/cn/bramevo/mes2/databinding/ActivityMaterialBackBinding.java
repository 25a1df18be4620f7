/*
 * Holds direct references to a form's views under a ConstraintLayout root: buttons, text fields, a
 * remark editor, a RecyclerView and several containers. inflate builds activity_material_back and
 * passes its root to bind. bind looks up all nineteen children by id in the order the fields are
 * declared and fails fast on the first missing one. No child is the root itself, so every field
 * comes from findViewById, and the root is only cast at the end.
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

public final class ActivityMaterialBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomHandleRoot;

  @NonNull
  public final LinearLayout dealRoot;

  @NonNull
  public final ButtonView denyBtn;

  @NonNull
  public final MultiLineEditText etRemark;

  @NonNull
  public final LinearLayout projectRoot;

  /**
   * The binding holds the RecyclerView as found and sets neither an adapter nor a layout manager
   * on it.
   */
  @NonNull
  public final RecyclerView rlv;

  @NonNull
  public final ButtonView rollBackBtn;

  @NonNull
  public final AScrollView scrollView;

  @NonNull
  public final ButtonView submitBtn;

  @NonNull
  public final ButtonView transferBtn;

  @NonNull
  public final TextView tvBackDate;

  @NonNull
  public final TextView tvBackPerson;

  @NonNull
  public final TextView tvBookDate;

  @NonNull
  public final TextView tvCostCenter;

  @NonNull
  public final TextView tvDefectOrder;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvReceiver;

  /**
   * Typed as ButtonView, not TextView, despite the tv prefix that the text fields share.
   */
  @NonNull
  public final ButtonView tvSubmit;

  @NonNull
  public final TextView tvUseType;

  /**
   * Private so that only bind can create a binding, after it has confirmed all nineteen views
   * exist.
   */
  private ActivityMaterialBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomHandleRoot, @NonNull LinearLayout dealRoot,
      @NonNull ButtonView denyBtn, @NonNull MultiLineEditText etRemark,
      @NonNull LinearLayout projectRoot, @NonNull RecyclerView rlv, @NonNull ButtonView rollBackBtn,
      @NonNull AScrollView scrollView, @NonNull ButtonView submitBtn,
      @NonNull ButtonView transferBtn, @NonNull TextView tvBackDate, @NonNull TextView tvBackPerson,
      @NonNull TextView tvBookDate, @NonNull TextView tvCostCenter, @NonNull TextView tvDefectOrder,
      @NonNull TextView tvOrder, @NonNull TextView tvReceiver, @NonNull ButtonView tvSubmit,
      @NonNull TextView tvUseType) {
    // Stores references only; no view is inspected or changed while constructing.
    this.rootView = rootView;
    this.bottomHandleRoot = bottomHandleRoot;
    this.dealRoot = dealRoot;
    this.denyBtn = denyBtn;
    this.etRemark = etRemark;
    this.projectRoot = projectRoot;
    this.rlv = rlv;
    this.rollBackBtn = rollBackBtn;
    this.scrollView = scrollView;
    this.submitBtn = submitBtn;
    this.transferBtn = transferBtn;
    this.tvBackDate = tvBackDate;
    this.tvBackPerson = tvBackPerson;
    this.tvBookDate = tvBookDate;
    this.tvCostCenter = tvCostCenter;
    this.tvDefectOrder = tvDefectOrder;
    this.tvOrder = tvOrder;
    this.tvReceiver = tvReceiver;
    this.tvSubmit = tvSubmit;
    this.tvUseType = tvUseType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaterialBackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root has no layout params from a container
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaterialBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create params for that parent while
    // returning the form's own root, which bind needs.
    View root = inflater.inflate(R.layout.activity_material_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaterialBackBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // Each lookup sets id before searching, so when a lookup returns null and breaks out, id names
    // exactly that view. If rlv were missing after the five before it succeed, the message would
    // name R.id.rlv.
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

      id = R.id.et_remark;
      MultiLineEditText etRemark = rootView.findViewById(id);
      if (etRemark == null) {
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

      // The scroll view is a child found by id here, not the root, so its absence is reported like
      // any other view.
      id = R.id.scroll_view;
      AScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      ButtonView submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.transfer_btn;
      ButtonView transferBtn = rootView.findViewById(id);
      if (transferBtn == null) {
        break missingId;
      }

      id = R.id.tv_back_date;
      TextView tvBackDate = rootView.findViewById(id);
      if (tvBackDate == null) {
        break missingId;
      }

      id = R.id.tv_back_person;
      TextView tvBackPerson = rootView.findViewById(id);
      if (tvBackPerson == null) {
        break missingId;
      }

      id = R.id.tv_book_date;
      TextView tvBookDate = rootView.findViewById(id);
      if (tvBookDate == null) {
        break missingId;
      }

      id = R.id.tv_cost_center;
      TextView tvCostCenter = rootView.findViewById(id);
      if (tvCostCenter == null) {
        break missingId;
      }

      id = R.id.tv_defect_order;
      TextView tvDefectOrder = rootView.findViewById(id);
      if (tvDefectOrder == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = rootView.findViewById(id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_receiver;
      TextView tvReceiver = rootView.findViewById(id);
      if (tvReceiver == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      ButtonView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_use_type;
      TextView tvUseType = rootView.findViewById(id);
      if (tvUseType == null) {
        break missingId;
      }

      // The root cast happens only after all nineteen lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view error.
      return new ActivityMaterialBackBinding((ConstraintLayout) rootView, bottomHandleRoot,
          dealRoot, denyBtn, etRemark, projectRoot, rlv, rollBackBtn, scrollView, submitBtn,
          transferBtn, tvBackDate, tvBackPerson, tvBookDate, tvCostCenter, tvDefectOrder, tvOrder,
          tvReceiver, tvSubmit, tvUseType);
    }
    // getResourceName turns the failing int id into its full resource name for the message; a
    // NullPointerException is thrown because every field is declared non-null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
