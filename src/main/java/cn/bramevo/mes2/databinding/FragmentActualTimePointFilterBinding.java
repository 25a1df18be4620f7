/*
 * Holds typed references to the eight required child views of the
 * fragment_actual_time_point_filter layout. These include start and end time texts, a period input
 * field, a spinner, a recycler view, a query image and two texts named temp1 and temp23. inflate
 * builds the tree and passes its root to bind. bind checks the ids in a fixed order and returns
 * only when all eight are found. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.bramevo.mes2.R;
import cn.bramevo.mes2.widget.MyRecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

public final class FragmentActualTimePointFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView endTimeView;

  @NonNull
  public final TextInputEditText periodEditView;

  @NonNull
  public final MyRecyclerView pointsRlv;

  @NonNull
  public final ImageView query;

  @NonNull
  public final TextView startTimeView;

  @NonNull
  public final TextView temp1;

  @NonNull
  public final TextView temp23;

  @NonNull
  public final MaterialSpinner waysSpinner;

  /**
   * Private; bind supplies every argument, only after checking that each is non-null.
   */
  private FragmentActualTimePointFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView endTimeView, @NonNull TextInputEditText periodEditView,
      @NonNull MyRecyclerView pointsRlv, @NonNull ImageView query,
      @NonNull TextView startTimeView, @NonNull TextView temp1, @NonNull TextView temp23,
      @NonNull MaterialSpinner waysSpinner) {
    this.rootView = rootView;
    this.endTimeView = endTimeView;
    this.periodEditView = periodEditView;
    this.pointsRlv = pointsRlv;
    this.query = query;
    this.startTimeView = startTimeView;
    this.temp1 = temp1;
    this.temp23 = temp23;
    this.waysSpinner = waysSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActualTimePointFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActualTimePointFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent for layout params without attaching means the returned view is the layout's
    // root, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_actual_time_point_filter, parent, false);
    // When true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActualTimePointFilterBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the failure path can name it. The order is
    // endTimeView, periodEditView, pointsRlv, query, startTimeView, temp1, temp23, waysSpinner.
    // For example, if both query and waysSpinner are absent, only query is reported, since it is
    // checked fourth and the block exits immediately.
    int id;
    missingId: {
      id = R.id.endTimeView;
      TextView endTimeView = rootView.findViewById(id);
      if (endTimeView == null) {
        break missingId;
      }

      id = R.id.periodEditView;
      // The target field's type is TextInputEditText, so a view with this id of a different class
      // would fail with ClassCastException rather than returning null.
      TextInputEditText periodEditView = rootView.findViewById(id);
      if (periodEditView == null) {
        break missingId;
      }

      id = R.id.pointsRlv;
      MyRecyclerView pointsRlv = rootView.findViewById(id);
      if (pointsRlv == null) {
        break missingId;
      }

      id = R.id.query;
      ImageView query = rootView.findViewById(id);
      if (query == null) {
        break missingId;
      }

      id = R.id.startTimeView;
      TextView startTimeView = rootView.findViewById(id);
      if (startTimeView == null) {
        break missingId;
      }

      id = R.id.temp1;
      TextView temp1 = rootView.findViewById(id);
      if (temp1 == null) {
        break missingId;
      }

      id = R.id.temp23;
      TextView temp23 = rootView.findViewById(id);
      if (temp23 == null) {
        break missingId;
      }

      id = R.id.waysSpinner;
      // Last check; reaching the return below means all eight lookups succeeded.
      MaterialSpinner waysSpinner = rootView.findViewById(id);
      if (waysSpinner == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new FragmentActualTimePointFilterBinding((ConstraintLayout) rootView, endTimeView,
          periodEditView, pointsRlv, query, startTimeView, temp1, temp23, waysSpinner);
    }
    // Resolves the failed id to its "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
