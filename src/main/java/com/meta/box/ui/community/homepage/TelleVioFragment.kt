package com.meta.box.ui.community.homepage

import android.animation.AnimatorSet
import androidx.navigation.fragment.navArgs
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.choice.tab.FragmentFactoryAdapter
import app.dialog2.SimpleListDialog
import app.tellevio.ArticleChangeResultHandler
import app.tellevio.CreatorStatusHandler
import app.tellevio.DeleteFriendDialogClickListener
import app.tellevio.EditProfileClickHandler
import app.tellevio.FollowCountHandler
import app.tellevio.FollowResultHandler
import app.tellevio.FollowResultObserver
import app.tellevio.FollowersClickListener
import app.tellevio.FollowingClickListener
import app.tellevio.FriendDeleteResultHandler
import app.tellevio.HomepageInfoBinder
import app.tellevio.LikeResultObserver
import app.tellevio.LikeSpaceClickListener
import app.tellevio.MessageClickListener
import app.tellevio.PageIndexObserver
import app.tellevio.PageUuidResultHandler
import app.tellevio.ReportUserAction
import app.tellevio.RetryLoadAction
import app.tellevio.TelleVioFragmentArgs
import app.tellevio.TelleVioItemClick
import app.editor.MoreFeatureAdapter
import app.navigation.WebNavigator
import androidx.recyclerview.widget.LinearLayoutManager
import com.meta.box.util.extension.setDebouncedItemClick
import app.tortano.ArticleOperateView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.meta.box.data.interactor.FriendInteractor
import com.meta.box.data.model.SimpleListData
import app.ui.base.BaseFragment
import app.tellevio.TelleVioViewModel
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.AutoRefundInteractor
import com.meta.box.data.interactor.ControllerLockManager
import com.meta.box.data.interactor.H5PageConfigInteractor
import com.meta.box.data.interactor.ShareLeCoinInteractor
import com.meta.box.data.interactor.UserPrivilegeInteractor
import app.viewbinding.FragmentCircleHomepageBinding
import app.editor.MoreFeaturesViewModel
import app.kv.MetaKVStore
import ui.likeanim.CosineInterpolator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import app.viewbinding.property.FragmentViewBindingProperty

class TelleVioFragment : BaseFragment() {

    /**
     * Reading args throws IllegalStateException if the fragment was opened without arguments.
     */
    val args by navArgs<TelleVioFragmentArgs>()

    override val binding: FragmentCircleHomepageBinding by FragmentViewBindingProperty(this) {
        FragmentCircleHomepageBinding.bind(layoutInflater.inflate(R.layout.fragment_circle_homepage, null, false))
    }

    /**
     * Public because TelleVioDrawerListener reads sidebarType from it.
     */
    val viewModel by viewModel<TelleVioViewModel>()

    val moreFeaturesViewModel by viewModel<MoreFeaturesViewModel>()

    val likeColors by lazy {
        // Entries are picked by list position, not by the number in the resource name. Both lists
        // hold nine entries.
        listOf(
            R.color.user_like0, R.color.user_like1, R.color.user_like2, R.color.user_like4,
            R.color.user_like5, R.color.user_like6, R.color.user_like7, R.color.user_like8, R.color.user_like9
        )
    }

    private val likeIcons by lazy {
        listOf(
            R.drawable.icon_user_like0, R.drawable.icon_user_like11, R.drawable.icon_user_like1,
            R.drawable.icon_user_like3, R.drawable.icon_user_like4, R.drawable.icon_user_like5,
            R.drawable.icon_user_like6, R.drawable.icon_user_like7, R.drawable.icon_user_like8
        )
    }

    /**
     * AnimatorSet applies its 200 ms duration and interpolator to every child animator, overriding
     * their own settings.
     */
    private val likeAnimatorSet by lazy {
        AnimatorSet().apply {
            duration = 200L
            interpolator = CosineInterpolator()
        }
    }

    /**
     * Resolved from Koin's global context on first access, so Koin must already be started by
     * then.
     */
    private val metaKV by lazy { GlobalContext.get().get<MetaKVStore>() }

    val accountInteractor by inject<AccountInteractor>()

    val shareLeCoinInteractor by inject<ShareLeCoinInteractor>()

    private val autoRefundInteractor by inject<AutoRefundInteractor>()

    private val controllerLockManager by inject<ControllerLockManager>()

    private val userPrivilegeInteractor by inject<UserPrivilegeInteractor>()

    private val h5PageConfigInteractor by inject<H5PageConfigInteractor>()

