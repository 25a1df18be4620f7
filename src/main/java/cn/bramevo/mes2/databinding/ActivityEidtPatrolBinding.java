/*
 * Binds the patrol editing layout under a ConstraintLayout root: a MyRecyclerView, an AScrollView,
 * a submit ButtonView and four TextViews. inflate creates R.layout.activity_eidt_patrol and hands
 * the root to bind. bind looks up the seven views in order and either constructs the binding or
 * throws a NullPointerException naming the first missing id.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.aj.library.widget.AScrollView;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.widget.MyRecyclerView;

import com.xuexiang.xui.widget.button.ButtonView;

public final class ActivityEidtPatrolBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout; bind casts the supplied root to this type, so any
   * other root class fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyRecyclerView rlv;

  @NonNull
  public final AScrollView scrollView;

  @NonNull
  public final ButtonView submitPatrol;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvAreaId;

  @NonNull
  public final TextView tvTaskId;

  @NonNull
  public final TextView tvTaskStatus;

  private ActivityEidtPatrolBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyRecyclerView rlv, @NonNull AScrollView scrollView,
      @NonNull ButtonView submitPatrol, @NonNull TextView tvArea, @NonNull TextView tvAreaId,
      @NonNull TextView tvTaskId, @NonNull TextView tvTaskStatus) {
    this.rootView = rootView;
    this.rlv = rlv;
    this.scrollView = scrollView;
    this.submitPatrol = submitPatrol;
    this.tvArea = tvArea;
    this.tvAreaId = tvAreaId;
    this.tvTaskId = tvTaskId;
    this.tvTaskStatus = tvTaskStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEidtPatrolBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the returned root is not attached anywhere and has no
    // LayoutParams derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEidtPatrolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_eidt_patrol, parent, false);
    // Manual attach after inflation; requires parent to be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: on a tree that lacks both rlv and tv_task_status, the first check fails, id holds
   * R.id.rlv, and the message names rlv while tv_task_status is never looked up.
   */
  @NonNull
  public static ActivityEidtPatrolBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rlv;
      MyRecyclerView rlv = rootView.findViewById(id);
      if (rlv == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      AScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.submit_patrol;
      ButtonView submitPatrol = rootView.findViewById(id);
      if (submitPatrol == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = rootView.findViewById(id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_area_id;
      TextView tvAreaId = rootView.findViewById(id);
      if (tvAreaId == null) {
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

      // All seven references are non-null here; the constructor stores them unchecked and in the
      // same parameter order.
      return new ActivityEidtPatrolBinding((ConstraintLayout) rootView, rlv, scrollView,
          submitPatrol, tvArea, tvAreaId, tvTaskId, tvTaskStatus);
    }
    // getResourceName gives the id's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
