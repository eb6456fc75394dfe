package com.meta.box.data.interactor

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.data.api.MetaApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import timber.log.Timber

/**
 * Le codes (passwords copied to the clipboard) that give ad-free coupons: while the receive dialog
 * is up the clipboard is pending; receiving uses the code's token (AdFreeCouponRequest).
 */
class LeCodeParseInteractor(
    val metaApp: Application,
    val repository: MetaApiService,
) {

    /** Set while the receive dialog shows, so the clipboard is not read again meanwhile. */
    var clipboardPending: Boolean = false

    val lazyService: Lazy<UserPrivilegeInteractor> = lazy { GlobalContext.get().get<UserPrivilegeInteractor>() }

    fun isPending(): Boolean = clipboardPending

    /** Empties the clipboard, so the same code is not offered again. */
    fun clearClipboard() {
        runCatching {
            val clipboard = metaApp.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("", ""))
        }.onFailure { Timber.e(it, "clearClipboard") }
    }

    fun receiveAdFreeCoupon(password: String, token: String, number: Int) {
        GlobalScope.launch {
            AdFreeCouponRequest(token, password, number)
        }
    }

    /** A failed receive: logged, and the message is shown over the top activity. */
    fun sendReceiveFail(password: String, number: String, reason: String, message: String) {
        Timber.d("lePasswordUse fail password:$password number:$number reason:$reason message:$message")
        val activity = ActivityTracker.topActivity?.get()
        GlobalScope.launch(Dispatchers.Main) {
            ToastShowCoroutine(activity, this@LeCodeParseInteractor, message).invoke()
        }
    }
}
