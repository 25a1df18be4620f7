/*
 * Wraps the item_device_alarm row, whose ConstraintLayout root has no child views referenced here;
 * inflate builds the tree and bind wraps its root.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.bramevo.mes2.R;

public final class ItemDeviceAlarmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemDeviceAlarmBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_device_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceAlarmBinding bind(@NonNull View rootView) {
    // No lookup runs on rootView here and casting null succeeds, so without this check a binding
    // with a null root would be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a ConstraintLayout.
    return new ItemDeviceAlarmBinding((ConstraintLayout) rootView);
  }
}
