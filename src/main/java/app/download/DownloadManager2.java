/*
 * Exposes the downloader passed in, typed as the FileFetcher interface. Also declares
 * ProgressListener, the callbacks for a download that stops, makes progress, succeeds or fails
 * with a message.
 */
package app.download;

import android.app.Application;

import app.download2.OkHttpDownloader;

import java.io.File;

public final class DownloadManager2 {

    public final FileFetcher fetcher;

    public DownloadManager2(Application context,
                            OkHttpDownloader fetcher,
                            File downloadDir) {
        this.fetcher = fetcher;
    }


    public interface ProgressListener {
        void onDownloadStopped();

        void onProgress(float progress);

        void onDownloadSucceeded();

        void onError(String message);
    }
}
