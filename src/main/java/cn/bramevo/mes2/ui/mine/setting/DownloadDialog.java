/*
 * Shows a non-cancelable progress dialog while xUtils downloads a file to a given path, then hands
 * the saved file's absolute path to a listener. The dialog and its Builder are held in static
 * fields, and showDownLoadDialog returns early while a dialog is visible, so only one download
 * dialog is shown at a time. The download starts inside Builder.create, and the xUtils callbacks
 * drive the progress views and dismiss the dialog through onDestory when the request ends.
 */
package cn.bramevo.mes2.ui.mine.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.aj.library.utils.LogUtils;
import cn.aj.library.utils.ToastUtils;
import cn.aj.library.widget.SelectedListener;
import cn.bramevo.mes2.R;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DownloadDialog extends Dialog {

    /**
     * Shared by the static entry points and Builder.create; it always points at the most recently
     * created dialog.
     */
    private static DownloadDialog mDialog;
    private static Builder builder;

    public DownloadDialog(Context context) {
        super(context);
    }

    public DownloadDialog(Context context, int theme) {
        super(context, theme);
    }

    public static void showDownLoadDialog(Activity activity, String url, String path, SelectedListener<String> listener) {
        // A second call while a dialog is showing is dropped, including its url, path and
        // listener.
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        builder = new Builder(activity);
        builder.setListener(listener);
        mDialog = builder.create(url, path);
        mDialog.show();
    }


    /**
     * Dismisses the current dialog if it is showing; a repeat call does nothing because the dialog
     * is no longer showing. Any exception from dismiss is swallowed. The field is not cleared, so
     * the last dialog stays referenced.
     */
    public static void onDestory() {
        if (mDialog != null) {
            try {
                synchronized (DownloadDialog.class) {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                }
            } catch (Exception e) {

            }
        }
    }


    public static class Builder {

        private Context context;
        private ProgressBar progress;
        private TextView percent;
        private SelectedListener<String> listener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Builds the dialog, wires the progress views and starts the download before returning.
         * Back presses and outside touches cannot close the dialog, so it closes only through
         * onDestory.
         */
        public DownloadDialog create(String url, String path) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            mDialog = new DownloadDialog(context, R.style.CommonDialog);
            View layout = inflater.inflate(R.layout.dialog_download, null);
            mDialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            progress = (ProgressBar) layout.findViewById(R.id.pb_dialog_download_progress);
            percent = (TextView) layout.findViewById(R.id.tv_dialog_download_percent);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setCancelable(false);
            download(url, path);
            return mDialog;
        }


        public void setListener(SelectedListener<String> listener) {
            this.listener = listener;
        }


        private void download(String url, String path) {
            RequestParams params = new RequestParams(url);
            LogUtils.d("download", "url:  " + url);
            // The old file is deleted and auto-rename is off, so the download is saved at exactly
            // this path and not as a renamed copy; the request is retried up to 5 times.
            File file = new File(path);
            if (file.exists()){
                file.delete();
            }
            params.setSaveFilePath(path);
            params.setAutoRename(false);
            params.setMaxRetryCount(5);
            x.http().get(params, new Callback.ProgressCallback<File>() {
                @Override
                public void onSuccess(File result) {
                    LogUtils.d("download", "onsuccess ... ");
                    // The listener gets the saved path; onFinished, which runs once the request
                    // ends, then dismisses the dialog.
                    if (listener != null) {
                        listener.select(result.getAbsolutePath());
                    }
                }

                @Override
                public void onError(final Throwable ex, boolean isOnCallback) {
                    LogUtils.e("download", "onError ... " + ex.toString());
                    ToastUtils.show("下载出错了");
                    // onFinished also calls onDestory after an error; that second call does
                    // nothing since the dialog is already dismissed.
                    onDestory();
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    onDestory();
                }

                @Override
                public void onWaiting() {

                }

                @Override
                public void onStarted() {
                    progress.setMax(100);
                }

                @Override
                public void onLoading(long total, long current, boolean isDownloading) {
                    // The percentage is computed in float: current 512 of total 2048 gives 25. It
                    // is shown both on the bar, whose max was set to 100 in onStarted, and as
                    // text.
                    int per = (int) (current * 100.0f / total);
                    progress.setProgress(per);
                    percent.setText(String.valueOf(per));
                    LogUtils.d("Version", "onLoading ... " +
                            "current：" + current + "，" +
                            "total：" + total);
                }
            });
        }
    }

}
