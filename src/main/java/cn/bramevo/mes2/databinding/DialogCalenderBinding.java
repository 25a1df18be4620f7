/*
 * Binds dialog_calender, a LinearLayout root with a CalendarView, four ImageViews, and the
 * TextViews dialogCancelNo, dialogCancelYes and timeView. The inflate overloads create the tree
 * without letting the inflater attach it, optionally add it to a parent, and hand it to bind. bind
 * looks up all eight children by id in a fixed order and builds the binding only when every one
 * exists, otherwise throwing with the resource name of the first missing id.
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

import cn.bramevo.mes2.R;

import com.haibin.calendarview.CalendarView;

public final class DialogCalenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final TextView dialogCancelNo;

  @NonNull
  public final TextView dialogCancelYes;

  @NonNull
  public final ImageView lastMonth;

  @NonNull
  public final ImageView lastYear;

  @NonNull
  public final ImageView nextMonth;

  @NonNull
  public final ImageView nextYear;

  @NonNull
  public final TextView timeView;

  /**
   * Private, so instances come only from bind, which passes each child reference only after
   * checking it is non-null.
   */
  private DialogCalenderBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarView calendarView, @NonNull TextView dialogCancelNo,
      @NonNull TextView dialogCancelYes, @NonNull ImageView lastMonth, @NonNull ImageView lastYear,
      @NonNull ImageView nextMonth, @NonNull ImageView nextYear, @NonNull TextView timeView) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.dialogCancelNo = dialogCancelNo;
    this.dialogCancelYes = dialogCancelYes;
    this.lastMonth = lastMonth;
    this.lastYear = lastYear;
    this.nextMonth = nextMonth;
    this.nextYear = nextYear;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root itself because attachToRoot is false. When
    // attachToParent is true, parent must be non-null, and the tree is added before bind runs, so
    // a bind failure leaves it already attached.
    View root = inflater.inflate(R.layout.dialog_calender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalenderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first null lookup breaks out with id set to that view's id. For example, if last_year
    // and next_year are both missing, the lookups stop at last_year, and only last_year appears in
    // the message.
    missingId: {
      id = R.id.calendarView;
      CalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.dialog_cancel_no;
      TextView dialogCancelNo = rootView.findViewById(id);
      if (dialogCancelNo == null) {
        break missingId;
      }

      id = R.id.dialog_cancel_yes;
      TextView dialogCancelYes = rootView.findViewById(id);
      if (dialogCancelYes == null) {
        break missingId;
      }

      id = R.id.last_month;
      ImageView lastMonth = rootView.findViewById(id);
      if (lastMonth == null) {
        break missingId;
      }

      id = R.id.last_year;
      ImageView lastYear = rootView.findViewById(id);
      if (lastYear == null) {
        break missingId;
      }

      id = R.id.next_month;
      ImageView nextMonth = rootView.findViewById(id);
      if (nextMonth == null) {
        break missingId;
      }

      id = R.id.next_year;
      ImageView nextYear = rootView.findViewById(id);
      if (nextYear == null) {
        break missingId;
      }

      id = R.id.timeView;
      TextView timeView = rootView.findViewById(id);
      if (timeView == null) {
        break missingId;
      }

      // The LinearLayout cast happens after all eight lookups, so a root of another type fails
      // here with ClassCastException rather than with a missing-id message.
      return new DialogCalenderBinding((LinearLayout) rootView, calendarView, dialogCancelNo,
          dialogCancelYes, lastMonth, lastYear, nextMonth, nextYear, timeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
