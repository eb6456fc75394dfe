/*
 * A navigation options block that leaves every option unchanged, for navOptionsFromOld to use.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder

/** navOptionsFromOld 使用的空配置块，不修改任何选项。 */
private object NavOptionsInitLambda : (@kotlin.jvm.JvmSuppressWildcards NavOptionsBuilder) -> Unit {
    /**
     * Returns Unit without touching the builder, so its defaults stay as they are.
     */
    override fun invoke(navOptions: NavOptionsBuilder): Unit = Unit
}
