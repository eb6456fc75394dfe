package app.util6

import android.content.Context
import app.tellevio.CallbackDispatcher
import cn.shuzilm.core.Main
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

/**
 * Asks the device-id SDK for the id until it answers a usable one (up to 10 tries, 2 seconds
 * apart); the handler stores a changed id, counts and reports the change, and publishes it.
 */
class SmidReporter(private val context: Context) {

    suspend fun execute() {
        // Cleared by the handler once a usable id arrives.
        val reallyHasRecord = Ref.BooleanRef()
        reallyHasRecord.element = true
        var attempt = 0
        while (attempt < 10 && reallyHasRecord.element) {
            attempt++
            Main.getQueryID(context, "", "", 1, CallbackDispatcher(reallyHasRecord, 0))
            delay(2000L)
        }
    }
}
