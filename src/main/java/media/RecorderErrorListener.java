/*
 * Logs MediaRecorder error callbacks with their what and extra codes; it does not stop or reset
 * the recorder.
 */
package media;

import android.media.MediaRecorder;

import logging.Logger2;

public final class RecorderErrorListener implements MediaRecorder.OnErrorListener {
    @Override
    public final void onError(MediaRecorder recorder, int what, int extra) {
        Logger2.logger.log("what:" + what + "  extra:" + extra);
    }
}
