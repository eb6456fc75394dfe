/*
 * Dispatches a DataRelayInfo by relay type: 3 opens a game detail page, 7 shows a share notice
 * through DallaVelInteractor, 8 opens a UGC detail page, and any other type hands the Uri to
 * SchemeJumpUtil2. The KV-store timestamps read here are shared with MetaDeepLink, which writes
 * shareRelayDataProcessTime only after this method returns. Only the fallback branch uses the
 * callback.
 */
package deeplink

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import com.meta.box.data.interactor.DallaVelInteractor
import com.meta.box.data.model.DataRelayInfo
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.function.pandora.PandoraToggle
import app.kv.MetaKVStore
import app.navigation.GameDetailNavigator
import app.util6.TimeFormatter

object SchemeJumpUtil {

    private val interactorLazy = lazy { (KoinHolder.koin ?: error("KoinApplication has not been started")).get<DallaVelInteractor>() }

    private val repositoryLazy = lazy { (KoinHolder.koin ?: error("KoinApplication has not been started")).get<MetaKVStore>() }

    fun jump(
        activity: Activity,
        fragment: Fragment?,
        dataRelay: DataRelayInfo,
        relayType: Int,
        uri: Uri?,
        callback: ((Uri) -> Unit)? = null
    ) {
        when (relayType) {
            // Open the relayed game's detail page, tracking the first relay only
            3 -> {
                // Relay paths in MetaDeepLink pass a null Uri, so they report is_direct as "0";
                // deep-link calls report "1".
                val fromUnity = uri != null
                if (dataRelay.gameId != null && dataRelay.pkgName != null) {
                    val isShowed = repositoryLazy.value.localKvStore.shareRelayDataProcessTime
                    // shareRelayDataProcessTime holds a timestamp. Zero or below means it was
                    // never set, so only the first relay is tracked.
                    if (isShowed <= 0L) {
                        EventTracker.trackWithMap(
                            EventCatalog.RELAY_JUMP,
                            mapOf(
                                "gameid" to dataRelay.gameId.toString(),
                                "shareid2" to dataRelay.shareId.toString(),
                                "uaid" to dataRelay.uniqueId.toString(),
                                "is_direct" to if (fromUnity) "1" else "0"
                            )
                        )
                    }

                    // Without a fragment nothing is navigated, although the event above may still
                    // be tracked.
                    if (fragment != null) {
                        GameDetailNavigator.navigateToGameDetail(
                            fragment,
                            dataRelay.gameId,
                            ResIdBean().setCategoryID(3309),
                            dataRelay.pkgName
                        )
                    }
                }
            }
            // Show the float notice for a share id, once per share id and day key
            7 -> {
                val shareId = dataRelay.shareId
                if (shareId != null) {
                    // Example: share id "abc" gives "abc_" plus today's string, so the same id
                    // shows again on a new day. Only the last key is kept, so alternating between
                    // two ids shows each one again.
                    val timeStamp = shareId + "_" + TimeFormatter.getTodayString()
                    if (timeStamp == repositoryLazy.value.mgsKV.shareIdProcessTime) {
                        return
                    } else {
                        // The key is stored before showDallaVel runs, so the share id counts as
                        // handled even if showing does not complete.
                        repositoryLazy.value.mgsKV.shareIdProcessTime = timeStamp
                    }
                    interactorLazy.value.showDallaVel(
                        (KoinHolder.koin ?: error("KoinApplication has not been started")).get<Context>(), activity, fragment, shareId
                    )
                }
            }
            // Open the UGC detail page when it is enabled
            8 -> {
                // If any condition fails, the relay is dropped without any fallback.
                if (fragment != null && dataRelay.gameId != null && PandoraToggle.isOpenUgcDetail) {
                    GameDetailNavigator.navigateToUgcDetail(
                        fragment,
                        dataRelay.gameId,
                        ResIdBean().setCategoryID(7901),
                        dataRelay.parentId,
                    )
                }
            }
            else -> {
                // With a null Uri, as on the relay paths, an unknown type does nothing.
                if (uri != null) {
                    SchemeJumpUtil2.parseUriAndJump(activity, fragment, uri, callback)
                }
            }
        }
    }
}
