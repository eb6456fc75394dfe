/*
 * Runs the "my games" screen: a tabbed ViewPager2 of game-list pages with a batch edit mode that
 * offers edit, select-all and delete-with-confirmation. The pager adapter records each page it
 * creates in fragmentCache, keyed by position. getCurrentTabFragment reads that cache using
 * selectedTabPosition, so every toolbar action reaches the visible page through MyGameListHost.
 * setEditMode is the one place that switches the edit UI; it can also push the mode into
 * gameViewModel and the current page. selectedTabPosition and editMode are saved in
 * onSaveInstanceState and restored in onViewCreated before super runs, and initView then reapplies
 * editMode.
 */
package com.meta.box.ui.mygame

import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.activity.addCallback
import androidx.camera.camera2.interop.CallbackDispatcher
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.ui.base.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.meta.box.R
import com.meta.box.data.interactor.SubscribedGamePreloader
import app.viewbinding.FragmentMyGameBinding
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.dialog.SimpleDialogFragment
import com.meta.box.util.extension.setClickListener
import logging.Logger2
import app.mygame.EditIconVisibilityHandler
import app.mygame.EditModeObserver
import app.mygame.MyGameEditViewModel
import app.mygame.MyGameListHost
import app.mygame.MyGameSelectedHandler
import app.mygame.MyGameViewModel
import app.mygame.SelectAllObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.ViewPager2StateFix
import subscribe.MyGameFragment2
import app.util6.ToastUtil2
import app.viewbinding.property.FragmentViewBindingProperty

class MyGameFragment : BaseFragment() {

    override fun getPageName(): String = "我的游戏"

    override fun isExcludedFromObservers() = true

    /**
     * Also serves as the key into fragmentCache and is sent with every tracking event; it is set
     * by the tab listener and restored from saved state.
     */
    var selectedTabPosition = 0
    /**
     * Changed only through setEditMode, apart from the restore in onViewCreated.
     */
    private var editMode = false

    override val binding: FragmentMyGameBinding by FragmentViewBindingProperty(this) {
        // The layout is inflated with a null parent, so it gets no layout params from a container
        // at inflation time.
        FragmentMyGameBinding.bind(layoutInflater.inflate(R.layout.fragment_my_game, null, false))
    }

    val tabViewModel: MyGameViewModel by viewModel()

    val gameViewModel: MyGameEditViewModel by viewModel()

    // The Koin root scope is resolved right away, the interactor itself only on first use
    val zoneInteractor: SubscribedGamePreloader by run {
        // Because run executes while the fragment is being constructed, a missing Koin instance
        // throws then, not on first access of zoneInteractor.
        val koin = KoinHolder.koin ?: error("KoinApplication has not been started")
        val rootScope = koin.scopeRegistry.rootScope
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { rootScope.get<SubscribedGamePreloader>() }
    }

