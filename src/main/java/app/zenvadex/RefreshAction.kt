/*
 * Reloads the fragment's initial data, with no network check first.
 */
package app.zenvadex

import com.meta.box.ui.editor.cloud.ZenvaDexSpaceFragment

class RefreshAction(private val fragment: ZenvaDexSpaceFragment) : () -> Unit {

    override fun invoke() {
        fragment.loadInitialData()
    }

}