    override fun getPageName(): String = "圈子主页碎片"

    val friendInteractor by inject<FriendInteractor>()

    /** The user this page shows: the one in the arguments, or the logged-in user. */
    val homepageId: String
        get() = args.uuidOther.ifEmpty { accountInteractor.getUserUuid().orEmpty() }

    /** True on the logged-in user's own page. */
    val isSelf: Boolean
        get() = args.uuidOther.isEmpty() || accountInteractor.isCurrentUser(args.uuidOther)

    /** The tabs below the header, in pager order; built once, from the first loaded info. */
    val tabTypes = ArrayList<TabType>()
    var needInitTabs = true

    /** The tab to open (a TabType ordinal) once the tabs exist, or -1. */
    var pendingTabType = -1
    var pagerAdapter: FragmentFactoryAdapter? = null
    var tabLayoutMediator: TabLayoutMediator? = null

    var creatorCenterMarginStart = 0
    var creatorCenterShown = false
    var creatorCenterExposure = 0

    /** Whether the page's user and the viewer are friends, and whether that friend was deleted. */
    private var isFriend = false
    private var isFriendDeleted = true

    private var menuDialog: SimpleListDialog? = null

    /** The goods shop's page and deep link of the menu's cps item (CpsInfoObserver); empty until the cps info loads. */
    var cpsH5Url = ""
    var cpsDeeplink = ""

    val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            viewModel.countState.value = tab.position
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {}

