/*
 * Reports a crash of type TRACK_EVENT to PandoraCore and tags it with the running game's ugc type,
 * parent id and game id.
 */
package com.meta.box.function.metaverse

import app.events.PandoraCore
import app.lifecycle5.MetaVerseLoader
import com.meta.box.function.analytics.resid.ResIdBean
import crash.CrashType

object TrackEventAction : (String, String, String, String) -> Unit {
    override fun invoke(message: String, stack: String, packageName: String, processName: String) {
        // Any failure while building the extras, such as a missing loader, yields an empty map, so
        // the report is still sent.
        val extras = runCatching {
            val gameId = MetaVerseLoader.getLocalLoader().gameId
            // Looks up the running game's id first, then packageName. If neither matches,
            // it uses a default bean.
            val resIdBean = MetaverseGameExitHelper.findResIdBean(gameId, packageName)
            val beanTsType = resIdBean.tsType
            // A tsType of -1 is replaced by TS_TYPE_NORMAL, and other values pass through
            // unchanged. A null gameCode likewise becomes an empty string.
            val tsType = if (beanTsType == -1L) ResIdBean.TS_TYPE_NORMAL else beanTsType
            val beanGameCode = resIdBean.gameCode
            val gameCode = if (beanGameCode == null) "" else beanGameCode
            mapOf(Pair("ugc_type", tsType), Pair("ugc_parent_id", gameCode), Pair("gameid", gameId))
        }.getOrElse { LinkedHashMap<String, Any?>() }
        PandoraCore.reportCrash(CrashType.TRACK_EVENT, TrackEventBuilder(message = message, stack = stack, packageName = packageName, processName = processName, extras = extras))
        return Unit
    }
}
