/*
 * Holds typed references to the empty_view layout: a retry text, an image, and the root
 * RelativeLayout itself. bind looks up only the two children by id. The emptyView field is simply
 * the root cast to RelativeLayout, so it always refers to the same object as getRoot. A missing
 * child stops binding with an exception naming its id.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.bramevo.mes2.R;

public final class EmptyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyRetryView;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final ImageView emptyViewIv;

  /**
   * Private; bind is the only path in, and it guarantees that no argument is null.
   */
  private EmptyViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView emptyRetryView,
      @NonNull RelativeLayout emptyView, @NonNull ImageView emptyViewIv) {
    this.rootView = rootView;
    this.emptyRetryView = emptyRetryView;
    this.emptyView = emptyView;
    this.emptyViewIv = emptyViewIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes the inflater return the layout's root, which bind
    // needs, rather than the parent.
    View root = inflater.inflate(R.layout.empty_view, parent, false);
    // Requires a non-null parent when true; addView would otherwise throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewBinding bind(@NonNull View rootView) {
    // Tracks the id being checked. A break from the labeled block then reports the first child
    // that is absent, either empty_retry_view or empty_view_iv.
    int id;
    missingId: {
      id = R.id.empty_retry_view;
      TextView emptyRetryView = rootView.findViewById(id);
      if (emptyRetryView == null) {
        break missingId;
      }

      // No lookup is needed here: the root is the empty view itself, so this entry can never be
      // missing. The cast fails with ClassCastException if the root is not a RelativeLayout.
      RelativeLayout emptyView = (RelativeLayout) rootView;

      id = R.id.empty_view_iv;
      ImageView emptyViewIv = rootView.findViewById(id);
      if (emptyViewIv == null) {
        break missingId;
      }

      return new EmptyViewBinding((RelativeLayout) rootView, emptyRetryView, emptyView,
          emptyViewIv);
    }
    // The resource name of the failed id, in "package:type/entry" form, becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
