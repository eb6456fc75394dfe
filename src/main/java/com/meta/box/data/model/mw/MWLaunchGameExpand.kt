/*
 * Describes one game to launch and checks it: the availability methods fail on empty fields or on
 * an expand string that is not a JSON object holding a version and a gameId, and toJSONObject
 * serializes the fields.
 */
package com.meta.box.data.model.mw

import android.text.TextUtils
import androidx.annotation.Keep
import org.json.JSONArray
import org.json.JSONObject

@Keep
data class MWLaunchGameExpand(
    val gameCode: String = "",
    val displayName: String = "",
    val expand: String = "",
    val packageName: String = "",
    val gameTags: List<Int> = emptyList()
) {

    var canPlay: Int = 1
        set(value) {
            field = value
        }

    /**
     * Any exception from availableThrow becomes false instead of propagating, whether it is a
     * failed check or a JSON parse error.
     */
    fun available() = runCatching { availableThrow() }.getOrDefault(false)

    fun availableThrow(): Boolean {
        check(!TextUtils.isEmpty(gameCode)) { "gameCode is empty" }
        check(!TextUtils.isEmpty(expand)) { "expand is empty" }
        check(!TextUtils.isEmpty(packageName)) { "packageName is empty" }
        return expandAvailable()
    }

    fun canPlay() = canPlay == 1

    private fun expandAvailable(): Boolean {
        // This throws JSONException if expand is not a JSON object; for example {"version":"1.0"}
        // parses but then fails the gameId check.
        val jsonExpand = JSONObject(expand)
        //expand 包含 version: 新版本，gameId: 游戏id
        val version = jsonExpand.optString("version", "")
        check(version.isNotEmpty()) { "expand version is empty" }
        val gameId = jsonExpand.optString("gameId", "")
        check(gameId.isNotEmpty()) { "expand gameId is empty" }
        return true
    }

    /**
     * This returns "" both when expand cannot be parsed and when the version key is missing, so an
     * empty result does not tell the two apart.
     */
    fun getTsVersion() = runCatching {
        val jsonExpand = JSONObject(expand)
        jsonExpand.optString("version")
    }.getOrDefault("")


    val isMgsGame
        get() = gameTags.contains(1)

    /**
     * canPlay is not written here, so it is lost in a round trip through this JSON.
     */
    fun toJSONObject(): JSONObject {
        return JSONObject().also {
            it.put("gameCode", gameCode)
            it.put("displayName", displayName)
            it.put("expand", expand)
            it.put("packageName", packageName)
            it.put("gameTags", JSONArray().also { jsonArray ->
                gameTags.forEach { tag ->
                    jsonArray.put(tag)
                }
            })
        }
    }
}
