/*
 * Runs the app's main screen as a bottom tab host. Each tab item from the shared MainViewModel
 * becomes a TabLayout tab, and selecting one swaps in a child fragment found by a tag prefix;
 * hidden tabs are capped at STARTED and the shown one is resumed. Alongside this it shows unread
 * badges, a button back to the app that opened this one, a Wi-Fi auto-download tip, a half-screen
 * game detail and a bottom background picked from the dress-up theme or the editor tab's position.
 * selectedItemId survives instance state; it keeps repeat selections from being tracked again and
 * goes into the one cold-launch timing report sent from onResume.
 */
package com.meta.box.ui.main

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseFragment
import app.ui.base.BaseDialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.google.android.material.tabs.TabLayout
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.ControllerLockManager
import com.meta.box.data.interactor.EditorInteractor
import com.meta.box.data.interactor.GameAutoDownloadInteractor
import com.meta.box.data.interactor.MetaAppInfoEvent
import com.meta.box.data.interactor.ShareLeCoinInteractor
import com.meta.box.data.interactor.UserPrivilegeInteractor
import com.meta.box.data.model.AppColdLaunchInfo
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean
import app.navigation.GameDetailNavigator
import app.viewbinding.MainDrawerBinding as FragmentMainBinding
import app.viewbinding.TabAvatarBinding as ViewHomeBottomTabAvatarBinding
import app.viewbinding.UnreadTabBinding as ViewHomeBottomTabBinding
import app.viewbinding.ViewWifiAutoDownloadGameTipBinding
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.detail.inout.GameDetailInOutFragment
import com.meta.box.ui.dialog.DialogManager2
import account.guestpay.AccountGuestPayDialog
import app.navigation.LoginNav
import com.meta.box.data.model.LoginSource
import com.meta.box.util.extension.collectIn
import com.meta.box.util.extension.gone
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import app.navbar.NavigationBarUtils
import app.home.HomeFragment
import app.dialog2.FragmentHolder
import app.kv.MetaKVStore
import app.editor.Callback2
import app.editor.DisasterDialog
import app.editor.TabClickListener
import app.editor.MainBottomNavigationItem
import app.editor.MainViewModel
import app.editor.ScanResultListener
import app.editor.TabAvatarUpdater
import app.lifecycle5.MetaVerseLoader
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import assist.AssistPlugin
import app.repair.RepairCenter
import app.quamenix.QuameNixViewModel
import timber.log.Timber
import trace.TraceLogger
import app.util6.ToastUtil2
import app.viewbinding.property.FragmentViewBindingProperty

class MainFragment : BaseFragment() {

    /**
     * Obtained with Koin's sharedViewModel, so it is the activity-scoped instance and other
     * fragments of the same activity see the same tabs and selection.
     */
    val mainViewModel by sharedViewModel<MainViewModel>()
    private val scanViewModel by sharedViewModel<QuameNixViewModel>()

    private var tabListener: TabLayout.OnTabSelectedListener? = null

    /**
     * Id of the tab last handled by onTabSelected. It is null until the first selection unless
     * onCreate restored it, and it is reported as -1 in the cold-launch info when still null.
     */
    var selectedItemId: Int? = null

    override val binding: FragmentMainBinding by FragmentViewBindingProperty(this) {
        FragmentMainBinding.inflate(layoutInflater)
    }

    private val tabInteractor: ControllerLockManager by inject()
    private val dressUpInteractor: UserPrivilegeInteractor by inject()
    private val configInteractor: EditorInteractor by inject()
    private val userInteractor: AccountInteractor by inject()
    private val zalsaRexRepository: MetaKVStore by inject()
    /**
     * These two are resolved lazily through KoinHolder rather than Koin's inject, so neither is
     * created until first read.
     */
    private val metaverseInteractor: ShareLeCoinInteractor by KoinHolder.injectLazy(ShareLeCoinInteractor::class.java)
    private val autoDownloadInteractor: GameAutoDownloadInteractor by KoinHolder.injectLazy(GameAutoDownloadInteractor::class.java)

    override fun getPageName(): String = "主页面"

    override fun isExcludedFromObservers() = true

