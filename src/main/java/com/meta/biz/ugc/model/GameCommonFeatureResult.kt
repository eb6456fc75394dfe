/*
 * Feature result message shaped like GameCommonFeature, with a feature name, a game id and a
 * params map; ACTION holds its action string.
 */
package com.meta.biz.ugc.model

class GameCommonFeatureResult : IMWMsg() {

    companion object {
        const val ACTION = "ue.action.game.feature.result"
        const val FEATURE_CREATE_FAMILY_PHOTO = "create_family_photo"
        const val FEATURE_CREATE_CHILD = "create_child"
    }

    /**
     * 功能名
     */
    var feature = ""

    var gameId = ""

    /**
     * 功能参数
     */
    var params: Map<String, Any>? = null
}
