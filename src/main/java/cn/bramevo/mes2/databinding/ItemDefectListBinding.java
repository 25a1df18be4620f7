/*
 * Gives typed access to the defect-list row built from R.layout.item_defect_list, whose
 * XUIConstraintLayout root holds six TextViews. Both inflate overloads build the view tree and
 * hand its root to bind. bind looks up each child by id and calls the private constructor only
 * when all six are found, so every public field is set once and is never null.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.bramevo.mes2.R;

import com.xuexiang.xui.widget.layout.XUIConstraintLayout;

public final class ItemDefectListBinding implements ViewBinding {
  @NonNull
  private final XUIConstraintLayout rootView;

  @NonNull
  public final TextView itemDefectCreate;

  @NonNull
  public final TextView itemDefectDesc;

  @NonNull
  public final TextView itemDefectName;

  @NonNull
  public final TextView itemDefectStatus;

  @NonNull
  public final TextView itemDefectUserName;

  @NonNull
  public final TextView temp;

  private ItemDefectListBinding(@NonNull XUIConstraintLayout rootView,
      @NonNull TextView itemDefectCreate, @NonNull TextView itemDefectDesc,
      @NonNull TextView itemDefectName, @NonNull TextView itemDefectStatus,
      @NonNull TextView itemDefectUserName, @NonNull TextView temp) {
    this.rootView = rootView;
    this.itemDefectCreate = itemDefectCreate;
    this.itemDefectDesc = itemDefectDesc;
    this.itemDefectName = itemDefectName;
    this.itemDefectStatus = itemDefectStatus;
    this.itemDefectUserName = itemDefectUserName;
    this.temp = temp;
  }

  @Override
  @NonNull
  public XUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDefectListBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the row with no parent, so no container supplies layout parameters for the root and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDefectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attaching is forced off, so the inflater can still create layout
    // parameters suited to parent; attaching is then done by hand. With attachToParent true,
    // parent must not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_defect_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDefectListBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Views are checked in this fixed order: if both item_defect_desc and temp are absent, only
      // item_defect_desc is reported.
      id = R.id.item_defect_create;
      TextView itemDefectCreate = rootView.findViewById(id);
      if (itemDefectCreate == null) {
        break missingId;
      }

      id = R.id.item_defect_desc;
      TextView itemDefectDesc = rootView.findViewById(id);
      if (itemDefectDesc == null) {
        break missingId;
      }

      id = R.id.item_defect_name;
      TextView itemDefectName = rootView.findViewById(id);
      if (itemDefectName == null) {
        break missingId;
      }

      id = R.id.item_defect_status;
      TextView itemDefectStatus = rootView.findViewById(id);
      if (itemDefectStatus == null) {
        break missingId;
      }

      id = R.id.item_defect_user_name;
      TextView itemDefectUserName = rootView.findViewById(id);
      if (itemDefectUserName == null) {
        break missingId;
      }

      id = R.id.temp;
      TextView temp = rootView.findViewById(id);
      if (temp == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not an XUIConstraintLayout, even
      // if all six children were found.
      return new ItemDefectListBinding((XUIConstraintLayout) rootView, itemDefectCreate,
          itemDefectDesc, itemDefectName, itemDefectStatus, itemDefectUserName, temp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
