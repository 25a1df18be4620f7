/*
 * Binds the views of the patrol detail layout, whose root is a scroll view, to typed fields. bind
 * looks up the list and four text views by id, takes the scroll view from the root itself, and
 * throws a NullPointerException naming the first id not found. The inflate overloads inflate the
 * layout without attaching it and then pass it to bind.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.aj.library.widget.AScrollView;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.widget.MyRecyclerView;

public final class ActivityPatrolDetailBinding implements ViewBinding {
  /**
   * Root of the tree; bind makes it the same object as scrollView, so both fields refer to one
   * view.
   */
  @NonNull
  private final AScrollView rootView;

  @NonNull
  public final MyRecyclerView rlv;

  @NonNull
  public final AScrollView scrollView;

  @NonNull
  public final TextView tvRoute;

  @NonNull
  public final TextView tvRouteId;

  @NonNull
  public final TextView tvTaskId;

  @NonNull
  public final TextView tvTaskStatus;

  private ActivityPatrolDetailBinding(@NonNull AScrollView rootView, @NonNull MyRecyclerView rlv,
      @NonNull AScrollView scrollView, @NonNull TextView tvRoute, @NonNull TextView tvRouteId,
      @NonNull TextView tvTaskId, @NonNull TextView tvTaskStatus) {
    this.rootView = rootView;
    this.rlv = rlv;
    this.scrollView = scrollView;
    this.tvRoute = tvRoute;
    this.tvRouteId = tvRouteId;
    this.tvTaskId = tvTaskId;
    this.tvTaskStatus = tvTaskStatus;
  }

  @Override
  @NonNull
  public AScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPatrolDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPatrolDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root; when attachToParent is true,
    // parent must be non-null since it is added by hand.
    View root = inflater.inflate(R.layout.activity_patrol_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPatrolDetailBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup jumps past the return, with id holding the id that was being looked
    // up.
    missingId: {
      id = R.id.rlv;
      MyRecyclerView rlv = rootView.findViewById(id);
      if (rlv == null) {
        break missingId;
      }

      // The root view is itself the scroll view
      AScrollView scrollView = (AScrollView) rootView;

      id = R.id.tv_route;
      TextView tvRoute = rootView.findViewById(id);
      if (tvRoute == null) {
        break missingId;
      }

      id = R.id.tv_route_id;
      TextView tvRouteId = rootView.findViewById(id);
      if (tvRouteId == null) {
        break missingId;
      }

      id = R.id.tv_task_id;
      TextView tvTaskId = rootView.findViewById(id);
      if (tvTaskId == null) {
        break missingId;
      }

      id = R.id.tv_task_status;
      TextView tvTaskStatus = rootView.findViewById(id);
      if (tvTaskStatus == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so rootView and scrollView hold the
      // same reference.
      return new ActivityPatrolDetailBinding((AScrollView) rootView, rlv, scrollView, tvRoute,
          tvRouteId, tvTaskId, tvTaskStatus);
    }
    // Turns the failed id into its resource name so that the exception message says which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
