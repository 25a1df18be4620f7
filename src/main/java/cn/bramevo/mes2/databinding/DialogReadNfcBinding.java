/*
 * Holds typed references to the four required child views of the dialog_read_nfc layout, so
 * callers look each one up only once. Both inflate overloads build the view tree and pass it to
 * bind. bind searches for each child by id in a fixed order. It either returns an instance with
 * every field set, or throws an exception naming the first id it could not find. The root is kept
 * private and is reached only through getRoot.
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

import com.github.jdsjlzx.progressindicator.AVLoadingIndicatorView;
import com.xuexiang.xui.widget.button.ButtonView;

public final class DialogReadNfcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final ButtonView handAdd;

  @NonNull
  public final AVLoadingIndicatorView indicatorView;

  @NonNull
  public final TextView tipView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private DialogReadNfcBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dialogClose,
      @NonNull ButtonView handAdd, @NonNull AVLoadingIndicatorView indicatorView,
      @NonNull TextView tipView) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.handAdd = handAdd;
    this.indicatorView = indicatorView;
    this.tipView = tipView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReadNfcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReadNfcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but attachToParent=false lets the inflater build layout params from parent
    // without attaching the view. Attaching is done separately below so that bind always gets the
    // layout's own root; inflating with attach=true would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_read_nfc, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReadNfcBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break out of the labeled block it still holds the
    // id that failed. For example, if dialog_close is found but hand_add is not, the exception
    // names hand_add and the later ids are never checked.
    int id;
    missingId: {
      id = R.id.dialog_close;
      ImageView dialogClose = rootView.findViewById(id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.hand_add;
      ButtonView handAdd = rootView.findViewById(id);
      if (handAdd == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      AVLoadingIndicatorView indicatorView = rootView.findViewById(id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.tip_view;
      TextView tipView = rootView.findViewById(id);
      if (tipView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogReadNfcBinding((ConstraintLayout) rootView, dialogClose, handAdd,
          indicatorView, tipView);
    }
    // getResourceName turns the failed numeric id into its "package:type/entry" name, so the
    // message shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
