/*
 * Binds five views of the device tree screen under a LinearLayout root: a back button image, a
 * title TextView, a toolbar RelativeLayout, a MaterialSearchView and a RecyclerView. inflate
 * creates R.layout.activity_device_list_tree and delegates to bind. bind resolves the views in
 * order and throws on the first absent id instead of returning a partial binding.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.bramevo.mes2.R;

import com.xuexiang.xui.widget.searchview.MaterialSearchView;

public final class ActivityDeviceListTreeBinding implements ViewBinding {
  /**
   * Private root, reachable only through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final MaterialSearchView searchView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout toolBarLayout;

  private ActivityDeviceListTreeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backBtn, @NonNull RecyclerView recycler,
      @NonNull MaterialSearchView searchView, @NonNull TextView titleTv,
      @NonNull RelativeLayout toolBarLayout) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.recycler = recycler;
    this.searchView = searchView;
    this.titleTv = titleTv;
    this.toolBarLayout = toolBarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceListTreeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so nothing is attached and the root gets no LayoutParams derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceListTreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the layout root; attaching, if asked, happens
    // on the next lines and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_list_tree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a LinearLayout containing all five ids; an
   * absent id throws NullPointerException, and a different root class throws ClassCastException at
   * the cast.
   */
  @NonNull
  public static ActivityDeviceListTreeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.search_view;
      MaterialSearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tool_bar_layout;
      RelativeLayout toolBarLayout = rootView.findViewById(id);
      if (toolBarLayout == null) {
        break missingId;
      }

      return new ActivityDeviceListTreeBinding((LinearLayout) rootView, backBtn, recycler,
          searchView, titleTv, toolBarLayout);
    }
    // Example: if search_view is missing, back_btn and recycler were found, id holds
    // R.id.search_view, and title_tv and tool_bar_layout are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
