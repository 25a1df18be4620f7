/*
 * Wraps the setting batch dialog layout: a LinearLayout root holding two TextViews, dialogCancel
 * and dialogYes, and a ClearEditText. Callers get a holder either by inflating the layout or by
 * binding an existing tree. Both routes run bind, which checks that each child exists before
 * constructing the holder.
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

import cn.aj.library.widget.ClearEditText;
import cn.bramevo.mes2.R;

public final class FragmentSettingBatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView dialogYes;

  @NonNull
  public final ClearEditText editText;

  private FragmentSettingBatchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogCancel, @NonNull TextView dialogYes,
      @NonNull ClearEditText editText) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogYes = dialogYes;
    this.editText = editText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind always works on the layout root. An
    // attachToParent of true then requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_setting_batch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBatchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // edit_text is looked up last, so if both a dialog TextView and the edit field are missing,
    // only the TextView's id appears in the error.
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

      id = R.id.edit_text;
      ClearEditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      return new FragmentSettingBatchBinding((LinearLayout) rootView, dialogCancel, dialogYes,
          editText);
    }
    // Turns the numeric id into its full resource name so the exception identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
