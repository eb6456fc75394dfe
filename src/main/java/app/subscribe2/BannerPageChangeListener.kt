/*
 * Passes banner page selection to the holder, which shows the subscribed-game info for the
 * selected item. Scroll callbacks are ignored.
 */
package app.subscribe2

import com.meta.box.data.model.choice.GameSubscribedInfo
import com.youth.banner.listener.OnPageChangeListener

class BannerPageChangeListener(private val fragment: GameStateViewModel) : OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // do nothing
    }

    override fun onPageSelected(position: Int) {
        // Only positions from 0 up to realCount minus one are used. Any other position is ignored,
        // so getData never receives it.
        if (position < 0 || position >= fragment.bannerAdapter.realCount) {
            return
        }
        fragment.run {
            // Uses a plain cast, so an item that is not a GameSubscribedInfo throws.
            showSubscribedInfo(bannerAdapter.getData(position) as GameSubscribedInfo)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        // do nothing
    }
}
