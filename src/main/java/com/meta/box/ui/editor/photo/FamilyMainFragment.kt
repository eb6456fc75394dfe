/*
 * Hosts a three-page family photo screen: a ViewPager2 with swiping turned off, paged by a
 * TabLayout built from the view model's tab items, plus a drop-down menu popup, a notice bell and
 * an unread badge. Tab taps flow into FamilyMainViewModel.changeCurrentTab, and the view model's
 * currentTab LiveData is observed back through TabSelectionObserver. Listeners registered in
 * initView are removed in onDestroyView. The channel helper set in onCreate is cleared in
 * onDestroy, so the command registry and DallaVelInteractor stop calling into a destroyed view or
 * fragment.
 */
package com.meta.box.ui.editor.photo

import editor.create.FragmentCreatorAdapter
import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseFragment
import app.aboutus.ClickListener
import app.ui.click2.DialogClickListener
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.RalviLiaInteractor
import com.meta.box.data.interactor.DallaVelInteractor
import com.meta.box.data.interactor.ProgressListener
import com.meta.box.data.model.editor.family.CmdFamilyNoticeCountMessage
import com.meta.box.data.model.editor.family.RalviLiaTabItem
import app.viewbinding.FamilyTabBinding as FragmentFamilyPhotoMainBinding
import app.viewbinding.PopUpFamilyPhotoMenuBinding
import app.viewbinding.IconIndicatorBinding as ViewTabFamilyPhotoBinding
import com.meta.box.util.extension.collectWithLifecycleOwner
import com.meta.box.util.extension.setClickListener
import command.CommandMessageRegistry
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import logging.Logger2
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import app.photo.BackClickListener
import app.photo.DataResultObserver
import app.photo.FamilyAvatarBinder
import app.photo.FamilyFragmentFactory
import app.photo.FamilyMainCollector
import app.photo.FamilyMainFragmentArgs
import app.photo.FamilyMainFragmentLayoutJob
import app.photo.FamilyMainViewModel
import app.photo.GroupPhotoFragmentFactory
import app.photo.MyFamilyMatchFragmentFactory
import app.photo.PageIndexObserver
import app.photo.PairMessageClickListener
import app.photo.PopUpClickListener
import app.photo.SwitchCheckedObserver
import app.photo.TabSelectionObserver
import app.photo.UuidSelector
import app.prinora.RoomSwitchCheckedListener
import app.viewbinding.property.FragmentViewBindingProperty
import app.ui.DropDownPopupWindow
import app.ui.ViewPager2StateFix

class FamilyMainFragment : BaseFragment() {
    override fun getPageName(): String = "家庭合照玩法页面"

    override fun isExcludedFromObservers(): Boolean = true

    override val binding: FragmentFamilyPhotoMainBinding by FragmentViewBindingProperty(this) {
        FragmentFamilyPhotoMainBinding.inflate(layoutInflater)
    }

