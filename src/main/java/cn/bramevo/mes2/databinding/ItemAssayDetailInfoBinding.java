/*
 * Holds typed references for one assay detail item, a ConstraintLayout with an EditText, a
 * MyRecyclerView, four TextViews and five plain Views named as lines. Both inflate overloads
 * create the tree and pass its root to bind. bind looks up all eleven children in a fixed order
 * and either builds the holder or throws, naming the first child it could not find. Nothing in the
 * holder changes after construction, so it matches only the tree it was bound to.
 */
package cn.bramevo.mes2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.bramevo.mes2.R;
import cn.bramevo.mes2.widget.MyRecyclerView;

public final class ItemAssayDetailInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five line fields are typed as plain View, so any view class under these ids is accepted
   * without a cast failure.
   */
  @NonNull
  public final View itemBottomLine;

  /**
   * Typed as EditText, so the view with this id must be an EditText or one of its subclasses, or
   * the lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final EditText itemEdit;

  @NonNull
  public final View itemLeftLine;

  @NonNull
  public final View itemMidLine;

  @NonNull
  public final TextView itemMustFlag;

  @NonNull
  public final View itemRightLine;

  /**
   * Must be a MyRecyclerView or a subclass, since the lookup result is assigned directly to that
   * type.
   */
  @NonNull
  public final MyRecyclerView itemRlv;

  @NonNull
  public final View itemTopLine;

  @NonNull
  public final TextView itemTypeName;

  @NonNull
  public final TextView itemTypeStyle;

  @NonNull
  public final TextView itemUnit;

  private ItemAssayDetailInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View itemBottomLine, @NonNull EditText itemEdit, @NonNull View itemLeftLine,
      @NonNull View itemMidLine, @NonNull TextView itemMustFlag, @NonNull View itemRightLine,
      @NonNull MyRecyclerView itemRlv, @NonNull View itemTopLine, @NonNull TextView itemTypeName,
      @NonNull TextView itemTypeStyle, @NonNull TextView itemUnit) {
    this.rootView = rootView;
    this.itemBottomLine = itemBottomLine;
    this.itemEdit = itemEdit;
    this.itemLeftLine = itemLeftLine;
    this.itemMidLine = itemMidLine;
    this.itemMustFlag = itemMustFlag;
    this.itemRightLine = itemRightLine;
    this.itemRlv = itemRlv;
    this.itemTopLine = itemTopLine;
    this.itemTypeName = itemTypeName;
    this.itemTypeStyle = itemTypeStyle;
    this.itemUnit = itemUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssayDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssayDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always gets the item's own root. Passing attachToParent
    // as true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_assay_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssayDetailInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The eleven lookups run in the listed order, so when several children are missing only the
    // earliest one is reported. For example, if item_edit and item_unit are both absent, the break
    // happens at item_edit and item_unit is never searched.
    missingId: {
      id = R.id.item_bottom_line;
      // findViewById is generic, so every later assignment to a narrower type such as EditText or
      // TextView is checked when it happens.
      View itemBottomLine = rootView.findViewById(id);
      if (itemBottomLine == null) {
        break missingId;
      }

      id = R.id.item_edit;
      EditText itemEdit = rootView.findViewById(id);
      if (itemEdit == null) {
        break missingId;
      }

      id = R.id.item_left_line;
      View itemLeftLine = rootView.findViewById(id);
      if (itemLeftLine == null) {
        break missingId;
      }

      id = R.id.item_mid_line;
      View itemMidLine = rootView.findViewById(id);
      if (itemMidLine == null) {
        break missingId;
      }

      id = R.id.item_must_flag;
      TextView itemMustFlag = rootView.findViewById(id);
      if (itemMustFlag == null) {
        break missingId;
      }

      id = R.id.item_right_line;
      View itemRightLine = rootView.findViewById(id);
      if (itemRightLine == null) {
        break missingId;
      }

      id = R.id.item_rlv;
      MyRecyclerView itemRlv = rootView.findViewById(id);
      if (itemRlv == null) {
        break missingId;
      }

      id = R.id.item_top_line;
      View itemTopLine = rootView.findViewById(id);
      if (itemTopLine == null) {
        break missingId;
      }

      id = R.id.item_type_name;
      TextView itemTypeName = rootView.findViewById(id);
      if (itemTypeName == null) {
        break missingId;
      }

      id = R.id.item_type_style;
      TextView itemTypeStyle = rootView.findViewById(id);
      if (itemTypeStyle == null) {
        break missingId;
      }

      id = R.id.item_unit;
      TextView itemUnit = rootView.findViewById(id);
      if (itemUnit == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemAssayDetailInfoBinding((ConstraintLayout) rootView, itemBottomLine, itemEdit,
          itemLeftLine, itemMidLine, itemMustFlag, itemRightLine, itemRlv, itemTopLine,
          itemTypeName, itemTypeStyle, itemUnit);
    }
    // The id left by the failed lookup is turned into its full resource name, so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
