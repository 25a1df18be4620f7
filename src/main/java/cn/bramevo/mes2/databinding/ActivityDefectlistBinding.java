/*
 * Holds typed references to the views of the defect list layout so callers can use them without
 * repeated lookups. The two inflate overloads build the tree from R.layout.activity_defectlist and
 * hand its root to bind, which can also be called directly on a tree inflated elsewhere. bind
 * resolves 24 child views by id in a fixed order and passes them, with the root cast to
 * ConstraintLayout, to the private constructor. Every field is final and set once, so the binding
 * never queries the tree again. If any id is absent, no binding is made and a NullPointerException
 * names the first missing id.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import cn.aj.library.widget.AppBarLayout2;
import cn.aj.library.widget.SwitchButton;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.widget.MultipleStatusView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.layout.XUIRelativeLayout;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

public final class ActivityDefectlistBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot, which narrows the
   * View return type declared by ViewBinding to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XUIRelativeLayout allDefectRoot;

  @NonNull
  public final AppBarLayout2 appBar;

  @NonNull
  public final LinearLayout deviceNameRoot;

  @NonNull
  public final LinearLayout deviceTokenRoot;

  @NonNull
  public final LinearLayout filterCategoryRoot;

  @NonNull
  public final LinearLayout filterDateRoot;

  @NonNull
  public final LinearLayout filterMajorRoot;

  @NonNull
  public final CoordinatorLayout homeCoordinatorlayout;

  @NonNull
  public final LRecyclerView lrecyclerview;

  @NonNull
  public final XUIRelativeLayout processedDefectRoot;

  @NonNull
  public final ButtonView scan;

  @NonNull
  public final MultipleStatusView statusView2;

  @NonNull
  public final SwitchButton switchView;

  /**
   * Typed as plain View, so the layout may use any view class for temp_line and bind accepts
   * whatever findViewById returns.
   */
  @NonNull
  public final View tempLine;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvAllDefectSize;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceToken;

  @NonNull
  public final TextView tvProcessedDefectSize;

  /**
   * The three tvSelect fields are MaterialSpinner instances, not TextView, even though they share
   * the tv prefix with the text fields.
   */
  @NonNull
  public final MaterialSpinner tvSelectCategory;

  @NonNull
  public final MaterialSpinner tvSelectDate;

  @NonNull
  public final MaterialSpinner tvSelectMajor;

  @NonNull
  public final TextView tvUntreatedDefectSize;

  @NonNull
  public final XUIRelativeLayout untreatedDefectRoot;

  /**
   * Private, so instances come only from bind, which has already checked every reference for null;
   * the constructor itself stores each argument as given without further checks.
   */
  private ActivityDefectlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull XUIRelativeLayout allDefectRoot, @NonNull AppBarLayout2 appBar,
      @NonNull LinearLayout deviceNameRoot, @NonNull LinearLayout deviceTokenRoot,
      @NonNull LinearLayout filterCategoryRoot, @NonNull LinearLayout filterDateRoot,
      @NonNull LinearLayout filterMajorRoot, @NonNull CoordinatorLayout homeCoordinatorlayout,
      @NonNull LRecyclerView lrecyclerview, @NonNull XUIRelativeLayout processedDefectRoot,
      @NonNull ButtonView scan, @NonNull MultipleStatusView statusView2,
      @NonNull SwitchButton switchView, @NonNull View tempLine,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvAllDefectSize,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceToken,
      @NonNull TextView tvProcessedDefectSize, @NonNull MaterialSpinner tvSelectCategory,
      @NonNull MaterialSpinner tvSelectDate, @NonNull MaterialSpinner tvSelectMajor,
      @NonNull TextView tvUntreatedDefectSize, @NonNull XUIRelativeLayout untreatedDefectRoot) {
    this.rootView = rootView;
    this.allDefectRoot = allDefectRoot;
    this.appBar = appBar;
    this.deviceNameRoot = deviceNameRoot;
    this.deviceTokenRoot = deviceTokenRoot;
    this.filterCategoryRoot = filterCategoryRoot;
    this.filterDateRoot = filterDateRoot;
    this.filterMajorRoot = filterMajorRoot;
    this.homeCoordinatorlayout = homeCoordinatorlayout;
    this.lrecyclerview = lrecyclerview;
    this.processedDefectRoot = processedDefectRoot;
    this.scan = scan;
    this.statusView2 = statusView2;
    this.switchView = switchView;
    this.tempLine = tempLine;
    this.toolbarLayout = toolbarLayout;
    this.tvAllDefectSize = tvAllDefectSize;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceToken = tvDeviceToken;
    this.tvProcessedDefectSize = tvProcessedDefectSize;
    this.tvSelectCategory = tvSelectCategory;
    this.tvSelectDate = tvSelectDate;
    this.tvSelectMajor = tvSelectMajor;
    this.tvUntreatedDefectSize = tvUntreatedDefectSize;
    this.untreatedDefectRoot = untreatedDefectRoot;
  }

  /**
   * Returns the same root instance on every call: the view that inflate created or that was handed
   * to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the returned root is detached and the inflater
   * has no container to build its LayoutParams from.
   */
  @NonNull
  public static ActivityDefectlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDefectlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root itself rather than
    // parent; a non-null parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_defectlist, parent, false);
    // Attaching is done by hand after inflation, so attachToParent true requires a non-null parent
    // or this line throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if an id is missing the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Checks every required view under rootView and returns a binding only when all are present.
   * rootView must be a ConstraintLayout: the cast happens in the final constructor call, so a
   * different root class raises ClassCastException only after all 24 lookups succeed.
   */
  @NonNull
  public static ActivityDefectlistBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each failed lookup breaks past the return to the throw below; because id is assigned before
    // each findViewById, it then holds the id that failed, not the one checked before it.
    missingId: {
      // findViewById searches rootView and all its descendants, so these views may sit at any
      // depth in the layout.
      id = R.id.all_defect_root;
      XUIRelativeLayout allDefectRoot = rootView.findViewById(id);
      if (allDefectRoot == null) {
        break missingId;
      }

      // Trace: if all_defect_root is found but app_bar is not, id stays R.id.app_bar, every later
      // lookup is skipped, and the message names app_bar even if other views are missing too.
      id = R.id.app_bar;
      AppBarLayout2 appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.device_name_root;
      LinearLayout deviceNameRoot = rootView.findViewById(id);
      if (deviceNameRoot == null) {
        break missingId;
      }

      id = R.id.device_token_root;
      LinearLayout deviceTokenRoot = rootView.findViewById(id);
      if (deviceTokenRoot == null) {
        break missingId;
      }

      id = R.id.filter_category_root;
      LinearLayout filterCategoryRoot = rootView.findViewById(id);
      if (filterCategoryRoot == null) {
        break missingId;
      }

      id = R.id.filter_date_root;
      LinearLayout filterDateRoot = rootView.findViewById(id);
      if (filterDateRoot == null) {
        break missingId;
      }

      id = R.id.filter_major_root;
      LinearLayout filterMajorRoot = rootView.findViewById(id);
      if (filterMajorRoot == null) {
        break missingId;
      }

      id = R.id.home_coordinatorlayout;
      CoordinatorLayout homeCoordinatorlayout = rootView.findViewById(id);
      if (homeCoordinatorlayout == null) {
        break missingId;
      }

      id = R.id.lrecyclerview;
      LRecyclerView lrecyclerview = rootView.findViewById(id);
      if (lrecyclerview == null) {
        break missingId;
      }

      id = R.id.processed_defect_root;
      XUIRelativeLayout processedDefectRoot = rootView.findViewById(id);
      if (processedDefectRoot == null) {
        break missingId;
      }

      id = R.id.scan;
      ButtonView scan = rootView.findViewById(id);
      if (scan == null) {
        break missingId;
      }

      id = R.id.status_view2;
      MultipleStatusView statusView2 = rootView.findViewById(id);
      if (statusView2 == null) {
        break missingId;
      }

      id = R.id.switch_view;
      SwitchButton switchView = rootView.findViewById(id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.temp_line;
      View tempLine = rootView.findViewById(id);
      if (tempLine == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_all_defect_size;
      TextView tvAllDefectSize = rootView.findViewById(id);
      if (tvAllDefectSize == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_token;
      TextView tvDeviceToken = rootView.findViewById(id);
      if (tvDeviceToken == null) {
        break missingId;
      }

      id = R.id.tv_processed_defect_size;
      TextView tvProcessedDefectSize = rootView.findViewById(id);
      if (tvProcessedDefectSize == null) {
        break missingId;
      }

      id = R.id.tv_select_category;
      MaterialSpinner tvSelectCategory = rootView.findViewById(id);
      if (tvSelectCategory == null) {
        break missingId;
      }

      id = R.id.tv_select_date;
      MaterialSpinner tvSelectDate = rootView.findViewById(id);
      if (tvSelectDate == null) {
        break missingId;
      }

      id = R.id.tv_select_major;
      MaterialSpinner tvSelectMajor = rootView.findViewById(id);
      if (tvSelectMajor == null) {
        break missingId;
      }

      id = R.id.tv_untreated_defect_size;
      TextView tvUntreatedDefectSize = rootView.findViewById(id);
      if (tvUntreatedDefectSize == null) {
        break missingId;
      }

      id = R.id.untreated_defect_root;
      XUIRelativeLayout untreatedDefectRoot = rootView.findViewById(id);
      if (untreatedDefectRoot == null) {
        break missingId;
      }

      // Reached only when all 24 lookups returned non-null. Argument order must match the
      // constructor parameters; several neighbours share a type, such as the five LinearLayouts
      // and the TextViews, so a swap would still compile but bind the wrong view.
      return new ActivityDefectlistBinding((ConstraintLayout) rootView, allDefectRoot, appBar,
          deviceNameRoot, deviceTokenRoot, filterCategoryRoot, filterDateRoot, filterMajorRoot,
          homeCoordinatorlayout, lrecyclerview, processedDefectRoot, scan, statusView2, switchView,
          tempLine, toolbarLayout, tvAllDefectSize, tvDeviceName, tvDeviceToken,
          tvProcessedDefectSize, tvSelectCategory, tvSelectDate, tvSelectMajor, tvUntreatedDefectSize,
          untreatedDefectRoot);
    }
    // getResourceName turns the int id into a package:type/entry string, so the message shows the
    // id's name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
