/*
 * Decides from a VersionBean whether to offer an app update, shows an update dialog, fetches the
 * APK when needed and hands it to the system package installer. showVersionUpdateTips compares the
 * installed versionCode with the bean's minimum and target codes to set forceUpdate, applies the
 * "don't remind" and once-per-day gates kept in SPUtils, and then calls showUpdateDialog. The
 * dialog's positive button installs an already downloaded file, or downloads it through
 * DownloadDialog when forced, or in the background with a progress notification otherwise.
 * showVersionUpdateTips must run first, because it sets mVersion, downLoadPath, targetVersionCode
 * and forceUpdate, which the dialog and the download read.
 */
package cn.bramevo.mes2.ui.mine.setting;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.RemoteViews;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import cn.aj.library.utils.FileUtils;
import cn.aj.library.utils.LogUtils;
import cn.aj.library.utils.NetUtil;
import cn.aj.library.utils.SPUtils;
import cn.aj.library.utils.StringUtils;
import cn.aj.library.utils.ToastUtils;
import cn.aj.library.utils.system.AppUtil;
import cn.aj.library.widget.SelectedListener;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.bean.VersionBean;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 版本更新检测Fragment
 */

public class VersionUpdateFragment extends Fragment {
    /**
     * Version accepted by the last call to showVersionUpdateTips that got past the URL and dialog
     * checks; the dialog buttons and the download read its URL.
     */
    private VersionBean mVersion;
    /**
     * One notification id for progress, so each progress update replaces the previous one and a
     * single cancel removes it.
     */
    private static final int INSTALL_ID = 100;
    private static final int REQUEST_CODE_INSTALL = 101;
    private UpdateDialog mUpdateDialog;
    public String TAG = getClass().getSimpleName();
    /**
     * Cache "apk" directory plus version name plus ".apk", so version name 2.1 gives
     * ".../2.1.apk"; whether this file exists decides between installing and downloading.
     */
    String downLoadPath;
    /**
     * Handle of the running background download, or null when none runs; onDestroy uses it to
     * cancel.
     */
    private Callback.Cancelable mCancelable;
    boolean forceUpdate;
    /**
     * Static, so the "download" channel is registered at most once per process rather than once
     * per fragment.
     */
    private static boolean isChannelSet;
    private String downloadTitle;

