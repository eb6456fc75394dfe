/*
 * No-argument callback that calls refreshData(true) on the fragment each time.
 */
package app.tellevio

import com.meta.box.ui.community.homepage.TelleVioFragment

class RefreshAction2(
    private val fragment: TelleVioFragment
) : () -> Unit {
    override fun invoke() {
        fragment.refreshData(true)
    }
}
