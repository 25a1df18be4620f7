/*
 * Wraps an inflated product task list layout in one object whose final fields hold its eleven
 * required child views plus the LinearLayout root. Both inflate overloads build the tree from
 * R.layout.activity_product_task_list and hand it to bind. bind looks up every child by id and
 * only then calls the private constructor, so a binding never exists with a view missing. Callers
 * that already hold the tree can call bind directly, and getRoot returns that same root.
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

import cn.aj.library.widget.AppBarLayout2;
import cn.aj.library.widget.ClearEditText;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.widget.MultipleStatusView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.xuexiang.xui.widget.button.ButtonView;

public final class ActivityProductTaskListBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout2 appBar;

  @NonNull
  public final LinearLayout filterDateRoot;

  @NonNull
  public final LinearLayout llDateFilter;

  @NonNull
  public final LRecyclerView lrecyclerview;

  @NonNull
  public final ButtonView search;

  @NonNull
  public final MultipleStatusView statusView;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final ClearEditText tvProcesses;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final ClearEditText tvWorkCenter;

  private ActivityProductTaskListBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout2 appBar, @NonNull LinearLayout filterDateRoot,
      @NonNull LinearLayout llDateFilter, @NonNull LRecyclerView lrecyclerview,
      @NonNull ButtonView search, @NonNull MultipleStatusView statusView,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvEndDate,
      @NonNull ClearEditText tvProcesses, @NonNull TextView tvStartDate,
      @NonNull ClearEditText tvWorkCenter) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.filterDateRoot = filterDateRoot;
    this.llDateFilter = llDateFilter;
    this.lrecyclerview = lrecyclerview;
    this.search = search;
    this.statusView = statusView;
    this.toolbarLayout = toolbarLayout;
    this.tvEndDate = tvEndDate;
    this.tvProcesses = tvProcesses;
    this.tvStartDate = tvStartDate;
    this.tvWorkCenter = tvWorkCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout's own root rather than the
    // parent. parent only supplies layout params, and the view is added by hand below.
    View root = inflater.inflate(R.layout.activity_product_task_list, parent, false);
    // With attachToParent true and a null parent, this line throws a NullPointerException, so that
    // combination needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductTaskListBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after an early exit from the block it still names the view that
    // was not found, which the code after the block reports.
    int id;
    // The first null lookup breaks out of this labeled block and later ids are never searched;
    // reaching the return means all eleven were found.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout2 appBar = (AppBarLayout2) rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.filter_date_root;
      LinearLayout filterDateRoot = (LinearLayout) rootView.findViewById(id);
      if (filterDateRoot == null) {
        break missingId;
      }

      id = R.id.ll_date_filter;
      LinearLayout llDateFilter = (LinearLayout) rootView.findViewById(id);
      if (llDateFilter == null) {
        break missingId;
      }

      id = R.id.lrecyclerview;
      LRecyclerView lrecyclerview = (LRecyclerView) rootView.findViewById(id);
      if (lrecyclerview == null) {
        break missingId;
      }

      id = R.id.search;
      ButtonView search = (ButtonView) rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.status_view;
      MultipleStatusView statusView = (MultipleStatusView) rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      TextView tvEndDate = (TextView) rootView.findViewById(id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_processes;
      ClearEditText tvProcesses = (ClearEditText) rootView.findViewById(id);
      if (tvProcesses == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      TextView tvStartDate = (TextView) rootView.findViewById(id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_work_center;
      ClearEditText tvWorkCenter = (ClearEditText) rootView.findViewById(id);
      if (tvWorkCenter == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; any other root passed to bind throws
      // ClassCastException, as does a child of the wrong class at its own cast.
      return new ActivityProductTaskListBinding((LinearLayout) rootView, appBar, filterDateRoot,
          llDateFilter, lrecyclerview, search, statusView, toolbarLayout, tvEndDate, tvProcesses,
          tvStartDate, tvWorkCenter);
    }
    // If tv_end_date is absent, id still holds R.id.tv_end_date and getResourceName yields a
    // string like package:id/tv_end_date, which ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
