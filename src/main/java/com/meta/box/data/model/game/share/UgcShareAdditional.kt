/*
 * create wraps a game id in this class and returns it as a JSON string from GsonUtil.safeToJson.
 */
package com.meta.box.data.model.game.share

import com.meta.box.util.GsonUtil
import java.io.Serializable

data class UgcShareAdditional(val gameId: Long) : Serializable {
    companion object {
        fun create(gameId: Long): String {
            return GsonUtil.safeToJson(UgcShareAdditional(gameId), "")
        }
    }
}
