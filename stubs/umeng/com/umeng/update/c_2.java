/*
 * Stand-in for the update SDK (com.umeng.update), which no registry serves: only the members the app
 * calls, under the names it calls them. A newer version is offered through the JVM system properties
 * update.versionCode, update.versionName, update.text and update.url (none is set by default: no
 * update). The check compares update.versionCode with the app's own versionCode; the download goes
 * through the platform's DownloadManager and the install through a view intent.
 */
package com.umeng.update;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class c_2 {
    public static final String VERSION_CODE = "update.versionCode";
    public static final String VERSION_NAME = "update.versionName";
    public static final String TEXT = "update.text";
    public static final String URL = "update.url";

    static boolean autoPopup = true;
    static boolean onlyWifi = true;
    static l listener;

    /** Whether the SDK shows its own dialog. */
    public static void a(boolean enabled) {
        autoPopup = enabled;
    }

    /** Whether the check runs on Wi-Fi only. */
    public static void b(boolean enabled) {
        onlyWifi = enabled;
    }

    public static void a(l updateListener) {
        listener = updateListener;
    }

    /** Starts the check; the listener hears the result on the main thread. */
    public static void a(Context context) {
        final l target = listener;
        final p offer = newerVersion(context);
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.a(offer != null ? 0 : 1, offer);
            }
        });
    }

    /** The offered version's file when it has been downloaded already, otherwise null. */
    public static File a(Context context, p res) {
        File file = updateFile(context, res);
        return file.exists() ? file : null;
    }

    /** Installs a downloaded file. */
    public static void a(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Downloads the offered version into the file that a(Context, p) looks for. */
    public static void d(Context context, p res) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(System.getProperty(URL)));
        request.setTitle(res.c_3);
        request.setDestinationUri(Uri.fromFile(updateFile(context, res)));
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    private static p newerVersion(Context context) {
        String offered = System.getProperty(VERSION_CODE);
        if (offered == null) {
            return null;
        }
        try {
            int current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            if (Integer.parseInt(offered) <= current) {
                return null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        return new p(System.getProperty(VERSION_NAME, offered), System.getProperty(TEXT, ""));
    }

    private static File updateFile(Context context, p res) {
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update-" + res.c_3 + ".apk");
    }
}
