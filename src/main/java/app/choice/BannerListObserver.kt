/*
 * Shows the banner and its spacer for a non-empty list, auto-looping only with two or more items,
 * and hides both when the list is empty.
 */
package app.choice

import com.meta.box.util.extension.setGone
import com.meta.box.util.extension.setVisibleOrGone

class BannerListObserver(private val fragment: SubscribeTabFragment) : Function1<List<Any?>, Unit> {
    override fun invoke(datas: List<Any?>) {
        if (datas.isNotEmpty()) {
            fragment.binding.banner.setVisibleOrGone()
            fragment.binding.spaceBanner.setVisibleOrGone()
            fragment.binding.banner.isAutoLoop(datas.size > 1)
            if (fragment.bannerPosition in datas.indices) {
                // A stale position is skipped: with 4 items, saved position 2 starts the banner at
                // 3, but position 5 is ignored.
                fragment.binding.banner.setStartPosition(fragment.bannerPosition + 1)
            }
            fragment.binding.banner.setDatas(datas)
        } else {
            fragment.binding.banner.setGone()
            fragment.binding.spaceBanner.setGone()
        }
    }
}
