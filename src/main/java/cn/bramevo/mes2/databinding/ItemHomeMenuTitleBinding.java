/*
 * Wraps the item_home_menu_title layout, a FrameLayout root holding one TextView under menu_title.
 * inflate produces the tree and passes it to bind. bind returns the binding or throws a
 * NullPointerException carrying the id's resource name.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.bramevo.mes2.R;

public final class ItemHomeMenuTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Requires a TextView, unlike the bottom-menu binding, which reads the same id as a plain View.
   * A different widget under menu_title fails with ClassCastException at the lookup.
   */
  @NonNull
  public final TextView menuTitle;

  private ItemHomeMenuTitleBinding(@NonNull FrameLayout rootView, @NonNull TextView menuTitle) {
    this.rootView = rootView;
    this.menuTitle = menuTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeMenuTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMenuTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. The root is added to the parent only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_menu_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMenuTitleBinding bind(@NonNull View rootView) {
    int id;
    // One lookup, so a break can only point at menu_title.
    missingId: {
      id = R.id.menu_title;
      TextView menuTitle = rootView.findViewById(id);
      if (menuTitle == null) {
        break missingId;
      }

      // The root has to be a FrameLayout for this cast to pass.
      return new ItemHomeMenuTitleBinding((FrameLayout) rootView, menuTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
