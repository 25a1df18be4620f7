/*
 * Binds item_special_device_pic, a picture row with a delete button, an edit text, the image
 * itself and an item_temp text view. inflate creates the tree, and bind collects the four children
 * under the root in one pass. It stores them as final fields of their exact widget types. The
 * casts in bind require each id to name a view of the declared class, and a missing id ends in an
 * exception naming it.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.bramevo.mes2.R;

public final class ItemSpecialDevicePicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as AppCompatImageView rather than ImageView, so the layout must supply that class or
   * a subclass under item_delete, or the cast in bind fails.
   */
  @NonNull
  public final AppCompatImageView itemDelete;

  @NonNull
  public final EditText itemEditText;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemTemp;

  private ItemSpecialDevicePicBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView itemDelete, @NonNull EditText itemEditText,
      @NonNull ImageView itemImage, @NonNull TextView itemTemp) {
    this.rootView = rootView;
    this.itemDelete = itemDelete;
    this.itemEditText = itemEditText;
    this.itemImage = itemImage;
    this.itemTemp = itemTemp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialDevicePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialDevicePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is left to the check below.
    View root = inflater.inflate(R.layout.item_special_device_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialDevicePicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.item_delete;
      AppCompatImageView itemDelete = (AppCompatImageView) rootView.findViewById(id);
      if (itemDelete == null) {
        break missingId;
      }

      id = R.id.item_edit_text;
      EditText itemEditText = (EditText) rootView.findViewById(id);
      if (itemEditText == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = (ImageView) rootView.findViewById(id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_temp;
      TextView itemTemp = (TextView) rootView.findViewById(id);
      if (itemTemp == null) {
        break missingId;
      }

      return new ItemSpecialDevicePicBinding((ConstraintLayout) rootView, itemDelete, itemEditText,
          itemImage, itemTemp);
    }
    // Example: with item_delete present and item_edit_text absent, bind never searches for
    // item_image or item_temp and reports item_edit_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