    override fun initView() {

        tabListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The view model hears of every selection before the item lookup, so a tab id with
                // no navigation item is still reported to it.
                mainViewModel.onTabSelected(tab.id)

                val item = MainBottomNavigationItem.itemsById[tab.id]
                Timber.d("TAB-CONTROL onTabSelected item:${item?.itemId}")
                // An id missing from itemsById ends the handler here: no fragment is swapped and
                // selectedItemId keeps its previous value.
                item ?: return

                val transaction = childFragmentManager.beginTransaction()

                //隐藏其他元素
                for (fragment in childFragmentManager.fragments) {
                    //非当前界面隐藏
                    val fragmentTag = fragment?.tag
                    // Only children added by this listener carry the prefix, so other children,
                    // such as the half-screen game detail in fcv_game_detail or the disaster
                    // dialog, are never hidden here.
                    val isTabContainer = fragmentTag?.startsWith("main_bottom_navigation_fragment_tag_") == true

                    if (isTabContainer && !fragment.isHidden) {
                        transaction.hide(fragment)
                        // Capping a hidden tab at STARTED pauses it but keeps its view and state,
                        // so showing it again only needs show plus a RESUMED cap.
                        transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
                    }
                }

                //展示模块. 如果fragment已被添加过则显示，否则添加
                val tag = "${"main_bottom_navigation_fragment_tag_"}${item.itemId}"

                // The tag is the prefix plus itemId, so each item gets at most one fragment and
                // switching back reuses the same instance instead of building a new one.
                var taggedFragment = childFragmentManager.findFragmentByTag(tag)
                //生成或显示 fragment
                if (taggedFragment != null) {
                    transaction.show(taggedFragment)
                    transaction.setMaxLifecycle(taggedFragment, Lifecycle.State.RESUMED)
                } else {
                    //创建和添加
                    taggedFragment = item.factory.invoke()

                    // A newly added fragment gets no max-lifecycle cap, so it follows this
                    // fragment's own state.
                    transaction.add(R.id.fragment_container, taggedFragment, tag)
                }

                // The commit runs synchronously, so the fragment is already in place when tracking
                // and selectTab run below. Allowing state loss lets a selection that arrives after
                // state was saved go through without an exception.
                transaction.commitNowAllowingStateLoss()


                // 只有切换到其他tab时才上报和处理提示
                val onSelectedAgain = tab.id == selectedItemId
                // Tracking and the tip handling run only when the id differs from the previous
                // selection. For example, after a restore where selectedItemId already equals the
                // restored tab, adding that tab again sends no event.
                if (!onSelectedAgain) {
                    item.event?.let {
                        EventTracker.trackWithMap(it, item.params)
                    }
                    if (item.itemId == MainBottomNavigationItem.MINE.itemId) {
                        val pandoraToggle = PandoraToggle
                        if (pandoraToggle.openMotivationTask
                            && !RepairCenter.isRepairEnabled()
                            && pandoraToggle.isAdRemoveStatus
                            && pandoraToggle.adRemoveToggle != 2
                        ) {
                            // The tip flag key ends with the current user's uuid, so each account
                            // sees the task-center tip once. Writing true here also makes
                            // canShowOnlyNetTaskTips return false from then on.
                            val kv = zalsaRexRepository.userZalsaRexKV
                            val hasShow = kv.metaAppMmkv.getBoolean("key_main_task_center_guide_tips" + kv.getUuid(), false)
                            if (!hasShow) {
                                val showKv = zalsaRexRepository.userZalsaRexKV
                                showKv.metaAppMmkv.putBoolean("key_main_task_center_guide_tips" + showKv.getUuid(), true)
                                binding.tvTaskGuideTips.setVisibilityAnimatedPartial(false)
                            }
                        }
                        // The callback passed here opens account settings with the mine-dialog
                        // login source.
                        AccountGuestPayDialog.showIfGuestPayed(this@MainFragment, "1") {
                            LoginNav.openAccountSetting(this@MainFragment, LoginSource.ACCOUNT_MINE_DIALOG_UPDATE_USER_INFO)
                        }
                    }
                }
                // This is updated only after the comparison above, so the next call compares
                // against this tab.
                selectedItemId = tab.id

                // 通知viewModel
                mainViewModel.selectTab(item.itemId)
                // The bottom background is recomputed after every selection, because the
                // editor-centred background depends on the current tab list.
                updateBottomBackground()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            // A reselection does nothing unless the navigation item also implements Callback2; in
            // that case its execute runs.
            override fun onTabReselected(tab: TabLayout.Tab) {
                val item = MainBottomNavigationItem.itemsById[tab.id]
                item ?: return
                (item as? Callback2)?.execute()
            }
        }

