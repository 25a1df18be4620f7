/*
 * Binds the views of the activity_patrol_list layout to typed, final fields, so callers can reach
 * them without looking each one up. Control enters through either inflate overload, which inflates
 * the layout and passes its root to bind, or straight through bind for a view tree that already
 * exists. bind looks up all twenty-one required child ids in a fixed order. It calls the private
 * constructor only when every lookup succeeds, so a built instance never holds a null view. The
 * object keeps no other state beyond the references it was handed.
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

import cn.aj.library.widget.AppBarLayout2;
import cn.aj.library.widget.ClearEditText;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.widget.MultipleStatusView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.layout.XUIRelativeLayout;

public final class ActivityPatrolListBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. bind casts its argument to LinearLayout after all
   * lookups succeed, so the layout's top element must be a LinearLayout or bind ends in a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XUIRelativeLayout allTaskRoot;

  @NonNull
  public final AppBarLayout2 appBar;

  @NonNull
  public final XUIRelativeLayout executeTaskRoot;

  @NonNull
  public final XUIRelativeLayout executedTaskRoot;

  @NonNull
  public final LinearLayout filterDateRoot;

  @NonNull
  public final LinearLayout llDateFilter;

  @NonNull
  public final LRecyclerView lrecyclerview;

  @NonNull
  public final ButtonView search;

  @NonNull
  public final ClearEditText searchView;

  @NonNull
  public final MultipleStatusView statusView;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final LinearLayout titleRoot;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvAllTask;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvExecuteTask;

  @NonNull
  public final TextView tvExecutedTask;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvUnexecutedTask;

  @NonNull
  public final XUIRelativeLayout unexecutedTaskRoot;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor itself checks nothing and only stores references.
   */
  private ActivityPatrolListBinding(@NonNull LinearLayout rootView,
      @NonNull XUIRelativeLayout allTaskRoot, @NonNull AppBarLayout2 appBar,
      @NonNull XUIRelativeLayout executeTaskRoot, @NonNull XUIRelativeLayout executedTaskRoot,
      @NonNull LinearLayout filterDateRoot, @NonNull LinearLayout llDateFilter,
      @NonNull LRecyclerView lrecyclerview, @NonNull ButtonView search,
      @NonNull ClearEditText searchView, @NonNull MultipleStatusView statusView,
      @NonNull ImageView titleBack, @NonNull TextView titleName, @NonNull LinearLayout titleRoot,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvAllTask,
      @NonNull TextView tvEndDate, @NonNull TextView tvExecuteTask,
      @NonNull TextView tvExecutedTask, @NonNull TextView tvStartDate,
      @NonNull TextView tvUnexecutedTask, @NonNull XUIRelativeLayout unexecutedTaskRoot) {
    this.rootView = rootView;
    this.allTaskRoot = allTaskRoot;
    this.appBar = appBar;
    this.executeTaskRoot = executeTaskRoot;
    this.executedTaskRoot = executedTaskRoot;
    this.filterDateRoot = filterDateRoot;
    this.llDateFilter = llDateFilter;
    this.lrecyclerview = lrecyclerview;
    this.search = search;
    this.searchView = searchView;
    this.statusView = statusView;
    this.titleBack = titleBack;
    this.titleName = titleName;
    this.titleRoot = titleRoot;
    this.toolbarLayout = toolbarLayout;
    this.tvAllTask = tvAllTask;
    this.tvEndDate = tvEndDate;
    this.tvExecuteTask = tvExecuteTask;
    this.tvExecutedTask = tvExecutedTask;
    this.tvStartDate = tvStartDate;
    this.tvUnexecutedTask = tvUnexecutedTask;
    this.unexecutedTaskRoot = unexecutedTaskRoot;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    // Returns the same view bind was given, which for the inflate overloads is the freshly
    // inflated layout root that the caller places on screen.
    return rootView;
  }

  @NonNull
  public static ActivityPatrolListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is attached nowhere,
    // so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPatrolListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is wanted, because LayoutInflater.inflate returns the
    // parent instead of the layout root when attachToRoot is true. Here parent only supplies
    // layout parameters, and bind always receives the real root.
    View root = inflater.inflate(R.layout.activity_patrol_list, parent, false);
    // Calling with attachToParent true and a null parent fails with a NullPointerException at
    // addView, so attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView itself and then its descendants in child order. If an id occurs
   * twice in the tree, the first match found is the one bound. The lookups run in alphabetical
   * order of field name, which decides which id is reported when several are absent.
   */
  @NonNull
  public static ActivityPatrolListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress, so the code after this block knows which
    // view was missing when a check breaks out. The search stops at the first miss: with both
    // title_back and title_name absent, only title_back is reported.
    missingId: {
      id = R.id.all_task_root;
      XUIRelativeLayout allTaskRoot = rootView.findViewById(id);
      if (allTaskRoot == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout2 appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.execute_task_root;
      XUIRelativeLayout executeTaskRoot = rootView.findViewById(id);
      if (executeTaskRoot == null) {
        break missingId;
      }

      id = R.id.executed_task_root;
      XUIRelativeLayout executedTaskRoot = rootView.findViewById(id);
      if (executedTaskRoot == null) {
        break missingId;
      }

      id = R.id.filter_date_root;
      LinearLayout filterDateRoot = rootView.findViewById(id);
      if (filterDateRoot == null) {
        break missingId;
      }

      id = R.id.ll_date_filter;
      LinearLayout llDateFilter = rootView.findViewById(id);
      if (llDateFilter == null) {
        break missingId;
      }

      id = R.id.lrecyclerview;
      LRecyclerView lrecyclerview = rootView.findViewById(id);
      if (lrecyclerview == null) {
        break missingId;
      }

      id = R.id.search;
      ButtonView search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_view;
      ClearEditText searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.status_view;
      MultipleStatusView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = rootView.findViewById(id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.title_root;
      LinearLayout titleRoot = rootView.findViewById(id);
      if (titleRoot == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_all_task;
      TextView tvAllTask = rootView.findViewById(id);
      if (tvAllTask == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      TextView tvEndDate = rootView.findViewById(id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_execute_task;
      TextView tvExecuteTask = rootView.findViewById(id);
      if (tvExecuteTask == null) {
        break missingId;
      }

      id = R.id.tv_executed_task;
      TextView tvExecutedTask = rootView.findViewById(id);
      if (tvExecutedTask == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      TextView tvStartDate = rootView.findViewById(id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_unexecuted_task;
      TextView tvUnexecutedTask = rootView.findViewById(id);
      if (tvUnexecutedTask == null) {
        break missingId;
      }

      id = R.id.unexecuted_task_root;
      XUIRelativeLayout unexecutedTaskRoot = rootView.findViewById(id);
      if (unexecutedTaskRoot == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups returned non-null. The argument order must match
      // the constructor's parameter order, because seven arguments are TextViews and four are
      // XUIRelativeLayouts, and a swap among them would compile but wire the wrong view to a
      // field.
      return new ActivityPatrolListBinding((LinearLayout) rootView, allTaskRoot, appBar,
          executeTaskRoot, executedTaskRoot, filterDateRoot, llDateFilter, lrecyclerview, search,
          searchView, statusView, titleBack, titleName, titleRoot, toolbarLayout, tvAllTask,
          tvEndDate, tvExecuteTask, tvExecutedTask, tvStartDate, tvUnexecutedTask,
          unexecutedTaskRoot);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, for example one
    // ending in id/search_view, so the message names the view rather than a raw integer. It throws
    // Resources.NotFoundException for an id with no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull contract of bind and of both
    // inflate overloads that return its result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
