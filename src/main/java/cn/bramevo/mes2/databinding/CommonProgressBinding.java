/*
 * Binds layout common_progress, a RelativeLayout root holding one ProgressBar found by id
 * common_progress. The inflate overloads create the tree without letting the inflater attach it
 * and pass it to bind, which finds the bar and only then builds the binding, throwing if the bar
 * is absent.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.bramevo.mes2.R;

public final class CommonProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar commonProgress;

  private CommonProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar commonProgress) {
    this.rootView = rootView;
    this.commonProgress = commonProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes the inflater return the layout root rather than parent; when
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.common_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.common_progress;
      ProgressBar commonProgress = rootView.findViewById(id);
      if (commonProgress == null) {
        break missingId;
      }

      // The RelativeLayout cast follows the lookup, so a root of another type that still contains
      // the bar fails with ClassCastException.
      return new CommonProgressBinding((RelativeLayout) rootView, commonProgress);
    }
    // There is only one lookup, so reaching this line always means common_progress was not found
    // under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