        // The cast cannot fail, since tabListener was assigned just above and nothing clears it
        // before this line.
        binding.tabLayout.addOnTabSelectedListener(tabListener as TabLayout.OnTabSelectedListener)
        // 任务中心引导提示
        binding.tvTaskGuideTips.setVisibilityAnimatedPartial(canShowOnlyNetTaskTips())

        // Each emission drops every tab and rebuilds the whole bar. The listener is already
        // attached, so adding a tab as selected triggers onTabSelected.
        mainViewModel.tabsLiveData.observe(viewLifecycleOwner) {
            binding.tabLayout.removeAllTabs()

            // The selection is read before the tabs are re-added, so a tab the view model already
            // picked stays selected after the rebuild.
            val selectedTab = mainViewModel.selectedTabLiveData.value

            it.forEach { item ->
                // 初始化自定义tab类型
                val tab = binding.tabLayout
                // uiType 2 builds an avatar tab. Type 1 and any other value build the
                // text-and-icon tab from createTabView.
                val customView = when (item.uiType) {
                    1 -> createTabView(item)
                    2 -> {
                        val avatarLayoutBinding = ViewHomeBottomTabAvatarBinding.inflate(layoutInflater)

                        // The avatar is loaded from the user info held at build time, cropped to a
                        // circle, with a placeholder while loading or when the value is null.
                        val userInfo = userInteractor.userInfoData.value
                        Glide.with(this).load(userInfo?.avatar).transform(CircleCrop()).placeholder(R.drawable.placeholder_corner_360).into(avatarLayoutBinding.tabAvatar)

                        avatarLayoutBinding.root
                    }
                    else -> createTabView(item)
                }

                val tabLayout = binding.tabLayout.newTab()
                tabLayout.id = item.itemId
                tabLayout.setCustomView(customView)
                // The click listener goes on the custom view, and the item is kept in the tab's
                // tag for code that only has the tab.
                tabLayout.customView?.setOnClickListener(TabClickListener(item, this, tabLayout))
                tabLayout.tag = item

                // With no selection yet, only the first tab is added as selected, so
                // onTabSelected fires once and the first tab stays selected.
                val isSelect = if (selectedTab == null) tab.tabCount == 0 else selectedTab.itemId == item.itemId
                tab.addTab(tabLayout, isSelect)
                // This event is sent on every rebuild that includes the editor tab, not only on
                // the first one.
                if (item == MainBottomNavigationItem.MOBILE_EDITOR) {
                    EventTracker.trackEvent(EventCatalog.Q9)
                }
            }
            //只有一个tab的时候不做显示
            binding.tabLayout.isVisible = it.size > 1
        }

        // Pushes a selection made in the view model back into the TabLayout, for example when
        // other code changes the tab.
        mainViewModel.selectedTabLiveData.observe(viewLifecycleOwner) {
            val count = binding.tabLayout.tabCount
            for (index in 0 until count) {
                val tab = binding.tabLayout.getTabAt(index)
                if (tab != null && it != null && tab.id == it.itemId) {
                    val tag = tab.parent ?: throw java.lang.IllegalArgumentException("Tab not attached to a TabLayout")
                    // The tab is selected only when it is not already at the selected position.
                    // Without this check, selectTab on the current tab would count as a
                    // reselection and run the item's Callback2.
                    if (tag.selectedTabPosition != tab.position) {
                        binding.tabLayout.selectTab(tab, true)
                        updateBottomBackground()
                    }
                    // The observer stops at the first matching tab. A null value or an id with no
                    // tab changes nothing.
                    return@observe
                }
            }
        }

