/*
 * Runs an in-app update. openDailog shows a confirmation dialog, requests storage permission when
 * its button is clicked, and once granted shows a progress dialog and starts upVersion. upVersion
 * downloads the APK from upUrl on a background thread into external storage, or into the cache dir
 * when external storage is not mounted, and posts progress, finish or failure messages to
 * mHandler. The handler updates the dialog, launches the package installer on finish, and on
 * failure shows a toast and reopens the dialog for a forced update. pd, progress and file are
 * shared between thread and handler, so pd must exist before upVersion runs.
 */
package com.alteria.water.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.alteria.water.dialog.DialogHint3;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * 版本更新的操作
 */
public class UpVersion {

    private Context context;

    private String upUrl;
    /**
     * "1" marks a forced update; it is passed to the dialog and makes the handler reopen the
     * dialog after a failed download. The two-argument constructor keeps this default.
     */
    private String forceUpdate = "1";
    private String updateDescription;

    private ProgressDialog pd;
    private int progress;
    private File file;

    /**
     * Message codes from the download thread: one DOWNLOAD per read, DOWNLOAD_FINISH at end of
     * stream, DOWNLOAD_FAILED on any exception.
     */
    private static final int DOWNLOAD = 1;
    private static final int DOWNLOAD_FINISH = 2;
    private static final int DOWNLOAD_FAILED = 3;

    /**
     * Leaves updateDescription null and forceUpdate at "1".
     */
    public UpVersion(Context context, String upUrl) {
        this.context = context;
        this.upUrl = upUrl;
    }

    public UpVersion(Context context, String upUrl, String updateDescription, String forceUpdate) {
        this.context = context;
        this.upUrl = upUrl;
        this.updateDescription = updateDescription;
        this.forceUpdate = forceUpdate;
    }

    public void openDailog() {

        new DialogHint3(context, "更新", updateDescription, forceUpdate, new DialogHint3.setOnDialogClickListener() {
            @Override
            public void onClick(View v) {
//               Android 版本区间 6 6.0 23 M
//               Android 版本区间 7 7.0 24 N
//               Android 版本区间 8 8.0 26 O
//               Android 版本区间 9 9.0 28 P
//               Android 版本区间 10 10.0 29 Q
//               Android 版本区间 11 11.0 30 R

                XXPermissions permissions = XXPermissions.with(context);
                boolean needRequestPermission;

                // From API 30 the request asks for all-files access instead of the legacy read and
                // write storage pair.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // android 11
                    permissions.permission(Permission.MANAGE_EXTERNAL_STORAGE);
                    // This check only decides whether to show the explanatory toast; the request
                    // below runs in both cases.
                    needRequestPermission = new PermissionsChecker(context).lacksPermissions(Permission.MANAGE_EXTERNAL_STORAGE);


                } else {
                    permissions.permission(Permission.READ_EXTERNAL_STORAGE)
                            .permission(Permission.WRITE_EXTERNAL_STORAGE);
                    needRequestPermission = new PermissionsChecker(context).lacksPermissions(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE);
                }

                if (needRequestPermission) {
                    ToastUtils.showToast("存储权限说明：用于存储文件操作等");
                }

                permissions.request(new OnPermissionCallback() {


                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {

                        // The dialog must be built before upVersion, since both the thread and the
                        // handler call pd.
                        pd = new ProgressDialog(context);
                        pd.setMessage("正在下载");
                        pd.setProgress(0);
                        pd.setMax(100);
                        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        pd.setCancelable(false);

                        pd.setCanceledOnTouchOutside(false);
                        pd.show();

                        upVersion();

                        Logger.d("版本更新", "1111111");
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        ToastUtils.showToast("开启读写文件权限失败,无法更新。");
                    }
                });
            }
        });

    }


    //    更新文件的下载
    public void upVersion() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                Logger.d("版本更新", "22222");
                Logger.d("url", upUrl);
                try {
                    URL url = new URL(upUrl);

                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.connect();
                    int max = connection.getContentLength();
                    // max is the content length in bytes, or -1 when unknown; the dialog stays on
                    // a 0 to 100 scale because progress is a percentage.
                    pd.setMax(100);

                    Log.e("shi", max + "");
                    Logger.d("版本更新", max + "");
                    InputStream inputStream = connection.getInputStream();
                    try {

                    // The target folder is "file" at the external storage root when it is mounted,
                    // otherwise the app's cache dir.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                        String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();

                        File parentFile = new File(sdPath + "/file");

                        file = parentFile;

                    } else {

                        File cacheDir = context.getCacheDir();
                        String s = cacheDir + "";

                        File parentFile = new File(s);

                        file = parentFile;
                        Logger.d("版本更新", "333333");
                    }

                    if (!file.exists()) {
                        file.mkdirs();
                        Logger.d("版本更新", "4444");
                    }

                    String apkName = "qingmulan.apk";
                    // file is reassigned from the folder to the APK path, and the handler and
                    // installApk use this final value; the fixed name means each download
                    // overwrites the previous APK.
                    file = new File(file, apkName);
                    if (!file.exists()) {
                        file.createNewFile();
                        Logger.d("版本更新", "55555");
                    }

                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    try {

                    int total = 0;
                    byte[] bytes = new byte[1024];
                    while (true) {
                        int count = inputStream.read(bytes);
                        total += count;
                        // With max 2048, the first 1024-byte read gives total 1024 and progress
                        // 50; when max is -1 progress stays 0.
                        progress = max > 0 ? (int) (((float) total / max) * 100) : 0;
                        // The handler reads progress when it runs, so it may show a later value
                        // than the one current at sending time.
                        mHandler.sendEmptyMessage(DOWNLOAD);
                        // 读取结束后通知安装，流在 finally 中关闭
                        if (count <= 0) {
                            // return still runs both finally blocks, closing the file, the stream
                            // and the connection.
                            mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                            return;
                        }
                        fileOutputStream.write(bytes, 0, count);
                    }
                    } finally {
                        fileOutputStream.close();
                    }
                    } finally {
                        inputStream.close();
                        connection.disconnect();
                    }

                } catch (Exception e) {
                    // Any exception from connecting, creating the file or copying the stream ends
                    // up here and is reported to the handler.
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(DOWNLOAD_FAILED);
                }
            }

        };
        thread.start();


    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs UpVersion, so it
     * must be built on the main thread for the dialog and install calls to run there.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD:
                    pd.setProgress(progress);
                    break;
                case DOWNLOAD_FINISH:
                    pd.dismiss();
                    // This file URI is used only below API 24; newer versions get a FileProvider
                    // URI inside installApk.
                    installApk(Uri.fromFile(file));
                    break;
                case DOWNLOAD_FAILED:
                    pd.dismiss();
                    ToastUtils.showToast("下载失败，请稍后重试");
                    // A forced update offers the download again rather than letting the app be used.
                    if ("1".equals(forceUpdate)) {
                        openDailog();
                    }
                    break;
            }
        }
    };


    private void installApk(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer start even when context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 判读版本是否在7.0以上
            // From API 24 file URIs handed to another app are rejected, so a content URI from the
            // app's FileProvider is used and read permission is granted with it.
            Uri apkUri = FileProvider.getUriForFile(context, "com.alteria.water.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

}
