/*
 * Binds activity_create_patrol_task: a LinearLayout root with an AScrollView, an EditSpinner for
 * the line name, a ButtonView submit button and two TextViews for the line code and task time.
 * inflate produces the tree and passes its root to bind. bind checks the five children in order
 * and returns a binding only when all are present. Otherwise it throws, naming the first missing
 * id.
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

import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.spinner.editspinner.EditSpinner;

public final class ActivityCreatePatrolTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AScrollView scrollView;

  @NonNull
  public final EditSpinner spinnerLineName;

  @NonNull
  public final ButtonView submitBtn;

  @NonNull
  public final TextView tvLineCode;

  @NonNull
  public final TextView tvTaskTime;

  private ActivityCreatePatrolTaskBinding(@NonNull LinearLayout rootView,
      @NonNull AScrollView scrollView, @NonNull EditSpinner spinnerLineName,
      @NonNull ButtonView submitBtn, @NonNull TextView tvLineCode, @NonNull TextView tvTaskTime) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.spinnerLineName = spinnerLineName;
    this.submitBtn = submitBtn;
    this.tvLineCode = tvLineCode;
    this.tvTaskTime = tvTaskTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreatePatrolTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: null parent and no attachment, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatePatrolTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, which bind casts to LinearLayout.
    // Attaching to the parent is done separately below.
    View root = inflater.inflate(R.layout.activity_create_patrol_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreatePatrolTaskBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Any null result breaks out with id left at that lookup's value. For example, a missing
    // submit_btn leaves id as R.id.submit_btn, and the two TextViews after it are never looked up.
    missingId: {
      id = R.id.scroll_view;
      AScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // EditSpinner and ButtonView come from the XUI library, so the layout must declare those
      // exact classes at these ids.
      id = R.id.spinner_line_name;
      EditSpinner spinnerLineName = rootView.findViewById(id);
      if (spinnerLineName == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      ButtonView submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.tv_line_code;
      TextView tvLineCode = rootView.findViewById(id);
      if (tvLineCode == null) {
        break missingId;
      }

      id = R.id.tv_task_time;
      TextView tvTaskTime = rootView.findViewById(id);
      if (tvTaskTime == null) {
        break missingId;
      }

      // Every lookup succeeded by this point. The root cast fails if the layout's top element is
      // not a LinearLayout.
      return new ActivityCreatePatrolTaskBinding((LinearLayout) rootView, scrollView,
          spinnerLineName, submitBtn, tvLineCode, tvTaskTime);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
