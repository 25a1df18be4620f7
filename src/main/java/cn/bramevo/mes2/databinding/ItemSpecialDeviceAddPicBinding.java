/*
 * Wraps one inflated item_special_device_add_pic layout and holds its add image, so callers need
 * no further lookups. Both inflate overloads end in bind, which looks the view up once under the
 * root. It then either returns a binding or throws naming the missing id.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.bramevo.mes2.R;

public final class ItemSpecialDeviceAddPicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addView;

  private ItemSpecialDeviceAddPicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addView) {
    this.rootView = rootView;
    this.addView = addView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialDeviceAddPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialDeviceAddPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, and a given parent only supplies
    // layout params. Attaching happens below only on request, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_special_device_add_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialDeviceAddPicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.add_view;
      ImageView addView = (ImageView) rootView.findViewById(id);
      if (addView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new ItemSpecialDeviceAddPicBinding((ConstraintLayout) rootView, addView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
