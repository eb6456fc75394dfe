/*
 * Used as a plain callback, hides the host's navigation bar and lets an edge swipe reveal it
 * again.
 */
package app.lifecycle4

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

class HideNavBarAction(private val host: FragmentResumeHelper): () -> Unit {
    override fun invoke() {
        host.windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.navigationBars())
        host.windowInsetsControllerCompat.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE
    }
}
