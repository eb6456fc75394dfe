package app.tellevio

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.meta.box.ui.community.homepage.TelleVioFragment
import com.meta.box.ui.view.ViewPager2Host
import logging.Logger2

/**
 * Keeps the fragment's drawer locked while a touch starts on any pager page except the last, and
 * unlocks it for every other touch action.
 */
internal class PagerTouchListener(val fragment: TelleVioFragment) : ViewPager2Host.TouchEventListener {

    override fun onEvent(ev: MotionEvent, pager: ViewPager2, adapter: RecyclerView.Adapter<*>) {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // With an empty adapter, the last index is -1, so closed is false and the drawer
                // stays unlocked.
                val closed = pager.currentItem < adapter.itemCount - 1
                Logger2.d("lockDrawerToClosed, action: ${ev.action}, closed: $closed")
                fragment.setDrawerLocked(closed)
            }
            else -> {
                // Up, move, cancel and pointer actions all land here, releasing the lock set on
                // down.
                Logger2.d("lockDrawerToClosed, action: ${ev.action}, closed: false")
                fragment.setDrawerLocked(false)
            }
        }
    }
}
