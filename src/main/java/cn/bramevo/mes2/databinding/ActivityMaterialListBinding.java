/*
 * Gives typed access to four required children of R.layout.activity_material_list: a FrameLayout
 * container, a TextView, a ClearEditText and a MultipleStatusView. inflate creates the tree and
 * passes its root to bind. bind finds each child by id in declaration order and constructs the
 * binding only when all four are present. The first absent id ends the search and is reported by
 * resource name in a NullPointerException.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.aj.library.widget.ClearEditText;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.widget.MultipleStatusView;

public final class ActivityMaterialListBinding implements ViewBinding {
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

  private ActivityMaterialListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentRoot, @NonNull TextView searchTitle,
      @NonNull ClearEditText searchView, @NonNull MultipleStatusView statusView) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.searchTitle = searchTitle;
    this.searchView = searchView;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaterialListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaterialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters; attachToRoot stays false so the returned
    // view is the layout root that bind expects. Attaching happens on the next line when
    // requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_material_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaterialListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order: content_root, search_title, search_view, status_view. For
      // instance, if only search_view is missing, the first two succeed and the error names
      // search_view.
      id = R.id.content_root;
      FrameLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.search_title;
      TextView searchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }

      id = R.id.search_view;
      ClearEditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.status_view;
      MultipleStatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // Runs only when all four children are found. The cast requires the layout's root element to
      // be a LinearLayout.
      return new ActivityMaterialListBinding((LinearLayout) rootView, contentRoot, searchTitle,
          searchView, statusView);
    }
    // Reached only through a break; it converts the id held at that point into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
