/*
 * Open, mutable recommend-game load state, defaulting to empty message, zero updates, Refresh,
 * unused, no info.
 */
package app.result

import com.meta.box.data.base.LoadType
import com.meta.box.data.model.recommend.RecommendGameInfo

open class RecommendState(
    var message: String? = "",
    var updateSize: Int = 0,
    var status: LoadType = LoadType.Refresh,
    var isUsed: Boolean = false,
    var info: RecommendGameInfo? = null
)
