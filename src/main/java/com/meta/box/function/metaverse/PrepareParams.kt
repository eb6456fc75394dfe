/*
 * Holds one tracked event's inputs: event name, raw params, day and user uuid. The game id, name
 * and package are taken from the params when present, or else from the local MetaVerseLoader. The
 * nested loader rebuilds an instance from the JSON launch key saved by the event reporter.
 */
package com.meta.box.function.metaverse

import app.kv.MetaKVStore
import app.lifecycle5.MetaVerseLoader
import org.json.JSONObject

internal class PrepareParams(
    val event: String,
    val params: Map<String, Any>,
    val day: String,
    val uuid: String,
) {
        /**
         * The lazy getters read the params only on first access. A key that is present with a null
         * value yields the string "null" and does not fall back to the loader.
         */
        val gameId: String by lazy {
            if (params.containsKey("gameid")) {
                params["gameid"].toString()
            } else {
                MetaVerseLoader.getLocalLoader().gameId
            }
        }

        val gameName: String by lazy {
            if (params.containsKey("gamename")) {
                params["gamename"].toString()
            } else {
                MetaVerseLoader.getLocalLoader().gameName
            }
        }

        val gamePkg: String by lazy {
            if (params.containsKey("packagename")) {
                params["packagename"].toString()
            } else {
                MetaVerseLoader.getLocalLoader().gamePkg
            }
        }

    /**
     * Reading the three lazy fields here means logging an instance also triggers any loader
     * lookups.
     */
    override fun toString(): String {
        return "PrepareParams(event='$event', params=$params, day='$day', uuid='$uuid', gameId='$gameId', gameName='$gameName', gamePkg='$gamePkg')"
    }

        /**
         * Parses tsKV.firstLaunchKey; a missing field becomes an empty string, and any parsing
         * exception yields null.
         */
        internal object PrepareParamsLoader {
        fun load(metaKV: MetaKVStore): PrepareParams? {
            val storedValue = metaKV.tsKV.firstLaunchKey
            return runCatching {
                val jsonObject = JSONObject(storedValue)
                val event = jsonObject.optString("event", "")
                val uuid = jsonObject.optString("uuid", "")
                val day = jsonObject.optString("day", "")
                val gameId = jsonObject.optString("gameId", "")
                val gameName = jsonObject.optString("gameName", "")
                val gamePkg = jsonObject.optString("gamePkg", "")
                // All three game keys are always put in params, so the lazy getters of a loaded
                // instance never consult MetaVerseLoader.
                PrepareParams(
                    event = event,
                    params = mapOf(
                        "gameid" to gameId,
                        "gamename" to gameName,
                        "packagename" to gamePkg,
                    ),
                    day = day,
                    uuid = uuid,
                )
            }.getOrNull()
        }
    }
}