    /**
     * When true, the daily and "don't remind" gates are skipped and the negative button only
     * dismisses without saving anything.
     */
    private boolean alwaysShow;
    private int targetVersionCode;
    public static final String CURRENT_VERSION = "version_data";
    private static final String LAST_CHECK_DATA = "last_check_version_data";
    private String DONT_TIPS = "dontTips_version";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained fragment is not destroyed on configuration changes, so the fields and a
        // running download survive rotation.
        setRetainInstance(true);
    }

    /**
     * Returns true only when a dialog was shown; a null bean, an empty or non-.apk URL, or a
     * dialog already on screen returns false before any state changes.
     */
    public boolean showVersionUpdateTips(VersionBean version, boolean alwaysShow) {
        if (version == null || TextUtils.isEmpty(version.getDownUrl())) {
            return false;
        }
        if(!version.getDownUrl().toLowerCase().endsWith(".apk")) {
            return false;
        }
        if (mUpdateDialog != null && mUpdateDialog.isShowing()) {
            return false;
        }
        this.alwaysShow = alwaysShow;
        LogUtils.d(TAG, "download path: " + version.getDownUrl());
        mVersion = version;
        // Saved before any version comparison, so the bean is stored even when no dialog ends up
        // shown.
        SPUtils.put(CURRENT_VERSION, version);
        downLoadPath = FileUtils.getCachePath(getContext(), "apk") + File.separator + mVersion.getNowVersionName() + ".apk";
        downloadTitle = AppUtil.getAppName(getContext()) + mVersion.getNowVersionName();
        LogUtils.d(TAG, "downloadPath " + downLoadPath);
        PackageManager packageManager = getContext().getPackageManager();
        int currentCode;
        try {
            int minCode;
            // A missing package lands in the catch below and the method returns false.
            currentCode = packageManager.getPackageInfo(getContext().getPackageName(), 0).versionCode;
            // 检测当前版本
            minCode = StringUtils.toInt(mVersion.getMinCode());
            targetVersionCode = StringUtils.toInt(mVersion.getCode());

            // Below the minimum the update is forced and every gate is skipped, e.g. installed 5
            // with minimum 6.
            if (currentCode < minCode) {
                forceUpdate = true;
                showUpdateDialog();
                return true;
            }
            // Optional range: e.g. installed 6, minimum 6, target 8; installed codes at or above
            // the target fall through and return false.
            if (currentCode >= minCode && currentCode < targetVersionCode) {
                forceUpdate = false;
                if (alwaysShow) {
                    showUpdateDialog();
                    return true;
                }
                // 未被禁止提示，'不再提示'
                if (SPUtils.getInt(DONT_TIPS, -1) < targetVersionCode) {
                    VersionBean lastCheckData = (VersionBean) SPUtils.get(LAST_CHECK_DATA);
                    // The daily limit only counts checks made for this same target code; a new
                    // target code is prompted for at once.
                    if(lastCheckData != null && TextUtils.equals(lastCheckData.getCode(),mVersion.getCode())){
                        // 以前检查过
                        long lastCheckTime = lastCheckData.getLastCheckTime();
                        // 判断今天是否已经提示过
                        Calendar today = Calendar.getInstance();
                        // Packs year, month and day into one integer so comparing integers
                        // compares calendar days; MONTH is zero-based, hence the +1.
                        int date = today.get(Calendar.YEAR) * 10000 + (today.get(Calendar.MONTH) + 1) * 100 + today.get(Calendar.DAY_OF_MONTH);
                        // The same Calendar is reused for the last check time after today's value
                        // has been taken.
                        today.setTimeInMillis(lastCheckTime);
                        int date2 = today.get(Calendar.YEAR) * 10000 + (today.get(Calendar.MONTH) + 1) * 100 + today.get(Calendar.DAY_OF_MONTH);
                        // Greater-or-equal also suppresses the prompt when the stored check time
                        // lies after today.
                        if(date2 >= date){
                            // 今天已提示过，不再提示
                            return false;
                        }
                    }
                    // The timestamp is stored before the dialog opens, so a second call on the
                    // same day returns false even if the user ignored the dialog.
                    mVersion.setLastCheckTime(new Date().getTime());
                    SPUtils.put(LAST_CHECK_DATA, mVersion);
                } else {
                    return false;
                }

                showUpdateDialog();
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached when the installed code is at or above the target, or the package lookup failed.
        return false;
    }

    private boolean checkPackageExits() {
        File file = new File(downLoadPath);
        return file.exists();
    }

    private void showUpdateDialog() {
        // 安装包已下载时按钮显示为已下载
        SpannableString yesText;
        // Only the presence of a file at downLoadPath is checked.
        if (checkPackageExits()) {
            yesText = new SpannableString("立即安装\n(已下载)");
            // Shrinks the last five characters, "(已下载)", to 10dp; the true flag makes the size
            // device-independent.
            yesText.setSpan(new AbsoluteSizeSpan(10, true), yesText.length() - 5, yesText.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            yesText = new SpannableString("立即更新");
        }
        mUpdateDialog = new UpdateDialog
                .Builder(getActivity(), mVersion)
                .setYesText(yesText)
                .setNoText(alwaysShow ? "下次再说" : "不再提示")
                .setForceFlag(forceUpdate)
                .setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Checked again on click, since a download may have finished after the
                        // dialog was built.
                        if (checkPackageExits()) {
                            installApk(new File(downLoadPath));
                        } else {
                            // With no network nothing happens and the dialog stays open; it is
                            // dismissed only after a download starts.
                            if (NetUtil.isNetworkAvailable(getContext())) {
                                // A forced update goes through DownloadDialog, whose callback
                                // installs the file; an optional one downloads in the background
                                // with a notification.
                                if (forceUpdate) {
                                    DownloadDialog.showDownLoadDialog(getActivity(), mVersion.getDownUrl(), downLoadPath, new SelectedListener<String>() {
                                        @Override
                                        public void select(String data) {
                                            installApk(new File(downLoadPath));
                                        }
                                    });
                                } else {
                                    download(mVersion.getDownUrl(), downLoadPath);
                                }
                                dialog.dismiss();
                            }
                        }
                    }
                })
                .setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Storing the target code makes the DONT_TIPS check in
                        // showVersionUpdateTips suppress prompts until a higher code arrives.
                        if (!alwaysShow) {
                            SPUtils.put(DONT_TIPS, targetVersionCode);
                        }
                        dialog.dismiss();
                    }
                })
                .create();
        mUpdateDialog.show();
    }

    /**
     * Rebuilds the whole notification on every progress callback, and reposting under INSTALL_ID
     * replaces the previous one.
     */
    private void dealWithNotificationMessage(Context context, int progress) {
        Notification.Builder builder;
        NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!isChannelSet) {
                isChannelSet = true;
                String channelId = "download";
                NotificationChannel channel = new NotificationChannel(channelId,
                        channelId,
                        NotificationManager.IMPORTANCE_DEFAULT);
                //向notification manager 提交channel
                notificationManager.createNotificationChannel(channel);
            }
            // The channel id here must match the one registered above, or the notification has no
            // channel on API 26 and later.
            builder = new Notification.Builder(context, "download");
        } else {
            builder = new Notification.Builder(context);
        }
        // 创建自定义View
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_download);
        LogUtils.d("download", "progress:  " + progress);
        // The maximum is 100 because progress arrives as a percentage.
        remoteViews.setProgressBar(R.id.notificationProgressBar, 100, progress, false);
        remoteViews.setTextViewText(R.id.notificationProgressView, downloadTitle + "已下载" + progress + "%");
        builder.setContent(remoteViews)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setTicker("标题")
                .setAutoCancel(true);
        Notification notification = builder.build();

        notificationManager.notify(INSTALL_ID, notification);
    }

    private PendingIntent getClickPendingIntent(Context context) {
        Intent intent = new Intent();
        return PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void download(String url, String path) {
        RequestParams params = new RequestParams(url);
        LogUtils.d("download", "url:  " + url);
        File file = new File(path);
        // Deletes any file at the path first, so the download always writes a fresh file.
        if (file.exists()) {
            file.delete();
        }
        params.setSaveFilePath(path);
        // Without auto-rename the file keeps the exact downLoadPath name that checkPackageExits
        // looks for.
        params.setAutoRename(false);
        params.setAutoResume(true);
        params.setCancelFast(true);
        params.setMaxRetryCount(5);
        // The handle is kept so onDestroy can cancel the request.
        mCancelable = x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                LogUtils.d("download", "onsuccess ... ");
                // 成功结束
                NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                // Removes the progress notification before the installer opens.
                notificationManager.cancel(INSTALL_ID);
                installApk(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.e("download", "onError ... " + ex.toString());
                ToastUtils.show("下载出错了");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Clearing the handle stops onDestroy from cancelling a request that has already
                // ended.
                mCancelable = null;
                LogUtils.i("download", "onFinished ... ");
            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                LogUtils.d("Version", "onLoading ... current：" + current + "，total：" + total);
                // 更新下载进度提示
                dealWithNotificationMessage(getContext(), (int) (((float) current * 100) / total));
            }

        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.d(TAG, "onDestroyView...");
    }

    @Override
    public void onDestroy() {
        // Cancels the download and removes its notification only while a download is still
        // running.
        if (mCancelable != null) {
            mCancelable.cancel();
            mCancelable = null;
            NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(INSTALL_ID);
        }
        super.onDestroy();
    }

    /**
     * From API 24 the file is shared as a content URI through the FileProvider authority with a
     * read grant; earlier versions use a plain file URI. Any failure shows a toast with its
     * message.
     */
    protected void installApk(File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            if (Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(getContext(),
                        "cn.bramevo.mes2.provider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityForResult(intent, REQUEST_CODE_INSTALL);
        } catch (Throwable e) {
            ToastUtils.show("安装失败：" + e.getMessage());
            LogUtils.i(TAG, "  e   " + e.getMessage());
        }

    }


}
