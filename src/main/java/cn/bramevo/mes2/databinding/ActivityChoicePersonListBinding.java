/*
 * Binds activity_choice_person_list: a LinearLayout root with a title bar (title_root, title_back,
 * title_name), a search row (search_title, search_view), a submit RoundButton, and the
 * content_root/status_view pair that ActivityBaseBinding also looks up. The inflate overloads
 * build the tree and pass it to bind. bind resolves all eight children by id before it constructs
 * the binding. The first lookup that returns null aborts with a NullPointerException naming that
 * id, so a returned binding has every field set.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.aj.library.widget.ClearEditText;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.widget.MultipleStatusView;

import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

public final class ActivityChoicePersonListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same content_root id as ActivityBaseBinding, so this layout carries its own content
   * container instead of relying on that base layout.
   */
  @NonNull
  public final FrameLayout contentRoot;

  @NonNull
  public final TextView searchTitle;

  @NonNull
  public final ClearEditText searchView;

  @NonNull
  public final MultipleStatusView statusView;

  @NonNull
  public final RoundButton submit;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final FrameLayout titleRoot;

  private ActivityChoicePersonListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentRoot, @NonNull TextView searchTitle,
      @NonNull ClearEditText searchView, @NonNull MultipleStatusView statusView,
      @NonNull RoundButton submit, @NonNull ImageView titleBack, @NonNull TextView titleName,
      @NonNull FrameLayout titleRoot) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.searchTitle = searchTitle;
    this.searchView = searchView;
    this.statusView = statusView;
    this.submit = submit;
    this.titleBack = titleBack;
    this.titleName = titleName;
    this.titleRoot = titleRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoicePersonListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment; the root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoicePersonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that inflate returns this layout's root for bind to cast, even when a
    // parent is given for layout params.
    View root = inflater.inflate(R.layout.activity_choice_person_list, parent, false);
    // A true flag requires a non-null parent here, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoicePersonListBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Lookups follow the order written, and each null breaks out with id naming that view. If
    // submit and title_name are both missing, submit is reported because it is checked first.
    missingId: {
      id = R.id.content_root;
      FrameLayout contentRoot = rootView.findViewById(id);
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

      id = R.id.submit;
      RoundButton submit = rootView.findViewById(id);
      if (submit == null) {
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
      FrameLayout titleRoot = rootView.findViewById(id);
      if (titleRoot == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast requires a LinearLayout at the
      // layout root; any other type throws ClassCastException.
      return new ActivityChoicePersonListBinding((LinearLayout) rootView, contentRoot, searchTitle,
          searchView, statusView, submit, titleBack, titleName, titleRoot);
    }
    // Resolves the failed int id to its resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
