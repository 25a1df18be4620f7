/*
 * Gives screen code direct, typed access to the eight views of the activity_produce_material_list
 * layout. The inflate overloads inflate the layout and call bind, while bind alone wraps an
 * existing tree. bind looks up every id in turn and constructs the binding only when all are
 * present; the first absent id ends in a NullPointerException.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.aj.library.widget.ClearEditText;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.widget.MultipleStatusView;

import com.xuexiang.xui.widget.button.ButtonView;

public final class ActivityProduceMaterialListBinding implements ViewBinding {
  /**
   * Set from bind's argument after a cast to LinearLayout, so a layout with another root type
   * fails in bind with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView btnCommit;

  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final TextView searchTitle;

  @NonNull
  public final ClearEditText searchView;

  @NonNull
  public final MultipleStatusView statusView;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final LinearLayout titleRoot;

  private ActivityProduceMaterialListBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView btnCommit, @NonNull LinearLayout contentRoot,
      @NonNull TextView searchTitle, @NonNull ClearEditText searchView,
      @NonNull MultipleStatusView statusView, @NonNull ImageView titleBack,
      @NonNull TextView titleName, @NonNull LinearLayout titleRoot) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.contentRoot = contentRoot;
    this.searchTitle = searchTitle;
    this.searchView = searchView;
    this.statusView = statusView;
    this.titleBack = titleBack;
    this.titleName = titleName;
    this.titleRoot = titleRoot;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProduceMaterialListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without container layout parameters, so the caller has to add
    // getRoot() to the screen itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProduceMaterialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root, not the parent, so bind always sees the same
    // root whether or not attaching was requested.
    View root = inflater.inflate(R.layout.activity_produce_material_list, parent, false);
    // An attach request needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search rootView and its descendants, and the first match in child order wins if an id
   * repeats.
   */
  @NonNull
  public static ActivityProduceMaterialListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id records the lookup in progress, so a break reports the first missing view in this
    // sequence; for example, with search_view and title_root both absent, only search_view is
    // named.
    missingId: {
      id = R.id.btn_commit;
      ButtonView btnCommit = rootView.findViewById(id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.content_root;
      LinearLayout contentRoot = rootView.findViewById(id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.search_title;
      TextView searchTitle = rootView.findViewById(id);
      if (searchTitle == null) {
        break missingId;
      }

      id = R.id.search_view;
      ClearEditText searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.status_view;
      MultipleStatusView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = rootView.findViewById(id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.title_root;
      LinearLayout titleRoot = rootView.findViewById(id);
      if (titleRoot == null) {
        break missingId;
      }

      return new ActivityProduceMaterialListBinding((LinearLayout) rootView, btnCommit,
          contentRoot, searchTitle, searchView, statusView, titleBack, titleName, titleRoot);
    }
    // Converts the numeric id into its package:type/entry name so the error names the missing
    // view; an id with no name makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
