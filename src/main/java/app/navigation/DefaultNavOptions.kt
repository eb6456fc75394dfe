/*
 * Applies the NavAnimConfig animations to each NavOptionsBuilder it receives.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder

object DefaultNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.anim(NavAnimConfig)
    }
}
