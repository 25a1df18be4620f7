/*
 * Binds dialog_download, a LinearLayout root holding a ProgressBar and a TextView found by ids
 * pb_dialog_download_progress and tv_dialog_download_percent. Both inflate overloads create the
 * tree without letting the inflater attach it and pass it to bind. bind looks up the two children
 * in that order and constructs the binding only if both are present, otherwise throwing with the
 * missing id's resource name.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.bramevo.mes2.R;

public final class DialogDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbDialogDownloadProgress;

  @NonNull
  public final TextView tvDialogDownloadPercent;

  private DialogDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbDialogDownloadProgress,
      @NonNull TextView tvDialogDownloadPercent) {
    this.rootView = rootView;
    this.pbDialogDownloadProgress = pbDialogDownloadProgress;
    this.tvDialogDownloadPercent = tvDialogDownloadPercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root that bind needs rather
    // than parent. When attachToParent is true, parent must be non-null and receives the tree
    // before bind runs.
    View root = inflater.inflate(R.layout.dialog_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If both ids are absent, only pb_dialog_download_progress is reported, because the search
    // stops at the first null.
    missingId: {
      id = R.id.pb_dialog_download_progress;
      ProgressBar pbDialogDownloadProgress = rootView.findViewById(id);
      if (pbDialogDownloadProgress == null) {
        break missingId;
      }

      id = R.id.tv_dialog_download_percent;
      TextView tvDialogDownloadPercent = rootView.findViewById(id);
      if (tvDialogDownloadPercent == null) {
        break missingId;
      }

      // The root cast comes last, so a tree whose root is not a LinearLayout fails with
      // ClassCastException even when both children exist.
      return new DialogDownloadBinding((LinearLayout) rootView, pbDialogDownloadProgress,
          tvDialogDownloadPercent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
