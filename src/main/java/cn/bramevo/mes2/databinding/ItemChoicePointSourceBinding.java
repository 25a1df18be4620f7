/*
 * Binds the item_choice_point_source layout, whose root is itself a single TextView, so bind does
 * no child lookup and has no missing-ID failure.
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

public final class ItemChoicePointSourceBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Holds the same object as rootView, so getRoot and itemText return the identical TextView.
   */
  @NonNull
  public final TextView itemText;

  private ItemChoicePointSourceBinding(@NonNull TextView rootView, @NonNull TextView itemText) {
    this.rootView = rootView;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoicePointSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoicePointSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_choice_point_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoicePointSourceBinding bind(@NonNull View rootView) {
    // Checked explicitly because this bind never calls findViewById, which in the other binders
    // would be the first call on the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is anything other than a TextView.
    TextView itemText = (TextView) rootView;

    return new ItemChoicePointSourceBinding((TextView) rootView, itemText);
  }
}
