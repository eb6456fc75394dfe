/*
 * Waits 200 ms, then builds a JSON parameter object. It holds room id and invite open id under
 * "mgs", next to empty game-info and mgs-info objects. It then tells the game session manager the
 * editor was entered for this package and game, and stores a config holding the game id under the
 * package name.
 */
package com.meta.box.function.editor

import app.util.mapToJsonObject
import com.meta.box.data.model.mgs.MgsGameConfigData
import gamesession.GameSessionManager
import kotlinx.coroutines.delay
import org.json.JSONObject

class RebootStartGameCoroutine(
    private val gameId: String,
    private val packageName: String,
    private val roomId: String,
    private val inviteOpenId: String
) {

    suspend fun run() {
        delay(200L)
        val mgsParams = mutableMapOf<String, Any?>(
            "roomIdFromCp" to roomId,
            "inviteOpenId" to inviteOpenId,
        )
        val param = JSONObject()
        val gameParam = JSONObject()
        val mgsJson = JSONObject()
        val customParamMap = mutableMapOf<String, Any?>()

        val mgs = JSONObject()
        // Null values are written as empty strings, so both keys stay present in the JSON.
        mgsParams.forEach { (key, value) -> mgs.put(key, value ?: "") }
        param.put("mgs", mgs)
        //游戏参数
        param.put("gameInfo", gameParam)
        //mgs参数
        param.put("mgsInfo", mgsJson)

        // An empty custom map is left out of the params
        val custom = customParamMap.mapToJsonObject().takeIf { it.length() > 0 }
        if (custom != null) {
            param.put("custom", custom)
        }
        param.toString()

        GameSessionManager.getInstance().onEditorEnter(packageName, gameId)
        EditorGameInteractHelper.metaKV.mgsKV.putMgsGameConfig(MgsGameConfigData(gameId), packageName)
    }
}
