package login

import android.content.Context

/**
 * One third-party sign-in (QQ, WeChat) that OauthManager2 hands out by type; login starts it.
 */
abstract class AdapterBase {
    abstract fun login(context: Context?)
}
