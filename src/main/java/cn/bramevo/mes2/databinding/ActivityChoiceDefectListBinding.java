/*
 * Binds activity_choice_defect_list: a LinearLayout root with two ClearEditText inputs (etDevice,
 * etFormInstanceId), a filter_date_root row holding start and end date TextViews, a search
 * ImageView and an LRecyclerView. inflate creates the view tree and passes its root to bind. bind
 * resolves the seven children in sequence and builds the binding only when every lookup succeeds.
 * Otherwise it throws, naming the first missing view's resource id.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.aj.library.widget.ClearEditText;
import cn.bramevo.mes2.R;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

public final class ActivityChoiceDefectListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText etDevice;

  @NonNull
  public final ClearEditText etFormInstanceId;

  @NonNull
  public final LinearLayout filterDateRoot;

  @NonNull
  public final LRecyclerView lrecyclerview;

  @NonNull
  public final ImageView search;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvStartDate;

  private ActivityChoiceDefectListBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText etDevice, @NonNull ClearEditText etFormInstanceId,
      @NonNull LinearLayout filterDateRoot, @NonNull LRecyclerView lrecyclerview,
      @NonNull ImageView search, @NonNull TextView tvEndDate, @NonNull TextView tvStartDate) {
    this.rootView = rootView;
    this.etDevice = etDevice;
    this.etFormInstanceId = etFormInstanceId;
    this.filterDateRoot = filterDateRoot;
    this.lrecyclerview = lrecyclerview;
    this.search = search;
    this.tvEndDate = tvEndDate;
    this.tvStartDate = tvStartDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoiceDefectListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attachment; the caller adds the root wherever it
    // is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoiceDefectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value the layout root, not the parent, so the
    // LinearLayout cast in bind holds whether or not a parent is given.
    View root = inflater.inflate(R.layout.activity_choice_defect_list, parent, false);
    // Attaching with a null parent throws NullPointerException, so a true flag needs a real
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoiceDefectListBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // On the first null the block exits with id still set to that lookup. With et_form_instance_id
    // missing, id equals R.id.et_form_instance_id, and the later ids are never looked up.
    missingId: {
      id = R.id.et_device;
      ClearEditText etDevice = rootView.findViewById(id);
      if (etDevice == null) {
        break missingId;
      }

      id = R.id.et_form_instance_id;
      ClearEditText etFormInstanceId = rootView.findViewById(id);
      if (etFormInstanceId == null) {
        break missingId;
      }

      id = R.id.filter_date_root;
      LinearLayout filterDateRoot = rootView.findViewById(id);
      if (filterDateRoot == null) {
        break missingId;
      }

      // The field is typed as LRecyclerView from an external list library, so the layout must
      // declare that exact widget class at this id.
      id = R.id.lrecyclerview;
      LRecyclerView lrecyclerview = rootView.findViewById(id);
      if (lrecyclerview == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      TextView tvEndDate = rootView.findViewById(id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      TextView tvStartDate = rootView.findViewById(id);
      if (tvStartDate == null) {
        break missingId;
      }

      // Constructs the binding only after all seven views resolved, so none of its fields is null.
      // The root must be a LinearLayout for the cast to succeed.
      return new ActivityChoiceDefectListBinding((LinearLayout) rootView, etDevice, etFormInstanceId,
          filterDateRoot, lrecyclerview, search, tvEndDate, tvStartDate);
    }
    // Only a break reaches this line; the resource name of the failed id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
