/*
 * Runs a game's detail page: header, cover list, tag and recommendation lists, a welfare tab, an
 * optional appraise child fragment, and the bottom download and update buttons that
 * BaseGameDetailFragment drives through the view getters overridden here. onCreate must run first:
 * it parses args and sends the enter event. initView then wires clicks and observers on the view
 * model LiveData, and loadFirstData starts the loads. Each appInfo emission reaches
 * updateGameInfo, which redraws the page and rebinds the download button. selectedTabId, scrollY
 * and titleAlpha sit on the fragment rather than the view, so a recreated view starts from them.
 */
package com.meta.box.ui.detail.origin

import com.meta.box.data.interactor.UserPrivilegeInteractor
import app.analytics.AdReporter
import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.content.Context
import android.os.Bundle
import android.view.Surface
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.elvotec.CpEventBus
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.tabs.TabLayout
import com.google.gson.internal.MainJumpHelper
import com.meta.box.R
import com.meta.box.data.interactor.GameDownloaderInteractor
import com.meta.box.data.interactor.H5PageConfigInteractor
import com.meta.box.data.model.game.GameCoverInfo
import com.meta.box.data.model.game.GameDetailTabItem
import com.meta.box.data.model.game.GameImageInfo
import com.meta.box.data.model.game.GameVideoInfoRec
import com.meta.box.data.model.gametag.TagGameItem
import com.meta.box.data.model.community.OperationInfo
import com.meta.box.data.model.game.InstallEnv
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.game.ShowGameDetailFeedbackTipEvent
import com.meta.box.data.model.game.UIState
import com.meta.box.data.model.welfare.WelfareInfo
import com.meta.box.data.model.welfare.WelfareJoinInfo
import app.viewbinding.GameDetailBinding5 as FragmentGameDetailBinding
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.analytics.resid.ResIdUtils
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.detail.base.GameDetailCoverVideoPlayerController
import com.meta.box.ui.detail.welfare.GameWelfareDelegate
import com.meta.box.ui.detail.welfare.GameWelfareDelegate.WelfareCallback
import com.meta.box.ui.view.DownloadProgressButton
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setDebouncedItemClick
import com.meta.box.util.extension.setGone
import com.meta.box.util.extension.setHeight
import com.meta.box.util.extension.setTextColorRes
import com.meta.box.util.extension.setTextOrHide
import com.meta.box.util.extension.setVisibleOrGone
import app.ui.SpacingItemDecoration
import app.valvolor.BtRecommendAdapter
import app.valvolor.GameCoverAdapter
import app.valvolor.OperationAdapter
import app.valvolor.TagRecommendAdapter
import app.appraise.GameAppraiseFragment
import app.gamedetail.BaseGameDetailFragment
import app.navigation.CommunityNav
import app.gamedetail.BaseGameDetailViewModel
import app.gamedetail2.AppraiseClickAction
import app.gamedetail2.AppraiseVisibilityObserver
import app.gamedetail2.GarvoBexItemClickListener
import app.gamedetail2.CircleEntryClickAction
import app.gamedetail2.CircleInfoListHandler
import app.gamedetail2.CoverImagePreviewAction
import app.gamedetail2.FeedbackClickHandler
import app.gamedetail2.FollowClickHandler
import app.gamedetail2.GameDetailInfoJob
import app.gamedetail2.GameDetailObserver
import app.gamedetail2.GameDetailViewModel
import app.gamedetail2.ScrollStateAnalyticsListener
import app.gamedetail2.GameInfoBinder
import app.gamedetail2.JoinWelfareResultHandler
import app.gamedetail2.LikeToggleClickAction
import app.gamedetail2.MoreButtonClickAction
import app.gamedetail2.OperationItemClickListener
import app.gamedetail2.OperationItemCallback
import app.gamedetail2.ResultRefreshHandler
import app.gamedetail2.ResumeLaunchObserver
import app.gamedetail2.ScrollAlphaListener
import app.gamedetail2.ShareClickAction
import app.gamedetail2.TabListBinder
import app.gamedetail2.TagGameListObserver
import app.gamedetail2.TagItemClickListener
import app.gamedetail2.TagItemExposureEvent
import app.gamedetail2.TimestampClickAction
import app.gamedetail2.TypeZeroEventParams
import app.gamedetail2.UpdateMyGameInfoJob
import app.gamedetail2.WelfareDialogHandler
import app.gamedetail2.LikeCountBinder
import app.gamedetail2.WelfareUpdateConsumer
import kotlinx.coroutines.semaphore.CommentUiHelper
import kotlin.jvm.internal.AppHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.kv.MetaKVStore as MetaKV
import articlecomment.FragmentLongClickListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import assist.AssistPlugin
import timber.log.Timber
import app.util6.StatusBarUtils
import app.viewbinding.property.FragmentViewBindingProperty
import java.io.File

