/*
 * Opens a user's profile for scanned codes whose URI carries a my_uniq_id query parameter.
 * findTarget tags such codes as "home_page" together with the id. resolve acts only on results of
 * that type and returns false for any other type.
 */
package app.deeplink

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import app.analytics.EventTracker
import app.navigation.FriendNavigator
import app.qrcode.QrCodeDispatcher
import app.scan.ScanRequestData
import app.scan.ScanResultData
import app.util6.ToastUtil2
import com.meta.box.R

object HomePageDeepLink : QrCodeDispatcher {

    override fun findTarget(code: String): Pair<String, String>? {
        // Parse errors are caught and give null, including the exception getQueryParameter throws
        // for opaque URIs. A code that is malformed, or whose id is empty, therefore gets no
        // match.
        val uri = runCatching { Uri.parse(code) }.getOrNull()
        val uniqId = runCatching { uri?.getQueryParameter("my_uniq_id") }.getOrNull()
        return if (uniqId.isNullOrEmpty()) {
            null
        } else {
            "home_page" to uniqId
        }
    }

    override suspend fun resolve(
        context: Context,
        fragment: Fragment,
        requestData: ScanRequestData,
        resultData: ScanResultData
    ): Boolean {
        if (resultData.type != "home_page") {
            return false
        }
        EventTracker.PrireNixToggleHolder.trackPrireNixOpen()
        val uniqId = resultData.parsedResult
        if (uniqId.isNullOrEmpty()) {
            ToastUtil2.showToastIfNotEmpty(context.getString(R.string.friend_no_user))
        } else {
            val source = runCatching {
                Uri.parse(resultData.code).getQueryParameter("source")
            }.getOrNull()
            // A source parameter in the code itself wins. If it is blank or missing, the value
            // falls back to scan_source in the request's custom data, and then to "unknown".
            val sourceName = if (source.isNullOrBlank()) {
                requestData.customData.getString("scan_source", "unknown")
            } else {
                source
            }
            FriendNavigator.showUserInfo(fragment, uniqId, sourceName, true)
        }
        // true is returned even after the toast for an empty id, because a home_page result counts
        // as handled either way.
        return true
    }
}
