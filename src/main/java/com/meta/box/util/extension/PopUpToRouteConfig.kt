package com.meta.box.util.extension

import androidx.navigation.NavOptions
import androidx.navigation.PopUpToBuilder

/**
 * Copies the inclusive pop flag from the given options (Navigation 2.3.5 has no save-state flag).
 */
class PopUpToRouteConfig(private val options: NavOptions) : Function1<PopUpToBuilder, Unit> {
    override fun invoke(builder: PopUpToBuilder) {
        builder.apply {
            inclusive = options.isPopUpToInclusive()
        }
    }
}
