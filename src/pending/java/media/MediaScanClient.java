package media;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

import kotlin.ResultKt;
import app.util.PayUtils;

import logging.Logger2;

import kotlin.Unit;

public final class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {

    public final String filePath;

    public MediaScanClient(String path2) {
        this.filePath = path2;
    }

    @Override
    public final void onMediaScannerConnected() {
        // 这里的mediaScanner就是ScreenRecordInteractor里面的mediaScanner
        MediaScannerConnection mediaScanner = ScreenRecordInteractor.mediaScanner;
        // A null connection, or one that is not yet connected, skips the scan entirely.
        boolean isConnected = mediaScanner != null && mediaScanner.isConnected();
        if (isConnected) {
            String str = this.filePath;
            // The existence check only feeds the log; a missing file is still passed to scanFile.
            boolean exists = new File(str).exists();
            Logger2.logger.log("onMediaScannerConnected: 连接成功 " + exists);

            try {
                MediaScannerConnection mediaScannerConnection = ScreenRecordInteractor.mediaScanner;
                if (mediaScannerConnection != null) {
                    mediaScannerConnection.scanFile(str, "video/*");
                    Unit unit = Unit.INSTANCE;
                }
            } catch (Throwable th3) {
                // A failure from scanFile is captured as a Result failure and dropped, so scan
                // errors do not escape this callback.
                ResultKt.createFailure(th3);
            }
        }
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        Logger2.logger.log("onScanCompleted: " + str + ", uri:" + uri);
        // Disconnecting here ends the shared connection after one file, so another scan needs a
        // new connect.
        MediaScannerConnection mediaScanner = ScreenRecordInteractor.mediaScanner;
        if (mediaScanner != null) {
            mediaScanner.disconnect();
        }
    }
}
