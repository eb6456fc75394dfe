/*
 * Incoming generic feature request with a feature name, a game id and a free-form params map, plus
 * helpers that pull typed values from that map. Share requests read a module and scene pair.
 * Upload requests turn the whole map back into JSON and parse it as UploadFileFeature.
 */
package com.meta.biz.ugc.model

import com.meta.biz.ugc.model.feature.UploadFileFeature
import com.meta.biz.ugc.util.GsonUtil
import com.meta.box.util.GsonUtil as BoxGsonUtil

class GameCommonFeature : IMWMsg() {

    companion object {
        const val FEAT_SHARE = "share"
        const val FEAT_LOCAL_GAME_CONFIG = "local_game_config"

        const val FEATURE_COPY_ROLE_SCREENSHOT = "copy_role_screenshot"//拷贝角色截图
        const val FEATURE_UPLOAD_FILE = "upload_single_file"//上传文件
        const val FEATURE_GET_ROLE_TOGGLE = "role_feature_toggle"//获取角色开关
        const val FEATURE_GET_MAIN_HOME = "main_home"//获取主页路由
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

    /**
     * Returns null unless params is present and both "shareModule" and "shareScene" are strings.
     */
    fun toModuleScenePair(): Pair<String, String>? {
        val params = params ?: return null
        val module = params["shareModule"] as? String ?: return null
        val scene = params["shareScene"] as? String ?: return null
        return Pair(module, scene)
    }

    /**
     * A null params map passes null to the parser instead of JSON text.
     */
    fun toUploadFileParam() :UploadFileFeature? {
        return BoxGsonUtil.gsonSafeParseCollection<UploadFileFeature>(
            params?.let { GsonUtil.plainGson.toJson(it) }
        )
    }
}
