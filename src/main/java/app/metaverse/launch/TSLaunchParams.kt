package app.metaverse.launch

import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.metaverse.DeveloperInfo
import com.meta.box.function.metaverse.MetaVerseExtraBuilder

/**
 * Only gameInfo is a constructor property, so equals, hashCode and copy ignore all the mutable
 * launch state below.
 */
data class TSLaunchParams(
    val gameInfo: MetaAppInfoEntity
){
    var launched = false
    var metaverseReady = false
    var loadingFailed = false
    var finished = false
    var loadError: Throwable? = null
    var launchError: Throwable? = null
    var title = ""
    var visible = true

    /**
     * Mutates the assigned bean itself: an empty gameId or resType is filled from gameInfo before
     * storing. For example, gameInfo.id 42 gives gameId "42".
     */
    var resIdBean = ResIdBean()
        set(value) {
            if (value.gameId.isNullOrEmpty()) {
                value.gameId = gameIdString
            }
            if (value.resType.isNullOrEmpty()) {
                value.resType = gameInfo.resType
            }
            field = value
        }

    var defaultGameId: String = ""
    /** The room (roomIdFromCp) to join in the game; setSessionInfo falls back to it. */
    var roomId: String? = null
    var extraParams: Map<String, Any> = emptyMap()
        private set

    /**
     * Fills the MGS and developer info of the metaverse config; a null or empty
     * id falls back to the default one.
     */
    fun setSessionInfo(
        gameId: String?,
        packageName: String?
    ) {
        // Each metaverseConfig read returns the same lazily built instance, so these writes
        // accumulate on one config.
        metaverseConfig.mgs.gameId = if (gameId.isNullOrEmpty()) defaultGameId else gameId
        metaverseConfig.mgs.packageName = if (packageName.isNullOrEmpty()) roomId.orEmpty() else packageName
        val developer = metaverseConfig.developer
        // An empty name leaves the developer name untouched rather than clearing it.
        if (developerInfo.name.isNotEmpty()) {
            developer.name = developerInfo.name
        }
        // pendingExtras is not cleared, so repeated calls copy the same entries again.
        if (pendingExtras.isNotEmpty()) {
            metaverseConfig.custom.putAll(pendingExtras)
        }
    }

    val gameIdString: String
        get() = gameInfo.id.toString()

    val packageName: String
        get() = gameInfo.packageName

    val metaverseConfig: MetaVerseExtraBuilder
        get() = metaverseConfigLazy.value

    var enabled = true
    val allowed = true
    var launchSource = ""
    var retryCount = -1

    val developerInfo = DeveloperInfo()
    val pendingExtras = mutableMapOf<String, Any>()

    val metaverseConfigLazy = lazy { MetaVerseExtraBuilder() }

}
