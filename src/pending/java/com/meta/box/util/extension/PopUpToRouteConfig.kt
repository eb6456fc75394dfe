package com.meta.box.util.extension

import androidx.navigation.NavOptions
import androidx.navigation.PopUpToBuilder

/**
 * Copies the inclusive and save-state pop flags from the given options.
 */
class PopUpToRouteConfig(private val options: NavOptions) : Function1<PopUpToBuilder, Unit> {
    override fun invoke(builder: PopUpToBuilder) {
        builder.apply {
            inclusive = options.isPopUpToInclusive()
            saveState = options.shouldPopUpToSaveState()
        }
    }
}