    /**
     * Filled only by MyGameStateAdapter.createFragment and never cleared here, so a position keeps
     * the last fragment the adapter created for it.
     */
    private val fragmentCache by lazy { SparseArray<Fragment>() }

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            (tab.customView as? TextView).setTabSelectedStyle(true)
            Logger2.work("onTabSelected")
            selectedTabPosition = tab.position
            gameViewModel.selectedCount = selectedTabPosition
            // Reapplies the current mode with selectAll true, so the newly shown page gets the
            // same all-selected state as the toolbar.
            setEditMode(editMode, true)
            getCurrentTabFragment()?.deleteSelected()
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            (tab.customView as? TextView).setTabSelectedStyle(false)
            Logger2.work("onTabUnselected")
        }

        override fun onTabReselected(tab: TabLayout.Tab) {}
    }

    private lateinit var tabLayoutMediator: TabLayoutMediator

    /**
     * Returns null when the page at that position has not been created yet or does not implement
     * MyGameListHost; callers treat null as "no page".
     */
    fun getCurrentTabFragment(): MyGameListHost? {
        return fragmentCache.get(selectedTabPosition) as? MyGameListHost
    }

    override fun initView() {
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // cannot outlive the binding.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            handleBackPress()
        }
        // An empty listener makes this overlay consume clicks; setEditMode shows it only in edit
        // mode, which blocks touches on the views beneath it.
        binding.viewClickIntercept.setOnClickListener { }
        binding.ibBack.setClickListener {
            handleBackPress()
        }
        binding.ivEdit.setClickListener {
            // An empty list from the page ignores the click, but a null page (not yet created)
            // still lets the mode toggle.
            if (getCurrentTabFragment()?.getSelectedGames()
                    ?.isEmpty() == true
            ) return@setClickListener
            setEditMode(!editMode, true)
            if (editMode) {
                EventTracker.trackEvent(
                    EventCatalog.EVENT_MY_GAME_EDIT_CLICK,
                    "fromedittype" to 1,
                    "tab_position" to selectedTabPosition
                )
            }
        }
        binding.tvDelete.setClickListener {
            val mSelectedGames = getCurrentTabFragment()?.getGames()
            // Needs both the button's selected flag and a non-empty game list; either one missing
            // falls through to the toast.
            if (it.isSelected && mSelectedGames?.isNotEmpty() == true) {
                EventTracker.trackEvent(
                    EventCatalog.EVENT_MY_GAME_DELETE_CLICK,
                    "selectedcount" to mSelectedGames.size,
                    "tab_position" to selectedTabPosition
                )
                SimpleDialogFragment.Builder(this).apply {
                    setTitle("要删除这些游戏吗？")
                    setContent(
                        if (selectedTabPosition == 0) "如果该游戏是单机游戏删除后无法找回数据，若进行了充值其充值数据也无法找回" else ""
                    )
                    setLeftButton("取消")
                    setRightButton("确认删除")
                    rightCallback = TabShowReportAction(this@MyGameFragment)
                    leftCallback = TabClickReportAction(this@MyGameFragment)
                }.show()
                EventTracker.trackEvent(
                    EventCatalog.EVENT_MY_GAME_DELETE_DIALOG_SHOW,
                    "tab_position" to selectedTabPosition
                )
            } else {
                ToastUtil2.showToastIfNotEmpty("请选择需要删除的游戏")
            }
        }
        binding.tvSelectAll.setClickListener {
            // The view's selected flag is the only record of the select-all state, and it is
            // forwarded to the page on each tap.
            it.isSelected = !it.isSelected
            getCurrentTabFragment()?.setEditMode(it.isSelected)
            if (it.isSelected) EventTracker.trackEvent(
                EventCatalog.EVENT_MY_GAME_SELECT_ALL_CLICK,
                "tab_position" to selectedTabPosition
            )
        }
        // Three pages only when the toggle string contains "2" and netTypeData holds exactly true.
        // For example, "12" with true gives 3, which adds MyGameFragment2; "12" with null gives 2.
        // The count is fixed for this view's lifetime.
        val pageLimit = if ((PandoraToggle.controlSubscribePage.contains("2") &&
                    zoneInteractor.netTypeData.value == true)
        ) 3 else 2
        binding.viewPager.offscreenPageLimit = pageLimit
        val pagerAdapter = MyGameStateAdapter(
            pageLimit,
            this,
            childFragmentManager,
            viewLifecycleOwner.lifecycle
        )
        // Called before the adapter is attached. onDestroyView makes the same call with a null
        // adapter.
        ViewPager2StateFix.tryRestoreState(binding.viewPager, pagerAdapter, null)
        binding.viewPager.adapter = pagerAdapter
        tabLayoutMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            CallbackDispatcher(this, 13)
        )
        // The tab listener is added after attach, so the tabs the mediator creates do not fire
        // onTabSelected on this listener while it is being set up.
        tabLayoutMediator.attach()
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener)
        // Reapplies a restored edit mode to the freshly built views.
        setEditMode(editMode, true)
        // At this point the current page is usually not created yet, so this normally yields
        // false.
        binding.tvDelete.isSelected = getCurrentTabFragment()?.getGames()?.isNotEmpty() == true
        binding.tvSelectAll.isSelected = false

        // Each handler receives this fragment and reacts to the matching gameViewModel stream on
        // the view's lifecycle.
        gameViewModel.checkAllLiveData.observe(viewLifecycleOwner, Observer(EditModeObserver(this)))
        gameViewModel.exitEditLiveData.observe(viewLifecycleOwner, Observer(SelectAllObserver(this)))
        gameViewModel.deleteLiveData.observe(viewLifecycleOwner, Observer(MyGameSelectedHandler(this)))
        gameViewModel.editModeLiveData.observe(
            viewLifecycleOwner,
            Observer(EditIconVisibilityHandler(this))
        )
    }


    /**
     * Only toggles visuals and pager swiping unless selectAll is true, in which case the mode also
     * becomes the all-selected state of the view model and the page.
     */
    fun setEditMode(mEditMode: Boolean, selectAll: Boolean) {
        editMode = mEditMode
        if (mEditMode) {
            binding.ivEdit.setImageResource(R.drawable.icon_batch_edit_done)
            binding.clBottomHandle.isVisible = true
            binding.viewPager.isUserInputEnabled = false
            binding.viewClickIntercept.isVisible = true
        } else {
            binding.ivEdit.setImageResource(R.drawable.icon_batch_edit)
            binding.clBottomHandle.isVisible = false
            binding.viewPager.isUserInputEnabled = true
            binding.viewClickIntercept.isVisible = false
        }
        if (selectAll) {
            // This write reaches the EditModeObserver registered in initView, so calling
            // setEditMode with selectAll true also triggers that observer.
            gameViewModel.checkAllLiveData.value = mEditMode
            getCurrentTabFragment()?.setAllSelected(mEditMode)
        }
    }

    private fun handleBackPress() {
        //管理状态下返回键 退出全选状态
        if (editMode && getCurrentTabFragment()?.isAllSelected() == true) {
            setEditMode(false, true)
        } else {
            findNavController().popBackStack()
        }
    }

    override fun loadFirstData() {
        // Starts download observation with the view model's progress listener, tied to this
        // fragment.
        tabViewModel.downloaderInteractor.observeDownload(this, 0, null, tabViewModel.progressListener)
    }


    override fun onDestroyView() {
        // Cleanup runs before super so that binding is still valid while the mediator, listener
        // and pager state are released.
        tabLayoutMediator.detach()
        binding.tabLayout.removeOnTabSelectedListener(tabSelectedListener)
        ViewPager2StateFix.tryRestoreState(binding.viewPager, null, null)
        super.onDestroyView()
    }


    override fun onSaveInstanceState(outState: Bundle) {
        Logger2.work("onSaveInstanceState")
        outState.putInt(KEY_CURRENT_SELECTED_TAB_POSITION, selectedTabPosition)
        outState.putBoolean(KEY_CURRENT_EDIT_MODE, editMode)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Restored before super.onViewCreated so the saved values are already set when the views
        // are built.
        savedInstanceState?.let {
            selectedTabPosition =
                it.getInt(KEY_CURRENT_SELECTED_TAB_POSITION, selectedTabPosition)
            editMode = it.getBoolean(KEY_CURRENT_EDIT_MODE, editMode)
        }
        super.onViewCreated(view, savedInstanceState)
        Logger2.work("onViewCreated")
    }

    private class MyGameStateAdapter(
        private val pageCount: Int,
        private val owner: MyGameFragment,
        manager: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(manager, lifecycle) {
        override fun getItemCount(): Int = pageCount

        override fun createFragment(position: Int): Fragment {
            // Positions 0 and 1 reuse MyGamePageFragment with arguments 1 and 2; position 2 exists
            // only when pageCount is 3.
            return when (position) {
                0 -> MyGamePageFragment.newInstance(1)

                1 -> MyGamePageFragment.newInstance(2)

                2 -> MyGameFragment2.newInstance()

                else -> throw IllegalStateException("no support type")
            }.also { fragment ->
                owner.fragmentCache.put(position, fragment)
            }
        }
    }

    companion object {
        /** Kept for the Java callers that read it (as in FullScreenEditorActivity); it holds no delegates. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()

        /**
         * A null receiver makes every step a no-op. A selected tab is drawn at full scale in fake
         * bold, and an unselected one at 0.875 scale without bold.
         */
        fun TextView?.setTabSelectedStyle(selected: Boolean) {
            if (selected) {
                this?.scaleX = 1.0f
                this?.scaleY = 1.0f
                this?.paint?.isFakeBoldText = true
            } else {
                this?.scaleX = 0.875f
                this?.scaleY = 0.875f
                this?.paint?.isFakeBoldText = false
            }
            // postInvalidate queues a redraw, so the new paint bold flag shows up even though only
            // the paint object changed.
            this?.postInvalidate()
        }

        /**
         * Bundle keys for the state written in onSaveInstanceState and read back in onViewCreated.
         */
        private const val KEY_CURRENT_SELECTED_TAB_POSITION = "KEY_CURRENT_SELECTED_TAB_POSITION"
        private const val KEY_CURRENT_EDIT_MODE = "KEY_CURRENT_EDIT_MODE"
    }
}
