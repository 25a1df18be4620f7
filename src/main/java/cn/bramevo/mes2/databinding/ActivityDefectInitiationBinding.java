/*
 * Gives typed access to the five child views and LinearLayout root of the
 * activity_defect_initiation layout. It follows the same steps as the other bindings: inflate
 * creates the tree and calls bind, and bind resolves IDs in order and builds the instance only
 * when all five are found. Otherwise it throws, naming the first missing ID.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.bramevo.mes2.R;

public final class ActivityDefectInitiationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  /**
   * Typed as TextView here, even though the detail screen binds qrcode_report_btn as a ButtonView.
   * The type follows this layout only.
   */
  @NonNull
  public final TextView qrcodeReportBtn;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout toolBarLayout;

  /**
   * The constructor is private, so only bind creates instances. Its two TextView parameters must
   * stay in the same order as the call in bind.
   */
  private ActivityDefectInitiationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backBtn, @NonNull TextView qrcodeReportBtn,
      @NonNull RecyclerView recycler, @NonNull TextView titleTv,
      @NonNull RelativeLayout toolBarLayout) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.qrcodeReportBtn = qrcodeReportBtn;
    this.recycler = recycler;
    this.titleTv = titleTv;
    this.toolBarLayout = toolBarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDefectInitiationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDefectInitiationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The parent, if given, only supplies layout
    // params, and the view is added to it by the explicit addView.
    View root = inflater.inflate(R.layout.activity_defect_initiation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDefectInitiationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // back_btn, title_tv and tool_bar_layout are also bound by the capture screen binding. The
      // IDs are shared, but each binding checks them only inside its own tree.
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.qrcode_report_btn;
      TextView qrcodeReportBtn = rootView.findViewById(id);
      if (qrcodeReportBtn == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tool_bar_layout;
      RelativeLayout toolBarLayout = rootView.findViewById(id);
      if (toolBarLayout == null) {
        break missingId;
      }

      // The cast requires the tree's root to be a LinearLayout. Any other root throws
      // ClassCastException even after all five lookups succeed.
      return new ActivityDefectInitiationBinding((LinearLayout) rootView, backBtn, qrcodeReportBtn,
          recycler, titleTv, toolBarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
