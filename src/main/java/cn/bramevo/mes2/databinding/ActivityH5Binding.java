/*
 * Wraps a layout whose root is itself a ProgressedWebView. inflate builds the view tree and hands
 * it to bind, which casts the root and stores it twice, as the root and as h5Content, so both
 * fields refer to the same view.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.aj.library.widget.ProgressedWebView;
import cn.bramevo.mes2.R;

public final class ActivityH5Binding implements ViewBinding {
  @NonNull
  private final ProgressedWebView rootView;

  @NonNull
  public final ProgressedWebView h5Content;

  private ActivityH5Binding(@NonNull ProgressedWebView rootView,
      @NonNull ProgressedWebView h5Content) {
    this.rootView = rootView;
    this.h5Content = h5Content;
  }

  @Override
  @NonNull
  public ProgressedWebView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the inflater build layout params for
    // that parent while still returning the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityH5Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ProgressedWebView h5Content = (ProgressedWebView) rootView;

    return new ActivityH5Binding((ProgressedWebView) rootView, h5Content);
  }
}
