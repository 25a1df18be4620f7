/*
 * Binds the item_cart_list layout, a LinearLayout root holding a RecyclerView and a TextView, to
 * typed fields. inflate creates the view tree and hands it to bind. bind resolves both children by
 * ID and throws, naming the first one it cannot find, so a constructed instance has no null
 * fields.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.bramevo.mes2.R;

public final class ItemCartListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the RecyclerView reference is held here; this class sets no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView itemRlv;

  @NonNull
  public final TextView itemText;

  private ItemCartListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView itemRlv,
      @NonNull TextView itemText) {
    this.rootView = rootView;
    this.itemRlv = itemRlv;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters because attachToRoot is false. When
    // attachToParent is true, the parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.item_cart_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartListBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.item_rlv;
      RecyclerView itemRlv = rootView.findViewById(id);
      if (itemRlv == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView itemText = rootView.findViewById(id);
      if (itemText == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout, otherwise
      // ClassCastException is thrown.
      return new ItemCartListBinding((LinearLayout) rootView, itemRlv, itemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
