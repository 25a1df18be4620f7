/*
 * Gives typed access to the 36 child views of the activity_defect_detail layout, plus its
 * LinearLayout root. inflate builds the tree and calls bind. bind resolves each ID in a fixed
 * order, collects the views in locals, and passes all of them at once to a private constructor
 * that copies them into public final fields. Callers use these fields instead of repeated
 * findViewById calls. The whole set is all-or-nothing: the first ID that cannot be found throws an
 * exception naming it, and no partial binding is returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.aj.library.widget.AScrollView;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.widget.MyRecyclerView;

import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.spinner.editspinner.EditSpinner;

/**
 * The only way to get an instance is through bind, either directly or through inflate. Every
 * public field is therefore non-null for the life of the binding.
 */
public final class ActivityDefectDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names follow the view IDs. acceptorTimeTv and acceptorUserTv keep their IDs' camelCase
   * as written, while the snake_case IDs such as charge_end_time become camelCase fields.
   */
  @NonNull
  public final TextView acceptorTimeTv;

  @NonNull
  public final TextView acceptorUserTv;

  @NonNull
  public final LinearLayout bottomDealHandleRoot;

  /**
   * This one is a FrameLayout, while bottomDealHandleRoot and bottomInitHandleRoot are
   * LinearLayouts. If the view type is changed in the layout, this declaration, the constructor
   * parameter and the local in bind must change together.
   */
  @NonNull
  public final FrameLayout bottomHandleRoot;

  @NonNull
  public final LinearLayout bottomInitHandleRoot;

  @NonNull
  public final TextView chargeEndTime;

  @NonNull
  public final EditSpinner chargePersonEdt;

  /**
   * Declared as the plain RecyclerView type, unlike recycler, which is the MyRecyclerView
   * subclass. Code using chargePersons only sees the base RecyclerView API unless it casts.
   */
  @NonNull
  public final RecyclerView chargePersons;

  @NonNull
  public final TextView chargeStartTime;

  @NonNull
  public final TextView chooseChargePersons;

  @NonNull
  public final ButtonView chooseDeviceBtn;

  @NonNull
  public final EditSpinner confirmPersonEdt;

  @NonNull
  public final TextView confirmTime;

  @NonNull
  public final EditSpinner defectCategoryEdt;

  @NonNull
  public final MultiLineEditText defectDescriptionEdt;

  @NonNull
  public final EditSpinner defectPhenomEdt;

  @NonNull
  public final ButtonView denyBtn;

  @NonNull
  public final TextView deviceCode;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final MultiLineEditText etRemark;

  @NonNull
  public final TextView formCreateUser;

  @NonNull
  public final EditSpinner foundPersonEdt;

  @NonNull
  public final EditSpinner foundTeamEdt;

  @NonNull
  public final TextView foundTimeTv;

  @NonNull
  public final MultiLineEditText handleMeasuresEdt;

  @NonNull
  public final ButtonView initSubmitBtn;

  @NonNull
  public final TextView machineGroupName;

  @NonNull
  public final EditSpinner majorEdtSpinner;

  /**
   * The same ID name, qrcode_report_btn, is bound as a TextView in the initiation screen binding.
   * This layout must keep it as a ButtonView for the lookup to succeed.
   */
  @NonNull
  public final ButtonView qrcodeReportBtn;

  /**
   * Holds the MyRecyclerView subclass from the widget package, so its extra methods are usable
   * without a cast.
   */
  @NonNull
  public final MyRecyclerView recycler;

  @NonNull
  public final EditSpinner reparTeamEdt;

  @NonNull
  public final ButtonView rollBackBtn;

  /**
   * Typed as AScrollView, a library class, so the layout's scroll_view must be that class or a
   * subclass.
   */
  @NonNull
  public final AScrollView scrollView;

  @NonNull
  public final ButtonView submitBtn;

  @NonNull
  public final ButtonView transferBtn;

  @NonNull
  public final TextView tvPicTitle;

  /**
   * The parameters are positional, and many share a type; for example, 16 are TextView or
   * EditSpinner. Swapping two arguments of the same type in the call in bind still compiles but
   * puts views into the wrong fields, so the call order must match this list exactly.
   */
  private ActivityDefectDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView acceptorTimeTv, @NonNull TextView acceptorUserTv,
      @NonNull LinearLayout bottomDealHandleRoot, @NonNull FrameLayout bottomHandleRoot,
      @NonNull LinearLayout bottomInitHandleRoot, @NonNull TextView chargeEndTime,
      @NonNull EditSpinner chargePersonEdt, @NonNull RecyclerView chargePersons,
      @NonNull TextView chargeStartTime, @NonNull TextView chooseChargePersons,
      @NonNull ButtonView chooseDeviceBtn, @NonNull EditSpinner confirmPersonEdt,
      @NonNull TextView confirmTime, @NonNull EditSpinner defectCategoryEdt,
      @NonNull MultiLineEditText defectDescriptionEdt, @NonNull EditSpinner defectPhenomEdt,
      @NonNull ButtonView denyBtn, @NonNull TextView deviceCode, @NonNull TextView deviceName,
      @NonNull MultiLineEditText etRemark, @NonNull TextView formCreateUser,
      @NonNull EditSpinner foundPersonEdt, @NonNull EditSpinner foundTeamEdt,
      @NonNull TextView foundTimeTv, @NonNull MultiLineEditText handleMeasuresEdt,
      @NonNull ButtonView initSubmitBtn, @NonNull TextView machineGroupName,
      @NonNull EditSpinner majorEdtSpinner, @NonNull ButtonView qrcodeReportBtn,
      @NonNull MyRecyclerView recycler, @NonNull EditSpinner reparTeamEdt,
      @NonNull ButtonView rollBackBtn, @NonNull AScrollView scrollView,
      @NonNull ButtonView submitBtn, @NonNull ButtonView transferBtn, @NonNull TextView tvPicTitle) {
    this.rootView = rootView;
    this.acceptorTimeTv = acceptorTimeTv;
    this.acceptorUserTv = acceptorUserTv;
    this.bottomDealHandleRoot = bottomDealHandleRoot;
    this.bottomHandleRoot = bottomHandleRoot;
    this.bottomInitHandleRoot = bottomInitHandleRoot;
    this.chargeEndTime = chargeEndTime;
    this.chargePersonEdt = chargePersonEdt;
    this.chargePersons = chargePersons;
    this.chargeStartTime = chargeStartTime;
    this.chooseChargePersons = chooseChargePersons;
    this.chooseDeviceBtn = chooseDeviceBtn;
    this.confirmPersonEdt = confirmPersonEdt;
    this.confirmTime = confirmTime;
    this.defectCategoryEdt = defectCategoryEdt;
    this.defectDescriptionEdt = defectDescriptionEdt;
    this.defectPhenomEdt = defectPhenomEdt;
    this.denyBtn = denyBtn;
    this.deviceCode = deviceCode;
    this.deviceName = deviceName;
    this.etRemark = etRemark;
    this.formCreateUser = formCreateUser;
    this.foundPersonEdt = foundPersonEdt;
    this.foundTeamEdt = foundTeamEdt;
    this.foundTimeTv = foundTimeTv;
    this.handleMeasuresEdt = handleMeasuresEdt;
    this.initSubmitBtn = initSubmitBtn;
    this.machineGroupName = machineGroupName;
    this.majorEdtSpinner = majorEdtSpinner;
    this.qrcodeReportBtn = qrcodeReportBtn;
    this.recycler = recycler;
    this.reparTeamEdt = reparTeamEdt;
    this.rollBackBtn = rollBackBtn;
    this.scrollView = scrollView;
    this.submitBtn = submitBtn;
    this.transferBtn = transferBtn;
    this.tvPicTitle = tvPicTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDefectDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToParent false, so no layout params come from a parent, and
    // the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDefectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so inflate always returns the layout root
    // itself. The parent only supplies layout params until the addView below.
    View root = inflater.inflate(R.layout.activity_defect_detail, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true fails here with a NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDefectDetailBinding bind(@NonNull View rootView) {
    int id;
    // The IDs are checked one at a time in the order written. id always holds the most recent ID
    // tried, so the exception after the block names the first missing one. For example, if both
    // charge_end_time and device_code are absent, the message names charge_end_time, and
    // device_code is never looked up.
    missingId: {
      id = R.id.acceptorTimeTv;
      // findViewById returns a generic View subtype. If a view with this ID exists but has an
      // incompatible class, the assignment throws ClassCastException instead of taking the null
      // branch.
      TextView acceptorTimeTv = rootView.findViewById(id);
      if (acceptorTimeTv == null) {
        break missingId;
      }

      id = R.id.acceptorUserTv;
      TextView acceptorUserTv = rootView.findViewById(id);
      if (acceptorUserTv == null) {
        break missingId;
      }

      id = R.id.bottom_deal_handle_root;
      LinearLayout bottomDealHandleRoot = rootView.findViewById(id);
      if (bottomDealHandleRoot == null) {
        break missingId;
      }

      id = R.id.bottom_handle_root;
      FrameLayout bottomHandleRoot = rootView.findViewById(id);
      if (bottomHandleRoot == null) {
        break missingId;
      }

      id = R.id.bottom_init_handle_root;
      LinearLayout bottomInitHandleRoot = rootView.findViewById(id);
      if (bottomInitHandleRoot == null) {
        break missingId;
      }

      id = R.id.charge_end_time;
      TextView chargeEndTime = rootView.findViewById(id);
      if (chargeEndTime == null) {
        break missingId;
      }

      id = R.id.charge_person_edt;
      EditSpinner chargePersonEdt = rootView.findViewById(id);
      if (chargePersonEdt == null) {
        break missingId;
      }

      // The lookup searches rootView and all its descendants. Only presence and type are checked
      // here, not visibility or position in the tree.
      id = R.id.charge_persons;
      RecyclerView chargePersons = rootView.findViewById(id);
      if (chargePersons == null) {
        break missingId;
      }

      id = R.id.charge_start_time;
      TextView chargeStartTime = rootView.findViewById(id);
      if (chargeStartTime == null) {
        break missingId;
      }

      id = R.id.choose_charge_persons;
      TextView chooseChargePersons = rootView.findViewById(id);
      if (chooseChargePersons == null) {
        break missingId;
      }

      id = R.id.choose_device_btn;
      ButtonView chooseDeviceBtn = rootView.findViewById(id);
      if (chooseDeviceBtn == null) {
        break missingId;
      }

      id = R.id.confirm_person_edt;
      EditSpinner confirmPersonEdt = rootView.findViewById(id);
      if (confirmPersonEdt == null) {
        break missingId;
      }

      id = R.id.confirm_time;
      TextView confirmTime = rootView.findViewById(id);
      if (confirmTime == null) {
        break missingId;
      }

      id = R.id.defect_category_edt;
      EditSpinner defectCategoryEdt = rootView.findViewById(id);
      if (defectCategoryEdt == null) {
        break missingId;
      }

      id = R.id.defect_description_edt;
      MultiLineEditText defectDescriptionEdt = rootView.findViewById(id);
      if (defectDescriptionEdt == null) {
        break missingId;
      }

      id = R.id.defect_phenom_edt;
      EditSpinner defectPhenomEdt = rootView.findViewById(id);
      if (defectPhenomEdt == null) {
        break missingId;
      }

      id = R.id.deny_btn;
      ButtonView denyBtn = rootView.findViewById(id);
      if (denyBtn == null) {
        break missingId;
      }

      id = R.id.device_code;
      TextView deviceCode = rootView.findViewById(id);
      if (deviceCode == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.et_remark;
      MultiLineEditText etRemark = rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.form_create_user;
      TextView formCreateUser = rootView.findViewById(id);
      if (formCreateUser == null) {
        break missingId;
      }

      id = R.id.found_person_edt;
      EditSpinner foundPersonEdt = rootView.findViewById(id);
      if (foundPersonEdt == null) {
        break missingId;
      }

      id = R.id.found_team_edt;
      EditSpinner foundTeamEdt = rootView.findViewById(id);
      if (foundTeamEdt == null) {
        break missingId;
      }

      id = R.id.found_time_tv;
      TextView foundTimeTv = rootView.findViewById(id);
      if (foundTimeTv == null) {
        break missingId;
      }

      id = R.id.handle_measures_edt;
      MultiLineEditText handleMeasuresEdt = rootView.findViewById(id);
      if (handleMeasuresEdt == null) {
        break missingId;
      }

      id = R.id.init_submit_btn;
      ButtonView initSubmitBtn = rootView.findViewById(id);
      if (initSubmitBtn == null) {
        break missingId;
      }

      id = R.id.machine_group_name;
      TextView machineGroupName = rootView.findViewById(id);
      if (machineGroupName == null) {
        break missingId;
      }

      id = R.id.major_edt_spinner;
      EditSpinner majorEdtSpinner = rootView.findViewById(id);
      if (majorEdtSpinner == null) {
        break missingId;
      }

      id = R.id.qrcode_report_btn;
      ButtonView qrcodeReportBtn = rootView.findViewById(id);
      if (qrcodeReportBtn == null) {
        break missingId;
      }

      id = R.id.recycler;
      // Declared as MyRecyclerView here, whereas the initiation binding reads the same recycler ID
      // as a plain RecyclerView; each binding follows its own layout.
      MyRecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.repar_team_edt;
      EditSpinner reparTeamEdt = rootView.findViewById(id);
      if (reparTeamEdt == null) {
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

      // This is the last of the 36 checks. Reaching the return below means every lookup returned
      // non-null.
      id = R.id.tv_pic_title;
      TextView tvPicTitle = rootView.findViewById(id);
      if (tvPicTitle == null) {
        break missingId;
      }

      // The cast ties this binding to a LinearLayout root; a tree with any other root type throws
      // ClassCastException here, after all 36 lookups have succeeded.
      return new ActivityDefectDetailBinding((LinearLayout) rootView, acceptorTimeTv,
          acceptorUserTv, bottomDealHandleRoot, bottomHandleRoot, bottomInitHandleRoot,
          chargeEndTime, chargePersonEdt, chargePersons, chargeStartTime, chooseChargePersons,
          chooseDeviceBtn, confirmPersonEdt, confirmTime, defectCategoryEdt, defectDescriptionEdt,
          defectPhenomEdt, denyBtn, deviceCode, deviceName, etRemark, formCreateUser, foundPersonEdt,
          foundTeamEdt, foundTimeTv, handleMeasuresEdt, initSubmitBtn, machineGroupName,
          majorEdtSpinner, qrcodeReportBtn, recycler, reparTeamEdt, rollBackBtn, scrollView,
          submitBtn, transferBtn, tvPicTitle);
    }
    // Reached only through a break. Resources.getResourceName turns the failing int ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, which keeps the @NonNull contract on
    // bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
