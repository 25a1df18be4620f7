/*
 * Gives typed access to the item_info_choice layout: two CheckBoxes and a TextView inside a
 * LinearLayout root. The inflate overloads create the tree and hand it to bind. bind resolves the
 * three children by id and refuses to build a binding if any is absent. Once built, the binding
 * keeps the same three views for its whole life.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.bramevo.mes2.R;

public final class ItemInfoChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox itemCheckBox;

  /**
   * Declared as CheckBox, and found under its own id, separately from itemCheckBox.
   */
  @NonNull
  public final CheckBox itemCheckRadio;

  @NonNull
  public final TextView itemText;

  /**
   * Private, so instances exist only after bind has found all three views.
   */
  private ItemInfoChoiceBinding(@NonNull LinearLayout rootView, @NonNull CheckBox itemCheckBox,
      @NonNull CheckBox itemCheckRadio, @NonNull TextView itemText) {
    this.rootView = rootView;
    this.itemCheckBox = itemCheckBox;
    this.itemCheckRadio = itemCheckRadio;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. The later addView runs
    // only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_info_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoChoiceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Checked in the order check box, check radio, text. For example, if item_check_box resolves
    // but item_check_radio does not, id is left at R.id.item_check_radio and the exception names
    // it, without looking up item_text.
    missingId: {
      id = R.id.item_check_box;
      CheckBox itemCheckBox = rootView.findViewById(id);
      if (itemCheckBox == null) {
        break missingId;
      }

      id = R.id.item_check_radio;
      CheckBox itemCheckRadio = rootView.findViewById(id);
      if (itemCheckRadio == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView itemText = rootView.findViewById(id);
      if (itemText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ItemInfoChoiceBinding((LinearLayout) rootView, itemCheckBox, itemCheckRadio,
          itemText);
    }
    // The resource name is looked up only on this failure path, to turn the numeric id into
    // readable text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
