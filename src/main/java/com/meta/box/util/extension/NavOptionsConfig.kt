/*
 * Builds navigation options by first copying single-top, the pop-up-to destination id with its
 * inclusive flag, and the animations from an optional NavOptions, then running the caller's block.
 */
package com.meta.box.util.extension

import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder

class NavOptionsConfig(
    private val options: NavOptions?,
    private val block: NavOptionsBuilder.() -> Unit
) : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder) {
        // With null options nothing is copied and only the block shapes the builder.
        options?.let {
            builder.apply {
                launchSingleTop = it.shouldLaunchSingleTop()
                // Navigation 2.3.5 has no restoreState nor pop-up-to route: the options pop by id.
                popUpTo(
                    it.popUpTo,
                    PopUpToIdConfig(it)
                )
                anim(AnimConfig(it))
            }
        }
        // The block runs last, so any field it sets overrides the value copied above.
        builder.block()
    }
}
