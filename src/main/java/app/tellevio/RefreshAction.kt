/*
 * Callback that starts the fragment's refreshLayout refreshing by calling autoRefresh.
 */
package app.tellevio

import com.meta.box.ui.community.homepage.TelleVioFragment

class RefreshAction(
    private val fragment: TelleVioFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.binding.refreshLayout.autoRefresh()
    }
}
