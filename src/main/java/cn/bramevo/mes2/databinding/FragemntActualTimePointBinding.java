/*
 * Holds typed references to the fragemnt_actual_time_point layout, whose root is a
 * MultipleStatusView. bind finds three required children by id: a content LinearLayout, a
 * refresh-frequency EditText, and that field's LinearLayout container. statusView is the root
 * itself, so it and getRoot refer to one object. A missing child ends binding with an exception
 * that names its id.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.bramevo.mes2.R;
import cn.bramevo.mes2.widget.MultipleStatusView;

public final class FragemntActualTimePointBinding implements ViewBinding {
  @NonNull
  private final MultipleStatusView rootView;

  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final EditText inputRefreshFrequency;

  @NonNull
  public final LinearLayout refreshFrequencyRoot;

  @NonNull
  public final MultipleStatusView statusView;

  /**
   * Private, so only bind creates instances, after confirming each child exists.
   */
  private FragemntActualTimePointBinding(@NonNull MultipleStatusView rootView,
      @NonNull LinearLayout contentRoot, @NonNull EditText inputRefreshFrequency,
      @NonNull LinearLayout refreshFrequencyRoot, @NonNull MultipleStatusView statusView) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.inputRefreshFrequency = inputRefreshFrequency;
    this.refreshFrequencyRoot = refreshFrequencyRoot;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public MultipleStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragemntActualTimePointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragemntActualTimePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets the inflater take layout params from parent
    // and still return the layout's own root to bind.
    View root = inflater.inflate(R.layout.fragemnt_actual_time_point, parent, false);
    // parent must be non-null when this flag is true; otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragemntActualTimePointBinding bind(@NonNull View rootView) {
    // Records which id is being sought. The checks run content_root, then input_refresh_frequency,
    // then refresh_frequency_root. A break therefore names the earliest of these that is absent.
    int id;
    missingId: {
      id = R.id.content_root;
      LinearLayout contentRoot = rootView.findViewById(id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.input_refresh_frequency;
      EditText inputRefreshFrequency = rootView.findViewById(id);
      if (inputRefreshFrequency == null) {
        break missingId;
      }

      id = R.id.refresh_frequency_root;
      LinearLayout refreshFrequencyRoot = rootView.findViewById(id);
      if (refreshFrequencyRoot == null) {
        break missingId;
      }

      // The root is the status view, so it needs no lookup and cannot be reported missing. A root
      // of another type throws ClassCastException here.
      MultipleStatusView statusView = (MultipleStatusView) rootView;

      // By this point all three children have been found, so every field of the new instance is
      // non-null.
      return new FragemntActualTimePointBinding((MultipleStatusView) rootView, contentRoot,
          inputRefreshFrequency, refreshFrequencyRoot, statusView);
    }
    // The failed id's "package:type/entry" name is added to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
