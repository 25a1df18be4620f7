/*
 * Gives typed access to the views of the activity_actual_time_point layout: a LinearLayout root
 * holding the filterView and overView TextViews and a NOScrollViewPager. The inflate overloads
 * build the view tree and pass its root to bind. bind looks each child up by id and either wraps
 * them in a new binding or throws, naming the first id it could not find. All fields are final and
 * set once in the private constructor, so a binding always refers to the tree it was bound from.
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

import cn.aj.library.widget.NOScrollViewPager;
import cn.bramevo.mes2.R;

public final class ActivityActualTimePointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView filterView;

  @NonNull
  public final TextView overView;

  @NonNull
  public final NOScrollViewPager viewPager;

  private ActivityActualTimePointBinding(@NonNull LinearLayout rootView,
      @NonNull TextView filterView, @NonNull TextView overView,
      @NonNull NOScrollViewPager viewPager) {
    this.rootView = rootView;
    this.filterView = filterView;
    this.overView = overView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActualTimePointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActualTimePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params; inflate then
    // returns the layout's own root, which bind needs to cast to LinearLayout, instead of the
    // parent.
    View root = inflater.inflate(R.layout.activity_actual_time_point, parent, false);
    if (attachToParent) {
      // When attachToParent is true the caller must pass a non-null parent, otherwise this addView
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActualTimePointBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Breaking out of the labeled block keeps id set to the lookup that failed. If filter_view is
    // found but over_view is not, id is R.id.over_view when control reaches the error path.
    missingId: {
      id = R.id.filter_view;
      TextView filterView = rootView.findViewById(id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.over_view;
      TextView overView = rootView.findViewById(id);
      if (overView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NOScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityActualTimePointBinding((LinearLayout) rootView, filterView, overView,
          viewPager);
    }
    // Reached only through a break. getResourceName turns the int id into its readable resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
