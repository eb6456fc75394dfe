/*
 * Receives loaded build-config items, hides the loading view and puts the list into the fragment's
 * adapter, which must be a DeveloperBuildConfigAdapter.
 */
package app.developer.handlers

import developer.adapter.DeveloperBuildConfigAdapter
import com.meta.box.ui.developer.BuildConfigFragment

class BuildConfigListHandler(private val fragment: BuildConfigFragment) : (List<*>) -> Unit {
    override fun invoke(items: List<*>) {
        val f = fragment
        f.binding.loadingView.hide()
        (f.adapter.value as DeveloperBuildConfigAdapter).setList(items)
    }
}
