/*
 * Feeds the dialog's two prebuilt message list pages into a ViewPager2.
 */
package bratavel.message

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class MessagePagerAdapter(private val dialog: PairMessageDialog, manager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(manager, lifecycle) {
    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        // Returns the dialog's existing instance, so position 0 is the inbox list and 1 the sent
        // list.
        return dialog.pages[position]
    }
}
