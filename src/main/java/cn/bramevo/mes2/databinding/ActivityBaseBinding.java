/*
 * Binds the activity_base layout, a LinearLayout root with a FrameLayout content_root and a
 * MultipleStatusView status_view. inflate creates the tree and passes its root to bind. bind
 * either returns a binding holding both views or throws, naming the missing id.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.bramevo.mes2.R;
import cn.bramevo.mes2.widget.MultipleStatusView;

public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentRoot;

  @NonNull
  public final MultipleStatusView statusView;

  private ActivityBaseBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout contentRoot,
      @NonNull MultipleStatusView statusView) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root rather than the parent.
    // Attachment is done separately so the same root can be bound either way.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order written. With both views missing, content_root is the one named in
    // the error, because the block exits at the first null.
    missingId: {
      id = R.id.content_root;
      FrameLayout contentRoot = rootView.findViewById(id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.status_view;
      MultipleStatusView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; a different root type makes this cast fail.
      return new ActivityBaseBinding((LinearLayout) rootView, contentRoot, statusView);
    }
    // id still holds the value assigned just before the failed lookup, so the message names that
    // exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
