package com.meta.box.util.extension

import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder

/**
 * Builds [NavOptions] that copy the given [navOptions] (when not null) and then apply [block] on top.
 */
fun Fragment.navOptions(
    navOptions: NavOptions? = null,
    block: NavOptionsBuilder.() -> Unit,
): NavOptions = androidx.navigation.navOptions(NavOptionsConfig(navOptions, block))
