/*
 * Keeps the subscribe tab's date header in step with the list while it scrolls, and hides the
 * arrow hint once the user starts dragging. It shares pendingPosition, isBannerHidden and the view
 * model's title LiveData with the fragment.
 */
package app.choice

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meta.box.data.model.choice.ChoiceGameInfo

internal class HomeScrollListener(private val fragment: SubscribeTabFragment) : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
        // This cast throws if the list uses any other layout manager.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        // Caching the last first-visible position means the title is only rebuilt when the top
        // item changes, not on every scroll frame; a header or missing item gives null and leaves
        // the title as it was.
        if (this.fragment.pendingPosition != firstVisibleItem) {
            this.fragment.pendingPosition = firstVisibleItem
            (this.fragment.adapter.getItemOrNull(firstVisibleItem) as ChoiceGameInfo?)?.let { info ->
                this.fragment.viewModel.titleLiveData.value = "${info.monthOnline}月${info.dayOnline}号${if (info.dayOfWeek.isNullOrEmpty()) "" else " · ${info.dayOfWeek}"}"
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: androidx.recyclerview.widget.RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // isBannerHidden makes this one-shot, so later drags do not touch the arrow again.
        if (newState == androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_DRAGGING && !this.fragment.isBannerHidden) {
            this.fragment.isBannerHidden = true
            this.fragment.binding.ivArrow.visibility = View.INVISIBLE
        }
    }
}
