/*
 * Adds the stored game id to a Params object under the key "gameid".
 */
package com.meta.box.function.metaverse

import com.meta.pandora.data.entity.Params

class GameIdParamsSetter(val gameId: String) : Function1<Params, Unit> {
    override fun invoke(params: Params) {
        params.put("gameid", gameId)
    }
}
