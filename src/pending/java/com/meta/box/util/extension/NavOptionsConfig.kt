package com.meta.box.util.extension

import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder

class NavOptionsConfig(
    private val options: NavOptions?,
    private val block: NavOptionsBuilder.() -> Unit
) : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder) {
        // With null options only the block is applied.
        options?.let {
            builder.apply {
                launchSingleTop = it.shouldLaunchSingleTop()
                restoreState = it.shouldRestoreState()
                val popUpToRoute = it.popUpToRoute
                // A non-blank route takes precedence over the destination id.
                if (popUpToRoute != null && !popUpToRoute.isBlank()) {
                    popUpTo(
                        it.popUpToRoute!!,
                        PopUpToRouteConfig(it)
                    )
                } else {
                    popUpTo(
                        it.popUpToId,
                        PopUpToIdConfig(it)
                    )
                }
                anim(AnimConfig(it))
            }
        }
        // The block runs last, so its settings override those copied from the options.
        builder.block()
    }
}
