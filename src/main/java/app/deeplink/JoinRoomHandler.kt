/*
 * Treats a scan as a room share when it has a shareId but no gameId, and resolves it by searching
 * for that room. Results go to JoinRoomCollector. Because GameDetailHandler requires a gameId,
 * these two handlers never claim the same link.
 */
package app.deeplink

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import com.meta.box.R
import app.qrcode.QrCodeDispatcher
import mgs.event.MgsState
import app.scan.ScanRequestData
import app.scan.ScanResultData
import app.util6.ToastUtil2

object JoinRoomHandler : QrCodeDispatcher {
    override fun findTarget(rawText: String): Pair<String, String>? {
        val uri = runCatching { Uri.parse(rawText) }.getOrNull()
        val shareId = uri?.runCatching { getQueryParameter("shareId") }?.getOrNull()
        val gameId = uri?.runCatching {
            getQueryParameter("gameId")
        }?.getOrNull()
        return when {
            // For example, "?shareId=abc" gives ("room", "abc"), while "?shareId=abc&gameId=5"
            // gives null here.
            !shareId.isNullOrEmpty() && gameId.isNullOrEmpty() -> {
                "room" to shareId
            }

            else -> null
        }

    }

    override suspend fun resolve(
        context: Context,
        fragment: Fragment,
        request: ScanRequestData,
        scanResult: ScanResultData,
    ): Boolean = when (scanResult.type) {
        "room" -> {
            val shareId = scanResult.parsedResult
            // A blank id still counts as handled, after the toast.
            if (shareId.isNullOrBlank()) {
                ToastUtil2.showToastIfNotEmpty(context.getString(R.string.no_room_id))
                true
            } else {
                // collect suspends, so resolve does not return until the search flow finishes, and
                // every emission passes through the collector.
                MgsState.mgsRepository.searchRoom(shareId).collect(JoinRoomCollector(context, fragment))
                true
            }
        }

        else -> false
    }
}
