/*
 * Binds the search list layout: one object holds its seven required child views, among them a
 * title row, a search field, a status view and a FrameLayout content area, plus the LinearLayout
 * root. Inflation from R.layout.activity_search_list goes through bind, which checks each child by
 * id before the private constructor runs. Callers therefore get either a complete binding or an
 * exception.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.aj.library.widget.ClearEditText;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.widget.MultipleStatusView;

public final class ActivitySearchListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentRoot;

  @NonNull
  public final TextView searchTitle;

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

  private ActivitySearchListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentRoot, @NonNull TextView searchTitle,
      @NonNull ClearEditText searchView, @NonNull MultipleStatusView statusView,
      @NonNull ImageView titleBack, @NonNull TextView titleName, @NonNull LinearLayout titleRoot) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.searchTitle = searchTitle;
    this.searchView = searchView;
    this.statusView = statusView;
    this.titleBack = titleBack;
    this.titleName = titleName;
    this.titleRoot = titleRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root has no container layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below so that the inflated view, not the parent, reaches
    // bind. A true attachToParent with a null parent ends in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first missing id. id is written before each
    // search, so the code after this block knows which one failed.
    missingId: {
      id = R.id.content_root;
      FrameLayout contentRoot = (FrameLayout) rootView.findViewById(id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.search_title;
      TextView searchTitle = (TextView) rootView.findViewById(id);
      if (searchTitle == null) {
        break missingId;
      }

      id = R.id.search_view;
      ClearEditText searchView = (ClearEditText) rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.status_view;
      MultipleStatusView statusView = (MultipleStatusView) rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = (ImageView) rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = (TextView) rootView.findViewById(id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.title_root;
      LinearLayout titleRoot = (LinearLayout) rootView.findViewById(id);
      if (titleRoot == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root cast requires bind to be given a
      // LinearLayout.
      return new ActivitySearchListBinding((LinearLayout) rootView, contentRoot, searchTitle,
          searchView, statusView, titleBack, titleName, titleRoot);
    }
    // If content_root and search_title exist but search_view does not, id is R.id.search_view and
    // the exception message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
