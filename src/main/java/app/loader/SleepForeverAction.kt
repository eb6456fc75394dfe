/*
 * Blocks the calling thread for Long.MAX_VALUE milliseconds and ignores the given File.
 */
package app.loader

import android.os.SystemClock
import java.io.File

internal object SleepForeverAction : (File) -> Unit {
    override fun invoke(file: File) {
        SystemClock.sleep(Long.MAX_VALUE)
    }
}
