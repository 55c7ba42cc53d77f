/*
 * Static helpers that open or download an attachment URI, and convert dp to pixels.
 */
package cn.torsalio.teacher.util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 打开和下载附件，以及单位换算
 */
public class AppUtils {

    /**
     * 用系统中能查看该地址的应用打开附件
     */
    public static void openAttachment(Context context, String attUri) {
        // Android throws ActivityNotFoundException when no installed app can view the URI.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(attUri)));
    }

    public static void openFile(Context context, String attUri) {
        // Behaves exactly like openAttachment.
        openAttachment(context, attUri);
    }

    /**
     * 交给系统下载管理器下载附件
     */
    public static void downloadFile(Context context, String attUri) {
        Uri uri = Uri.parse(attUri);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The title is the URI's last path segment, so ".../files/report.pdf" shows "report.pdf".
        request.setTitle(uri.getLastPathSegment());
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    public static int dpToPx(Context context, int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, plus
        // 0.5 gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