/**
 * Supplies the base class with its buttons, progress cards and game info, and adds the tab,
 * welfare, appraise and cover logic on top.
 */
class GameDetailFragment : BaseGameDetailFragment() {

    /**
     * Koin-provided view model; gameDetailViewModel() hands this same instance to the base class.
     */
    val viewModel: GameDetailViewModel by viewModel()

    /**
     * Inflated from the fragment's layoutInflater the first time it is read.
     */
    override val binding: FragmentGameDetailBinding by FragmentViewBindingProperty(this) {
        FragmentGameDetailBinding.inflate(layoutInflater)
    }

    /**
     * Set only in onCreate when an arguments bundle exists; initView, loadFirstData and
     * currentGameInfo all read it, and reading a lateinit before it is set throws.
     */
    lateinit var args: GameDetailFragmentArgs

    lateinit var gameWelfareDelegate: GameWelfareDelegate

    /**
     * Applied to the title view in initView, so a recreated view keeps the title's last fade
     * level.
     */
    var titleAlpha = 0f // 0 透明
    /**
     * Written back into the scroll view in initView, so a recreated view returns to the same
     * offset.
     */
    var scrollY = 0

    private var materialReported = false
    var pendingCount = 0

    var pendingTabIndex = 0

    /**
     * Id of the last tab that showed content on this page (BRIEF or the welfare tab); selectTab
     * returns to it after a tab that only navigates away. onCreate may start it from the
     * arguments.
     */
    var selectedTabId: Int = GameDetailTabItem.BRIEF.itemId

    /**
     * Set when the page was opened on the game circle tab: the circle opens once, as soon as the
     * tabs hold it (see TabListBinder).
     */
    var needOpenPrireNix = false

    private val h5PageConfigInteractor: H5PageConfigInteractor by inject()

    private val adFreeCouponInteractor: UserPrivilegeInteractor by inject()

    /**
     * Built once per fragment, so it outlives each view; onDestroyView detaches it from the
     * RecyclerView.
     */
    val coverAdapter by lazy {
        val itemReference = ActiveVideoItemReference(this)
        val controller = GameDetailCoverVideoPlayerController(this, itemReference, null)
        GameCoverAdapter(controller)
    }

    val tagAdapter by lazy { OperationAdapter() }

    val recommendAdapter by lazy { TagRecommendAdapter() }

    val garvoBexAdapter by lazy { BtRecommendAdapter() }

    /**
     * One appraise fragment per page; loadFirstData attaches it only when appraise is enabled.
     */
    val tabHostLazy = lazy { GameAppraiseFragment() }

    /**
     * Set to true in onDestroyView.
     */
    var viewDestroyed = false

