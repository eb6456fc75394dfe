/*
 * Reloads the fragment's tag game list with the flag true, with no network check.
 */
package gametag

import com.meta.box.ui.gametag.TagGameListFragment

class RetryTagGameListAction(private val fragment: TagGameListFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.loadData(fragment.args.tagId, true)
    }
}
