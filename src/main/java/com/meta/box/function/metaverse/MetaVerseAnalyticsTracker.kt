/*
 * Sends a MetaVerse event to the statistics pipeline under the mw category, enriched with game
 * context. In the M process it first forwards the caller's params to a reporter, logging any
 * error. It then resolves package name and game id, looks up a resource-id record, and adds report
 * fields, server type and game version.
 */
package com.meta.box.function.metaverse

import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.analytics.resid.ResIdUtils
import com.meta.pandora.data.entity.Event
import app.events.PandoraEvents
import org.json.JSONObject
import timber.log.Timber
import app.lifecycle5.MetaVerseLoader

// MetaVerse模块事件跟踪
object MetaVerseAnalyticsTracker : Function3<String, String, Map<String, Any?>, Unit> {
    override fun invoke(event: String, desc: String, params: Map<String, Any?>) {
        Timber.tag("MetaVerseAnalytics")
        Timber.d(event)
        val paramMap = LinkedHashMap<String, Any?>()
        paramMap.putAll(params)
        if (MetaVerseFlags.isMProcess) {
            try {
                val reporterStub = MetaVerseFlags.reporter.value
                @Suppress("UNCHECKED_CAST")
                reporterStub.trackEvent(event, params as Map<String, Any>)
            } catch (t: Throwable) {
                Timber.e(t)
            }
        }

        // Params take precedence over the local loader for both identifiers.
        val packageName = if (paramMap.containsKey("packagename")) {
            paramMap["packagename"].toString()
        } else {
            MetaVerseLoader.getLocalLoader().gamePkg
        }
        val gameIdStr = if (paramMap.containsKey("gameid")) {
            paramMap["gameid"].toString()
        } else {
            MetaVerseLoader.getLocalLoader().gameId
        }
        val resIdRepo = MetaVerseCallbackRegistry.getMetaverseService().analyticKV
        // Falls back from the game-id record to the package launch record, then to an empty
        // ResIdBean, so the result is never null.
        val gameResId = resIdRepo.getResIdBeanByGameId(gameIdStr) ?: (
            resIdRepo.getLaunchResIdBean(packageName) ?: ResIdBean()
        )
        val resultStub = ResIdUtils.buildReportParams(gameResId, false)
        resultStub["game_type"] = "ts"
        resultStub["isfirstplay"] = if (resIdRepo.isFirstLaunch(packageName)) "yes" else "no"
        // A tsType of -1 is reported as the normal type.
        resultStub["ugc_type"] = if (gameResId.tsType == -1L) ResIdBean.TS_TYPE_NORMAL else gameResId.tsType
        resultStub["ugc_parent_id"] = gameResId.gameCode ?: ""

        val configStore = MetaVerseCallbackRegistry.getMetaverseService().serverConfigStore
        val typeKey = "key_mw_mw_server_type_$gameIdStr"
        // A non-empty cached server type for the game id is used; otherwise the expand JSON
        // attribute maps 1 to ls, 2 to ds and anything else, including unparsable JSON, to
        // unknown, without writing it back.
        var serverType = configStore.getKv().getString(typeKey, "") ?: ""
        if (serverType.isEmpty()) {
            val expandJson = configStore.getGameExpand(gameIdStr)
            val attr = try {
                JSONObject(expandJson).opt("attribute") as? Int ?: -1
            } catch (_: Throwable) {
                -1
            }
            serverType = when (attr) {
                1 -> "ls"
                2 -> "ds"
                else -> "unknown"
            }
        }
        resultStub["mw_server_type"] = serverType

        // The version comes from the same expand JSON; a non-string value or a parse failure
        // yields an empty string.
        val gameVersion = try {
            JSONObject(MetaVerseCallbackRegistry.getMetaverseService().serverConfigStore.getGameExpand(gameIdStr))
                .opt("version") as? String ?: ""
        } catch (_: Throwable) {
            ""
        }
        resultStub["game_version_name"] = gameVersion

        paramMap["gameid"] = gameIdStr
        paramMap["packagename"] = packageName
        // Report fields are merged last and override caller params of the same name.
        paramMap.putAll(resultStub)
        PandoraEvents.sendStatistics(Event(event, desc), "mw", ParamsPutAction(paramMap))
    }
}