        // Index 3 of the count list belongs to the editor tab, and indices 0, 1, 2 and 4 are
        // summed for the editors-choice tab. A list that is too short throws inside runCatching
        // and counts as 0, which hides the badge.
        mainViewModel.tabCountLiveData.observe(viewLifecycleOwner) {
            val count = binding.tabLayout.tabCount
            for (index in 0 until count) {
                val tab = binding.tabLayout.getTabAt(index)
                tab ?: continue
                if (tab.id == MainBottomNavigationItem.EDITORS_CHOICE.itemId) {
                    val unreadCount = runCatching {
                        it[0] + it[1] + it[2]+it[4]
                    }.getOrElse {
                        0
                    }
                    // A tab without a tvUnReadCount view, such as the avatar layout, is skipped by
                    // the continue.
                    var badge = tab.customView?.findViewById<AppCompatTextView>(R.id.tvUnReadCount) ?: continue
                    badge.setVisibilityAnimatedPartial(unreadCount > 0)
                    // For example, counts [3, 0, 2, 1, 100] give 3+0+2+100 = 105, shown as "99+".
                    // The editor badge below has no such cap.
                    badge.text = if (unreadCount > 99) "99+" else "$unreadCount"
                } else if (tab.id == MainBottomNavigationItem.MOBILE_EDITOR.itemId) {
                    //编辑器tab
                    val unreadCount = runCatching {
                        it[3]
                    }.getOrElse {
                        0
                    }
                    var badge = tab.customView?.findViewById<AppCompatTextView>(R.id.tvUnReadCount) ?: continue
                    badge.setVisibilityAnimatedPartial(unreadCount > 0)
                    badge.text = "$unreadCount"
                }
            }
        }

        // Compares the lock state with whether HOME_SECOND is in the current tabs. When the tab
        // list is null, isOpening is null and never equals a Boolean, so setMetaStatus is always
        // called in that case.
        tabInteractor.lockStateLive.observe(viewLifecycleOwner) { isLocked ->
            val currentTabs = mainViewModel.tabsLiveData.value
            val isOpening = currentTabs?.contains(MainBottomNavigationItem.HOME_SECOND)
            if (isOpening != isLocked) {
                mainViewModel.setMetaStatus(isLocked)
            }
        }
        // Loading starts only after all the observers above are registered.
        mainViewModel.launchLoad()

        // 处理返回按钮的展示
        mainViewModel.backAdLiveData.observe(viewLifecycleOwner) {
            // An empty value shows nothing. Any non-empty value shows the layout, but only the
            // four known names below also set its styling and tracking.
            if (it.isNotEmpty()) {
                binding.layoutBack.setVisibilityAnimatedPartial()
                when (it) {
                    getString(R.string.main_back_bd) -> {
                        showBackButton(
                            R.drawable.bg_back_bd,
                            R.drawable.ic_ad_bd,
                            "baidu",
                            getString(R.string.main_back_button_bd)
                        )
                    }
                    getString(R.string.main_back_ks) -> {
                        showBackButton(
                            R.drawable.bg_back_ks,
                            R.drawable.ic_ad_ks,
                            "kuaishou",
                            getString(R.string.main_back_button_ks)
                        )
                    }
                    getString(R.string.main_back_aqy) -> {
                        showBackButton(
                            R.drawable.bg_back_aqy,
                            R.drawable.ic_ad_aqy,
                            "aqy",
                            getString(R.string.main_back_button_aqy)
                        )
                    }
                    getString(R.string.main_back_xs) -> {
                        showBackButton(
                            R.drawable.bg_back_xs,
                            R.drawable.ic_ad_xs,
                            "xs",
                            getString(R.string.main_back_button_xs)
                        )
                    }
                }
            }
        }
        // The click compares the current value with the same four strings and starts the matching
        // app by explicit component. Any other value does nothing.
        binding.layoutBack.setClickListener {
            val appName = mainViewModel.backAdLiveData.value
            if (appName == getString(R.string.main_back_bd)) {
                launchExternalApp("com.baidu.searchbox", "com.baidu.searchbox.SplashActivity")
            } else if (appName == getString(R.string.main_back_ks)) {
                launchExternalApp("com.smile.gifmaker", "com.velbeno.gifshow.HomeActivity")
            } else if (appName == getString(R.string.main_back_aqy)) {
                launchExternalApp("com.qiyi.video", "com.qiyi.video.WelcomeActivity")
            } else if (appName == getString(R.string.main_back_xs)) {
                launchExternalApp("com.tencent.news", "com.tencent.news.activity.SplashActivity")
            }
        }

