package pager

import com.youth.banner.listener.OnPageChangeListener

/** A banner page listener that reacts to nothing; for banners that only need one set. */
class SimplePageChangeListener : OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}
