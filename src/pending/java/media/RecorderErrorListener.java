package media;

import android.media.MediaRecorder;

import androidx.camera.core.l_2;

import debuglog.DebugLog;

/**
 * Only logs what and extra. The recorder is neither stopped nor released here.
 */
public final class RecorderErrorListener implements MediaRecorder.OnErrorListener {
    @Override
    public final void onError(MediaRecorder recorder, int what, int extra) {
        DebugLog.logger.log(l_2.a("what:", what, "  extra:", extra));
    }
}
