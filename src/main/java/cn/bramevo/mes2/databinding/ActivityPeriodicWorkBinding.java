/*
 * Holds typed references to the twenty views of the activity_periodic_work layout, so screen code
 * can fill in and read its text fields, spinners, list and buttons directly. inflate produces the
 * layout and forwards its root to bind. bind can also be called on its own with a tree that is
 * already inflated. bind resolves every id in a fixed sequence and builds the binding only if none
 * is missing, which is why every public field is declared non-null and final.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.aj.library.widget.AScrollView;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.widget.MyRecyclerView;

import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.spinner.editspinner.EditSpinner;

public final class ActivityPeriodicWorkBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so this field exists only for layouts whose top
   * element is a LinearLayout; any other root type makes bind throw a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomHandleRoot;

  /**
   * Typed as TextView, not as a button class, so only TextView and View methods such as
   * setOnClickListener are available on it without a cast.
   */
  @NonNull
  public final TextView chooseDeviceBtn;

  @NonNull
  public final TextView deviceCode;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final MultiLineEditText executorEdt;

  @NonNull
  public final TextView marjorName;

  @NonNull
  public final TextView periodName;

  @NonNull
  public final ButtonView qrcodeReportBtn;

  @NonNull
  public final MyRecyclerView recycler;

  @NonNull
  public final AScrollView scrollView;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final ButtonView submitBtn;

  @NonNull
  public final EditSpinner teamArrangeEdt;

  @NonNull
  public final TextView teamArrangeName;

  @NonNull
  public final TextView teamShiftName;

  @NonNull
  public final TextView workCode;

  @NonNull
  public final MultiLineEditText workContentEdt;

  @NonNull
  public final MultiLineEditText workDescriptionEdt;

  @NonNull
  public final EditSpinner workNameEdt;

  /**
   * Only bind calls this, after checking each view for null. The constructor stores the references
   * without checks, so any new caller would have to keep that guarantee itself.
   */
  private ActivityPeriodicWorkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomHandleRoot, @NonNull TextView chooseDeviceBtn,
      @NonNull TextView deviceCode, @NonNull TextView deviceName, @NonNull TextView endTime,
      @NonNull MultiLineEditText executorEdt, @NonNull TextView marjorName,
      @NonNull TextView periodName, @NonNull ButtonView qrcodeReportBtn,
      @NonNull MyRecyclerView recycler, @NonNull AScrollView scrollView,
      @NonNull TextView startTime, @NonNull ButtonView submitBtn,
      @NonNull EditSpinner teamArrangeEdt, @NonNull TextView teamArrangeName,
      @NonNull TextView teamShiftName, @NonNull TextView workCode,
      @NonNull MultiLineEditText workContentEdt, @NonNull MultiLineEditText workDescriptionEdt,
      @NonNull EditSpinner workNameEdt) {
    this.rootView = rootView;
    this.bottomHandleRoot = bottomHandleRoot;
    this.chooseDeviceBtn = chooseDeviceBtn;
    this.deviceCode = deviceCode;
    this.deviceName = deviceName;
    this.endTime = endTime;
    this.executorEdt = executorEdt;
    this.marjorName = marjorName;
    this.periodName = periodName;
    this.qrcodeReportBtn = qrcodeReportBtn;
    this.recycler = recycler;
    this.scrollView = scrollView;
    this.startTime = startTime;
    this.submitBtn = submitBtn;
    this.teamArrangeEdt = teamArrangeEdt;
    this.teamArrangeName = teamArrangeName;
    this.teamShiftName = teamShiftName;
    this.workCode = workCode;
    this.workContentEdt = workContentEdt;
    this.workDescriptionEdt = workDescriptionEdt;
    this.workNameEdt = workNameEdt;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    // The same object that was passed to bind; callers attach this view rather than any of the
    // child fields.
    return rootView;
  }

  @NonNull
  public static ActivityPeriodicWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither a parent nor attachment is given, so the returned root has no container layout
    // parameters until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPeriodicWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because a true value would make inflate return the parent, not the
    // layout root that bind expects; parent here only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_periodic_work, parent, false);
    // Attachment is done by hand after inflation, which requires parent to be non-null whenever
    // attachToParent is true; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains all twenty ids. findViewById checks rootView and then
   * walks its children in order, so with duplicate ids the first one reached is bound.
   */
  @NonNull
  public static ActivityPeriodicWorkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break from any check leaves the failing id in it for the
    // error message. Only the first missing view in this sequence is ever reported, even if
    // several are absent.
    missingId: {
      id = R.id.bottom_handle_root;
      LinearLayout bottomHandleRoot = rootView.findViewById(id);
      if (bottomHandleRoot == null) {
        break missingId;
      }

      id = R.id.choose_device_btn;
      TextView chooseDeviceBtn = rootView.findViewById(id);
      if (chooseDeviceBtn == null) {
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

      id = R.id.end_time;
      TextView endTime = rootView.findViewById(id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.executor_edt;
      MultiLineEditText executorEdt = rootView.findViewById(id);
      if (executorEdt == null) {
        break missingId;
      }

      id = R.id.marjor_name;
      TextView marjorName = rootView.findViewById(id);
      if (marjorName == null) {
        break missingId;
      }

      id = R.id.period_name;
      TextView periodName = rootView.findViewById(id);
      if (periodName == null) {
        break missingId;
      }

      id = R.id.qrcode_report_btn;
      ButtonView qrcodeReportBtn = rootView.findViewById(id);
      if (qrcodeReportBtn == null) {
        break missingId;
      }

      id = R.id.recycler;
      MyRecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      AScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = rootView.findViewById(id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      ButtonView submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.team_arrange_edt;
      EditSpinner teamArrangeEdt = rootView.findViewById(id);
      if (teamArrangeEdt == null) {
        break missingId;
      }

      id = R.id.team_arrange_name;
      TextView teamArrangeName = rootView.findViewById(id);
      if (teamArrangeName == null) {
        break missingId;
      }

      id = R.id.team_shift_name;
      TextView teamShiftName = rootView.findViewById(id);
      if (teamShiftName == null) {
        break missingId;
      }

      id = R.id.work_code;
      TextView workCode = rootView.findViewById(id);
      if (workCode == null) {
        break missingId;
      }

      id = R.id.work_content_edt;
      MultiLineEditText workContentEdt = rootView.findViewById(id);
      if (workContentEdt == null) {
        break missingId;
      }

      id = R.id.work_description_edt;
      MultiLineEditText workDescriptionEdt = rootView.findViewById(id);
      if (workDescriptionEdt == null) {
        break missingId;
      }

      id = R.id.work_name_edt;
      EditSpinner workNameEdt = rootView.findViewById(id);
      if (workNameEdt == null) {
        break missingId;
      }

      // Every lookup above has passed when control gets here. Ten arguments are TextViews, three
      // are MultiLineEditTexts and two each are EditSpinners and ButtonViews, so the order must
      // track the constructor's parameters exactly, since a mix-up among same-typed views would
      // still compile.
      return new ActivityPeriodicWorkBinding((LinearLayout) rootView, bottomHandleRoot,
          chooseDeviceBtn, deviceCode, deviceName, endTime, executorEdt, marjorName, periodName,
          qrcodeReportBtn, recycler, scrollView, startTime, submitBtn, teamArrangeEdt,
          teamArrangeName, teamShiftName, workCode, workContentEdt, workDescriptionEdt,
          workNameEdt);
    }
    // getResourceName gives the package:type/entry form of the id, ending for instance in
    // id/work_code, so the exception says which layout view is absent. For an id without a
    // resource name it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing fast here means no caller ever gets a partly filled binding or a null from bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
