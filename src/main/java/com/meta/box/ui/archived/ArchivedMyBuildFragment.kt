/*
 * Hosts the archive build page: a tapped "like" entry opens the liked list, and two factory-built
 * tabs sit in a ViewPager2 linked to a TabLayout. The pager, tab mediator and page tracker are
 * built inside the installItem observer, so they exist only after a non-null item arrives, and are
 * rebuilt each time it emits. A true status flag is consumed once and reset to null. Tab selection
 * changes restyle the tab's custom text view.
 */
package com.meta.box.ui.archived

import android.graphics.Typeface
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import archived.PageSelectedTracker
import archived.SecondTabFragmentFactory
import archived.ThirdTabFragmentFactory
import app.ui.base.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.meta.box.R
import com.meta.box.data.interactor.ArchiveInteractor
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.showToastRes
import org.koin.android.ext.android.inject
import app.viewbinding.property.FragmentViewBindingProperty
import app.choice.tab.FragmentFactoryAdapter
import app.ui.ViewPager2StateFix
import app.viewbinding.TabPagerBinding2

class ArchivedMyBuildFragment : BaseFragment() {

    override val binding: TabPagerBinding2 by FragmentViewBindingProperty(this, BindingInflater(this))
    override fun getPageName(): String = "ArchivedMyBuildFragment"
    /**
     * Indexed by pager position in the mediator, so its order must match the fragment list built
     * in the observer.
     */
    val tabTitles = arrayOf(R.string.archived_all, R.string.archived_published)

    private val interactor: ArchiveInteractor by inject()

    /**
     * Kept so a later emission can detach the old mediator before a new one is attached.
     */
    private var tabMediator: TabLayoutMediator? = null
    /**
     * Kept so the previous callback can be unregistered and callbacks don't pile up on the pager.
     */
    private var pageTracker: PageSelectedTracker? = null

    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            updateTabStyle(tab, true)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            updateTabStyle(tab, false)
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {

        }
    }


    override fun initView() {
        binding.tvLike.setClickListener {
            findNavController().navigate(R.id.archived_i_like)
        }

        interactor.installItem.observe(viewLifecycleOwner) { item ->
            if (item == null) {
                // A null item is treated as a failed detail fetch; the pager is left unset.
                showToastRes(R.string.fetch_game_detail_failed)
                return@observe
            }

            val fragments = arrayListOf(
                SecondTabFragmentFactory,
                ThirdTabFragmentFactory
            )

            binding.viewPager.let { viewPager2 ->
                viewPager2.adapter = FragmentFactoryAdapter(
                    fragments,
                    childFragmentManager,
                    viewLifecycleOwner.lifecycle
                ).also {
                    ViewPager2StateFix.tryRestoreState(viewPager2, it, null)
                }
                binding.tabLayout.addOnTabSelectedListener(tabListener)
                // The observer can fire more than once, and an attached mediator must be detached
                // before another is bound to the same TabLayout and pager.
                tabMediator?.detach()
                tabMediator = TabLayoutMediator(binding.tabLayout, viewPager2) { tab, position ->
                    tab.text = getString(tabTitles[position])
                }.also { it.attach() }
                pageTracker?.let { viewPager2.unregisterOnPageChangeCallback(it) }
                viewPager2.registerOnPageChangeCallback(PageSelectedTracker().also { pageTracker = it })
                if (interactor.status.value == true) {
                    viewPager2.post {
                        binding.viewPager.currentItem = 2
                    }
                    // Clearing the flag makes the page switch one-shot, so later installItem
                    // emissions don't repeat it.
                    interactor.status.value = null
                }
            }
        }
    }

    override fun loadFirstData() {

    }

    private fun updateTabStyle(tab: TabLayout.Tab?, isSelected: Boolean) {
        // Does nothing when the tab has no custom view or the view lacks tabTextView; the mediator
        // here only sets tab text.
        val customView = tab?.customView
        val tabTextView: TextView? = customView?.findViewById(R.id.tabTextView)
        tabTextView?.apply {
            typeface = if (isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            setTextColor(
                this@ArchivedMyBuildFragment.resources.getColor(
                    if (isSelected) {
                        R.color.color_333333
                    } else {
                        R.color.gray_99
                    }
                )
            )
        }
    }

    /**
     * Supplies the binding by inflating the layout with no parent and attachToRoot false, then
     * binding the resulting root.
     */
    class BindingInflater(private val fragment: Fragment) : () -> TabPagerBinding2 {
        override fun invoke(): TabPagerBinding2 {
            return TabPagerBinding2.bind(
                fragment.layoutInflater
                    .inflate(R.layout.fragment_archived_build, null, false)
            )
        }
    }
}
