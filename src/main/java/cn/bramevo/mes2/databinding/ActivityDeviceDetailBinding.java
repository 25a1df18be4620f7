/*
 * Binds the eight TextViews of the device detail layout, whose root is a NestedScrollView, into
 * final fields. inflate builds R.layout.activity_device_detail and passes the root to bind. bind
 * finds each TextView by id in a fixed order and either constructs the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import cn.bramevo.mes2.R;

public final class ActivityDeviceDetailBinding implements ViewBinding {
  /**
   * Set from the cast of rootView in bind, so the layout root must be a NestedScrollView or bind
   * throws ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView deviceCode;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView groupCode;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final TextView marjorCode;

  @NonNull
  public final TextView marjorName;

  @NonNull
  public final TextView parentDeviceCode;

  @NonNull
  public final TextView parentDeviceName;

  private ActivityDeviceDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView deviceCode, @NonNull TextView deviceName, @NonNull TextView groupCode,
      @NonNull TextView groupName, @NonNull TextView marjorCode, @NonNull TextView marjorName,
      @NonNull TextView parentDeviceCode, @NonNull TextView parentDeviceName) {
    this.rootView = rootView;
    this.deviceCode = deviceCode;
    this.deviceName = deviceName;
    this.groupCode = groupCode;
    this.groupName = groupName;
    this.marjorCode = marjorCode;
    this.marjorName = marjorName;
    this.parentDeviceCode = parentDeviceCode;
    this.parentDeviceName = parentDeviceName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies LayoutParams here; the view is attached by the addView
    // call below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All eight ids must resolve under rootView. The check order decides which id is reported when
   * several are missing: with both group_code and parent_device_name absent, id stops at
   * R.id.group_code and the message names group_code.
   */
  @NonNull
  public static ActivityDeviceDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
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

      id = R.id.group_code;
      TextView groupCode = rootView.findViewById(id);
      if (groupCode == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = rootView.findViewById(id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.marjor_code;
      TextView marjorCode = rootView.findViewById(id);
      if (marjorCode == null) {
        break missingId;
      }

      id = R.id.marjor_name;
      TextView marjorName = rootView.findViewById(id);
      if (marjorName == null) {
        break missingId;
      }

      id = R.id.parent_device_code;
      TextView parentDeviceCode = rootView.findViewById(id);
      if (parentDeviceCode == null) {
        break missingId;
      }

      id = R.id.parent_device_name;
      TextView parentDeviceName = rootView.findViewById(id);
      if (parentDeviceName == null) {
        break missingId;
      }

      // Every argument is non-null here, which the constructor's @NonNull parameters rely on since
      // it does not check them itself.
      return new ActivityDeviceDetailBinding((NestedScrollView) rootView, deviceCode, deviceName,
          groupCode, groupName, marjorCode, marjorName, parentDeviceCode, parentDeviceName);
    }
    // id still holds the failing lookup's value because each assignment precedes its findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
