/*
 * Supplies ViewPager2 with one RankListFragment per entry in rankInfos, passing that rank's id and
 * name as fragment arguments.
 */
package app.rank

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.meta.box.data.model.rank.RankInfo

class RankPagerAdapter(
    manager: FragmentManager, lifecycle: Lifecycle
) : FragmentStateAdapter(manager, lifecycle) {

    /**
     * Read by index in createFragment and counted by getItemCount, so its order sets the page
     * order.
     */
    val rankInfos = arrayListOf<RankInfo>()

    override fun createFragment(position: Int): Fragment {
        val info = rankInfos[position]
        return RankListFragment().apply {
            arguments = Bundle().apply {
                // The created fragment receives the rank under the keys "_id" and "_name".
                putString("_id", info.rankId)
                putString("_name", info.rankName)
            }
        }
    }

    override fun getItemCount(): Int {
        return if (rankInfos.isNotEmpty()) rankInfos.size else 0
    }
}
