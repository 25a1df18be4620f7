/*
 * Binds the assay editing layout under a LinearLayout root: a MyRecyclerView, an AScrollView, a
 * submit ButtonView and four TextViews. inflate creates R.layout.activity_edit_assay and passes
 * its root to bind. bind resolves the seven views in order and builds the binding, or throws a
 * NullPointerException naming the first missing id.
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

import cn.aj.library.widget.AScrollView;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.widget.MyRecyclerView;

import com.xuexiang.xui.widget.button.ButtonView;

public final class ActivityEditAssayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by R.id.contentRlv, the one id in this layout written in camel case rather than
   * snake case.
   */
  @NonNull
  public final MyRecyclerView contentRlv;

  /**
   * R.id.scroll_view is a single app-wide id that the patrol editing binding also looks up; each
   * bind searches only its own rootView, so the two layouts do not clash.
   */
  @NonNull
  public final AScrollView scrollView;

  @NonNull
  public final ButtonView submitBtn;

  @NonNull
  public final TextView tvApplyTime;

  @NonNull
  public final TextView tvAssayTime;

  @NonNull
  public final TextView tvMaterialName;

  @NonNull
  public final TextView tvOrder;

  private ActivityEditAssayBinding(@NonNull LinearLayout rootView,
      @NonNull MyRecyclerView contentRlv, @NonNull AScrollView scrollView,
      @NonNull ButtonView submitBtn, @NonNull TextView tvApplyTime, @NonNull TextView tvAssayTime,
      @NonNull TextView tvMaterialName, @NonNull TextView tvOrder) {
    this.rootView = rootView;
    this.contentRlv = contentRlv;
    this.scrollView = scrollView;
    this.submitBtn = submitBtn;
    this.tvApplyTime = tvApplyTime;
    this.tvAssayTime = tvAssayTime;
    this.tvMaterialName = tvMaterialName;
    this.tvOrder = tvOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditAssayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditAssayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned; parent, if non-null, supplies the root's
    // LayoutParams and receives it on the next line when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_edit_assay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in field order starting with contentRlv; the first null ends the block and skips
   * all later lookups.
   */
  @NonNull
  public static ActivityEditAssayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.contentRlv;
      MyRecyclerView contentRlv = rootView.findViewById(id);
      if (contentRlv == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      AScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      ButtonView submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.tv_apply_time;
      TextView tvApplyTime = rootView.findViewById(id);
      if (tvApplyTime == null) {
        break missingId;
      }

      id = R.id.tv_assay_time;
      TextView tvAssayTime = rootView.findViewById(id);
      if (tvAssayTime == null) {
        break missingId;
      }

      id = R.id.tv_material_name;
      TextView tvMaterialName = rootView.findViewById(id);
      if (tvMaterialName == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = rootView.findViewById(id);
      if (tvOrder == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed; any other root class throws
      // ClassCastException even though every lookup passed.
      return new ActivityEditAssayBinding((LinearLayout) rootView, contentRlv, scrollView,
          submitBtn, tvApplyTime, tvAssayTime, tvMaterialName, tvOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