    /**
     * Both the analytics parameters and the tab choice depend on the arguments, so everything past
     * the delegate is skipped when there are none.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before the arguments check so canAutoLaunchGame() and the welfare listener always
        // have a delegate.
        gameWelfareDelegate = GameWelfareDelegate(this, welfareActionCallback)
        // With no arguments, args stays unset and no enter event is sent.
        val metaArgs = arguments ?: return
        args = GameDetailFragmentArgs.fromBundle(metaArgs)
        viewModel.resIdBean = args.resIdBean

        // Only a positive id replaces the BRIEF default; 0 or a negative id keeps BRIEF.
        if (args.selectedTabItemId > 0) {
            selectedTabId = args.selectedTabItemId
        }
        needOpenPrireNix = args.selectedTabItemId == GameDetailTabItem.GAME_CIRCLE.itemId

        val resIdBean = viewModel.resIdBean
        val gamePkg = resolveGamePackageName(args.packageName, resIdBean)
        // gameid is the real id only for a search-ad entry and 0 otherwise; enteredTimes is the
        // stored count for this package.
        val params: HashMap<String, Any?> = hashMapOf(
            "gPkgName" to gamePkg,
            "packageName" to gamePkg,
            "enteredTimes" to viewModel.metaRepository.getGamePkgCount(gamePkg),
            "gameid" to if (isFromSearchAd) args.gId else 0L,
            "plugin_version" to AssistPlugin.getVersionName(),
            "plugin_version_code" to AssistPlugin.getVersionCode(false),
        )
        // putAll overwrites any key both maps share, so the resource-id parameters win over the
        // ones above.
        params.putAll(ResIdUtils.buildReportParams(resIdBean, false))
        AdReporter.reportAdAnalyticSimple(EventCatalog.GAME_DETAIL_ENTER, params, args.packageName, resIdBean)
        if (PandoraToggle.isOpenGameDetailFeedbackEnter) {
            EventTracker.trackWithBuilder<String>(EventCatalog.FEEDBACK_SHOW, TypeZeroEventParams)
        }
    }

    override fun getPageName(): String = "游戏详情"

    /**
     * Wires the view in a fixed order: listeners, adapters and scroll first, then placeholder data
     * from args, then the LiveData observers that fill in the real data.
     */
    override fun initView() {
        super.initView()
        // Paired with the unregister call in onDestroyView, so registration follows each view's
        // lifetime.
        CpEventBus.register(this)

        // Tied to viewLifecycleOwner, so the callback is removed with the view and is not added
        // twice when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        val statusBarHeight = StatusBarUtils.getStatusBarHeight(requireContext())
        binding.bottomBar.vLine.isVisible = false
        // The placeholder takes the status bar height so the content starts below it.
        binding.spaceGameDetailPlaceholder.setHeight(statusBarHeight)

        binding.titleBar.getTitleView().alpha = titleAlpha
        binding.titleBar.setOnBackClickedListener {
            navigateUp()
        }
        binding.content.rvGameDetailGameCover.addOnScrollListener(ScrollStateAnalyticsListener())

        binding.bottomBar.includeLike.root.setClickListener(LikeToggleClickAction(this))
        binding.ivShare.setVisibleOrGone(PandoraToggle.isOpenGameDetailShare)
        binding.ivShare.setClickListener(ShareClickAction(this))
        binding.header.llRating.setClickListener(AppraiseClickAction(this))
        binding.content.includeDradeTix.root.setClickListener(CircleEntryClickAction(this))
        binding.content.includeDradeTix.followLayout.setClickListener(FollowClickHandler(this))
        // The debug long-press on the icon is attached only when the stored game-store flag is on.
        if (GlobalContext.get().get<MetaKV>().gameStore.isEnabledDetailDebugDialog) {
            binding.header.ivGameDetailIcon.setOnLongClickListener(FragmentLongClickListener(this, 1))
        }
        if (PandoraToggle.isOpenGameDetailFeedbackEnter) {
            binding.content.tvFeedback.setVisibleOrGone(true)
            binding.content.tvFeedback.setClickListener(FeedbackClickHandler(this))
        } else {
            binding.content.tvFeedback.setVisibleOrGone(false)
        }
        //Tab
        binding.includeTab.tabLayout.addOnTabSelectedListener(tabSelectedListener)
        // Sizes the cover list as horizontal before any data arrives; updateGameInfo resizes it
        // from the first real cover.
        updateCoverSize(true)
        // 封面 列表
        binding.content.rvGameDetailGameCover.adapter = coverAdapter
        binding.content.rvGameDetailGameCover.addItemDecoration(SpacingItemDecoration(AppHelpers.dpToPx(10)))
        // Three empty items hold the list's place until updateGameInfo replaces them.
        coverAdapter.setList(listOf(GameImageInfo(), GameImageInfo(), GameImageInfo()))
        coverAdapter.setDebouncedItemClick(CoverImagePreviewAction(this))
        // 分类 列表
        tagAdapter.setDebouncedItemClick(OperationItemClickListener(this))
        // A new handler is built for each attached item; the cast assumes the adapter holds only
        // OperationInfo items.
        tagAdapter.onItemAttached = { item, position -> OperationItemCallback(this)(item as OperationInfo, position) }
        binding.content.rvGameDetailTags.adapter = tagAdapter
        // 同类推荐 列表
        recommendAdapter.setDebouncedItemClick(TagItemClickListener(this))
        recommendAdapter.onItemAttached = { item, position -> TagItemExposureEvent(this)(item as TagGameItem, position) }
        binding.content.includeRecommend.rvRecommend.adapter = recommendAdapter
        // 版本 列表
        if (PandoraToggle.garvoBexOpen) {
            garvoBexAdapter.setDebouncedItemClick(GarvoBexItemClickListener(this))
            binding.content.includeGarvoBex.rvGarvoBex.adapter = garvoBexAdapter
        }
        // 滚动监听
        val limitY = requireContext().resources.displayMetrics.density.times(65).let {
                dp -> (dp + 0.5f).toInt()
        }
        binding.scrollView.setOnScrollChangeListener(ScrollAlphaListener(this, limitY))
        binding.scrollView.scrollY = scrollY

        // Shows the icon and name from the arguments at once; updateGameInfo replaces them once
        // the loaded entity arrives.
        Glide.with(this)
            .load(args.iconUrl)
            .placeholder(R.drawable.placeholder_corner_16)
            .transform(RoundedCorners(32))
            .into(binding.header.ivGameDetailIcon)
        binding.header.tvGameDetailName.text = args.displayName

        // The placeholder stays visible until updateGameInfo finds a non-empty description.
        binding.content.llGameDetailDescPlaceholder.isVisible = true
        // Bound first from the argument-based fallback entity; updateGameInfo binds it again with
        // the loaded one.
        val canShowTs = canShowPrinoRa()
        bindPrinoRaLayout(canShowTs, binding.bottomBar.includePrinoRa.rootView, currentGameInfo())

        binding.bottomBar.dpnGameDetailStartGame.setClickListener(TimestampClickAction(this))
        // A negative game id hides the rating count and bar and draws the description in the
        // warning color.
        if (args.gId < 0) {
            binding.header.tvGameDetailGameRattingCount.setVisibleOrGone(false)
            binding.header.vGameDetailRatting.setVisibleOrGone(false)
            binding.content.ftvGameDetailDesc.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_E33939))
        }

        binding.welfareLayout.actionCallback = gameWelfareDelegate.welfareListener
        binding.ivMore.setClickListener(MoreButtonClickAction(this))

        viewModel.tabsLiveData.observe(viewLifecycleOwner) { TabListBinder(this)(it) }
        viewModel.appInfo.observe(viewLifecycleOwner) { updateGameInfo(it) }
        // With appraise enabled, its child fragment takes the game (its title, its score) from here, as on the in/out page.
        if (viewModel.isAppraiseEnabled) viewModel.appInfo.observe(viewLifecycleOwner) { appraiseViewModel.appInfoLiveData.value = it.second }
        viewModel.loading.observe(viewLifecycleOwner) { AppraiseVisibilityObserver(this)(it) }
        //游戏福利 UI
        viewModel.welfareGroups.observe(viewLifecycleOwner) { WelfareUpdateConsumer(this)(it) }
        viewModel.welfareJoinResult.observe(viewLifecycleOwner) { JoinWelfareResultHandler(this)(it) }
        viewModel.subscribeResult.observe(viewLifecycleOwner) { WelfareDialogHandler(this)(it) }

        viewModel.operationList.observe(viewLifecycleOwner) { CircleInfoListHandler(this)(it) }
        // 更新下载/更新按钮状态
        viewModel.koinInteractor.observeDownload(viewLifecycleOwner, args.gId, null, downloadCallback)
        viewModel.tsRecommendList
            .observe(viewLifecycleOwner) { TagGameListObserver(this)(it) }
        subscribeViewModel.garvoBexListView
            .observe(viewLifecycleOwner) { GameDetailObserver(this)(it) }

        subscribeViewModel.subscribeStatus
            .observe(viewLifecycleOwner) { ResumeLaunchObserver(this)(it) }

        // This runs after the gId < 0 branch. With appraise disabled, the rating views are shown
        // only for a non-negative gId.
        if(viewModel.isAppraiseEnabled){
            appraiseViewModel.isFirst.observe(viewLifecycleOwner) { AppraiseVisibilityObserver(this)(it) }
        } else if (args.gId >= 0) {
            binding.header.vGameDetailRatting.setVisibleOrGone(true)
            binding.header.tvGameDetailGameRattingCount.setVisibleOrGone(true)
        }

        appraiseViewModel.gameExtraInfoLiveData.observe(viewLifecycleOwner) { GameInfoBinder(this)(it) }
        appraiseViewModel.gameLikeCallback.observe(viewLifecycleOwner, LikeCountBinder(this))

        settingsInteractor.followListLiveData().observe(viewLifecycleOwner) { ResultRefreshHandler(this)(it) }
    }

    /**
     * While the appraise page is showing, back only hides it; otherwise back leaves the detail
     * page.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (appraiseViewModel.isFirst.value == true) {
                appraiseViewModel.updateAppraisePageVisible(false)
            } else {
                navigateUp()
            }
        }
    }

    /**
     * These getters hand the base class the bottom bar's views in start and update pairs: button,
     * rocket animation and progress card.
     */
    override fun downloadButton(): DownloadProgressButton =
        binding.bottomBar.dpnGameDetailStartGame

    override fun updateButton(): DownloadProgressButton =
        binding.bottomBar.dpnGameDetailUpdateGame

    override fun downloadRocketView(): LottieAnimationView =
        binding.bottomBar.lavDownload

    override fun updateRocketView(): LottieAnimationView =
        binding.bottomBar.lavUpdate

    override fun downloadProgressCard(): CardView =
        binding.bottomBar.cvStartGame

    override fun updateProgressCard(): CardView =
        binding.bottomBar.cvUpdateGame

    override fun privilegeEntryLayout(): RelativeLayout =
        binding.rlLottie

    override fun secondPrivilegeEntryLayout(): RelativeLayout =
        binding.rlAdFreeCoupon

    override fun gameDetailViewModel(): BaseGameDetailViewModel {
        return viewModel
    }

    /**
     * Returns the author's userUuid from the appraise extra info, not a package name, or null
     * before that info loads; updateFollowState compares it with the current user.
     */
    override fun getGamePackageName(): String? {
        val authorInfo = appraiseViewModel.gameExtraInfoLiveData.value?.second?.authorInfo
        return authorInfo?.userUuid
    }

    /**
     * The passed entity is ignored: every game gets the view model's resIdBean.
     */
    override fun resIdBean(gameInfo: MetaAppInfoEntity): ResIdBean {
        return viewModel.resIdBean
    }

    /**
     * The detail job is launched in viewModelScope, so it keeps running if the view is destroyed
     * before it finishes.
     */
    override fun loadFirstData() {
        viewModel.viewModelScope.launch { GameDetailInfoJob(viewModel, args.gId).load() }
        viewModel.fetchOperationList(args.gId)
        // With appraise enabled, the child fragment loads its own data; otherwise
        // appraiseViewModel is filled here from currentGameInfo().
        if (viewModel.isAppraiseEnabled) {
            GameAppraiseFragment.setupFragment(
                childFragmentManager,
                tabHostLazy.value,
                binding.appraiseContainer.id,
                args.gId
            )
        } else {
            appraiseViewModel.loadAppInfo(currentGameInfo())
        }
        // Collected in the fragment's lifecycleScope, not the view's, so it follows the fragment's
        // lifetime.
        lifecycleScope.launch {
            adFreeCouponInteractor.collectFreeCouponCount()
        }
    }

    /**
     * Until appInfo has a value, returns an entity rebuilt from the arguments; for example, id 42
     * with its package, icon and name, and no description or images yet.
     */
    override fun currentGameInfo(): MetaAppInfoEntity {
        val gameInfo = viewModel.appInfo.value?.second ?: MetaAppInfoEntity().apply {
            id = args.gId
            packageName = args.packageName
            iconUrl = args.iconUrl
            displayName = args.displayName
        }
        return gameInfo
    }

    /**
     * A game counts as subscribed if the entity says so, or if the arguments carry activeStatus
     * "SUBSCRIBED" even when the entity does not.
     */
    override fun isSubscribeGame(gameInfo: MetaAppInfoEntity): Boolean {
        return gameInfo.isSubscribed() || args.activeStatus == "SUBSCRIBED"
    }

    /**
     * Auto-launch is blocked once the welfare delegate reports a subscription.
     */
    override fun canAutoLaunchGame(): Boolean {
        return !gameWelfareDelegate.hasSubscribed
    }

    /**
     * The job runs on the IO dispatcher in viewModelScope, so the launch does not wait for it.
     */
    override fun beforeLaunchGame(gameInfo: MetaAppInfoEntity) {
        viewModel.viewModelScope.launch(Dispatchers.IO) { UpdateMyGameInfoJob(viewModel, gameInfo).load() }
    }

    /**
     * The circle, archived and appraise tabs act like buttons: each opens something and then calls
     * selectTab, which selects the tab for selectedTabId again and fires this listener once more
     * for that tab. Only BRIEF and the welfare tab change selectedTabId here.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            updateTabColor(tab, true)

            val selectedTab = tab.tag as GameDetailTabItem
            val itemId = selectedTab.itemId
            if (itemId == GameDetailTabItem.GAME_CIRCLE.itemId) {
                val gameInfo = currentGameInfo()
                CommunityNav.openPrireNixMain(this@GameDetailFragment, gameInfo.id, null)
                EventTracker.trackWithPairs(
                    EventCatalog.GAME_CIRCLE_CLICK,
                    "gameid" to gameInfo.id,
                    "gamename" to gameInfo.displayName.toString(),
                    "from" to "1"
                )
                selectTab()
            } else if (itemId == GameDetailTabItem.GAME_ARCHIVED.itemId) {
                EventTracker.trackEvent(EventCatalog.GAME_ARCHIVED_CLICK)
                val bundle = bundleOf("jumpPublished" to false)
                findNavController().navigate(R.id.archivedHomeTabFragment, bundle, null)
                selectTab()
            } else if (itemId == GameDetailTabItem.GAME_APPRAISE.itemId) {
                appraiseViewModel.updateAppraisePageVisible(true)
                selectTab()
                EventTracker.trackWithPairs(
                    EventCatalog.APPRAISE_ENTRY_CLICK,
                    "from" to "评价入口",
                    "gameid" to getGameId()
                )
            } else {
                selectedTabId = itemId
                // BRIEF shows the content and hides the welfare layout; any other id shows the
                // welfare layout and reports its join count, 0 while the progress is unknown.
                if (itemId == GameDetailTabItem.BRIEF.itemId) {
                    binding.content.root.setVisibleOrGone(true)
                    binding.welfareLayout.setVisibleOrGone(false)
                } else {
                    val gameId = currentGameInfo().id
                    val gamePkg = currentGameInfo().packageName
                    MainJumpHelper.trackWelfareReceive(
                        viewModel.welfareProgress.value?.second ?: 0,
                        viewModel.resIdBean.categoryID,
                        gameId,
                        gamePkg
                    )
                    binding.content.root.setVisibleOrGone(false)
                    binding.welfareLayout.setVisibleOrGone(true)
                }
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            updateTabColor(tab, false)
        }

        // Reselecting a tab does nothing.
        override fun onTabReselected(tab: TabLayout.Tab) {
        }
    }

    /**
     * The loaded entity's id, or the argument id before any load.
     */
    private fun getGameId(): Long {
        return viewModel.appInfo.value?.second?.id ?: args.gId
    }

    /**
     * Tabs without a custom view, or whose custom view lacks the text view, keep their current
     * color.
     */
    private fun updateTabColor(tab: TabLayout.Tab, selected: Boolean) {
        val customView = tab.customView ?: return
        val color = ContextCompat.getColor(
            requireContext(),
            if (selected) R.color.color_FF7310 else R.color.gray_99
        )
        customView.findViewById<TextView>(R.id.tabTextView)?.setTextColor(color)
    }

    /**
     * pair.first marks the first load and gates the material event; pair.second is the entity to
     * show. hasView is checked again after each step that may run when the view is gone.
     */
    fun updateGameInfo(pair: Pair<Boolean, MetaAppInfoEntity>) {
        val info = pair.second
        Glide.with(this)
            .load(info.iconUrl)
            .placeholder(R.drawable.placeholder_corner_16)
            .transform(RoundedCorners(32))
            .into(binding.header.ivGameDetailIcon)
        binding.header.tvGameDetailName.text = info.displayName
        binding.content.llGameDetailDescPlaceholder.isVisible = info.description.isNullOrEmpty()
        if (!hasView()) return

        bindPrinoRaLayout(canShowPrinoRa(), binding.bottomBar.includePrinoRa.rootView, info)
        binding.content.ftvGameDetailDesc.setVisibleOrGone(!info.isTsGame())
        binding.content.ftvGameDetailDesc.text = info.description
        binding.content.includeDradeTix.descText.text = info.description
        val coverList = ArrayList<GameCoverInfo>()
        val videos = info.videos
        // && binds tighter than ||, so videos are used when (the toggle is on and the game is
        // ad-content) or the game is metaverse, and the video list is not null. Videos come before
        // images.
        if ((PandoraToggle.showVideoForAdGame && info.isAdContentTypeGame() || info.isMetaverseGame())
            && videos != null
        ) {
            for (video in videos) {
                coverList.add(GameVideoInfoRec(video.videoImageUrl, video.videoUrl, video.width, video.height))
            }
        }
        info.images?.let { coverList.addAll(it) }
        coverAdapter.setList(coverList)
        binding.content.rvGameDetailGameCover.isVisible = coverList.isNotEmpty()
        if (coverList.isNotEmpty()) {
            // The first cover's orientation sets the list height for all of them.
            updateCoverSize(coverList.first().isHor())
            coverAdapter.setList(coverList)
        }
        binding.header.tvGameDetailInfo.setTextOrHide(CommentUiHelper.formatSizeCeil(info.downloadFileSize))
        onAppInfoChanged(info)
        if (!hasView()) return

        val isFirstLoad = pair.first
        // Sent at most once per fragment, only on a first-load emission whose entity has a
        // material code; without a code the flag stays false.
        if (!materialReported && isFirstLoad) {
            val gameInfo = currentGameInfo()
            if (!gameInfo.materialCode.isNullOrEmpty()) {
                val params = mutableMapOf<String, Any?>()
                params["detail_material_id"] = gameInfo.materialCode
                params["show_categoryid"] = viewModel.resIdBean.categoryID
                params["gameid"] = gameInfo.id
                EventTracker.trackWithMap(EventCatalog.DETAIL_MATERIAL_SHOW, params)
                materialReported = true
            }
        }
        if (PandoraToggle.isOpenTSRecommendList && info.isTsGame()) {
            viewModel.fetchTsRecommendList(info.id)
        }
        // When both notices apply, mwTip is set second and replaces the unsupported notice.
        val notSupport = info.installEnv == InstallEnv.VirtualNotSupport
        val hasMwTip = !info.mwTip.isNullOrEmpty()
        if (hasView()) {
            binding.content.llUnsupportedMsgContainer.isVisible = notSupport || hasMwTip
            if (notSupport) {
                binding.content.tvUnsupportedMsg.text = info.unsupportedTipNotice
            }
            if (hasMwTip && !info.mwTip.isNullOrEmpty()) {
                binding.content.tvUnsupportedMsg.text = info.mwTip
            }
        }
        // Runs after onAppInfoChanged, so the button rebinds to the state of the new entity.
        refreshButtonState()
    }

    /**
     * The share animation plays only when sharing is enabled and the package is this page's own.
     */
    override fun showShareGuide(packageName: String) {
        val gamePackage = packageName
        if (PandoraToggle.isOpenGameDetailShare) {
            if (gamePackage == args.packageName) {
                Glide.with(this)
                    .asGif()
                    .load("https://cdn.example/1686534183655_633.gif")
                    .into(binding.ivShareAnim)
            }
        }
    }

    /** Opens the game's circle, as its tab does. */
    fun openPrireNix() {
        CommunityNav.openPrireNixMain(this, currentGameInfo().id, null)
    }

    /** The team room entry is for a game that is out: a subscribe-only game has none. */
    private fun canShowPrinoRa(): Boolean = !isSubscribeGame(currentGameInfo())

    /** The page now shows [info]: the download and update buttons follow its states. */
    private fun onAppInfoChanged(info: MetaAppInfoEntity) {
        viewModel.changeCurrentAppInfo(info)
    }

    /** Binds the download button again to the last state, or to the one worked out from the info. */
    private fun refreshButtonState() {
        bindDownloadButtonState(viewModel.buttonStatus.value)
    }

    /**
     * Finds selectedTabId in the current tabs; a missing id or no tabs selects index 0. Example:
     * tabs [BRIEF, welfare] with the welfare id selected give index 1.
     */
    fun selectTab() {
        val tabList = viewModel.tabsLiveData.value
        var index = tabList?.indexOfFirst { tabItem -> tabItem.itemId == selectedTabId } ?: -1
        if (index < 0) {
            index = 0
        }
        binding.includeTab.tabLayout.getTabAt(index)?.select()
    }

    fun reportPrireNixShow() {
        val gameInfo = currentGameInfo()
        EventTracker.trackWithPairs(
            EventCatalog.GAME_CIRCLE_SHOW,
            "gameid" to gameInfo.id,
            "gamename" to gameInfo.displayName.toString(),
            "from" to "1"
        )
    }

    /**
     * Takes the display height in 90° or 270° rotation and the width otherwise, then uses two
     * thirds of it. Example: 1080 gives 720 for a vertical cover and 720 × 0.6 = 432 for a
     * horizontal one.
     */
    fun updateCoverSize(isHor: Boolean) {
        val ratioDelta = 0.6f
        val windowManager = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val rotation = windowManager.defaultDisplay.rotation
        val heightPixels = if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            requireContext().resources.displayMetrics.heightPixels
        } else {
            requireContext().resources.displayMetrics.widthPixels
        }

        val height = if (isHor) {
            ((heightPixels * 0.6666667f).toInt() * ratioDelta).toInt()
        } else {
            (heightPixels * 0.6666667f).toInt()
        }
        binding.content.rvGameDetailGameCover.setHeight(height)
    }

    /**
     * Only acts while the author block is visible and the author uuid is known. The follow button
     * is hidden for the user's own game; otherwise it shows either the followed style or the
     * orange follow style.
     */
    fun updateFollowState() {
        val authorLayout = binding.content.includeDradeTix
        if (authorLayout.root.isVisible) {
            val uuid = getGamePackageName() ?: return
            if (accountInteractor.isCurrentUser(uuid)) {
                authorLayout.followLayout.setGone()
            } else {
                authorLayout.followLayout.setVisibleOrGone()
                if (settingsInteractor.isFollowing(uuid)) {
                    authorLayout.followIcon.setGone()
                    authorLayout.followText.setText(R.string.user_concern)
                    authorLayout.followText.setTextColorRes(R.color.black_40)
                    authorLayout.followLayout.setBackgroundResource(R.drawable.sp_black_40_corner_24_stroke_1)
                } else {
                    authorLayout.followIcon.setVisibleOrGone()
                    authorLayout.followText.setText(R.string.user_unconcern)
                    authorLayout.followText.setTextColorRes(R.color.color_FF7210)
                    authorLayout.followLayout.setBackgroundResource(R.drawable.sp_ff7210_corner_24_stroke_1)
                }
            }
        }
    }

    /**
     * The circle show event is sent on every resume while the tabs include the circle.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.tabsLiveData.value?.contains(GameDetailTabItem.GAME_CIRCLE) == true) {
            reportPrireNixShow()
        }
    }

    /**
     * Tab listeners are cleared and the adapter is detached before super, so neither the
     * fragment-held adapter nor the listener stays bound to the old view.
     */
    override fun onDestroyView() {
        viewDestroyed = true
        binding.includeTab.tabLayout.clearOnTabSelectedListeners()
        binding.content.rvGameDetailGameCover.adapter = null
        CpEventBus.unregister(this)
        super.onDestroyView()
    }

    /**
     * Property initializers run when the fragment is constructed, so this object exists before
     * onCreate hands it to the welfare delegate.
     */
    private val welfareActionCallback = object : WelfareCallback {
        override fun refreshWelfare() {
            viewModel.notifyGameChanged(getAppInfo())
        }

        override fun getPageSource(): Int = R.id.gameDetail

        // The last button status, or None for the current game before any status exists.
        override fun getUiState(): UIState {
            val info = currentGameInfo()
            return viewModel.buttonStatus.value?.status ?: UIState.None(info.id, info.packageName)
        }

        override suspend fun checkLogin(): Boolean = accountInteractor.isLoggedIn()

        override fun onJoinSuccess(welfareInfo: WelfareInfo, welfareJoinInfo: WelfareJoinInfo) {
            binding.welfareLayout.updateJoinInfo(welfareInfo.activityId, welfareJoinInfo)
        }

        override fun showWelfareDialog(welfareInfo: WelfareInfo) {
            viewModel.subscribeGroup(getAppInfo(), welfareInfo)
        }

        override fun dismissDialog() {
            // createdAt (the click time) is reset right before the launch triggered by closing the dialog.
            createdAt = System.currentTimeMillis()
            requestLaunchGame(null, null)
        }

        override fun onTaskCompleted() {
            viewModel.joinWelfare(getAppInfo())
        }

        // True only when the game needs an update and its entity marks that update as mandatory.
        suspend fun isForceUpdate(): Boolean {
            val needUpdate = viewLifecycleOwner.lifecycleScope.async {
                viewModel.uniGameStatusInteractor.isNeedUpdate(currentGameInfo())
            }.await()

            return needUpdate && getAppInfo().isMandatoryUpdate()
        }

        // The joined count from the welfare progress, or 0 before it loads.
        override fun getJoinNumber(): Int = viewModel.welfareProgress.value?.second ?: 0

        override fun getResId(): ResIdBean = viewModel.resIdBean

        override fun getAppInfo(): MetaAppInfoEntity = currentGameInfo()
    }

    /**
     * Delivered on the main thread, where the tip popup can be anchored to the feedback view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowGameDetailFeedbackTipEvent(event: ShowGameDetailFeedbackTipEvent) {
        BaseGameDetailFragment.showFeedbackTipPopupWindow(this, binding.content.tvFeedback, event.gamePkg)
    }

    /**
     * Successful downloads only raise a stored counter; failures are only logged.
     */
    private val downloadCallback = object : GameDownloaderInteractor.DownloadListener {

        // Adds one to the stored interval on each success while the fragment is added: from 0 it
        // becomes 1, then 2.
        override fun onSucceed(code: Int, infoEntity: MetaAppInfoEntity, apkFile: File) {
            Timber.d("onSucceed %s", infoEntity.displayName)
            if (!isAdded) return
            val realNameKV = metaKvStore.realNameKV
            val interval = realNameKV.store.getInt("key_download_game_real_name_interval", 0) + 1
            realNameKV.store.putInt("key_download_game_real_name_interval", interval)
        }

        override fun onFailed(infoEntity: MetaAppInfoEntity, errorCode: Long, errorType: Int) {
            Timber.d("GameDetailFragment onFailed %s %s %s", errorType, errorCode, infoEntity.displayName)
            Timber.e("onFailed %s %s %s", errorType, errorCode, infoEntity.displayName)
        }
    }
}
