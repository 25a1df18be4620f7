/*
 * Binds the no_network_view layout. The root LinearLayout is exposed both through getRoot and as
 * noNetworkView, and a ButtonView is found by the ID no_network_retry_view. inflate builds the
 * tree and passes the root to bind, which requires that one ID to be present.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.bramevo.mes2.R;

import com.xuexiang.xui.widget.button.ButtonView;

public final class NoNetworkViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child looked up by ID. Its absence makes bind throw before any instance exists.
   */
  @NonNull
  public final ButtonView noNetworkRetryView;

  @NonNull
  public final LinearLayout noNetworkView;

  private NoNetworkViewBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView noNetworkRetryView, @NonNull LinearLayout noNetworkView) {
    this.rootView = rootView;
    this.noNetworkRetryView = noNetworkRetryView;
    this.noNetworkView = noNetworkView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoNetworkViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoNetworkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.no_network_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoNetworkViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the ID that failed, so the code after this block can name it.
    missingId: {
      id = R.id.no_network_retry_view;
      ButtonView noNetworkRetryView = rootView.findViewById(id);
      if (noNetworkRetryView == null) {
        break missingId;
      }

      // The root doubles as noNetworkView. A root of another type throws ClassCastException here,
      // not the missing-ID exception.
      LinearLayout noNetworkView = (LinearLayout) rootView;

      return new NoNetworkViewBinding((LinearLayout) rootView, noNetworkRetryView, noNetworkView);
    }
    // Reached only through the break above, so the message always names no_network_retry_view by
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
