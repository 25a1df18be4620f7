/*
 * Binds the item_defect_edit_person layout to typed fields: an XUILinearLayout root holding a
 * delete ImageView and a TextView. inflate builds the tree and delegates to bind. bind finds
 * item_delete and then item_text, and throws naming the first one absent. A constructed binding
 * therefore always has both child views.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.bramevo.mes2.R;

import com.xuexiang.xui.widget.layout.XUILinearLayout;

public final class ItemDefectEditPersonBinding implements ViewBinding {
  @NonNull
  private final XUILinearLayout rootView;

  /**
   * The lookup assigns to ImageView, so the view under item_delete must be an ImageView or
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ImageView itemDelete;

  @NonNull
  public final TextView itemText;

  private ItemDefectEditPersonBinding(@NonNull XUILinearLayout rootView,
      @NonNull ImageView itemDelete, @NonNull TextView itemText) {
    this.rootView = rootView;
    this.itemDelete = itemDelete;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public XUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDefectEditPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDefectEditPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only its layout parameters here. When attachToParent is true, a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_defect_edit_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDefectEditPersonBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.item_delete;
      ImageView itemDelete = rootView.findViewById(id);
      if (itemDelete == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView itemText = rootView.findViewById(id);
      if (itemText == null) {
        break missingId;
      }

      // Requires the layout's root element to be an XUILinearLayout; any other root type throws
      // ClassCastException.
      return new ItemDefectEditPersonBinding((XUILinearLayout) rootView, itemDelete, itemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
