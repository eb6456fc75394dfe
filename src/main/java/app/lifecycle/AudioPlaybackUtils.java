/*
 * Static wrappers: one sets the audio fallback mode on PlaybackParams and returns them, the other
 * reads the Java heap memory stat.
 */
package app.lifecycle;

import android.media.PlaybackParams;
import android.os.Debug;

public final class AudioPlaybackUtils {
    public static PlaybackParams withAudioFallback(PlaybackParams params) {
        return params.setAudioFallbackMode(2);
    }

    public static String getJavaHeap(Debug.MemoryInfo info) {
        return info.getMemoryStat("summary.java-heap");
    }
}
