/*
 * Holds typed references to the error_view layout: a retry ButtonView, a tips TextView, and the
 * root LinearLayout. inflate builds the tree and bind fills the fields. Only the two children are
 * looked up by id. errorView is the root cast to LinearLayout, so it and getRoot return the same
 * object.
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

import cn.bramevo.mes2.R;

import com.xuexiang.xui.widget.button.ButtonView;

public final class ErrorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView errorRetryView;

  @NonNull
  public final TextView errorTipsText;

  @NonNull
  public final LinearLayout errorView;

  /**
   * Private, so construction always passes through bind's null checks.
   */
  private ErrorViewBinding(@NonNull LinearLayout rootView, @NonNull ButtonView errorRetryView,
      @NonNull TextView errorTipsText, @NonNull LinearLayout errorView) {
    this.rootView = rootView;
    this.errorRetryView = errorRetryView;
    this.errorTipsText = errorTipsText;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below, so inflate returns the layout's root while still
    // using parent to create layout params.
    View root = inflater.inflate(R.layout.error_view, parent, false);
    // With attachToParent true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorViewBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on a break it names the missing view. error_retry_view is
    // checked before error_tips_text; if both are absent, only error_retry_view is reported.
    int id;
    missingId: {
      id = R.id.error_retry_view;
      ButtonView errorRetryView = rootView.findViewById(id);
      if (errorRetryView == null) {
        break missingId;
      }

      id = R.id.error_tips_text;
      TextView errorTipsText = rootView.findViewById(id);
      if (errorTipsText == null) {
        break missingId;
      }

      // The root serves as the error view, so there is no null check for it. A root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout errorView = (LinearLayout) rootView;

      return new ErrorViewBinding((LinearLayout) rootView, errorRetryView, errorTipsText,
          errorView);
    }
    // Resolves the failed id to its "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
