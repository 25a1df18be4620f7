/*
 * Builds the version-update prompt. It is a fixed-width dialog titled with the new version name,
 * shows the update notes one line per row, and has confirm, decline and close controls. Builder
 * collects texts, the force flag and the two click listeners, and create() reads them all at once,
 * so every setter must be called before create(). The force flag hides the close control and, when
 * a decline listener is set, the decline button. In every case back presses and outside touches
 * cannot dismiss the dialog.
 */
package cn.bramevo.mes2.ui.mine.setting;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.aj.library.utils.DimensUtils;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.bean.VersionBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UpdateDialog extends Dialog {
    public UpdateDialog(Context context) {
        super(context);
    }

    public UpdateDialog(Context context, int theme) {
        super(context, theme);
    }

    public UpdateDialog(Context context, boolean cancelable,
                        OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {

        private Context context;
        private CharSequence mYesText;
        private TextView mYesView;
        private String mNoText;
        private TextView mNoView;
        private VersionBean version;
        /**
         * When true, the update is forced: the close control is hidden and a wired decline button
         * is hidden too.
         */
        private boolean mForceFlag;

        /**
         * Each listener receives the built dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE. The
         * buttons do not dismiss the dialog themselves, so a listener must do that if needed.
         */
        private DialogInterface.OnClickListener positiveButtonClickListener, negativeButtonClickListener;

        public Builder(Context context, VersionBean version) {
            this.context = context;
            this.version = version;
        }

        public Builder setYesText(CharSequence yesText) {
            this.mYesText = yesText;
            return this;
        }

        public Builder setForceFlag(boolean forceFlag) {
            this.mForceFlag = forceFlag;
            return this;
        }

        public Builder setNoText(String noText) {
            this.mNoText = noText;
            return this;
        }

        /**
         * Set the Dialog ok button
         *
         * @param listener the listener
         */
        public Builder setPositiveButton(OnClickListener listener) {
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the Dialog cancel button
         *
         * @param listener the listener
         */
        public Builder setNegativeButton(OnClickListener listener) {
            this.negativeButtonClickListener = listener;
            return this;
        }

        public UpdateDialog create() {
            final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            UpdateDialog dialog = new UpdateDialog(context, R.style.CommonDialog);
            View view = inflater.inflate(R.layout.dialog_update, null);
            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) view.findViewById(R.id.tv_dialog_update_title)).setText("V" + version.getNowVersionName());
            String logs = version.getUpdateInfo();

            // The update notes are split on newline into rows: "fix A\nadd B" gives two rows. When
            // the notes are null, the list gets no adapter and stays empty.
            if (logs != null) {
                List<String> updateLogs = Arrays.asList(logs.split("\n"));
                ListView logList = (ListView) view.findViewById(R.id.lv_dialog_update_description);
                logList.setAdapter(new DescriptionAdapter(updateLogs));

            }
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // set the ok button
            if (positiveButtonClickListener != null) {
                mYesView = (TextView) view.findViewById(R.id.dialog_update_yes);
                if (!TextUtils.isEmpty(mYesText)) {
                    mYesView.setText(mYesText);
                }
                mYesView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        positiveButtonClickListener.onClick(dialog,
                                DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
            // set the cancel button
            if (!mForceFlag) {
                view.findViewById(R.id.tv_dialog_update_close).setVisibility(View.VISIBLE);
                view.findViewById(R.id.tv_dialog_update_close).setOnClickListener(view1 -> dialog.dismiss());
            } else {
                view.findViewById(R.id.tv_dialog_update_close).setVisibility(View.GONE);
            }

            // With no negative listener, the decline view is left as the layout defines it, even
            // under a forced update; setCancelable(false) here repeats the earlier call.
            if (negativeButtonClickListener != null) {
                mNoView = (TextView) view.findViewById(R.id.dialog_update_no);
                if (mForceFlag) {//强制更新
                    dialog.setCancelable(false);
                    mNoView.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(mNoText)) {
                        mNoView.setText(mNoText);
                    }
                    mNoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            negativeButtonClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            }

            Window dialogWindow = dialog.getWindow();
            WindowManager m = dialogWindow.getWindowManager();
            Display d = m.getDefaultDisplay();
            // Only the width is changed, to 260dp converted to pixels; height and position stay as
            // the theme sets them.
            WindowManager.LayoutParams p = dialogWindow.getAttributes();  //获取对话框当前的参数值
            p.width = (int) DimensUtils.dp2px(260);    //宽度
            dialogWindow.setAttributes(p);
            return dialog;
        }

        /**
         * Copies the given notes into its own ArrayList; a null list yields zero rows.
         */
        private class DescriptionAdapter extends BaseAdapter {
            private ArrayList<String> mList;

            public DescriptionAdapter(List<String> list) {
                super();
                mList = new ArrayList<String>();
                if (list != null) {
                    mList.addAll(list);
                }
            }

            @Override
            public int getCount() {
                return mList.size();
            }

            @Override
            public String getItem(int position) {
                return mList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder viewHolder;
                // Rows are recycled. A row is inflated and its TextView cached in a ViewHolder tag
                // only when convertView is null; otherwise the cached holder is reused.
                if (convertView == null) {
                    viewHolder = new ViewHolder();
                    convertView = View.inflate(parent.getContext(), R.layout.item_update_description, null);
                    viewHolder.description = (TextView) convertView.findViewById(R.id.tv_item_update_description);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }

                viewHolder.description.setText(getItem(position));
                return convertView;
            }
        }

        public static class ViewHolder {
            public TextView description;
        }
    }

}
