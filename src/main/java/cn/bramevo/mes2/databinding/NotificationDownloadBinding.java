/*
 * Binds the notification_download layout, a RelativeLayout root holding an icon ImageView, a
 * ProgressBar and a TextView. inflate builds the layout and passes the root to bind. bind looks
 * the three children up by ID in a fixed order and stores them with the root, so callers update
 * them through the fields instead of repeated lookups.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.bramevo.mes2.R;

public final class NotificationDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Required like the other two children. A layout without notificationIcon makes bind throw
   * before the ProgressBar is even looked up.
   */
  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final ProgressBar notificationProgressBar;

  @NonNull
  public final TextView notificationProgressView;

  private NotificationDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView notificationIcon, @NonNull ProgressBar notificationProgressBar,
      @NonNull TextView notificationProgressView) {
    this.rootView = rootView;
    this.notificationIcon = notificationIcon;
    this.notificationProgressBar = notificationProgressBar;
    this.notificationProgressView = notificationProgressView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationDownloadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // After each lookup, id still holds the ID just searched for. A break therefore leaves the ID
    // that failed for the message built after the block.
    missingId: {
      id = R.id.notificationIcon;
      ImageView notificationIcon = rootView.findViewById(id);
      if (notificationIcon == null) {
        break missingId;
      }

      // Checked second, so it is reported only when notificationIcon was found and this ID is
      // absent.
      id = R.id.notificationProgressBar;
      ProgressBar notificationProgressBar = rootView.findViewById(id);
      if (notificationProgressBar == null) {
        break missingId;
      }

      // Checked last. If the icon and the ProgressBar are both missing, only the icon's ID appears
      // in the error.
      id = R.id.notificationProgressView;
      TextView notificationProgressView = rootView.findViewById(id);
      if (notificationProgressView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when all
      // three lookups succeeded.
      return new NotificationDownloadBinding((RelativeLayout) rootView, notificationIcon,
          notificationProgressBar, notificationProgressView);
    }
    // getResourceName turns the failed ID into its package:type/entry name. A missing ProgressBar,
    // for example, is reported with a name ending in id/notificationProgressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
