/*
 * Gives typed access to the seven child views of the item_fatory_statistics row under a
 * ConstraintLayout root: an AScrollView, a SwitchButton and five TextViews. Inflating builds the
 * tree from that layout, and bind resolves each id, creating the binding only when every view is
 * present.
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
import cn.aj.library.widget.SwitchButton;
import cn.bramevo.mes2.R;

public final class ItemFatoryStatisticsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AScrollView deviceNameRoot;

  @NonNull
  public final TextView itemDelete;

  @NonNull
  public final TextView itemFactoryName;

  @NonNull
  public final TextView itemShebei;

  @NonNull
  public final TextView itemTemp;

  @NonNull
  public final SwitchButton switchView;

  @NonNull
  public final TextView tvDevice;

  private ItemFatoryStatisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AScrollView deviceNameRoot, @NonNull TextView itemDelete,
      @NonNull TextView itemFactoryName, @NonNull TextView itemShebei, @NonNull TextView itemTemp,
      @NonNull SwitchButton switchView, @NonNull TextView tvDevice) {
    this.rootView = rootView;
    this.deviceNameRoot = deviceNameRoot;
    this.itemDelete = itemDelete;
    this.itemFactoryName = itemFactoryName;
    this.itemShebei = itemShebei;
    this.itemTemp = itemTemp;
    this.switchView = switchView;
    this.tvDevice = tvDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFatoryStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container; the three-argument
    // overload is the one that lets the row's size attributes apply against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFatoryStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left off in the inflate call and done by addView instead, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_fatory_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFatoryStatisticsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // deviceNameRoot is checked first; a layout missing it reports device_name_root even if
      // later ids such as tv_device are missing too.
      id = R.id.device_name_root;
      AScrollView deviceNameRoot = rootView.findViewById(id);
      if (deviceNameRoot == null) {
        break missingId;
      }

      id = R.id.item_delete;
      TextView itemDelete = rootView.findViewById(id);
      if (itemDelete == null) {
        break missingId;
      }

      id = R.id.item_factory_name;
      TextView itemFactoryName = rootView.findViewById(id);
      if (itemFactoryName == null) {
        break missingId;
      }

      id = R.id.item_shebei;
      TextView itemShebei = rootView.findViewById(id);
      if (itemShebei == null) {
        break missingId;
      }

      id = R.id.item_temp;
      TextView itemTemp = rootView.findViewById(id);
      if (itemTemp == null) {
        break missingId;
      }

      id = R.id.switch_view;
      // If the view under switch_view is not a SwitchButton, this assignment throws
      // ClassCastException rather than reaching the missing-view path.
      SwitchButton switchView = rootView.findViewById(id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.tv_device;
      TextView tvDevice = rootView.findViewById(id);
      if (tvDevice == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; the five TextViews share one
      // type, so swapping two of them would still compile but bind the wrong views.
      return new ItemFatoryStatisticsBinding((ConstraintLayout) rootView, deviceNameRoot,
          itemDelete, itemFactoryName, itemShebei, itemTemp, switchView, tvDevice);
    }
    // Only reached by a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
