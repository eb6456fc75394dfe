/*
 * Claims http and https URLs whose host matches the configured trusted host list. It resolves them
 * by passing the URL to loginScanByUrl and sending the results to QrResultCollector. Both methods
 * look up MetaConfigInteractor from the global Koin context on every call.
 */
package app.deeplink

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import com.meta.box.R
import com.meta.box.data.interactor.MetaConfigInteractor
import app.qrcode.QrCodeDispatcher
import org.koin.core.context.GlobalContext
import app.scan.ScanRequestData
import app.scan.ScanResultData
import app.util6.ToastUtil2

object TrustLinkHandler : QrCodeDispatcher {
    override fun findTarget(rawText: String): Pair<String, String>? {
        val uri = runCatching { Uri.parse(rawText) }.getOrNull()
        val metaConfigInteractor: MetaConfigInteractor = GlobalContext.get().get()
        // A non-http scheme or an empty host gives false. A null uri or host gives null, and the
        // "== true" check below turns that into false.
        val handledHosts = uri?.host?.let {
            if ((uri.scheme != "http" && uri.scheme != "https") || it.isEmpty()) {
                return@let false
            }
            // Each pattern is checked inside runCatching, so an exception counts as no match.
            metaConfigInteractor.trustedHostList.any { s ->
                runCatching { matchesHost(it, s) }.getOrDefault(false)
            }
        } == true

        return when {
            handledHosts -> {
                "url_link" to rawText
            }

            else -> null
        }
    }

    /**
     * All "*" characters are removed first. "*.example.com" becomes ".example.com", a pure suffix
     * match, so "a.example.com" matches and "example.com" does not. "example.com" matches itself
     * and its subdomains, but not "badexample.com", because a dot is required. "*" or "*." leaves
     * nothing usable, so it gives false.
     */
    private fun matchesHost(host: String, pattern: String): Boolean {
        val domain = pattern.replace("*", "")
        if (domain.isEmpty() || domain == ".") {
            return false
        }
        return if (domain.startsWith(".")) {
            host.endsWith(domain)
        } else {
            host == domain || host.endsWith(".$domain")
        }
    }

    override suspend fun resolve(
        context: Context,
        fragment: Fragment,
        request: ScanRequestData,
        scanResult: ScanResultData,
    ): Boolean {
        if (scanResult.type != "url_link") {
            return false
        }
        val qrCode = scanResult.parsedResult
        // A blank payload shows the failure toast, and the scan still counts as handled.
        if (qrCode.isNullOrBlank()) {
            ToastUtil2.showToastRes(R.string.get_qr_code_failed)
        } else {
            val metaConfigInteractor: MetaConfigInteractor = GlobalContext.get().get()
            // collect suspends until the login flow finishes, with each result going through
            // QrResultCollector.
            metaConfigInteractor.loginScanByUrl(qrCode).collect(QrResultCollector(fragment))
        }
        return true
    }
}
