/*
 * Copies the enter, exit, pop-enter and pop-exit animation resources from the held NavOptions into
 * an AnimBuilder, as NavOptionsConfig applies through anim().
 */
package com.meta.box.util.extension

import androidx.navigation.AnimBuilder
import androidx.navigation.NavOptions

class AnimConfig(private val options: NavOptions) : Function1<AnimBuilder, Unit> {
    override fun invoke(builder: AnimBuilder) {
        builder.apply {
            enter = options.enterAnim
            exit = options.exitAnim
            popExit = options.popExitAnim
            popEnter = options.popEnterAnim
        }
    }
}
