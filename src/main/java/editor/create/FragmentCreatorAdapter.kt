/*
 * Feeds a ViewPager2 one page per factory in fragmentCreators, in list order.
 */
package editor.create

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentCreatorAdapter(
    private val fragmentCreators: List<() -> Fragment>,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun createFragment(position: Int): Fragment {
        // Each call runs the factory again, producing a new fragment for that position.
        return fragmentCreators[position]()
    }

    override fun getItemCount(): Int {
        return fragmentCreators.size
    }
}
