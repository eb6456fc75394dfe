/*
 * Packs a feature name, game id and parameter map into one three-key envelope, returned either as
 * a HashMap or as a JSON string.
 */
package com.meta.biz.ugc.model

import com.meta.biz.ugc.util.GsonUtil

class AndroidCommonResult(
    private val feature: String,
    private val gameId: String,
    private val map: HashMap<String, Any?>,
) : IPlatformMsg() {
    companion object {
        const val FEAT_LOCAL_GAME_CONFIG = "local_game_config"
        const val FEATURE_GET_MAIN_HOME = "main_home"
        const val FEATURE_GET_ROLE_TOGGLE = "role_feature_toggle"
    }

    /**
     * 返回 HashMap<String, Any?>
     */
    fun getDataMapPackedResult(): HashMap<String, Any?> {
        // Builds a new map on each call; "params" holds the same map instance passed in, so later
        // changes to that map show through.
        return hashMapOf(
            "feature" to feature,
            "gameId" to gameId,
            "params" to map
        )
    }

    /**
     * 返回 String
     */
    fun getDataStringPackedResult(): String {
        // Uses the same three keys as the map form, serialized with GsonUtil.nullSerializingGson;
        // keep both key sets in step.
        return GsonUtil.nullSerializingGson.toJson(
            hashMapOf(
                "feature" to feature,
                "gameId" to gameId,
                "params" to map
            )
        )
    }
}
