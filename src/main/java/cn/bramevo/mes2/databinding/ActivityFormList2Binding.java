/*
 * Gives typed access to the two required children of R.layout.activity_form_list2: an
 * EasyIndicator and a MultipleStatusView. inflate builds the tree and hands its root to bind. bind
 * looks up both children by id, builds the binding only if both exist, and otherwise throws a
 * NullPointerException that names the first missing id.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bramevo.mes2.R;
import cn.bramevo.mes2.widget.MultipleStatusView;

import com.xuexiang.xui.widget.tabbar.EasyIndicator;

public final class ActivityFormList2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EasyIndicator easyIndicator;

  @NonNull
  public final MultipleStatusView statusView;

  private ActivityFormList2Binding(@NonNull LinearLayout rootView,
      @NonNull EasyIndicator easyIndicator, @NonNull MultipleStatusView statusView) {
    this.rootView = rootView;
    this.easyIndicator = easyIndicator;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFormList2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout parameters while attachToRoot stays false, so the inflater
    // returns the layout root itself, which bind needs. Attaching happens afterwards, only on
    // request.
    View root = inflater.inflate(R.layout.activity_form_list2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFormList2Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // easy_indicator is checked before status_view, so if both are absent the exception names
      // easy_indicator.
      id = R.id.easy_indicator;
      EasyIndicator easyIndicator = ViewBindings.findChildViewById(rootView, id);
      if (easyIndicator == null) {
        break missingId;
      }

      id = R.id.status_view;
      MultipleStatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ActivityFormList2Binding((LinearLayout) rootView, easyIndicator, statusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
