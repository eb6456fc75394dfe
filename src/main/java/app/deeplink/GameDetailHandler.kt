/*
 * Decides whether scanned text is a game-detail share link by reading its shareId, gameId and
 * parentId query parameters, then opens the matching detail screen. findTarget returns a (type,
 * gameId) pair, and resolve later reads that type and payload back from scanResult.type and
 * parsedResult. resolve returns false for any type it does not own.
 */
package app.deeplink

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import com.meta.box.function.analytics.resid.ResIdBean
import app.qrcode.QrCodeDispatcher
import app.navigation.GameDetailNavigator
import app.scan.ScanRequestData
import app.scan.ScanResultData

object GameDetailHandler : QrCodeDispatcher {
    override fun findTarget(rawText: String): Pair<String, String>? {
        // Parsing runs inside runCatching, so a parse failure gives a null uri, every lookup below
        // yields null, and the result is null.
        val uri = runCatching { Uri.parse(rawText) }.getOrNull()
        val shareId = uri?.runCatching { getQueryParameter("shareId") }?.getOrNull()
        val gameId = uri?.runCatching {
            getQueryParameter("gameId")
        }?.getOrNull()
        val parentId = uri?.runCatching {
            getQueryParameter("parentId")
        }?.getOrNull()
        return when {
            // The UGC case is tested first and needs all three parameters non-blank plus a path
            // starting "zhugc/gamedetail". For example,
            // ".../zhugc/gamedetail?shareId=a&gameId=5&parentId=9" gives ("ugcGameDetail", "5"),
            // and without parentId it drops to the next case.
            !shareId.isNullOrBlank() && !gameId.isNullOrBlank() && !parentId.isNullOrBlank() &&
                // UGC links start with the path "zhugc/gamedetail"
                uri?.pathSegments?.let { it.size >= 2 && it[0] == "zhugc" && it[1] == "gamedetail" } == true -> {
                "ugcGameDetail" to gameId
            }

            // This check uses isNullOrEmpty, so a whitespace-only gameId passes here and then
            // becomes 0 in resolve.
            !shareId.isNullOrEmpty() && !gameId.isNullOrEmpty() -> {
                "gameDetail" to gameId
            }

            else -> null
        }
    }

    override suspend fun resolve(
        context: Context,
        fragment: Fragment,
        request: ScanRequestData,
        scanResult: ScanResultData,
    ): Boolean =
        when (scanResult.type) {
            "gameDetail" -> {
                // A null or non-numeric id falls back to id 0.
                val gameId = scanResult.parsedResult?.toLongOrNull() ?: 0
                GameDetailNavigator.navigateToGameDetail(
                    fragment,
                    gameId = gameId,
                    resIdBean = ResIdBean().setCategoryID(100003),
                    ""
                )
                // Returning true marks the scan as handled.
                true
            }

            "ugcGameDetail" -> {
                // As above, a missing or non-numeric id becomes 0.
                val gameId = scanResult.parsedResult?.toLongOrNull() ?: 0
                GameDetailNavigator.navigateToUgcDetail(
                    fragment,
                    gameId = gameId,
                    resIdBean = ResIdBean().setCategoryID(7901)
                )
                true
            }

            else -> false
        }
}
