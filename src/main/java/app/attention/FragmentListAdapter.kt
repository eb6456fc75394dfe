/*
 * Feeds ViewPager2 pages from the creators list. For type 0 each entry must already be an
 * AttentionTabFragment and is returned as is; for any other type each entry is a no-argument
 * function called to build the page. The page count is the list size.
 */
package app.attention

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.meta.box.ui.attentioncircle.AttentionTabFragment

/**
 * manager and lifecycle are declared nullable but are forced non-null, so passing null throws at
 * construction.
 */
internal class FragmentListAdapter(
    private val creators: List<Any>,
    manager: FragmentManager?,
    lifecycle: Lifecycle?,
    private val type: Int
) : FragmentStateAdapter(manager!!, lifecycle!!) {
    override fun createFragment(position: Int): Fragment {
        return when (type) {
            0 -> creators[position] as AttentionTabFragment
            else -> (creators[position] as Function0<Fragment>).invoke()
        }
    }

    override fun getItemCount(): Int {
        return creators.size
    }
}
