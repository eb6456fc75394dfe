/*
 * Navigates from the demo fragment to the build-config destination by id, with no arguments and no
 * navigation options.
 */
package com.meta.box.ui.developer

import androidx.navigation.fragment.findNavController
import com.meta.box.R

class NavigateToBuildConfigAction(private val demoFragment: DemoFragment) : () -> Unit {

    override fun invoke() {
        val nav = demoFragment.findNavController()
        val i = R.id.devBuildConfigFragment
        nav.navigate(i, null, null)
    }
}
