/*
 * Helpers for the JS bridge. The clipboard copy and the logoff dialog do their UI work on the main
 * dispatcher and then return the bridge's success result. A controller interactor is fetched from
 * Koin on first use. A config lookup reads a local preference when developer mode is on, and an
 * experiment value otherwise.
 */
package app.lanvador.ext

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.meta.box.data.interactor.ControllerInteractor
import com.meta.box.function.metaverse.KoinHolder
import jsbridge.JsBridgeApi
import jsbridge.LogoffDialogCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import app.config2.PreferenceHelper
import app.events.PandoraCore

/**
 * Resolved on first access, which throws IllegalStateException if Koin has not been started.
 */
val interactorLazy = lazy {
    val koinApplication = KoinHolder.koinApplication
        ?: throw IllegalStateException("KoinApplication has not been started")
    koinApplication.koin.get<ControllerInteractor>()
}

internal suspend fun JsBridgeApi.copyTextToClipboard(arr: JSONArray): String {
    val text = arr.optString(0)
    withContext(Dispatchers.Main) {
        val clipboardManager = host.fragment.requireContext()
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("", text)
        clipboardManager.setPrimaryClip(clip)
    }
    return successResult()
}

fun <T> getOrDefaultValue(key: String, default: T): T {
    return if (PreferenceHelper.isDeveloperEnabled()) {
        (PreferenceHelper.getPreference(key, default) ?: default) as T
    } else {
        PandoraCore.getExperimentValue(default, key) as T
    }
}

internal suspend fun JsBridgeApi.showLogoffDialog(): String {
    withContext(Dispatchers.Main) {
        LogoffDialogCoroutine(host).show()
    }
    return successResult()
}
