/*
 * Shows a two-page tab screen for adding games, with tabs titled by the game and craft_land
 * strings. onCreate puts the navigation arguments and two page factories into SearchViewModel.
 * initView then builds the pager adapter from the view model's searchResults, titles the tabs, and
 * hooks tab selection to analytics and tab view state. onDestroyView undoes each of these hooks.
 */
package com.meta.box.ui.community.game

import app.attention.FragmentListAdapter
import app.community.addgame.AddGameFragmentFactory
import app.community.addgame.AddGameTabFragmentArgs
import app.community.addgame.AddUgcGameFragmentFactory
import app.community.addgame.SearchViewModel
import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.os.Bundle
import android.widget.TextView
import androidx.navigation.navArgs
import app.ui.base.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.meta.box.R
import com.meta.box.util.extension.navigateUp3
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibleOrInvisible
import app.viewbinding.TabViewPagerBinding as FragmentAddGameV2Binding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewbinding.property.FragmentViewBindingProperty
import app.ui.ViewPager2StateFix

/**
 * 类名：AddGameTabFragment
 * 功能描述：  添加游戏
 */
class AddGameTabFragment : BaseFragment() {

    override val binding: FragmentAddGameV2Binding by FragmentViewBindingProperty(this) {
        FragmentAddGameV2Binding.bind(layoutInflater.inflate(R.layout.fragment_add_game_v2, null, false))
    }

    private val viewModel by viewModel<SearchViewModel>()

    private val argsLazy by navArgs<AddGameTabFragmentArgs>()

    /**
     * Held so that onDestroyView can detach it; it is null while no view exists.
     */
    private var tabMediator: TabLayoutMediator? = null


    override fun getPageName(): String  = "添加游戏"


    override fun initView() {
       binding.ibClose.setClickListener {
           navigateUp3()

       }


        val viewPager2 = binding.vp
        // The !! requires searchResults to already hold a value when the view is built, and throws
        // otherwise; onCreate runs before this.
        val adapter = FragmentListAdapter(
            viewModel.searchResults.value!!,
            childFragmentManager,
            viewLifecycleOwner.lifecycle
        )
        // Paired with the detach call in onDestroyView.
        ViewPager2StateFix.attach(viewPager2, adapter, null)
        viewPager2.adapter = adapter

        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener)


        // There is one title per pager position. The array has two entries, so a third page from
        // the adapter would throw when its tab is titled.
        val strings = arrayOf(R.string.game, R.string.craft_land)
        tabMediator = TabLayoutMediator(
            binding.tabLayout, binding.vp
        ) { tab, position ->
            tab.text = getString(strings[position])
        }
        tabMediator?.attach()



    }

    override fun loadFirstData() {

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copies the two navigation arguments into a Bundle on the view model under fixed keys, so
        // code holding the view model can read them.
        viewModel.savedArgs = Bundle().apply {
            putString("addGameResultKey", argsLazy.addGameResultKey)
            putString("prireNixName", argsLazy.prireNixName)
        }

        /**
         * 可以先添加到ViewModel，然后去到各个Fragmnet
         */

        with(viewModel){
            // Each factory is built with this same view model.
            val list = arrayListOf(
                AddGameFragmentFactory(this),
                AddUgcGameFragmentFactory(this)
                )

            searchResultsLiveData.value = list
        }
    }

    /**
     * Removing the listener and detaching the mediator stops tab callbacks from reaching this
     * view. Nulling tabMediator lets the next initView attach a fresh one.
     */
    override fun onDestroyView() {
        ViewPager2StateFix.detach(binding.vp, null)
        binding.tabLayout.removeOnTabSelectedListener(tabSelectedListener)
        tabMediator?.detach()
        tabMediator = null

        super.onDestroyView()
    }


    /**
     * Only position 1, the second tab, also reports an analytics event. For example, selecting tab
     * 1 fires the event, while selecting tab 0 only updates its view.
     */
    private val tabSelectedListener  = object : TabLayout.OnTabSelectedListener{
        override fun onTabSelected(tab: TabLayout.Tab?) {
            if (tab?.position == 1) {
                EventTracker.trackEvent(EventCatalog.ADD_GAME_SECOND_TAB_CLICK)
            }
            updateTabViewStatus(tab, true)
        }


        override fun onTabUnselected(tab: TabLayout.Tab?) {
            updateTabViewStatus(tab, false)
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }


    /**
     * Returns early for a null tab or one without a custom view. Otherwise the two text views get
     * opposite visibility.
     */
    private fun updateTabViewStatus(tab: TabLayout.Tab?, isSelected: Boolean) {
        val customView = tab?.customView ?: return
        customView.findViewById<TextView>(R.id.tv_normal)?.setVisibleOrInvisible(isSelected)
        customView.findViewById<TextView>(R.id.tv_selected)?.setVisibleOrInvisible(isSelected.not())
    }


}