    // 弹窗菜单ViewBinding
    val menuBinding: PopUpFamilyPhotoMenuBinding by lazy {
        PopUpFamilyPhotoMenuBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Assigned in initView; reading it before the view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var popupWindow: DropDownPopupWindow

    private val accountInteractor: AccountInteractor by inject()

    private val navArgs by navArgs<FamilyMainFragmentArgs>()

    val viewModel: FamilyMainViewModel by viewModel()

    /**
     * True until the first updateTabStyle call, which lets the initial programmatic selection skip
     * the click sound and bounce; onDestroyView sets it back to true for the next view.
     */
    private var initialTabSelect = true

    private val soundManager by lazy { GlobalContext.get().get<RalviLiaInteractor>() }

    private val channelInteractor by lazy { GlobalContext.get().get<DallaVelInteractor>() }

    /**
     * Kept as a single instance in a field because removeListener in onDestroyView must receive
     * the same lambda that addListener registered.
     */
    private val unreadNoticeListener: suspend (CmdFamilyNoticeCountMessage) -> Unit = {
        Logger2.tag("checkcheck_family")
        Logger2.log(it.content.count.toString())
        if (!binding.ivNotice.isAnimating) {
            binding.ivNotice.cancelAnimation()
            binding.ivNotice.playAnimation()
        }
        viewModel.ralviLiaInteractor.startFetchUnReadNoticeCount()
    }

    // 定义tab selectListener
    private val tabSelectedListener: TabLayout.OnTabSelectedListener =
        object : TabLayout.OnTabSelectedListener {
            // Reselecting the current tab is ignored: no style change, view model update or
            // tracking event.
            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab ?: return
                updateTabStyle(tab, true)
                // The view model is the source of truth for the current page; TabSelectionObserver
                // reacts to its currentTab change.
                viewModel.changeCurrentTab(tab.position)
                //父tab切换
                EventTracker.trackWithMap(
                    EventCatalog.TAB_PAGE_SELECT,
                    mapOf("pagename" to tab.position.toString())
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabStyle(tab, false)
            }
        }

    // 定义tab自定义样式
    private fun updateTabStyle(tab: TabLayout.Tab, isSelected: Boolean) {
        tab.customView?.let { customView ->
            customView.findViewById<ImageView>(R.id.ivIcon)?.alpha = if (isSelected) 1f else 0.8f
            customView.findViewById<TextView>(R.id.tvTitle)?.alpha = if (isSelected) 1f else 0.8f
            customView.findViewById<ImageView>(R.id.ivIndicator)?.isVisible = isSelected
            customView.findViewById<ConstraintLayout>(R.id.clTab)?.let {
                // Only a real user-driven selection plays click.mp3 and the bounce, because the
                // first call of any kind takes the else branch and clears initialTabSelect.
                if (isSelected && !initialTabSelect) {
                    soundManager.loadFamilyVoice("click.mp3")
                    it.scaleX = 0.7f
                    // The scale goes 0.7 → 1 → 0.7 → 1 over 600 ms with deceleration, giving a
                    // double bounce. Only the latest animator is kept in tabAnimator, so
                    // onDestroyView cancels only that one.
                    tabAnimator = ObjectAnimator.ofFloat(
                        it,
                        View.SCALE_X,
                        0.7f,
                        1f,
                        0.7f,
                        1f
                    ).apply {
                        interpolator = DecelerateInterpolator(0.7f)
                        duration = 600
                        start()
                    }
                    tabAnimator?.start()
                } else {
                    initialTabSelect = false
                    // Unselected tabs, and the first selected tab, are reset to full width in case
                    // an earlier bounce left them scaled.
                    it.scaleX = 1f
                }
            }
        }

    }

    /**
     * Hides the badge for zero or negative counts and caps the text, for example 150 shows "99+"
     * and 42 shows "42".
     */
    fun updateUnreadCount(count: Int) {
        binding.tvUnReadCount.isVisible = count > 0
        binding.tvUnReadCount.text = if (count > 99) "99+" else count.toString()
    }

    private var tabAnimator: ObjectAnimator? = null

    override fun initView() {
        Glide.with(this)
            .load("https://cdn.example/1681720875504_542.png")
            .centerCrop()
            .into(binding.ivBackground)

        // Pages can then change only through tab selection and the view model, which keeps the
        // pager and tab indicator in step.
        binding.vpFamily.isUserInputEnabled = false//禁止滑动
        // The factory order fixes the page order, and the tab at each index is expected to match
        // it.
        val pagerAdapter = FragmentCreatorAdapter(
            arrayListOf(
                FamilyFragmentFactory,
                MyFamilyMatchFragmentFactory,
                GroupPhotoFragmentFactory
            ),
            childFragmentManager,
            viewLifecycleOwner.lifecycle
        )
        // Called with the new adapter before it is attached; onDestroyView makes the matching call
        // with null before detaching it.
        ViewPager2StateFix.tryRestoreState(binding.vpFamily, pagerAdapter, null)
        binding.vpFamily.adapter = pagerAdapter

        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener)

        viewModel.getTabItems.forEachIndexed { index, ralviLiaTabItem ->
            val tab = binding.tabLayout.newTab().apply {
                customView = ViewTabFamilyPhotoBinding.inflate(layoutInflater).apply {
                    tvTitle.text = getString(ralviLiaTabItem.titleRes)
                    ivIndicator.isVisible = false
                    ivIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            ralviLiaTabItem.iconRes
                        )
                    )
                }.root
                tag = ralviLiaTabItem
            }
            // addTab with selected true fires tabSelectedListener at once, which styles the tab
            // and, because initialTabSelect is still true, stays silent.
            val selected = index == viewModel.currentTab.value
            binding.tabLayout.addTab(tab, selected)
        }

        //菜单初始化
        popupWindow = DropDownPopupWindow(
            menuBinding.root,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            isTouchable = true
            // Together with isFocusable, touches outside the popup dismiss it; disabling clipping
            // lets the full-screen menu extend past the screen bounds.
            isOutsideTouchable = true
            isFocusable = true
            isClippingEnabled = false
        }

        menuBinding.root.setOnClickListener(ClickListener(this, 5))
        menuBinding.switchOnlyFriendFirst.setOnCheckedChangeListener(RoomSwitchCheckedListener(this, 1))
        menuBinding.btnRalviLiaRule.setOnClickListener(DialogClickListener(this, 12))

        binding.ivUser.setClickListener(PopUpClickListener(this))
        binding.ivBack.setClickListener(BackClickListener(this))
        binding.ivNotice.setClickListener(PairMessageClickListener(this))

        //初始化流程
        viewLifecycleOwner.lifecycleScope.launchWhenResumed { FamilyMainFragmentLayoutJob(this@FamilyMainFragment).invoke() }
        CommandMessageRegistry.addListener(
            CmdFamilyNoticeCountMessage::class.java, unreadNoticeListener
        )

        // All LiveData observers are bound to viewLifecycleOwner, so they detach when the view is
        // destroyed and re-attach on the next initView.
        accountInteractor.userInfoData.observe(viewLifecycleOwner, Observer(FamilyAvatarBinder(this)))

        viewModel.isMatched.observe(viewLifecycleOwner, Observer(SwitchCheckedObserver(this)))

        viewModel.matchError.observe(viewLifecycleOwner, Observer(DataResultObserver(this)))

        viewModel.ralviLiaInteractor.statusLiveData.observe(viewLifecycleOwner, Observer(PageIndexObserver(this)))

        // 切换页面的监听
        viewModel.currentTab.observe(viewLifecycleOwner, Observer(TabSelectionObserver(this)))

        // Non-null user info reaches FamilyMainCollector only when the key picked by UuidSelector
        // changes, so updates for the same account are dropped; collection runs from CREATED
        // onward.
        val familyLiveData = accountInteractor.userInfoData
        familyLiveData.asFlow()
            .filterNotNull()
            .distinctUntilChangedBy(UuidSelector)
            .collectWithLifecycleOwner(viewLifecycleOwner, Lifecycle.State.CREATED, FamilyMainCollector(this))
    }

    override fun loadFirstData() {
        // Chooses the start page from the navigation argument; any value other than the three
        // listed leaves the current tab unchanged.
        when (navArgs.jumpPage) {
            "photo_hall" -> {
                // The index comes from getTabItems, so it follows whatever order the view model's
                // list defines.
                viewModel.changeCurrentTab(
                    viewModel.getTabItems.indexOf(RalviLiaTabItem.PHOTO_HALL)
                )
            }

            "my_match" -> {
                viewModel.changeCurrentTab(
                    viewModel.getTabItems.indexOf(RalviLiaTabItem.MY_MATCH)
                )
            }

            "my_family_photo" -> {
                // Leaves this screen for the group photo destination with pageType 1 rather than
                // switching tabs.
                findNavController().navigate(R.id.group_photo, bundleOf("pageType" to 1))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //跳转
        channelInteractor.ralviLiaHelper = object : ProgressListener {
            override fun onProgress(channel: Long) {
                EventTracker.trackWithMap(
                    EventCatalog.FAMILY_CHANNEL_CLICK,
                    mapOf("channel" to channel)
                )
                viewModel.changeCurrentTab(
                    viewModel.getTabItems.indexOf(RalviLiaTabItem.MY_MATCH)
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared so DallaVelInteractor no longer holds this fragment or calls into its view model
        // after destruction.
        channelInteractor.ralviLiaHelper = null
    }

    override fun onDestroyView() {
        // Without this reset, the recreated view's first selection would play the click sound and
        // bounce.
        initialTabSelect = true
        tabAnimator?.cancel()
        tabAnimator = null
        // Binding is still used here, so all cleanup runs before super.onDestroyView.
        binding.ivNotice.cancelAnimation()
        CommandMessageRegistry.removeListener(
            CmdFamilyNoticeCountMessage::class.java, unreadNoticeListener
        )
        binding.tabLayout.removeOnTabSelectedListener(tabSelectedListener)
        ViewPager2StateFix.tryRestoreState(binding.vpFamily, null, null)
        binding.vpFamily.run {
            // Detaching the adapter stops the pager referring to the adapter, which was built on
            // childFragmentManager and the old view lifecycle.
            adapter = null
        }
        super.onDestroyView()
    }
}
