package app.share

import androidx.lifecycle.lifecycleScope
import com.meta.box.data.model.game.share.ShareCircleDisplayInfo
import com.meta.box.util.extension.gone

class CircleListObserver(
    private val fragment: SearchDefaultFragment
) : Function1<List<ShareCircleDisplayInfo>?, Unit> {

    override fun invoke(displayList: List<ShareCircleDisplayInfo>?) {
        // Null and empty lists both show the empty state.
        if (displayList.isNullOrEmpty()) {
            fragment.showEmptyState()
        } else {
            // Loading is hidden first. The submit waits until the view lifecycle is at least
            // CREATED.
            fragment.binding.loading.gone(true)
            fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                InitCircleListCoroutine(fragment, displayList)()
            }
        }
    }
}
