/*
 * Binds item_update_description, a LinearLayout holding one text view for an update description
 * line. inflate creates the tree, and bind finds the text view once. bind either wraps it with the
 * root or throws naming its id when the layout lacks it.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.bramevo.mes2.R;

public final class ItemUpdateDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemUpdateDescription;

  private ItemUpdateDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvItemUpdateDescription) {
    this.rootView = rootView;
    this.tvItemUpdateDescription = tvItemUpdateDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpdateDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpdateDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; adding to it happens below and only when asked, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_update_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpdateDescriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.tv_item_update_description;
      TextView tvItemUpdateDescription = (TextView) rootView.findViewById(id);
      if (tvItemUpdateDescription == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to hold.
      return new ItemUpdateDescriptionBinding((LinearLayout) rootView, tvItemUpdateDescription);
    }
    // id can only be R.id.tv_item_update_description here, since it is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
