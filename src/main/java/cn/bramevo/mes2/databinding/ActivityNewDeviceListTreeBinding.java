/*
 * Binds the views of the device list tree layout to typed fields: a list, a search box, a status
 * view, a submit button and a title bar. An inflate overload inflates the layout and passes the
 * result to bind. bind looks up each child by id in order and builds the binding only if all seven
 * are found; otherwise it throws a NullPointerException naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.aj.library.widget.ClearEditText;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.widget.MultipleStatusView;

import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

public final class ActivityNewDeviceListTreeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, typed as LinearLayout by the cast in bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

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

  /**
   * Private; reached only from bind once every child reference has been found non-null.
   */
  private ActivityNewDeviceListTreeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ClearEditText searchView,
      @NonNull MultipleStatusView statusView, @NonNull RoundButton submit,
      @NonNull ImageView titleBack, @NonNull TextView titleName, @NonNull FrameLayout titleRoot) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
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

  /**
   * Inflates with no parent, so the root carries no parent-derived layout params until the caller
   * adds it to a parent.
   */
  @NonNull
  public static ActivityNewDeviceListTreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewDeviceListTreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout root itself; a true value
    // would make it return the parent, so attaching is done by hand below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_new_device_list_tree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewDeviceListTreeBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so that it still names the failed lookup after a break.
    int id;
    // Each lookup sets id first and breaks on null, so the error path reports the first missing
    // child; for example, a missing status_view is reported even if title_root is also absent.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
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

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new ActivityNewDeviceListTreeBinding((LinearLayout) rootView, recyclerView, searchView,
          statusView, submit, titleBack, titleName, titleRoot);
    }
    // Only reached after a break; the id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
