/*
 * Binds item_wbs, a LinearLayout row with a single name text view. inflate builds the tree, and
 * bind looks the text view up once. bind returns a binding that holds both the root and the view,
 * or throws with the id name when the view is absent.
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

public final class ItemWbsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemWbsName;

  private ItemWbsBinding(@NonNull LinearLayout rootView, @NonNull TextView itemWbsName) {
    this.rootView = rootView;
    this.itemWbsName = itemWbsName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWbsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWbsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; only attachToParent true adds it, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.item_wbs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWbsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.item_wbs_name;
      TextView itemWbsName = (TextView) rootView.findViewById(id);
      if (itemWbsName == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; the found view comes from the root or one of its
      // descendants.
      return new ItemWbsBinding((LinearLayout) rootView, itemWbsName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
