/*
 * Routes an incoming deep link, or a pending server-side relay when no link is given, to the jump
 * handlers in SchemeJumpUtil and SchemeJumpUtil2. handle runs on the main dispatcher. With a Uri
 * it reads the funId and info query parameters into a relay type and a DataRelayInfo, and sends
 * anything incomplete to the generic scheme parser. Without a Uri it checks the MGS relay first,
 * then the share relay. Each relay check compares a timestamp stored in the KV store and writes it
 * back after jumping, so a given relay triggers at most once.
 */
package deeplink

import android.app.Activity
import android.net.Uri
import androidx.fragment.app.Fragment
import app.data.api.MetaApiService
import com.meta.box.data.model.DataRelayInfo
import com.meta.box.data.model.game.share.toDataRelayInfo
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.util.GsonUtil
import app.events.Pandora
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.kv.MetaKVStore

object MetaDeepLink {

    /**
     * Resolved on first use, so the KV store is looked up only when a relay check runs.
     */
    private val repositoryLazy = lazy { (KoinHolder.koin ?: error("KoinApplication has not been started")).get<MetaKVStore>() }
    /**
     * Resolved as soon as the object initialises, so any first access to MetaDeepLink before Koin
     * starts throws.
     */
    private val metaVerseApi = (KoinHolder.koin ?: error("KoinApplication has not been started")).get<MetaApiService>()

    /**
     * The share relay is consulted only when the MGS check returned false; its own result is
     * ignored.
     */
    suspend fun handleRelayOnce(activity: Activity, fragment: Fragment?) {
        if (!handleMgsRelayData(activity, fragment)) {
            handleShareRelayData(activity, fragment)
        }
    }

    /**
     * The returned Job lets the caller cancel the work; the callback is passed unchanged to
     * whichever scheme handler runs.
     */
    fun handle(activity: Activity, fragment: Fragment?, data: Uri?, callback: ((Uri) -> Unit)? = {}): Job = GlobalScope.launch(Dispatchers.Main) {
        if (data != null) {
            val funId = data.getQueryParameter("funId")
            val infoJson = data.getQueryParameter("info")

            val relayInfo: DataRelayInfo? = GsonUtil.gsonSafeParse(infoJson)
            // Both a non-empty funId and a parsed relayInfo are needed for a typed relay jump.
            if (funId.isNullOrEmpty() || relayInfo == null) {
                SchemeJumpUtil2.parseUriAndJump(activity, fragment, data, callback)
            } else {
                // An unparsable funId falls back to relay type 0
                val type = funId.toIntOrNull() ?: 0
                SchemeJumpUtil.jump(activity, fragment, relayInfo, type, data, callback)
            }

        } else {
            handleRelayOnce(activity, fragment)
        }
    }

    /**
     * Only the first emission of the relay flow is used. Returns false on a failed fetch, null
     * data, an acquired relay or a click that is not newer than the stored one. Example: stored
     * 100 and clickTime 150 jump and store 150, so a later fetch still carrying 150 is skipped.
     */
    private suspend fun handleMgsRelayData(activity: Activity, fragment: Fragment?): Boolean {
        val result = metaVerseApi.fetchRelayFlow().first()
        if (!result.isSuccess) return false
        result.data?.let {
            val repUpdateTs = repositoryLazy.value.localKvStore.dispatchClickTime
            if (it.acquired <= 0 && it.clickTime > repUpdateTs) {
                SchemeJumpUtil.jump(activity, fragment, it.info, it.funId, null)
                repositoryLazy.value.localKvStore.dispatchClickTime = it.clickTime
                return true
            }
        }
        return false
    }

    /**
     * Requires uniqueId, gameId, pkgName and shareId. Any positive stored process time blocks the
     * jump, so this path jumps at most once per stored state.
     */
    private suspend fun handleShareRelayData(activity: Activity, fragment: Fragment?): Boolean {
        val imei = Pandora.repository.getUserAgent()
        val result = metaVerseApi.fetchRelayData(imei, null)
        if (result.isSuccess && result.data != null) {
            val collectedData = result.data!!.toDataRelayInfo()
            if (!collectedData.uniqueId.isNullOrEmpty() && collectedData.gameId != null && !collectedData.pkgName.isNullOrEmpty() && !collectedData.shareId.isNullOrEmpty()) {
                val archivedShowed = repositoryLazy.value.localKvStore.shareRelayDataProcessTime
                if (archivedShowed <= 0L) {
                    SchemeJumpUtil.jump(activity, fragment, collectedData, 3, null)
                    // Written after the jump because SchemeJumpUtil reads this value to decide
                    // whether to track, so the first relay still gets its event.
                    repositoryLazy.value.localKvStore.shareRelayDataProcessTime = System.currentTimeMillis()
                    return true
                }
            }
        }
        return false
    }
}
