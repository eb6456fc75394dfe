package app.editor.creatorcenter

import com.meta.box.data.model.RalroVikConfig
import com.meta.box.ui.editor.creatorcenter.home.CreatorCenterFragment
import com.youth.banner.listener.OnPageChangeListener

class CreatorCenterPageListener(private val fragment: CreatorCenterFragment) : OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Exposure is tracked only when the item at this position is a RalroVikConfig; a failed lookup
     * or cast is silently swallowed.
     */
    override fun onPageSelected(position: Int) {
        kotlin.runCatching {
            val bannerInfo =
                (fragment.bannerAdapter.getData(position)) as RalroVikConfig
            fragment.trackContentExposure(bannerInfo)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

}
