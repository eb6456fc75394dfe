/*
 * Runs UpdateSubscribeStatusJob in a view-lifecycle coroutine for each non-null emitted triple.
 */
package choice

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * 在视图生命周期作用域中启动 UpdateSubscribeStatusJob。
 */
class PageLoadHandler(
    private val fragment: ChoiceHomeFragment
) : Function1<Triple<Int, Long, Boolean>?, Unit> {
    override fun invoke(triple: Triple<Int, Long, Boolean>?) {
        if (triple == null) return
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // The elements are reordered, so Triple(3, 42L, true) is passed as (3, true, 42L).
            UpdateSubscribeStatusJob(fragment, triple.first, triple.third, triple.second).updateBtnSubscribeStatusUi()
        }
    }
}
