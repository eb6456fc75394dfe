/*
 * Keeps the hot circle header of the community list in step with the latest circle list. The first
 * non-empty list inflates and styles the header, wires a horizontal circle adapter stored in
 * fragment.loadMoreHelper, and adds the header to fragment.adapter. Every non-empty list then
 * replaces that adapter's items. An empty list removes the header.
 */
package home.community

import com.meta.box.util.extension.setDebouncedItemClick

import android.graphics.Color
import android.view.LayoutInflater
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.model.choice.ChoiceCommunityItemInfo
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import app.viewbinding.HeadHomeCommunityTabBinding
import ui.community.ChoiceCircleCardAdapter

class HotCircleHeaderUpdater(private val fragment: CommunityTabFragment) : (List<ChoiceCommunityItemInfo>) -> Unit {
    override fun invoke(it: List<ChoiceCommunityItemInfo>) {
        if (it.isNotEmpty()) {
            // headerLayout doubles as the build-once guard; while it is set, only the item list is
            // refreshed.
            if (fragment.headerLayout == null) {
                val binding = HeadHomeCommunityTabBinding.bind(
                    LayoutInflater.from(fragment.requireContext()).inflate(R.layout.head_view_home_community_tab, null, false)
                )
                // With fromType 2 the header background is made transparent; other values keep the
                // layout's background.
                if (fragment.fromType == 2) {
                    binding.viewBg.setBackgroundColor(Color.TRANSPARENT)
                }
                val hotCBinding = binding.innerBinding
                hotCBinding.tvTitle.text = fragment.getString(R.string.hot_circle)
                hotCBinding.ivIcon.setVisibilityAnimatedPartial()
                hotCBinding.ivIcon.setImageResource(R.drawable.icon_hot_circle)
                hotCBinding.root.setBackgroundResource(R.drawable.bg_white_round_16)
                hotCBinding.tvCardMore.setClickListener(MoreCircleClick(fragment))
                val decoration = DividerItemDecoration(fragment.context, LinearLayoutManager.HORIZONTAL)
                // If the divider drawable cannot be loaded, the decoration keeps its default
                // divider.
                ResourcesCompat.getDrawable(fragment.requireContext().resources, R.drawable.divider_transparent_16, null)?.let {
                    decoration.setDrawable(it)
                }
                hotCBinding.rvCircles.addItemDecoration(decoration)
                hotCBinding.rvCircles.layoutManager = LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.HORIZONTAL, false)
                fragment.loadMoreHelper = ChoiceCircleCardAdapter(Glide.with(fragment.requireContext())).apply {
                    // Taps are debounced before they reach CircleItemClick.
                    this.setDebouncedItemClick(CircleItemClick(fragment))
                    itemClickListener = CircleItemTrack
                }
                hotCBinding.rvCircles.adapter =
                    fragment.loadMoreHelper
                // The same root view is kept here so the empty-list branch can remove exactly this
                // header later.
                fragment.headerLayout = binding.root
                // Adds the hot circle card as a header of the community list
                fragment.adapter.addHeaderView(binding.root)
            }
            // Runs on every non-empty list, including the one that just built the header.
            fragment.loadMoreHelper?.setList(it)
        } else {
            // headerLayout is cleared here, so a later non-empty list builds and adds the header
            // again.
            fragment.headerLayout?.let { fragment.adapter.removeHeaderView(it) }
            fragment.headerLayout = null
        }
    }
}
