/*
 * Provides typed fields for the transfer dialog layout: a LinearLayout root with two TextViews,
 * dialogCancel and dialogYes, and an EditSpinner from the xui library. Inflating or binding an
 * existing view both lead to bind. bind verifies the three children by id and fails with an
 * exception naming the first absent one.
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

import com.xuexiang.xui.widget.spinner.editspinner.EditSpinner;

public final class FragmentTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView dialogYes;

  @NonNull
  public final EditSpinner spinnerStaff;

  private FragmentTransferBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogCancel,
      @NonNull TextView dialogYes, @NonNull EditSpinner spinnerStaff) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogYes = dialogYes;
    this.spinnerStaff = spinnerStaff;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, which keeps root equal to the layout root for bind.
    // The manual addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The three lookups run in layout order, and any null exits the block with id left at the
    // failed lookup.
    missingId: {
      id = R.id.dialog_cancel;
      TextView dialogCancel = rootView.findViewById(id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_yes;
      TextView dialogYes = rootView.findViewById(id);
      if (dialogYes == null) {
        break missingId;
      }

      id = R.id.spinner_staff;
      EditSpinner spinnerStaff = rootView.findViewById(id);
      if (spinnerStaff == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout root is not a LinearLayout.
      return new FragmentTransferBinding((LinearLayout) rootView, dialogCancel, dialogYes,
          spinnerStaff);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
