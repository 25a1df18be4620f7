/*
 * Binds the special device layout, whose LinearLayout root holds fourteen required child views:
 * TextViews, an EditSpinner, two ButtonViews, a scroll view, a recycler view and two LinearLayout
 * containers. Both inflate overloads create the tree from R.layout.activity_special_device and
 * pass it to bind. bind finds each child by id, stops at the first one that is absent, and
 * constructs the binding only when all are present. The public fields are final, so each keeps
 * pointing at the same view for the life of the binding.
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
import com.xuexiang.xui.widget.spinner.editspinner.EditSpinner;

public final class ActivitySpecialDeviceBinding implements ViewBinding {
  /**
   * Top of the tree in which every other field was found; getRoot returns it with its concrete
   * LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomHandleRoot;

  @NonNull
  public final LinearLayout editCheckTimeRoot;

  @NonNull
  public final ButtonView qrcodeBtn;

  @NonNull
  public final MyRecyclerView recyclerView;

  @NonNull
  public final AScrollView scrollView;

  @NonNull
  public final EditSpinner spinnerCheckName;

  @NonNull
  public final ButtonView submitBtn;

  @NonNull
  public final TextView tvCheckTime;

  @NonNull
  public final TextView tvCheckWay;

  @NonNull
  public final TextView tvDeathline;

  @NonNull
  public final TextView tvDeviceCode;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvLastCheckTime;

  @NonNull
  public final TextView tvRlvTitle;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null, which is
   * what backs the NonNull marks on the fields.
   */
  private ActivitySpecialDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomHandleRoot, @NonNull LinearLayout editCheckTimeRoot,
      @NonNull ButtonView qrcodeBtn, @NonNull MyRecyclerView recyclerView,
      @NonNull AScrollView scrollView, @NonNull EditSpinner spinnerCheckName,
      @NonNull ButtonView submitBtn, @NonNull TextView tvCheckTime, @NonNull TextView tvCheckWay,
      @NonNull TextView tvDeathline, @NonNull TextView tvDeviceCode, @NonNull TextView tvDeviceName,
      @NonNull TextView tvLastCheckTime, @NonNull TextView tvRlvTitle) {
    this.rootView = rootView;
    this.bottomHandleRoot = bottomHandleRoot;
    this.editCheckTimeRoot = editCheckTimeRoot;
    this.qrcodeBtn = qrcodeBtn;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.spinnerCheckName = spinnerCheckName;
    this.submitBtn = submitBtn;
    this.tvCheckTime = tvCheckTime;
    this.tvCheckWay = tvCheckWay;
    this.tvDeathline = tvDeathline;
    this.tvDeviceCode = tvDeviceCode;
    this.tvDeviceName = tvDeviceName;
    this.tvLastCheckTime = tvLastCheckTime;
    this.tvRlvTitle = tvRlvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpecialDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the result is a detached root without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecialDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the layout's own root. When attachToParent
    // is true, the view is added to parent after inflation, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_special_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecialDeviceBinding bind(@NonNull View rootView) {
    int id;
    // findViewById searches rootView and its descendants. id is reassigned before each search so
    // that, after an early break, it identifies the missing view.
    missingId: {
      id = R.id.bottom_handle_root;
      LinearLayout bottomHandleRoot = (LinearLayout) rootView.findViewById(id);
      if (bottomHandleRoot == null) {
        break missingId;
      }

      id = R.id.edit_check_time_root;
      LinearLayout editCheckTimeRoot = (LinearLayout) rootView.findViewById(id);
      if (editCheckTimeRoot == null) {
        break missingId;
      }

      id = R.id.qrcode_btn;
      ButtonView qrcodeBtn = (ButtonView) rootView.findViewById(id);
      if (qrcodeBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // This cast and the others require each id to sit on a view of the declared class; a
      // mismatch throws ClassCastException instead of the missing-view error.
      MyRecyclerView recyclerView = (MyRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      AScrollView scrollView = (AScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spinner_check_name;
      EditSpinner spinnerCheckName = (EditSpinner) rootView.findViewById(id);
      if (spinnerCheckName == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      ButtonView submitBtn = (ButtonView) rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.tv_check_time;
      TextView tvCheckTime = (TextView) rootView.findViewById(id);
      if (tvCheckTime == null) {
        break missingId;
      }

      id = R.id.tv_check_way;
      TextView tvCheckWay = (TextView) rootView.findViewById(id);
      if (tvCheckWay == null) {
        break missingId;
      }

      id = R.id.tv_deathline;
      TextView tvDeathline = (TextView) rootView.findViewById(id);
      if (tvDeathline == null) {
        break missingId;
      }

      id = R.id.tv_device_code;
      TextView tvDeviceCode = (TextView) rootView.findViewById(id);
      if (tvDeviceCode == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = (TextView) rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_last_check_time;
      TextView tvLastCheckTime = (TextView) rootView.findViewById(id);
      if (tvLastCheckTime == null) {
        break missingId;
      }

      id = R.id.tv_rlv_title;
      TextView tvRlvTitle = (TextView) rootView.findViewById(id);
      if (tvRlvTitle == null) {
        break missingId;
      }

      // Because of the rootView cast, bind accepts only a LinearLayout root even when all fourteen
      // children are present.
      return new ActivitySpecialDeviceBinding((LinearLayout) rootView, bottomHandleRoot,
          editCheckTimeRoot, qrcodeBtn, recyclerView, scrollView, spinnerCheckName, submitBtn,
          tvCheckTime, tvCheckWay, tvDeathline, tvDeviceCode, tvDeviceName, tvLastCheckTime,
          tvRlvTitle);
    }
    // If the first thirteen lookups succeed and tv_rlv_title is absent, id is R.id.tv_rlv_title
    // and the message ends with that id's package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