        //装扮信息变化时，更新底部背景
        if (PandoraToggle.isControlOrnament) {
            // The observer is registered only if the ornament toggle is on when the view is
            // created.
            dressUpInteractor.dressUpInfo.observe(viewLifecycleOwner) { dressInfo ->
                val nowItem = mainViewModel.selectedTabLiveData.value?.itemId
                // With no selected tab, the background is updated only once at least one tab
                // exists.
                if (nowItem == null) {
                    //选中项为空时，有tab才更新
                    val tabControl = mainViewModel.tabsLiveData.value
                    if (tabControl != null && tabControl.firstOrNull() != null) {
                        updateBottomBackground()
                    }
                } else {
                    updateBottomBackground()
                }
            }
        }
        //WiFi自动下载游戏提示
        autoDownloadInteractor.downloadEvents.collectIn(viewLifecycleOwner.lifecycleScope) { state ->
            if (state is MetaAppInfoEvent) {
                // The stub is made visible first so that its layout exists under inflatedId for
                // the bind on the next line.
                binding.vsWifiAutoDownloadGameTip.setVisibilityAnimatedPartial()

                val view = ViewWifiAutoDownloadGameTipBinding.bind(binding.root.findViewById(binding.vsWifiAutoDownloadGameTip.inflatedId))
                val metaInfo = state.app
                // btnDismiss hides the tip, and closeView opens the game's detail page.
                view.btnDismiss.setOnClickListener { binding.vsWifiAutoDownloadGameTip.gone(true) }
                view.closeView.setOnClickListener { openGameDetail(metaInfo) }
                view.titleName.text = metaInfo.displayName ?: metaInfo.appName
                Glide.with(this@MainFragment).load(metaInfo.iconUrl)
                    .placeholder(R.color.color_EEEEEE)
                    .into(view.icon)
            } else {
                // Any other event type hides the tip.
                binding.vsWifiAutoDownloadGameTip.gone(true)
            }
        }

        // Results sent under this request key are handled by ScanResultListener.
        setFragmentResultListener("key_request_scan_qrcode.from.home", ScanResultListener(this))

        userInteractor.userInfoData.observe(viewLifecycleOwner, Observer(TabAvatarUpdater(this)))

        DialogManager2.showDeliverys(viewLifecycleOwner, FragmentHolder(this))

