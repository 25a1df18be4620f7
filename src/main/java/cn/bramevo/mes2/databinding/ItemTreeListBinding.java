/*
 * Binds item_tree_list, a tree node row whose LinearLayout root holds a select checkbox, a nested
 * check_root layout, an icon and two text views. inflate feeds the new tree to bind, which finds
 * all five children in order. Only then does it build the binding, so a returned binding has every
 * field set. The root and check_root are both LinearLayouts but are separate fields, and getRoot
 * gives the outer one.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.bramevo.mes2.R;

public final class ItemTreeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelectTree;

  /**
   * Typed as LinearLayout, so the check_root id must name a LinearLayout or a subclass, or the
   * cast in bind fails.
   */
  @NonNull
  public final LinearLayout checkRoot;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView idTreenodeDetal;

  @NonNull
  public final TextView idTreenodeLabel;

  private ItemTreeListBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelectTree,
      @NonNull LinearLayout checkRoot, @NonNull ImageView icon, @NonNull TextView idTreenodeDetal,
      @NonNull TextView idTreenodeLabel) {
    this.rootView = rootView;
    this.cbSelectTree = cbSelectTree;
    this.checkRoot = checkRoot;
    this.icon = icon;
    this.idTreenodeDetal = idTreenodeDetal;
    this.idTreenodeLabel = idTreenodeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTreeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTreeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and then calling addView keeps inflation detached; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tree_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTreeListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.cb_select_tree;
      CheckBox cbSelectTree = (CheckBox) rootView.findViewById(id);
      if (cbSelectTree == null) {
        break missingId;
      }

      id = R.id.check_root;
      LinearLayout checkRoot = (LinearLayout) rootView.findViewById(id);
      if (checkRoot == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.id_treenode_detal;
      TextView idTreenodeDetal = (TextView) rootView.findViewById(id);
      if (idTreenodeDetal == null) {
        break missingId;
      }

      id = R.id.id_treenode_label;
      TextView idTreenodeLabel = (TextView) rootView.findViewById(id);
      if (idTreenodeLabel == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root cast requires the layout root to be a
      // LinearLayout.
      return new ItemTreeListBinding((LinearLayout) rootView, cbSelectTree, checkRoot, icon,
          idTreenodeDetal, idTreenodeLabel);
    }
    // Example: if the icon is absent, id equals R.id.icon here, and both text views go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
