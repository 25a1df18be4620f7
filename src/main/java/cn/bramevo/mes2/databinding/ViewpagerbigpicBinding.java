/*
 * Binds the viewpagerbigpic layout, a RelativeLayout root holding one PhotoView. inflate builds
 * the layout and passes the root to bind. bind finds the PhotoView by the ID pv_viewpager_pic and
 * stores it with the root.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.aj.library.widget.photo.widget.zoomview.PhotoView;
import cn.bramevo.mes2.R;

public final class ViewpagerbigpicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only required child. bind throws before construction if it is missing.
   */
  @NonNull
  public final PhotoView pvViewpagerPic;

  private ViewpagerbigpicBinding(@NonNull RelativeLayout rootView,
      @NonNull PhotoView pvViewpagerPic) {
    this.rootView = rootView;
    this.pvViewpagerPic = pvViewpagerPic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerbigpicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerbigpicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewpagerbigpic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerbigpicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // findViewById searches the whole tree below the root. A view with this ID that is not a
      // PhotoView causes ClassCastException on assignment, not the missing-ID exception.
      id = R.id.pv_viewpager_pic;
      PhotoView pvViewpagerPic = rootView.findViewById(id);
      if (pvViewpagerPic == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws after the PhotoView has
      // already been found.
      return new ViewpagerbigpicBinding((RelativeLayout) rootView, pvViewpagerPic);
    }
    // With a single lookup, a break always means pv_viewpager_pic was not found, and its full
    // resource name is placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
