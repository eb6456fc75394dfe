/*
 * Fills a report parameter map for a TS launch trigger. It adds the extras first and the resource
 * id parameters next, then sets fixed and request-derived keys, so later keys overwrite earlier
 * ones with the same name.
 */
package app.launch2

import com.meta.box.function.analytics.resid.ResIdUtils
import app.metaverse.launch.TSLaunchParams
import org.json.JSONObject

class TsLaunchStatusFiller(
    private val extras: Map<String, Any?>,
    private val request: TSLaunchParams,
) : (MutableMap<String, Any?>) -> Unit {

    override fun invoke(params: MutableMap<String, Any?>) {
        params.putAll(extras)
        params.putAll(ResIdUtils.buildReportParams(request.resIdBean, false))
        params["game_type"] = "ts"
        params["status"] = "trigger"
        params["gameid"] = request.gameIdString
        params["packagename"] = request.packageName
        // The expand JSON attribute maps 1 to "ls" and 2 to "ds"; any other value, or a parse
        // failure, gives "unknown".
        params["mw_server_type"] = kotlin.runCatching {
            when (JSONObject(request.metaverseConfig.game.expand).optInt("attribute", 0)) {
                1 -> "ls"
                2 -> "ds"
                else -> "unknown"
            }
        }.getOrDefault("unknown")
    }
}
