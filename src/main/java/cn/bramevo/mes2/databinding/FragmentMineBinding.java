/*
 * Holds typed references to the fragment_mine layout: a root LinearLayout, a RoundButton found by
 * btnAction, and an XUIGroupListView found by groupListView. inflate builds the view tree and
 * passes it to bind. bind returns an instance only when both children are present. Otherwise it
 * throws, naming whichever id it failed on first.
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

import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundButton btnAction;

  @NonNull
  public final XUIGroupListView groupListView;

  /**
   * Private, so both view fields are always non-null, having passed bind's checks.
   */
  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull RoundButton btnAction,
      @NonNull XUIGroupListView groupListView) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.groupListView = groupListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes inflate return the layout's root for bind, while parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // A null parent combined with true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Tracks the current lookup. btnAction is checked before groupListView, so if both are absent
    // only btnAction is reported.
    int id;
    missingId: {
      id = R.id.btnAction;
      RoundButton btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.groupListView;
      XUIGroupListView groupListView = rootView.findViewById(id);
      if (groupListView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; another type throws
      // ClassCastException.
      return new FragmentMineBinding((LinearLayout) rootView, btnAction, groupListView);
    }
    // Resolves the failed id to its "package:type/entry" name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