        override fun onTabReselected(tab: TabLayout.Tab) {}
    }

    val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            binding.refreshLayout.isEnabled = tabTypes.getOrNull(position) != null
        }
    }

    /** The tabs a homepage may have; the title of each is [titleRes]. */
    enum class TabType(@StringRes val titleRes: Int) {
        RECENT(R.string.recently_played_game),
        PUBLISH(R.string.craft_land),
        POST(R.string.community_homepage_tab_post),
        COMMENT(R.string.comm_home_page_comment);

        /**
         * The name a web page gives this tab (the JS bridge's goHomePage matches it):
         * the enum's name in lower case.
         */
        val key: String get() = name.lowercase()
    }

    override fun initView() {
        pendingTabType = args.initTab
        binding.titleBar.cmtbIvMore.setOnClickListener { showMoreActions() }
        binding.root.findViewById<View>(R.id.ib_back)?.setOnClickListener { findNavController().navigateUp() }
        binding.root.findViewById<View>(R.id.tv_follow)?.setOnClickListener {
            val info = viewModel.homepageInfoData.value ?: return@setOnClickListener
            viewModel.followUser(homepageId, !info.isLike)
        }
        binding.root.findViewById<View>(R.id.tv_send_message)?.setOnClickListener(MessageClickListener(this))
        binding.root.findViewById<View>(R.id.tv_edit)?.setOnClickListener(EditProfileClickHandler(this))
        binding.header.tvAttentionCount.setOnClickListener(FollowingClickListener(this))
        binding.header.tvFansCount.setOnClickListener(FollowersClickListener(this))
        binding.rlHeart.setOnClickListener(LikeSpaceClickListener(this))
        binding.refreshLayout.setOnRefreshListener { refreshData(true) }
        binding.loadingView.setRetryClickListener(RetryLoadAction(this))

        val infoBinder = HomepageInfoBinder(this)
        viewModel.homepageInfoData.observe(viewLifecycleOwner) { infoBinder(it) }
        val followResult = FollowResultObserver(this)
        viewModel.toastResultData.observe(viewLifecycleOwner) { followResult(it) }
        val likeResult = LikeResultObserver(this)
        viewModel.likeResultData.observe(viewLifecycleOwner) { likeResult(it) }
        val friendDeleteResult = FriendDeleteResultHandler(this)
        viewModel.booleanEventData.observe(viewLifecycleOwner) { if (it != null) friendDeleteResult(it) }
        val pageIndex = PageIndexObserver(this)
        viewModel.countStateData.observe(viewLifecycleOwner) { if (it != null && it >= 0) pageIndex(it) }

        // The fans page, a destination of the nav graph, sends its counts to the nav host's fragment manager, which the 我的 tab
        // (a child of MainFragment) reaches through its parents.
        val followCount = FollowCountHandler(this)
        (generateSequence(parentFragment) { it.parentFragment }.firstOrNull { it is NavHostFragment }?.childFragmentManager ?: parentFragmentManager)
            .setFragmentResultListener("RESULT_SYNC_FOLLOW_FANS_COUNT", this) { key, bundle -> followCount(key, bundle) }
        setFragmentResultListener("RESULT_FOLLOW_CHANGE", FollowResultHandler(this))
        setFragmentResultListener("result_article_detail", ArticleChangeResultHandler(this))
        setFragmentResultListener("result_profile_changed", PageUuidResultHandler(this))
        setFragmentResultListener("CreatorCenterFragment_apply", CreatorStatusHandler(this))

        // The 我的 menu, on the user's own page.
        if (isSelf) {
            val menuAdapter = MoreFeatureAdapter()
            menuAdapter.setDebouncedItemClick(TelleVioItemClick(this))
            binding.rvMenuMoreFeatures.layoutManager = LinearLayoutManager(requireContext())
            binding.rvMenuMoreFeatures.adapter = menuAdapter
            moreFeaturesViewModel.menuItems.observe(viewLifecycleOwner) { menuAdapter.setList(it) }
        }
    }

    /** The cps info came after a click on the menu's cps item: its page opens once there is one. */
    fun refreshCpsEntry() {
        if (cpsH5Url.isNotEmpty()) openCpsPage(this)
    }

    override fun loadFirstData() {
        binding.loadingView.showLoading()
        refreshData(false)
    }

    /** Loads the homepage again; [pullRefresh] when the user pulled the page down. */
    fun refreshData(pullRefresh: Boolean) {
        viewModel.loadHomepage(homepageId)
        if (pullRefresh) binding.refreshLayout.finishRefresh()
    }

    fun reload(pullRefresh: Boolean) = refreshData(pullRefresh)

    /** The article list of the current tab, which takes the changes made on an article page. */
    fun currentArticleFeed(): ArticleOperateView? {
        val adapter = pagerAdapter ?: return null
        val itemId = adapter.getItemId(binding.vpCommHomePage.currentItem)
        return childFragmentManager.findFragmentByTag("f$itemId") as? ArticleOperateView
    }

    /** The follow button: following or not. */
    fun updateFollowState(isFollow: Boolean) {
        val follow = binding.root.findViewById<android.widget.TextView>(R.id.tv_follow) ?: return
        follow.isVisible = !isSelf
        follow.isSelected = isFollow
        follow.setText(if (isFollow) R.string.comm_home_page_following else R.string.comm_home_page_follow)
    }

    fun setFriendFlag(isFriend: Boolean) {
        this.isFriend = isFriend
    }

    fun setFriendDeleted(isDeleted: Boolean) {
        isFriendDeleted = isDeleted
    }

    fun setBothFriendState(bothFriend: Boolean) = setFriendFlag(bothFriend)

    fun setDeleteState(deleteOrNot: Boolean?) = setFriendDeleted(deleteOrNot != false)

    /** To this user's own profile editor. */
    fun openEditPage() {
        EditProfileClickHandler(this)(binding.root)
    }

    fun getMenuDialog(): SimpleListDialog = menuDialog ?: SimpleListDialog().also { menuDialog = it }

    /** The "more" menu: report this user, and delete the friend if the two are friends. */
    fun showMoreActions() {
        if (isSelf) return
        val report = SimpleListData(getString(R.string.home_page_friend_report))
        val delete = SimpleListData(getString(R.string.article_edit_del))
        val dialog = SimpleListDialog()
        menuDialog = dialog
        dialog.items = if (isFriend && !isFriendDeleted) listOf(report, delete) else listOf(report)
        dialog.onItemSelected = {
            when (it) {
                report -> ReportUserAction(this)(binding.root)
                delete -> DeleteFriendDialogClickListener(this)(binding.root)
            }
        }
        dialog.show(childFragmentManager, "homepage_more")
    }

    /** True on the logged-in user's page, where the following count is the one that changes. */
    fun isAttentionPage(): Boolean = isSelf

    override fun isBindingAvailable(): Boolean = view != null

    override fun onDestroyView() {
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        binding.tabLayout.removeOnTabSelectedListener(tabSelectedListener)
        binding.vpCommHomePage.unregisterOnPageChangeCallback(pageChangeListener)
        binding.vpCommHomePage.adapter = null
        pagerAdapter = null
        needInitTabs = true
        super.onDestroyView()
    }

    companion object {
        fun openCpsPage(fragment: TelleVioFragment) = WebNavigator.openWebPage(fragment, url = fragment.cpsH5Url)

        fun openCreatorCenter(fragment: TelleVioFragment) = fragment.findNavController().navigate(R.id.creator_center)
    }
}

