/*
 * Holds the launch parameters for a game and marks whether it was started through a deep link. The
 * factory reads the caller's params map. When its isSchemeGame entry is true, it fills the
 * deep-link fields, taking schemeUrl from the link key of a JSON expand string. Otherwise only the
 * base fields are set. parseSchemeUri later turns the stored URL into a Uri.
 */
package com.meta.box.function.virtualcore.lifecycle

import android.net.Uri
import com.meta.box.util.GsonUtil
import timber.log.Timber

data class SchemeGameLaunchParam(
    /**
     * 原始游戏的gameId
     */
    val mainGameId: Long,

    /**
     * 创建时传入的packageName
     */
    val mainGamePackageName: String,

    /**
     * 标记是否为深度链游戏
     */
    val isSchemeGame: Boolean,

    /**
     * 启动来源
     */
    val launchFrom: Int,

    /**
     * 深度链游戏的gameId，非深度链游戏时为0
     */
    val schemeGameId: Long = 0L,

    /**
     * 深度链游戏的packageName
     */
    val schemeGamePackageName: String = "",

    /**
     * 深度链游戏的名称
     */
    val schemeGameName: String? = null,

    /**
     * 拉起的深度链
     */
    val schemeUrl: String = "",

    var needLaunchSchemeInGame: Boolean = false,
) {

    object SchemeGameLaunchParamFactory {
        /**
         * 根据启动参数构造SchemeGameLaunchParam，深度链游戏时填充对应字段
         * @return 封装后的启动参数
         */
        @JvmStatic
        fun create(gameId: Long, packageName: String, name: String, launchFrom: Int, params: Map<String, Any?>): SchemeGameLaunchParam {
            Timber.d("SchemeGame from gameId:%s, packageName:%s, params:%s", gameId, packageName, params)
            // The check uses == true, so a missing key, a null or the string "true" all take the
            // plain branch.
            return if (params["isSchemeGame"] == true) {
                // The as? casts fall back to defaults on missing or wrongly typed entries; for
                // example, an Int 5 under mainGameId gives 0L, not 5L.
                val schemeGameId: Long = params["mainGameId"] as? Long ?: 0L
                val schemeGamePackageName: String = params["schemeGamePkg"] as? String ?: ""
                val schemeGameResExpand: String = params["schemeGameExpand"] as? String ?: ""
                val schemeUrl = GsonUtil.getStringByKey("link", schemeGameResExpand)
                // Arguments are positional: the map's mainGameId fills mainGameId, while the
                // passed gameId fills schemeGameId and the passed name fills schemeGameName.
                SchemeGameLaunchParam(
                    schemeGameId,
                    packageName,
                    true,
                    launchFrom,
                    gameId,
                    schemeGamePackageName,
                    name,
                    schemeUrl.orEmpty()
                )
            } else {
                SchemeGameLaunchParam(gameId, packageName, false, launchFrom)
            }
        }
    }

    fun parseSchemeUri(): Uri? {
        var uri: Uri? = null
        if (isSchemeGame && schemeUrl.isNotEmpty()) {
            // A parse failure is swallowed, so the result stays null.
            kotlin.runCatching {
                uri = Uri.parse(schemeUrl)
            }
        }
        return uri
    }

}
