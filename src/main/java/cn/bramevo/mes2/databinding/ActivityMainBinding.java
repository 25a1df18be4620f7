/*
 * Holds direct references to the main screen's views, rooted at a MultipleStatusView. inflate
 * builds the activity_main layout and hands its root to bind, which finds eight child views by id
 * in declaration order and throws on the first one absent. The status view is the root itself, so
 * statusView and getRoot() return one object. A binding therefore exists only when every field is
 * non-null.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.aj.library.widget.NOScrollViewPager;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.widget.MultipleStatusView;

import com.tdx.lib.BottomNavigation;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;
import com.xuexiang.xui.widget.textview.BadgeView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final MultipleStatusView rootView;

  @NonNull
  public final BadgeView badgeView;

  @NonNull
  public final BottomNavigation bottomNavigation;

  @NonNull
  public final ConstraintLayout btnNotification;

  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final MaterialSpinner factorySelectBtn;

  @NonNull
  public final ImageView messageView;

  @NonNull
  public final MultipleStatusView statusView;

  @NonNull
  public final ConstraintLayout topRoot;

  @NonNull
  public final NOScrollViewPager viewPager;

  private ActivityMainBinding(@NonNull MultipleStatusView rootView,
      @NonNull BadgeView badgeView, @NonNull BottomNavigation bottomNavigation,
      @NonNull ConstraintLayout btnNotification, @NonNull LinearLayout contentRoot,
      @NonNull MaterialSpinner factorySelectBtn, @NonNull ImageView messageView,
      @NonNull MultipleStatusView statusView, @NonNull ConstraintLayout topRoot,
      @NonNull NOScrollViewPager viewPager) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.bottomNavigation = bottomNavigation;
    this.btnNotification = btnNotification;
    this.contentRoot = contentRoot;
    this.factorySelectBtn = factorySelectBtn;
    this.messageView = messageView;
    this.statusView = statusView;
    this.topRoot = topRoot;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public MultipleStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root instead of parent; any
    // attaching is done just below with addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // The search order fixes which id is reported when several are absent. With both badgeView and
    // viewPager missing, the block breaks at R.id.badgeView first, so only that name reaches the
    // exception.
    missingId: {
      id = R.id.badgeView;
      BadgeView badgeView = rootView.findViewById(id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigation bottomNavigation = rootView.findViewById(id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.btn_notification;
      ConstraintLayout btnNotification = rootView.findViewById(id);
      if (btnNotification == null) {
        break missingId;
      }

      id = R.id.content_root;
      LinearLayout contentRoot = rootView.findViewById(id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.factory_select_btn;
      MaterialSpinner factorySelectBtn = rootView.findViewById(id);
      if (factorySelectBtn == null) {
        break missingId;
      }

      id = R.id.messageView;
      ImageView messageView = rootView.findViewById(id);
      if (messageView == null) {
        break missingId;
      }

      // No lookup here: the status view is the root, cast directly, and id is left at
      // R.id.messageView because this step cannot fail.
      MultipleStatusView statusView = (MultipleStatusView) rootView;

      id = R.id.top_root;
      ConstraintLayout topRoot = rootView.findViewById(id);
      if (topRoot == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NOScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, so rootView and statusView refer to
      // the same instance.
      return new ActivityMainBinding((MultipleStatusView) rootView, badgeView, bottomNavigation,
          btnNotification, contentRoot, factorySelectBtn, messageView, statusView, topRoot,
          viewPager);
    }
    // Reached only through a break; id then holds the last id assigned, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
