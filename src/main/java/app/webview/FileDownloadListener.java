/*
 * Handles WebView download requests by logging the URL and handing it to any app that can view it.
 * It does this with a VIEW intent started from the held activity.
 */
package app.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import androidx.fragment.app.FragmentActivity;
import timber.log.Timber;

public final class FileDownloadListener implements DownloadListener {
    public final Activity activity;

    public FileDownloadListener(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    public final Activity getActivity() {
        return this.activity;
    }

    @Override 
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Each of these four checks throws for a null string before anything is logged.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userAgent, "userAgent");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentDisposition, "contentDisposition");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mimetype, "mimetype");
        Timber.Forest logger = Timber.Forest;
        logger.i("start downloading = " + url);
        Activity activity = this.activity;
        // With a null activity the request is dropped after it has been logged.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        // When no app resolves the intent, startActivity would throw ActivityNotFoundException, so
        // in that case the request is only logged.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            logger.i("download error: resolveActivity not found");
        } else {
            // NEW_TASK starts the viewer in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }
}
