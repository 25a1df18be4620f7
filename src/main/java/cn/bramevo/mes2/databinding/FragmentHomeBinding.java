/*
 * Holds typed references to the fragment_home layout: a root MultipleStatusView and one required
 * RecyclerView found by home_menu_recycler. statusView is the root itself, so it always matches
 * getRoot. bind fails with a NullPointerException naming the recycler's id if that child is
 * absent.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.bramevo.mes2.R;
import cn.bramevo.mes2.widget.MultipleStatusView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final MultipleStatusView rootView;

  @NonNull
  public final RecyclerView homeMenuRecycler;

  @NonNull
  public final MultipleStatusView statusView;

  /**
   * Private; reachable only through bind, after the recycler lookup has succeeded.
   */
  private FragmentHomeBinding(@NonNull MultipleStatusView rootView,
      @NonNull RecyclerView homeMenuRecycler, @NonNull MultipleStatusView statusView) {
    this.rootView = rootView;
    this.homeMenuRecycler = homeMenuRecycler;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public MultipleStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Deferring attachment keeps the returned view as the layout's root while still using parent
    // for layout params.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // parent must be non-null when this is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Only one id is looked up, so a failure can only ever report home_menu_recycler.
    int id;
    missingId: {
      id = R.id.home_menu_recycler;
      RecyclerView homeMenuRecycler = rootView.findViewById(id);
      if (homeMenuRecycler == null) {
        break missingId;
      }

      // The root is used directly as the status view, with no lookup. A root of another type
      // throws ClassCastException.
      MultipleStatusView statusView = (MultipleStatusView) rootView;

      return new FragmentHomeBinding((MultipleStatusView) rootView, homeMenuRecycler, statusView);
    }
    // The id's "package:type/entry" name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
