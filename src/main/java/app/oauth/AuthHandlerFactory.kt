/*
 * Maps a numeric login type to a handler that is created lazily on first use: 1 gives the QQ
 * launcher, 2 the WeChat handler, and any other value gives null.
 */
package app.oauth

import login.AdapterBase

abstract class AuthHandlerFactory() {

    private val qqHandler by lazy {
        QqLoginLauncher()
    }
    private val wechatHandler by lazy {
        WechatAuthHandler()
    }

    fun getHandler(type: Int): AdapterBase? {
        return when (type) {
            1 -> qqHandler
            2 -> wechatHandler
            else -> null
        }
    }
}
