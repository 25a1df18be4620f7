/*
 * Gives typed access to the twenty-four child views of R.layout.activity_defect_edit, so callers
 * can read and fill them without repeated id lookups. Both inflate overloads build the view tree
 * and pass its root to bind. bind looks up every child by id in a fixed order and creates an
 * instance only when all of them are found. The first id that is not found ends the lookup, and a
 * NullPointerException reports that id by resource name. As a result, a layout that drops or
 * renames one of these ids fails at bind time rather than at first use. All fields are final and
 * are set once by the private constructor.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bramevo.mes2.R;

import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.spinner.editspinner.EditSpinner;

public final class ActivityDefectEditBinding implements ViewBinding {
  /**
   * This is the view passed to bind, not a child found inside it, and callers reach it only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind fills each public field from the child whose snake-case id matches the field's name, and
   * throws before construction if any child is absent, so no field is null on a live instance.
   */
  @NonNull
  public final TextView chargeEndTime;

  @NonNull
  public final EditSpinner chargePersonEdt;

  /**
   * This list is separate from recycler below: the two RecyclerViews are bound to different ids,
   * so each needs its own adapter and layout manager.
   */
  @NonNull
  public final RecyclerView chargePersons;

  @NonNull
  public final TextView chargeStartTime;

  @NonNull
  public final TextView chooseChargePersons;

  @NonNull
  public final TextView chooseDeviceBtn;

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
  public final TextView deviceCode;

  @NonNull
  public final TextView deviceName;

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
  public final TextView machineGroupName;

  @NonNull
  public final EditSpinner majorEdtSpinner;

  @NonNull
  public final TextView qrcodeReportBtn;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final EditSpinner reparTeamEdt;

  @NonNull
  public final TextView submitBtn;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has
   * succeeded. Its parameter order must match the argument order of the call at the end of bind.
   */
  private ActivityDefectEditBinding(@NonNull LinearLayout rootView, @NonNull TextView chargeEndTime,
      @NonNull EditSpinner chargePersonEdt, @NonNull RecyclerView chargePersons,
      @NonNull TextView chargeStartTime, @NonNull TextView chooseChargePersons,
      @NonNull TextView chooseDeviceBtn, @NonNull EditSpinner confirmPersonEdt,
      @NonNull TextView confirmTime, @NonNull EditSpinner defectCategoryEdt,
      @NonNull MultiLineEditText defectDescriptionEdt, @NonNull EditSpinner defectPhenomEdt,
      @NonNull TextView deviceCode, @NonNull TextView deviceName, @NonNull TextView formCreateUser,
      @NonNull EditSpinner foundPersonEdt, @NonNull EditSpinner foundTeamEdt,
      @NonNull TextView foundTimeTv, @NonNull MultiLineEditText handleMeasuresEdt,
      @NonNull TextView machineGroupName, @NonNull EditSpinner majorEdtSpinner,
      @NonNull TextView qrcodeReportBtn, @NonNull RecyclerView recycler,
      @NonNull EditSpinner reparTeamEdt, @NonNull TextView submitBtn) {
    this.rootView = rootView;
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
    this.deviceCode = deviceCode;
    this.deviceName = deviceName;
    this.formCreateUser = formCreateUser;
    this.foundPersonEdt = foundPersonEdt;
    this.foundTeamEdt = foundTeamEdt;
    this.foundTimeTv = foundTimeTv;
    this.handleMeasuresEdt = handleMeasuresEdt;
    this.machineGroupName = machineGroupName;
    this.majorEdtSpinner = majorEdtSpinner;
    this.qrcodeReportBtn = qrcodeReportBtn;
    this.recycler = recycler;
    this.reparTeamEdt = reparTeamEdt;
    this.submitBtn = submitBtn;
  }

  /**
   * Returns the top of the tree that every field was found under.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static ActivityDefectEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDefectEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot forced to false lets the inflater build layout parameters
    // suited to that parent without adding the view. inflate then returns the layout's own root
    // rather than the parent, and that root is what bind must receive.
    View root = inflater.inflate(R.layout.activity_defect_edit, parent, false);
    // Attaching is done here, after inflation. With attachToParent true, parent must be non-null
    // for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree that contains these ids, not only one built by inflate.
   * ViewBindings.findChildViewById searches beneath rootView and returns null instead of throwing
   * when an id is absent.
   */
  @NonNull
  public static ActivityDefectEditBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so after a break it still names the missing view.
      // For example, if charge_end_time and charge_person_edt exist but charge_persons does not,
      // id holds R.id.charge_persons when the block is left.
      id = R.id.charge_end_time;
      TextView chargeEndTime = ViewBindings.findChildViewById(rootView, id);
      if (chargeEndTime == null) {
        break missingId;
      }

      id = R.id.charge_person_edt;
      EditSpinner chargePersonEdt = ViewBindings.findChildViewById(rootView, id);
      if (chargePersonEdt == null) {
        break missingId;
      }

      id = R.id.charge_persons;
      RecyclerView chargePersons = ViewBindings.findChildViewById(rootView, id);
      if (chargePersons == null) {
        break missingId;
      }

      id = R.id.charge_start_time;
      TextView chargeStartTime = ViewBindings.findChildViewById(rootView, id);
      if (chargeStartTime == null) {
        break missingId;
      }

      id = R.id.choose_charge_persons;
      TextView chooseChargePersons = ViewBindings.findChildViewById(rootView, id);
      if (chooseChargePersons == null) {
        break missingId;
      }

      id = R.id.choose_device_btn;
      TextView chooseDeviceBtn = ViewBindings.findChildViewById(rootView, id);
      if (chooseDeviceBtn == null) {
        break missingId;
      }

      id = R.id.confirm_person_edt;
      EditSpinner confirmPersonEdt = ViewBindings.findChildViewById(rootView, id);
      if (confirmPersonEdt == null) {
        break missingId;
      }

      id = R.id.confirm_time;
      TextView confirmTime = ViewBindings.findChildViewById(rootView, id);
      if (confirmTime == null) {
        break missingId;
      }

      id = R.id.defect_category_edt;
      EditSpinner defectCategoryEdt = ViewBindings.findChildViewById(rootView, id);
      if (defectCategoryEdt == null) {
        break missingId;
      }

      id = R.id.defect_description_edt;
      MultiLineEditText defectDescriptionEdt = ViewBindings.findChildViewById(rootView, id);
      if (defectDescriptionEdt == null) {
        break missingId;
      }

      id = R.id.defect_phenom_edt;
      EditSpinner defectPhenomEdt = ViewBindings.findChildViewById(rootView, id);
      if (defectPhenomEdt == null) {
        break missingId;
      }

      id = R.id.device_code;
      TextView deviceCode = ViewBindings.findChildViewById(rootView, id);
      if (deviceCode == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.form_create_user;
      TextView formCreateUser = ViewBindings.findChildViewById(rootView, id);
      if (formCreateUser == null) {
        break missingId;
      }

      id = R.id.found_person_edt;
      EditSpinner foundPersonEdt = ViewBindings.findChildViewById(rootView, id);
      if (foundPersonEdt == null) {
        break missingId;
      }

      id = R.id.found_team_edt;
      EditSpinner foundTeamEdt = ViewBindings.findChildViewById(rootView, id);
      if (foundTeamEdt == null) {
        break missingId;
      }

      id = R.id.found_time_tv;
      TextView foundTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (foundTimeTv == null) {
        break missingId;
      }

      id = R.id.handle_measures_edt;
      MultiLineEditText handleMeasuresEdt = ViewBindings.findChildViewById(rootView, id);
      if (handleMeasuresEdt == null) {
        break missingId;
      }

      id = R.id.machine_group_name;
      TextView machineGroupName = ViewBindings.findChildViewById(rootView, id);
      if (machineGroupName == null) {
        break missingId;
      }

      id = R.id.major_edt_spinner;
      EditSpinner majorEdtSpinner = ViewBindings.findChildViewById(rootView, id);
      if (majorEdtSpinner == null) {
        break missingId;
      }

      id = R.id.qrcode_report_btn;
      TextView qrcodeReportBtn = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeReportBtn == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.repar_team_edt;
      EditSpinner reparTeamEdt = ViewBindings.findChildViewById(rootView, id);
      if (reparTeamEdt == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups succeed. The cast requires the layout's root
      // element to be a LinearLayout; any other root type throws ClassCastException here.
      return new ActivityDefectEditBinding((LinearLayout) rootView, chargeEndTime, chargePersonEdt,
          chargePersons, chargeStartTime, chooseChargePersons, chooseDeviceBtn, confirmPersonEdt,
          confirmTime, defectCategoryEdt, defectDescriptionEdt, defectPhenomEdt, deviceCode,
          deviceName, formCreateUser, foundPersonEdt, foundTeamEdt, foundTimeTv, handleMeasuresEdt,
          machineGroupName, majorEdtSpinner, qrcodeReportBtn, recycler, reparTeamEdt, submitBtn);
    }
    // Reached only through a break. getResourceName turns the numeric id into a package:type/entry
    // name ending in, say, id/charge_persons, so the message names the layout id rather than an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
