/*
 * Shows a short toast for a string resource on the main thread. Calls from other threads are
 * posted through a handler bound to the main looper.
 */
package app.util5

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import com.meta.box.function.metaverse.KoinHolder
import toast.ToastFactory

object ToastUtil2 {
    @JvmField
    val app: android.app.Application
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Runs on first access to this object. It fails with IllegalStateException if Koin has not
     * been started, and then takes the Application from Koin.
     */
    init {
        val koinApp =
            KoinHolder.koinApplication
                ?: error("KoinApplication has not been started")
        app = koinApp.koin.get()
    }

    @JvmStatic
    fun showToast(
        @StringRes id: Int,
    ) {
        fun display() {
            ToastFactory.makeText(app, id, Toast.LENGTH_SHORT).show()
        }
        // Main-thread calls show the toast at once. Other calls are queued to run later on the
        // main thread.
        if (Looper.getMainLooper().thread === Thread.currentThread()) {
            display()
        } else {
            mainHandler.post {
                display()
            }
        }
    }
}
