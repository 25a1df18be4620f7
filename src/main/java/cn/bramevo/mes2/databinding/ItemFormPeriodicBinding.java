/*
 * Gives typed access to the item_form_periodic row under a ConstraintLayout root: a form-name
 * TextView, an ImageView and a work-date TextView, which bind resolves after inflation.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.bramevo.mes2.R;

public final class ItemFormPeriodicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView formName;

  @NonNull
  public final ImageView tempEnter;

  @NonNull
  public final TextView workDate;

  private ItemFormPeriodicBinding(@NonNull ConstraintLayout rootView, @NonNull TextView formName,
      @NonNull ImageView tempEnter, @NonNull TextView workDate) {
    this.rootView = rootView;
    this.formName = formName;
    this.tempEnter = tempEnter;
    this.workDate = workDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFormPeriodicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFormPeriodicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so the inflater always returns the row root; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_form_periodic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFormPeriodicBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // R.id.form_name is one app-wide constant, so a root from another layout that has a
      // form_name view passes this step. For example, an item_form_point_alarm root, whose binding
      // lists no work_date, passes form_name and temp_enter but fails at work_date.
      id = R.id.form_name;
      TextView formName = rootView.findViewById(id);
      if (formName == null) {
        break missingId;
      }

      id = R.id.temp_enter;
      ImageView tempEnter = rootView.findViewById(id);
      if (tempEnter == null) {
        break missingId;
      }

      id = R.id.work_date;
      TextView workDate = rootView.findViewById(id);
      if (workDate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemFormPeriodicBinding((ConstraintLayout) rootView, formName, tempEnter,
          workDate);
    }
    // id still holds the failed lookup's id here; for example, work_date in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
