/*
 * Binds activity_base_filter_list, a LinearLayout root with two RoundButtons (btnAction, scan), a
 * filter_date_root row, a RecyclerView and four TextViews including temp1111 and the start/end
 * date fields. The inflate overloads create the view tree and hand it to bind. bind resolves all
 * eight children by id, in a fixed order, before constructing the binding. Any missing child
 * aborts with a NullPointerException naming its resource id, so a binding never holds a null view.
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

import cn.bramevo.mes2.R;

import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

public final class ActivityBaseFilterListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundButton btnAction;

  @NonNull
  public final LinearLayout filterDateRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RoundButton scan;

  @NonNull
  public final TextView temp1111;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvSelectFactory;

  @NonNull
  public final TextView tvStartDate;

  private ActivityBaseFilterListBinding(@NonNull LinearLayout rootView,
      @NonNull RoundButton btnAction, @NonNull LinearLayout filterDateRoot,
      @NonNull RecyclerView recyclerView, @NonNull RoundButton scan, @NonNull TextView temp1111,
      @NonNull TextView tvEndDate, @NonNull TextView tvSelectFactory,
      @NonNull TextView tvStartDate) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.filterDateRoot = filterDateRoot;
    this.recyclerView = recyclerView;
    this.scan = scan;
    this.temp1111 = temp1111;
    this.tvEndDate = tvEndDate;
    this.tvSelectFactory = tvSelectFactory;
    this.tvStartDate = tvStartDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root gets no layout params from a container until
    // someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately false here so that inflate returns the inflated LinearLayout
    // itself, which bind casts, even when a parent is supplied.
    View root = inflater.inflate(R.layout.activity_base_filter_list, parent, false);
    // A true flag with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseFilterListBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Each failed findViewById breaks out with id left at that view's resource id, skipping every
    // later lookup.
    missingId: {
      id = R.id.btnAction;
      RoundButton btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.filter_date_root;
      LinearLayout filterDateRoot = rootView.findViewById(id);
      if (filterDateRoot == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Order matters for the error only. If both scan and tv_end_date are missing, scan is
      // checked first, so it is the id reported.
      id = R.id.scan;
      RoundButton scan = rootView.findViewById(id);
      if (scan == null) {
        break missingId;
      }

      id = R.id.temp1111;
      TextView temp1111 = rootView.findViewById(id);
      if (temp1111 == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      TextView tvEndDate = rootView.findViewById(id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_select_factory;
      TextView tvSelectFactory = rootView.findViewById(id);
      if (tvSelectFactory == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      TextView tvStartDate = rootView.findViewById(id);
      if (tvStartDate == null) {
        break missingId;
      }

      // This point is reached only after all eight lookups returned non-null views. The root cast
      // requires the layout's top element to be a LinearLayout.
      return new ActivityBaseFilterListBinding((LinearLayout) rootView, btnAction, filterDateRoot,
          recyclerView, scan, temp1111, tvEndDate, tvSelectFactory, tvStartDate);
    }
    // Turns the numeric id into its resource name, so the exception names the missing view instead
    // of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
