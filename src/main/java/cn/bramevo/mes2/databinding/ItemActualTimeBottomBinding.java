/*
 * Wraps the item_actual_time_bottom layout, which exposes no child views by id, so the holder
 * carries only its root view. Both inflate overloads end in bind, which only checks the root for
 * null.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.bramevo.mes2.R;

public final class ItemActualTimeBottomBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemActualTimeBottomBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActualTimeBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActualTimeBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_actual_time_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActualTimeBottomBinding bind(@NonNull View rootView) {
    // With no ids to search, a null root is the only failure bind reports, and it is named by
    // argument instead of by resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemActualTimeBottomBinding(rootView);
  }
}
