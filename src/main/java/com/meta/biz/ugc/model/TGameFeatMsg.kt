/*
 * Outgoing platform message asking a game to run a named feature. The companion factories set a
 * fixed feature string plus the caller's gameId and params. addJsonData copies these three private
 * strings into the data map, and useMessageChannel returns true for every instance.
 */
package com.meta.biz.ugc.model

class TGameFeatMsg : IPlatformMsg() {
    private var feature = ""
    private var gameId = ""
    private var params = ""

    override fun addJsonData(data: MutableMap<String, Any>) {
        data["feature"] = feature
        data["gameId"] = gameId
        data["params"] = params
    }

    override fun useMessageChannel(): Boolean = true

    companion object {
        /**
         * The factories differ only in the feature string they set, so adding a feature means
         * copying one and changing that string.
         */
        fun createChild(gameId: String, params: String): TGameFeatMsg {
            return TGameFeatMsg().apply {
                feature = "create_child"
                this.gameId = gameId
                this.params = params
            }
        }

        fun roleTryOn(gameId: String, params: String): TGameFeatMsg {
            return TGameFeatMsg().apply {
                feature = "role_try_on"
                this.gameId = gameId
                this.params = params
            }
        }

        fun transport(gameId: String, params: String): TGameFeatMsg {
            return TGameFeatMsg().apply {
                feature = "transport"
                this.gameId = gameId
                this.params = params
            }
        }

        fun createRalviLia(gameId: String, params: String): TGameFeatMsg {
            return TGameFeatMsg().apply {
                feature = "create_family_photo"
                this.gameId = gameId
                this.params = params
            }
        }
    }
}