        // Each bundle replaces whatever sits in fcv_game_detail, so at most one half-screen detail
        // is shown; it slides in from the bottom and the old one slides out downward.
        mainViewModel.bundleCallback.observe(viewLifecycleOwner) {
            childFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.anim_bottom_to_top_in,
                    R.anim.anim_top_to_bottom_out
                )
                .replace(
                    R.id.fcv_game_detail,
                    GameDetailInOutFragment::class.java,
                    it,
                    "GameDetailInOutFragment_Half"
                )
                .commitAllowingStateLoss()
        }
    }

    override fun loadFirstData() {
        mainViewModel.metaKv.initialize(false)

        scanViewModel.fetchSuperGuessGamePlayId()

        // Every emission builds and shows a new DisasterDialog under the tag "disaster".
        mainViewModel.disasterLiveData.observe(viewLifecycleOwner) {
            val dialog = DisasterDialog()
            dialog.disasterInfo = it
            dialog.show(childFragmentManager, "disaster")
        }

        // The status update is requested only after the observer above is registered.
        mainViewModel.updateDisasterStatus()

        autoDownloadInteractor.triggerAutoDownload()
    }

    /**
     * Builds the plain tab view: the item's title text with its icon drawn above the text.
     */
    private fun createTabView(item: MainBottomNavigationItem): ConstraintLayout {
        val layoutBinding = ViewHomeBottomTabBinding.inflate(layoutInflater)

        // 初始化 Tab 名称
        val name = getString(item.titleRes)
        layoutBinding.tab.text = name
        // 初始化 Tab 图标
        layoutBinding.tab.setCompoundDrawablesWithIntrinsicBounds(0, item.iconRes, 0, 0)

        return layoutBinding.root
    }

    /**
     * The background is chosen in priority order. With the ornament toggle on and a non-empty
     * theme bottom, the theme image is used. Otherwise, the editor background is used when the
     * editor tab sits exactly in the middle. Otherwise, a plain white background is used.
     */
    private fun updateBottomBackground() {
        //进行底部背景的控制
        val binding = binding
        if (PandoraToggle.isControlOrnament) {
            dressUpInteractor.dressUpInfo.value?.themeUse?.let {
                val topTheme = it.bottom
                if (!topTheme.isNullOrEmpty()) {
                    //使用装扮的底部背景
                    Glide.with(this)
                        .load(topTheme)
                        .into(binding.imgHomeBottom)
                    binding.imgHomeBottom.setVisibilityAnimatedPartial(true)
                    binding.imgNormalMainBottom.isVisible = false
                    binding.imgEditorMainBottom.isVisible = false
                    // Returning here keeps the tab-position logic below from overriding the theme
                    // image.
                    return
                }
            }
        }

        var needEditor = false
        //编辑器tab正好位于中间位置时，使用编辑器底部背景
        val tabs = mainViewModel.tabsLiveData.value
        tabs?.forEachIndexed { index, item ->
            if (item != MainBottomNavigationItem.MOBILE_EDITOR) {
                return@forEachIndexed
            }
            // A middle exists only for an odd tab count. For example, 5 tabs with the editor at
            // index 2 give 5 % 2 == 1 and 5 / 2 == 2, so the editor background is used. With 4
            // tabs it is never used.
            val count = tabs.size % 2 == 1
            val center = tabs.size / 2 == index
            if (count && center) {
                needEditor = true
                return@forEachIndexed
            }
        }
        if (needEditor) {
            binding.imgHomeBottom.setVisibilityAnimatedPartial(false)
            binding.imgNormalMainBottom.isVisible = false
            binding.imgEditorMainBottom.isVisible = true
            binding.imgEditorMainBottom.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bg_normal_bottom_navigation
            )?.apply {
                // Bitmap filtering smooths the drawable when it is scaled to the view.
                isFilterBitmap = true
            }
        } else {
            binding.imgHomeBottom.setVisibilityAnimatedPartial(false)
            binding.imgNormalMainBottom.isVisible = true
            binding.imgEditorMainBottom.isVisible = false
            binding.imgNormalMainBottom.setBackgroundResource(R.color.white)
        }
    }

    /**
     * The creation time is recorded before super.onCreate, and only once per cold launch, because
     * the field must still be 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        TraceLogger.begin(TAG, "onCreate")
        if (EventTracker.TimingStats.isColdLaunch && EventTracker.TimingStats.mainFragCreateTime == 0L) {
            EventTracker.TimingStats.mainFragCreateTime = System.currentTimeMillis()
            Timber.d("ColdAppLaunch onMainFragCreate")
        }
        super.onCreate(savedInstanceState)
        // Restores the last selected id so onTabSelected treats the restored tab as a reselection
        // for tracking.
        if (savedInstanceState != null && savedInstanceState.containsKey(LAST_SELECTED_ITEM_ID)) {
            selectedItemId = savedInstanceState.getInt(LAST_SELECTED_ITEM_ID)
        }
        TraceLogger.end(TAG, "onCreate")
    }

    override fun onDestroyView() {
        // Clears the listener, which reads binding and childFragmentManager, before the view goes
        // away, so the old TabLayout stops holding it.
        binding.tabLayout.clearOnTabSelectedListeners()
        super.onDestroyView()
    }

    override fun onResume() {
        TraceLogger.begin(TAG, "onResume")
        super.onResume()
        metaverseInteractor.onResume()
        // The resume time is recorded once. Clearing isColdLaunch keeps later resumes and later
        // onCreate calls from writing timing again.
        if (EventTracker.TimingStats.isColdLaunch && EventTracker.TimingStats.mainFragResumeTime == 0L) {
            EventTracker.TimingStats.mainFragResumeTime = System.currentTimeMillis()
            Timber.d("ColdAppLaunch onMainFragResume main frag cost:${EventTracker.TimingStats.mainFragResumeTime - EventTracker.TimingStats.mainFragCreateTime}")
            EventTracker.TimingStats.isColdLaunch = false
        }

        TraceLogger.end(TAG, "onResume")
        // The trace cache is cleared only when it is marked dirty, and any error while clearing is
        // ignored by runCatching.
        if (TraceLogger.isDirty()) {
            TraceLogger.setDirty(false)
            kotlin.runCatching {
                TraceLogger.cache().clear()
                TraceLogger.getFilterMap().clear()
            }
        }
        val activity = requireActivity()
        val lastSelectedItemId = selectedItemId
        // 仅当从安装器或桌面启动时上报冷启动耗时
        if (!EventTracker.TimingStats.skipBootReport && EventTracker.TimingStats.splashStartTime > 0L && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            val referrerUrl = activity.referrer?.toString()
            if (!referrerUrl.isNullOrEmpty()) {
                // The valid referrers are the package installer plus every package that handles
                // the HOME intent, that is, the installed launchers.
                val validRefList = mutableListOf(
                    "com.android.packageinstaller",
                )

                val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                val resolveInfoList = activity.packageManager.queryIntentActivities(intent, 0)
                if (resolveInfoList.isNotEmpty()) {
                    resolveInfoList.mapTo(validRefList) { it.activityInfo.packageName }
                }

                val refCode = validRefList.indexOfFirst { validRef ->
                    referrerUrl.contains(validRef)
                }
                if (refCode >= 0) {
                    val splashBootCostTime =
                        EventTracker.TimingStats.splashEndTime - EventTracker.TimingStats.splashStartTime
                    val mainBootCostTime = System.currentTimeMillis() - EventTracker.TimingStats.mainStartTime
                    val bootCostTime = splashBootCostTime + mainBootCostTime
                    val launchCost =
                        EventTracker.TimingStats.mainFragResumeTime - EventTracker.TimingStats.appCreateTime
                    val appToSplashShowCost =
                        EventTracker.TimingStats.splashActivityShowTime - EventTracker.TimingStats.appCreateTime
                    val mainActivityCost =
                        EventTracker.TimingStats.mainActivityShowTime - EventTracker.TimingStats.mainActivityCreateTime
                    val mainLayoutCost =
                        EventTracker.TimingStats.mainLayoutEndTime - EventTracker.TimingStats.mainLayoutStartTime
                    val mainFragCost =
                        EventTracker.TimingStats.mainFragResumeTime - EventTracker.TimingStats.mainFragCreateTime
                    val pandoraCost =
                        EventTracker.TimingStats.pandoraEndTime - EventTracker.TimingStats.pandoraStartTime
                    val launchStep = EventTracker.TimingStats.launchStep
                    val splashToMainCost =
                        EventTracker.TimingStats.mainActivityCreateTime - EventTracker.TimingStats.splashActivityShowTime
                    // A gap of more than 4000 ms between the splash showing and the main activity
                    // being created turns launch type 0 into 2.
                    if (splashToMainCost > 4_000 && EventTracker.TimingStats.launchType == 0) {
                        EventTracker.TimingStats.launchType = 2
                    }
                    // This leaves out the splash-to-main gap. For example, with appCreate 0,
                    // splash shown at 300, main created at 1500 and fragment resumed at 2100,
                    // startupCost is 300 + 600 = 900 while launchCost is 2100.
                    val startupCost =
                        appToSplashShowCost + EventTracker.TimingStats.mainFragResumeTime - EventTracker.TimingStats.mainActivityCreateTime
                    val appCreateCost =
                        EventTracker.TimingStats.appCreateEndTime - EventTracker.TimingStats.appCreateTime
                    val splashActivityCost =
                        EventTracker.TimingStats.splashActivityShowTime - EventTracker.TimingStats.splashActivityCreateTime
                    val initCost = EventTracker.TimingStats.initEndTime - EventTracker.TimingStats.initStartTime

                    // The third argument is the launch cost with the Pandora time removed, so the
                    // two can be compared.
                    val info = AppColdLaunchInfo(
                        EventTracker.TimingStats.launchType,
                        launchCost,
                        launchCost - pandoraCost,
                        startupCost,
                        appCreateCost,
                        splashActivityCost,
                        appToSplashShowCost,
                        mainActivityCost,
                        mainLayoutCost,
                        mainFragCost,
                        pandoraCost,
                        launchStep,
                        splashToMainCost,
                        lastSelectedItemId ?: -1,
                        initCost
                    )
                    EventTracker.trackEvent(
                        EventCatalog.M, *info.toTrackPairs(
                            bootCostTime,
                            splashBootCostTime,
                            mainBootCostTime,
                        )
                    )
                    // Resetting this makes the guard above fail on every later resume, so the
                    // report is sent only once.
                    EventTracker.TimingStats.splashStartTime = 0L
                    Timber.d("handleAppBootTime bootCostTime:%s, splashBootCostTime:%s, mainBootCostTime:%s", bootCostTime, splashBootCostTime, mainBootCostTime)
                    Timber.d("%s %s", "ColdAppLaunch", info)
                }
            }
        }
        // The dex-load check is delayed 400 ms and the lazy init 900 ms, staggered behind this
        // resume.
        MetaVerseLoader.run {
            // The forced dex load is scheduled only while the dex is not loaded. The lazy init is
            // scheduled on every resume.
            if (!dexLoaded) {
                checkLoadCoroutine(4 * 100L)
            }
            lazyInitialize(9 * 100L)
        }
        // Delayed 1300 ms, after the loader work above.
        AssistPlugin.bridge.checkBind(13 * 100L)
        // metaKv is initialised on every resume as well as in loadFirstData.
        mainViewModel.metaKv.initialize(false)
        // Waits until resumed and then posts to the root view, so the background update runs after
        // work already queued on the view's handler, such as a pending layout.
        lifecycleScope.launchWhenResumed {
            binding.root.post {
                updateBottomBackground()
            }
        }
    }


    /**
     * Nothing is saved while no tab has been selected, and onCreate then leaves selectedItemId
     * null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        selectedItemId?.let {
            outState.putInt(LAST_SELECTED_ITEM_ID, it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The checks below test this fragment itself as page.
        val page: Fragment = this
        val greyStyleType = PandoraToggle.greyStyleType
        // With type 1, only a HomeFragment is greyed whole. Type 2 greys every page. Type 3 greys
        // only a BaseDialogFragment. Any other type greys nothing. && binds tighter than ||.
        val needGrey = if (greyStyleType != 1) {
            greyStyleType == 2 || greyStyleType == 3 && page is BaseDialogFragment
        } else {
            page is HomeFragment
        }
        if (needGrey) {
            // When needed, the whole fragment view is greyed.
            this.view?.let { NavigationBarUtils.setViewGrayscale(it) }
        }
        // 灰色样式1时底部导航单独置灰
        if (PandoraToggle.greyStyleType == 1) {
            // With style 1, the tab bar is greyed by itself, separately from the page check above.
            NavigationBarUtils.setViewGrayscale(binding.tabLayout)
        }
    }

    /**
     * Uses the same toggle conditions as the tip handling in onTabSelected. It returns true only
     * when the current user's uuid-keyed tip flag has not yet been set.
     */
    private fun canShowOnlyNetTaskTips(): Boolean {
        val pandoraToggle = PandoraToggle
        if (pandoraToggle.openMotivationTask
            && !RepairCenter.isRepairEnabled()
            && pandoraToggle.isAdRemoveStatus
            && pandoraToggle.adRemoveToggle != 2
        ) {
            val kv = zalsaRexRepository.userZalsaRexKV
            return !kv.metaAppMmkv.getBoolean("key_main_task_center_guide_tips" + kv.getUuid(), false)
        }
        return false
    }

    /**
     * Opens the detail page of the game the auto-download tip shows.
     */
    private fun openGameDetail(metaInfo: MetaAppInfoEntity) {
        // Opens the detail page with an empty ResIdBean, and the name falls back to appName when
        // displayName is null.
        GameDetailNavigator.navigateToGameDetail(
            this,
            metaInfo.id,
            ResIdBean(),
            metaInfo.packageName,
            metaInfo.cdnUrl,
            metaInfo.iconUrl,
            metaInfo.displayName ?: metaInfo.appName
        )
    }

    /**
     * Starts the given activity in a new task with clear-top and then finishes this activity. Any
     * exception, for example when the target app is not installed, shows a toast, but only while
     * the fragment still has an activity.
     */
    private fun launchExternalApp(packageName: String, targetActivityName: String) {
        kotlin.runCatching {
            val intent = Intent().apply {
                component = ComponentName(packageName, targetActivityName)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            // With no activity attached, both calls are skipped, no exception is thrown and no
            // toast appears.
            activity?.startActivity(intent)
            activity?.finish()
        }.onFailure {
            if (activity != null) {
                ToastUtil2.showToastRes(R.string.main_back_not_install_source_app)
            }
        }
    }

    /**
     * Every call sends the I6 event with the channel, then sets the button's background, label and
     * icon.
     */
    private fun showBackButton(
        backgroundRes: Int,
        backRes: Int,
        channel: String,
        text: String,
    ) {
        EventTracker.trackEvent(EventCatalog.I6, "channel" to channel)
        // With no context attached, getDrawable is not called and the background is set to null.
        binding.layoutBack.background = context?.getDrawable(backgroundRes)
        binding.tvName.text = text
        binding.ivBtn.setImageResource(backRes)
    }

    companion object {
        private const val TAG = "MainFragment"

        /**
         * Bundle key under which selectedItemId is saved and restored.
         */
        private const val LAST_SELECTED_ITEM_ID = "key_last_selected_item_id"

    }
}
