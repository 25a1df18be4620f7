/*
 * Holds typed references to the seven required child views of the fragment_choice_points layout,
 * whose root is a LinearLayout. Two of these are MultipleStatusView instances, around_status_view
 * and status_view. Unlike the root-as-status-view bindings, here both are found by id as children.
 * bind checks each id in order and builds an instance only when all seven are present. Otherwise
 * it throws, naming the first id it could not find.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.bramevo.mes2.R;
import cn.bramevo.mes2.widget.MultipleStatusView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

public final class FragmentChoicePointsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultipleStatusView aroundStatusView;

  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView dialogYes;

  @NonNull
  public final LRecyclerView lrecyclerview;

  @NonNull
  public final RecyclerView rlvMenu;

  @NonNull
  public final MultipleStatusView statusView;

  /**
   * Private, so instances come only from bind, with every argument already checked for null.
   */
  private FragmentChoicePointsBinding(@NonNull LinearLayout rootView,
      @NonNull MultipleStatusView aroundStatusView, @NonNull LinearLayout contentRoot,
      @NonNull TextView dialogCancel, @NonNull TextView dialogYes,
      @NonNull LRecyclerView lrecyclerview, @NonNull RecyclerView rlvMenu,
      @NonNull MultipleStatusView statusView) {
    this.rootView = rootView;
    this.aroundStatusView = aroundStatusView;
    this.contentRoot = contentRoot;
    this.dialogCancel = dialogCancel;
    this.dialogYes = dialogYes;
    this.lrecyclerview = lrecyclerview;
    this.rlvMenu = rlvMenu;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChoicePointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChoicePointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation so that the inflater returns this layout's root, while
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_choice_points, parent, false);
    // A null parent with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChoicePointsBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it identifies the failed one. The order is
    // around_status_view, content_root, dialog_cancel, dialog_yes, lrecyclerview, rlvMenu,
    // status_view. If dialog_yes and rlvMenu are both absent, dialog_yes is the one reported.
    int id;
    missingId: {
      id = R.id.around_status_view;
      MultipleStatusView aroundStatusView = rootView.findViewById(id);
      if (aroundStatusView == null) {
        break missingId;
      }

      id = R.id.content_root;
      LinearLayout contentRoot = rootView.findViewById(id);
      if (contentRoot == null) {
        break missingId;
      }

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

      id = R.id.lrecyclerview;
      LRecyclerView lrecyclerview = rootView.findViewById(id);
      if (lrecyclerview == null) {
        break missingId;
      }

      id = R.id.rlvMenu;
      RecyclerView rlvMenu = rootView.findViewById(id);
      if (rlvMenu == null) {
        break missingId;
      }

      // status_view is searched for among the root's descendants here, not taken from the root, so
      // it can be missing and cause a failure.
      id = R.id.status_view;
      MultipleStatusView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentChoicePointsBinding((LinearLayout) rootView, aroundStatusView, contentRoot,
          dialogCancel, dialogYes, lrecyclerview, rlvMenu, statusView);
    }
    // Gives the failed id's "package:type/entry" name to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
