/*
 * Shows a tab strip over a ViewPager2, built from the archived tab list that ArchivedTabsViewModel
 * publishes, with one extra tab put in front of the loaded modules. Each time the LiveData emits,
 * initView builds a new pager adapter from a copied list. It then links the tabs to the pager with
 * a TabLayoutMediator that gives every tab a custom TextView. It also registers TabChangeListener,
 * which restyles the selected and unselected labels and reports which tab was selected.
 */
package archived2

import android.graphics.Color
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.meta.box.R
import com.meta.box.data.model.archived.ArchivedTabs
import app.viewbinding.property.FragmentViewBindingProperty
import app.ui.base.BaseFragment
import kotlinx.coroutines.launch
import app.ui.ViewPager2StateFix
import app.analytics.EventCatalog
import app.analytics.EventTracker
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewbinding.TabPagerBinding3

class ArchiveMainTabFragment : BaseFragment() {
    override val binding: TabPagerBinding3 by FragmentViewBindingProperty(this) {
        TabPagerBinding3.bind(layoutInflater.inflate(R.layout.fragment_archived_main_tab, null, false))
    }

    private val viewModel: ArchivedTabsViewModel by viewModel()

    /**
     * Held as a field, so the same listener instance is handed to the tab layout on every
     * emission.
     */
    private val tabChangeListener = TabChangeListener()

    override fun getPageName(): String = "ArchiveMainTabFragment"

    override fun initView() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.archivedTabs.observe(viewLifecycleOwner) {
                // Copy the module list so the leading "all" tab does not touch the loaded data
                val data = ArrayList(it.data?.moduleList ?: emptyList())
                // The extra tab has id 0 and takes pager position 0, which shifts every loaded
                // module one place to the right: the module at list index 0 shows at position 1.
                data.add(0, ArchivedTabs.Tabs(0, "全部"))
                binding.viewPager.apply {
                    val tabsAdapter = ArchivedTabsAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, data)
                    ViewPager2StateFix.tryRestoreState(this, tabsAdapter, null)
                    adapter = tabsAdapter
                }
                binding.tabLayout.addOnTabSelectedListener(tabChangeListener)
                // Labels come from the same data list the adapter uses, so tab N and page N always
                // refer to the same entry.
                TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                    tab.setCustomView(TextView(requireContext()).apply {
                        // This id is how TabChangeListener finds the label inside the tab's custom
                        // view.
                        id = R.id.tabTextView
                        text = data[position].moduleName
                    })
                }.attach()
            }
        }
    }

    /**
     * Left empty because the tabs are filled only by the observer registered in initView.
     */
    override fun loadFirstData() {

    }

    class TabChangeListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // Returns quietly for a tab that has no custom view yet.
            val tabTextView = tab?.customView?.findViewById<TextView>(R.id.tabTextView) ?: return
            tabTextView.paint.isFakeBoldText = true
            tabTextView.textSize = 16f
            tabTextView.setTextColor(Color.parseColor("#4B121D"))
            // Reports a 1-based number, so selecting the first tab sends 1.
            EventTracker.trackWithPairs(EventCatalog.ARCHIVED_TAB_SELECT, "number" to (tab.position + 1))
        }

        /**
         * Undoes the selected styling by going back to 14sp, normal weight and the muted colour.
         */
        override fun onTabUnselected(tab: TabLayout.Tab) {
            val tabTextView = tab.customView?.findViewById<TextView>(R.id.tabTextView) ?: return
            tabTextView.paint.isFakeBoldText = false
            tabTextView.textSize = 14f
            tabTextView.setTextColor(Color.parseColor("#937070"))
        }

        /**
         * Reselecting a tab neither restyles it nor sends an event.
         */
        override fun onTabReselected(tab: TabLayout.Tab) { }
    }

}
