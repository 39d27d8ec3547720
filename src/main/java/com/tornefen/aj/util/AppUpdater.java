/*
 * Offers an in-app update: when the server's version is newer than the installed one, it shows a
 * prompt, then a progress dialog while a worker thread downloads the package into the download
 * directory, and then checks the package before handing it to the system installer. The calls run
 * in order: showUpdateDialog, showDownloadDialog, downloadApk, then installApk. The worker thread
 * never touches views; it posts message codes to updateHandler: 1 for progress, 2 for a finished
 * download and 3 for a failure. The handler runs on the thread that created this object. progress
 * and downloadStopped are shared between the worker thread and the UI thread.
 */
package com.tornefen.aj.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.tornefen.aj.R;
import com.tornefen.aj.entity.AppVersionVo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class AppUpdater {

    private final Activity activity;

    private String latestVersion;
    private String downloadUrl = "";
    /**
     * Set by the dialog's cancel button and checked after each chunk, so a cancel ends the
     * download at the next loop pass.
     */
    private boolean downloadStopped = false;
    private String currentVersion;
    private String updateMessage = "";
    /**
     * Replaced by showUpdateDialog before the progress dialog is built, and decides whether that
     * dialog gets a cancel button.
     */
    private boolean forceUpdate = true;
    private ProgressBar progressBar;
    /**
     * Percentage written by the download thread just before it posts code 1, which copies it into
     * progressBar.
     */
    private int progress;
    private AlertDialog updateDialog;
    private AlertDialog progressDialog;
    private AppVersionVo versionInfo;

    /**
     * A Handler built without a Looper binds to the creating thread, so this object must be
     * constructed on the UI thread for the dialog and toast calls here to be legal.
     */
    private Handler updateHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    progressBar.setProgress(progress);
                    break;
                case 2:
                    // The null check covers downloadApk started without showDownloadDialog, which
                    // leaves progressDialog unset.
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    installApk();
                    break;
                case 3:
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    Toast.makeText(activity, "下载失败，请稍候再试", Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };



    /**
     * The download URL is a fixed static-file base followed by the relative path from versionInfo.
     */
    public AppUpdater(Activity activity, String currentVersion, AppVersionVo versionInfo) {
        this.activity = activity;
        this.currentVersion = currentVersion;
        this.latestVersion = versionInfo.getAppVersion();
        this.downloadUrl = "http://static.vendor.example/file/" + versionInfo.getAppUrl();
        this.versionInfo = versionInfo;
    }

    public void showDownloadDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("正在更新");
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_update_progress, null);
        // Kept in a field so the handler's code 1 can update this bar while the download runs.
        progressBar = view.findViewById(R.id.update_progress);
        builder.setView(view);
        // Only an update that may be put off gets a cancel button. setCancelable(false) stops back
        // or outside taps from closing the dialog, so a forced update can't be left this way.
        if (!forceUpdate) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Ending the loop this way sends no code 2, so nothing is installed and the
                    // partly written file stays on disk.
                    downloadStopped = true;
                }
            });
        }

        progressDialog = builder.create();
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Starts the worker thread only after the dialog and bar exist, so the first progress
        // message has a view to update.
        downloadApk();
    }

    public void showUpdateDialog(boolean isCancel) {
        // An update that may be put off may also have its download cancelled.
        forceUpdate = !isCancel;
        // The dialog appears only when the offered version is newer than the installed one.
        if(compareVersion(versionInfo.getAppVersion(), currentVersion) > 0){
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("发现新版本 ：" + latestVersion);
            builder.setMessage(updateMessage);
            builder.setPositiveButton("现在更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    showDownloadDialog();
                }
            });
            // Without this button, and with setCancelable(false) below, the only way out of a
            // forced update's dialog is to update now.
            if (isCancel) {
                builder.setNegativeButton("待会更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }

            updateDialog = builder.create();
            updateDialog.setCancelable(false);
            updateDialog.show();

        }



    }

    /**
     * Compares two version names part by part as numbers, so "1.10.0" is newer than "1.9.0" and
     * "2" newer than "1.0.0". A missing part (or version) counts as 0, and a part's number ends at
     * its first non-digit ("0-beta" is 0).
     */
    public static int compareVersion(String a, String b) {
        // String.valueOf turns null into "null". That has no leading digit, so it reads as 0 like
        // a missing part. Example: "1.10" vs "1.9.2": part 0 ties at 1, then part 1 gives 10 > 9,
        // so the result is positive.
        String[] x = String.valueOf(a).split("\\."), y = String.valueOf(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Long.compare(versionPart(x, i), versionPart(y, i));
            if (diff != 0) return diff;
        }
        return 0;
    }

    private static long versionPart(String[] parts, int i) {
        // The regex cuts from the first non-digit to the end, so "3rc1" gives "3" and "rc1" gives
        // "", which maps to 0. A digit run longer than a long can hold makes parseLong throw
        // NumberFormatException.
        String digits = i < parts.length ? parts[i].replaceAll("\\D.*", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    /**
     * Returns at once; the transfer runs on a new thread in 1024-byte chunks, and its only link
     * back to the UI is updateHandler.
     */
    public void downloadApk() {

        new Thread(new Runnable() {

            @Override
            public void run() {

                FileOutputStream fos = null;
                HttpURLConnection conn = null;
                try {
                    URL url = new URL(downloadUrl);
                    conn = (HttpURLConnection)url.openConnection();
                    conn.connect();
                    int length = conn.getContentLength();
                    InputStream is = conn.getInputStream();

                    // installApk rebuilds this same path, so the file name and directory must stay
                    // in step with it.
                    File file = new File(StorageDir.getDownloadDir(), "tornefen.apk");
                    File updateDir = new File("/sdcard/updateAPK/");
                    if (!updateDir.exists()) {

                        updateDir.mkdir();
                    }

                    fos = new FileOutputStream(file);
                    int count = 0;
                    byte[] buf = new byte[1024];

                    do {
                        int numread = is.read(buf);
                        count += numread;
                        // A percentage of the server's content length, refreshed after every read.
                        progress = (int)(((float)count / length) * 100);

                        updateHandler.sendEmptyMessage(1);
                        // A read of -1 marks end of stream. Code 2 is sent only on this path, so
                        // only a complete download leads to an install.
                        if (numread <= 0) {

                            updateHandler.sendEmptyMessage(2);
                            break;
                        }
                        fos.write(buf, 0, numread);

                    } while (!downloadStopped);

                    fos.close();
                    is.close();
                } catch (Exception e) {
                    Log.d("TAG", String.valueOf(e.getMessage()));
                    updateHandler.sendEmptyMessage(3);
                    e.printStackTrace();
                } finally {
                    if (fos != null)
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                    // Also closes the response stream that a failed read leaves open.
                    if (conn != null)
                        conn.disconnect();
                }

            }
        }).start();
    }

    /**
     * Called from the handler after code 2. A missing file returns silently. A failed package
     * check deletes the file and shows the same toast as a download failure.
     */
    public void installApk() {
        File apkFile = new File(StorageDir.getDownloadDir(), "tornefen.apk");
        if (!apkFile.exists()) {
            return;
        }
        if (!hasMatchingSignature(apkFile)) {
            apkFile.delete();
            Toast.makeText(activity, "下载失败，请稍候再试", Toast.LENGTH_LONG).show();
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 适配
            Uri contentUri = FileProvider.getUriForFile(activity, "com.tornefen.aj.fileProvider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        activity.startActivity(intent);
    }

    /**
     * True only when the archive parses, carries signatures, declares this app's package name, and
     * its signature array equals the installed app's element by element in the same order.
     */
    private boolean hasMatchingSignature(File apkFile) {
        PackageManager pm = activity.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !activity.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // The app can't find its own package info, so the archive is treated as not matching.
            return false;
        }
    }

}
