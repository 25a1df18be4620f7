/*
 * Provides typed access to the item_home_menu_icon layout: an ImageView and a TextView inside a
 * LinearLayout root. inflate creates the tree, optionally adds it to a parent, and delegates to
 * bind. bind checks both children before building the immutable binding.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.bramevo.mes2.R;

public final class ItemHomeMenuIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView menuImg;

  @NonNull
  public final TextView menuName;

  /**
   * Private, so only bind builds instances, after both views have been found.
   */
  private ItemHomeMenuIconBinding(@NonNull LinearLayout rootView, @NonNull ImageView menuImg,
      @NonNull TextView menuName) {
    this.rootView = rootView;
    this.menuImg = menuImg;
    this.menuName = menuName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeMenuIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMenuIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation. Adding the root to it happens only
    // when attachToParent is true, and a null parent is then not allowed.
    View root = inflater.inflate(R.layout.item_home_menu_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMenuIconBinding bind(@NonNull View rootView) {
    int id;
    // menu_img is checked before menu_name. If both are missing, only menu_img is reported, since
    // the break happens before menu_name is looked up.
    missingId: {
      id = R.id.menu_img;
      ImageView menuImg = rootView.findViewById(id);
      if (menuImg == null) {
        break missingId;
      }

      id = R.id.menu_name;
      TextView menuName = rootView.findViewById(id);
      if (menuName == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new ItemHomeMenuIconBinding((LinearLayout) rootView, menuImg, menuName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
