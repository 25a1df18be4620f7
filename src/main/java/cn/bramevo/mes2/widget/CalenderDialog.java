/*
 * Date picker dialog in single-date or range mode, built through Builder and opened through the
 * static show methods. The last created dialog lives in a static field that close, dismiss_ and
 * show all read, and the dismiss listener clears it so show can open a new one. Confirming passes
 * a start date and, in range mode, an end date to SelectCalenderListener.
 */
package cn.bramevo.mes2.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.aj.library.utils.DimensUtils;
import cn.bramevo.mes2.R;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import es.dmoral.toasty.Toasty;

import java.lang.ref.WeakReference;

public class CalenderDialog extends Dialog {
    /**
     * The one dialog shared by every Builder and the static methods; null when none has been
     * created since the last dismiss.
     */
    private static CalenderDialog mDialog;

    public CalenderDialog(Context context) {
        super(context);
    }

    public CalenderDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        /**
         * Weak so the builder does not keep the activity alive; cleared on dismiss, after which
         * get() returns null.
         */
        private WeakReference<Activity> reference;
        private boolean canceledOnTouchOutside;
        /**
         * Set only by setSelectCalendarRange; false by default, which means range mode.
         */
        private boolean select_mode_single;

        private SelectCalenderListener listener;
        private Calendar mStartDate;
        private Calendar mEndDate;

        public CalenderDialog build() {
            return create();
        }

        public Builder(Activity context) {
            reference = new WeakReference<>(context);
        }

        /**
         * Needs a non-null start date set first, since initView reads mStartDate for the title.
         * The view is inflated and wired before it is added, then the window is sized to the
         * screen width less 60 dp.
         */
        private CalenderDialog create() {

            mDialog = new CalenderDialog(reference.get(), R.style.CommonDialog);
            View view = LayoutInflater.from(reference.get()).inflate(R.layout.dialog_calender, null);

            initView(view);

            mDialog.addContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            Window window = mDialog.getWindow();
            window.setWindowAnimations(R.style.CommonDialog);

            // Clearing the static field is what lets show open another dialog later.
            mDialog.setOnDismissListener(dialog -> {
                mDialog = null;
                if (reference != null) {
                    reference.clear();
                }
            });

            Display d = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = window.getAttributes();
            p.width = d.getWidth() - (int) DimensUtils.dp2px(reference.get(),60);
            window.setAttributes(p);

            return mDialog;
        }

        public Builder setCanceledOnTouchOutside(boolean outside) {
            canceledOnTouchOutside = outside;
            return this;
        }

        private void initView(View view) {
            TextView timeView = view.findViewById(R.id.timeView);
            timeView.setText(String.format("%s年%s月", mStartDate.getYear(), mStartDate.getMonth()));
            CalendarView calendarView = view.findViewById(R.id.calendarView);
            calendarView.setOnMonthChangeListener((year, month) -> {
                timeView.setText(String.format("%s年%s月", year, month));
            });
            if (select_mode_single) {
                calendarView.setSelectSingleMode();
                calendarView.setSelected(mStartDate);
            } else {
                calendarView.setSelectRangeMode();
                calendarView.setSelectCalendarRange(mStartDate,
                        mEndDate);
            }
            // Single mode needs a selected day; range mode needs a start, then an end. For
            // whichever is missing a toast shows and the dialog stays open. endDate stays null in
            // single mode.
            view.findViewById(R.id.dialog_cancel_yes).setOnClickListener(v -> {

                Calendar startDate = null;
                Calendar endDate = null;

                if (select_mode_single) {
                    startDate = calendarView.getSelectedCalendar();
                    if (startDate == null) {
                        Toasty.info(reference.get(),"请选择日期").show();
                        return;
                    }
                } else {
                    startDate = calendarView.getSelectedStartRangeCalendar();
                    if (startDate == null) {
                        Toasty.info(reference.get(),"请选择开始日期").show();
                        return;
                    } else {
                        endDate = calendarView.getSelectedEndRangeCalendar();
                        if (endDate == null) {
                            Toasty.info(reference.get(),"请选择结束日期").show();
                            return;
                        }
                    }
                }
                // The dialog is closed before the listener runs.
                close();
                if (listener != null) {
                    listener.selected(startDate, endDate);
                }
            });

            view.findViewById(R.id.dialog_cancel_no).setOnClickListener(v -> close());

            view.findViewById(R.id.last_month).setOnClickListener(v-> {
                calendarView.scrollToPre(true);
            });
            view.findViewById(R.id.next_month).setOnClickListener(v-> {
                calendarView.scrollToNext(true);
            });
            view.findViewById(R.id.last_year).setOnClickListener(v-> {
                calendarView.scrollToPreYear(true);
            });
            view.findViewById(R.id.next_year).setOnClickListener(v-> {
                calendarView.scrollToNextYear(true);
            });
        }

        public Builder setSelectCalenderListener(SelectCalenderListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * A start with no end turns on single mode; any other pair, including two nulls, leaves
         * the flag as it was.
         */
        public Builder setSelectCalendarRange(Calendar startDate, Calendar endDate) {
            mStartDate = startDate;
            mEndDate = endDate;
            if (mStartDate != null && mEndDate == null) {
                select_mode_single = true;
            }
            return this;
        }

        /**
         * Dismisses whichever dialog the static field holds, not necessarily the one this builder
         * made.
         */
        private void close() {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    public static void dismiss_() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Passes a null end, so the dialog opens in single mode; calendar must be non-null.
     */
    public static void show(FragmentActivity activity, Calendar calendar, SelectCalenderListener listener) {
        show(activity, calendar, null, listener);
    }

    public static void show(FragmentActivity activity, Calendar start, Calendar end, SelectCalenderListener listener) {
        // Skips opening when a dialog is already on screen, so repeat taps do not stack dialogs.
        if (mDialog == null || !mDialog.isShowing()) {
            new Builder(activity)
                    .setSelectCalendarRange(start, end)
                    .setSelectCalenderListener(listener)
                    .build().show();
        }
    }
}
