/*
 * Gives typed access to the views of the activity_custom_capture layout. Both inflate methods
 * build the view tree from that layout and pass it to bind. bind looks up eight child views by ID
 * and stores them in final fields next to the FrameLayout root. bind also works on a tree inflated
 * elsewhere, as long as its root is a FrameLayout and every listed ID resolves; otherwise it
 * throws before an instance exists, so a built binding never holds a null view.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import cn.bramevo.mes2.R;

import com.xuexiang.xui.widget.button.ButtonView;

/**
 * Instances come only from bind, because the constructor is private, so every field has passed the
 * null check there.
 */
public final class ActivityCustomCaptureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final FrameLayout flZxingContainer;

  @NonNull
  public final AppCompatImageView ivFlashLight;

  /**
   * This is a separate view from ivFlashLight, with its own ID, even though both have the same
   * type; bind requires both to be present.
   */
  @NonNull
  public final AppCompatImageView ivFlashLight1;

  @NonNull
  public final ButtonView openAlbum;

  @NonNull
  public final FrameLayout titleRoot;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout toolBarLayout;

  private ActivityCustomCaptureBinding(@NonNull FrameLayout rootView, @NonNull ImageView backBtn,
      @NonNull FrameLayout flZxingContainer, @NonNull AppCompatImageView ivFlashLight,
      @NonNull AppCompatImageView ivFlashLight1, @NonNull ButtonView openAlbum,
      @NonNull FrameLayout titleRoot, @NonNull TextView titleTv,
      @NonNull RelativeLayout toolBarLayout) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.flZxingContainer = flZxingContainer;
    this.ivFlashLight = ivFlashLight;
    this.ivFlashLight1 = ivFlashLight1;
    this.openAlbum = openAlbum;
    this.titleRoot = titleRoot;
    this.titleTv = titleTv;
    this.toolBarLayout = toolBarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and attachToParent false, so the
    // returned root has no parent and the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the root is returned itself rather than the
    // parent. The parent still supplies layout params, and the manual addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.activity_custom_capture, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomCaptureBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the ID that failed.
    // The code after the block can then report exactly that ID, and a later ID is never tried.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.fl_zxing_container;
      FrameLayout flZxingContainer = rootView.findViewById(id);
      if (flZxingContainer == null) {
        break missingId;
      }

      id = R.id.iv_flash_light;
      AppCompatImageView ivFlashLight = rootView.findViewById(id);
      if (ivFlashLight == null) {
        break missingId;
      }

      id = R.id.iv_flash_light1;
      AppCompatImageView ivFlashLight1 = rootView.findViewById(id);
      if (ivFlashLight1 == null) {
        break missingId;
      }

      id = R.id.open_album;
      ButtonView openAlbum = rootView.findViewById(id);
      if (openAlbum == null) {
        break missingId;
      }

      id = R.id.title_root;
      FrameLayout titleRoot = rootView.findViewById(id);
      if (titleRoot == null) {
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

      // The cast throws ClassCastException if the tree passed in has a root that is not a
      // FrameLayout.
      return new ActivityCustomCaptureBinding((FrameLayout) rootView, backBtn, flZxingContainer,
          ivFlashLight, ivFlashLight1, openAlbum, titleRoot, titleTv, toolBarLayout);
    }
    // getResourceName gives the package-qualified name of the missing ID, so the message points to
    // the layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
