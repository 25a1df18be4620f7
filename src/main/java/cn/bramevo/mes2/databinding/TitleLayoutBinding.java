/*
 * Binds the title_layout layout: a FrameLayout root with a back ImageView and a name TextView.
 * inflate builds the tree and passes the root to bind. bind finds the two children by ID and
 * exposes the root twice, through getRoot and as titleRoot.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.bramevo.mes2.R;

public final class TitleLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleName;

  /**
   * The same object that getRoot returns, held in a public field as well.
   */
  @NonNull
  public final FrameLayout titleRoot;

  private TitleLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView titleBack,
      @NonNull TextView titleName, @NonNull FrameLayout titleRoot) {
    this.rootView = rootView;
    this.titleBack = titleBack;
    this.titleName = titleName;
    this.titleRoot = titleRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id set to that view's ID. title_back is checked before
    // title_name, so it is reported first when both are missing.
    missingId: {
      id = R.id.title_back;
      ImageView titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = rootView.findViewById(id);
      if (titleName == null) {
        break missingId;
      }

      // The root becomes titleRoot. If it is not a FrameLayout, ClassCastException is thrown here,
      // after both lookups have passed.
      FrameLayout titleRoot = (FrameLayout) rootView;

      return new TitleLayoutBinding((FrameLayout) rootView, titleBack, titleName, titleRoot);
    }
    // Reached only through a break. The message carries the full package:type/entry name of the
    // first missing ID, for example one ending in id/title_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
