package app.qrcode

import android.content.Context
import androidx.fragment.app.Fragment
import app.scan.QRCoeHandlerWrapper
import app.scan.ScanRequestData
import app.scan.ScanResultData

/**
 * Hands a scanned code to the registered handlers, in ascending priority (handlers of the same
 * priority in the order they were registered): the first handler that finds a target names the
 * code's type, and the first handler that resolves the result handles it.
 */
object QrCodeResultDistribution {

    private val handlers = mutableListOf<QRCoeHandlerWrapper>()

    fun register(handler: QrCodeDispatcher, priority: Int = 0) {
        synchronized(handlers) {
            handlers.add(QRCoeHandlerWrapper(handler, priority))
            handlers.sortBy { it.priority }
        }
    }

    private fun snapshot(): List<QRCoeHandlerWrapper> = synchronized(handlers) { handlers.toList() }

    /** The type and parsed text of [rawText] from the first handler that knows it, else null. */
    @Suppress("UNCHECKED_CAST")
    fun dispatch(rawText: String): Pair<String, String?>? {
        for (wrapper in snapshot()) {
            val target = wrapper.handler.findTarget(rawText) as Pair<String, String?>?
            if (target != null) return target
        }
        return null
    }

    /** True when one of the handlers handled the scan result. */
    suspend fun dispatch(
        context: Context,
        fragment: Fragment,
        request: ScanRequestData,
        scanResult: ScanResultData,
    ): Boolean {
        for (wrapper in snapshot()) {
            if (wrapper.handler.resolve(context, fragment, request, scanResult)) return true
        }
        return false
    }
}
