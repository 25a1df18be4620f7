/*
 * Gives typed access to the points detail layout, a ConstraintLayout holding two ImageViews,
 * downView and upView, and a HorizonVerticalViewPager. Both inflate overloads funnel into bind,
 * which looks up the three children in order. bind then either returns the holder or throws naming
 * the first child it could not find.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.aj.library.widget.HorizonVerticalViewPager;
import cn.bramevo.mes2.R;

public final class FragmentPointsDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView downView;

  @NonNull
  public final ImageView upView;

  @NonNull
  public final HorizonVerticalViewPager viewPager;

  private FragmentPointsDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView downView, @NonNull ImageView upView,
      @NonNull HorizonVerticalViewPager viewPager) {
    this.rootView = rootView;
    this.downView = downView;
    this.upView = upView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPointsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPointsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false at this call, so bind receives the inflated root instead of
    // the parent. Passing true with a null parent makes the addView below throw.
    View root = inflater.inflate(R.layout.fragment_points_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPointsDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run downView, upView, then viewPager. The first null breaks out with id still set to
    // that child's id, so only the first missing child is ever reported.
    missingId: {
      id = R.id.downView;
      ImageView downView = rootView.findViewById(id);
      if (downView == null) {
        break missingId;
      }

      id = R.id.upView;
      ImageView upView = rootView.findViewById(id);
      if (upView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      HorizonVerticalViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentPointsDetailBinding((ConstraintLayout) rootView, downView, upView,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
