/*
 * Shows game details as vertically paged cards in a ViewPager2 inside a bottom sheet, either full
 * screen or in a half-screen mode where the sheet peeks at 504dp and the title bar fades in with
 * the slide offset. loadFirstData seeds the adapter with the game from the arguments and asks the
 * view model to load more. The lists that come back pass through LoadResultObserver into
 * handleLoadResult, which submits them to the adapter according to their LoadType. The card
 * currently shown by the pager is the "current game", and click callbacks, welfare, analytics and
 * resIdBean all read it through currentGameInfo. onCreate must build args, the player controller,
 * the adapter and the delegates before initView wires them to views and observers. onResume and
 * onPause enable the back handler only while the fragment is resumed and time each visit for the
 * play-time event.
 */
package com.meta.box.ui.detail.inout

import app.viewbinding.property.FragmentViewBindingProperty

import app.analytics.AdReporter
import app.analytics.EventTracker
import app.analytics.EventCatalog
import android.os.Bundle
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.core.view.get
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.elvotec.CpEventBus
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.meta.box.R
import com.meta.box.data.base.LoadType
import com.meta.box.data.interactor.GameDownloaderInteractor
import com.meta.box.data.model.garvobex.GarvoBexInfoItem
import com.meta.box.data.model.community.OperationInfo
import com.meta.box.data.model.game.GameCoverInfo
import com.meta.box.data.model.game.GameDetailArg
import com.meta.box.data.model.game.GameDetailButtonStatus
import com.meta.box.data.model.game.GameVideoInfoRec
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.game.ShowGameDetailFeedbackTipEvent
import com.meta.box.data.model.game.UIState
import com.meta.box.data.model.gametag.TagGameItem
import com.meta.box.data.model.welfare.WelfareInfo
import com.meta.box.data.model.welfare.WelfareJoinInfo
import com.meta.box.data.model.welfare.WelfareJoinResult
import app.viewbinding.GameDetailBinding6 as FragmentGameDetailInOutBinding
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.analytics.resid.ResIdUtils
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.detail.brief.TalvoDorDialog
import com.meta.box.ui.detail.preview.ImgPreDialogFragment
import com.meta.box.ui.detail.subscribe.GameSubscribeDetailLayout
import com.meta.box.ui.detail.welfare.GameWelfareDelegate
import com.meta.box.ui.view.DownloadProgressButton
import com.meta.box.util.extension.addBottomSheetCallback
import com.meta.box.util.extension.collectIn
import com.meta.box.util.extension.setVisibleOrInvisible
import com.meta.box.util.extension.setMargins
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setHeight
import com.meta.box.util.extension.setVisibilityAnimated
import app.valvolor.GameCoverAdapter
import app.viewbinding.property.FragmentArgumentProperty
import app.gamedetail.BaseGameDetailFragment
import app.gamedetail.BaseGameDetailViewModel
import app.gamedetail.inout.GarvoBexListUpdater
import app.gamedetail.inout.OpenDetailClickAction
import app.gamedetail.inout.DetailLayoutChangeListener
import app.gamedetail.inout.LoadResultObserver
import app.gamedetail.inout.AdapterRefresher
import app.gamedetail.inout.GameDetailInOutAdapter
import app.gamedetail.inout.GameDetailInOutViewModel
import app.gamedetail.inout.UpdateMyGameInfoContinuation
import androidx.lifecycle.viewModelScope
import app.gamedetail.inout.CardPageTransformer
import app.gamedetail.inout.InOutVideoPlayerController
import app.gamedetail.inout.EntityUpdateCallback
import detailinout.HalfScreenSheetCallback
import app.gamedetail.inout.ItemChildClickHandler
import detailinout.ItemCommentClickHandler
import detailinout.ItemGalleryClickHandler
import detailinout.ItemTagClickHandler
import detailinout.ItemTitleClickHandler
import app.gamedetail.inout.LikeClickHandler
import app.gamedetail.inout.SetRetryFlagAction
import app.gamedetail.inout.SetLoadingFlagAction
import app.gamedetail.inout.FeedbackClickAction
import app.gamedetail.inout.GamePageChangeListener
import app.gamedetail.inout.AppEntityEmitter
import app.gamedetail.inout.LikeStateUpdater
import app.gamedetail.inout.AppraiseVisibilityHandler
import app.gamedetail.inout.BtScoreUpdater
import app.gamedetail.inout.SetRefreshFlagAction
import app.gamedetail.inout.ShowDetailFragmentClickAction
import app.gamedetail.inout.ShareClickHandler
import app.gamedetail.inout.RecordClickTimeAction
import app.gamedetail.inout.WelfareDialogHandler
import app.gamedetail.inout.WelfareJoinHandler
import app.gamedetail.inout.AdditionInfoUpdater
import detailitem.GameDetailItemCallback
import app.appraise.GameAppraiseFragment
import app.editor.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.result.RecommendState
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.android.ext.android.inject
import com.meta.box.data.interactor.UserPrivilegeInteractor
import app.ui.ViewPager2StateFix
import assist.AssistPlugin
import app.navigation.CommunityNav
import app.appraise2.AppraiseDetailViewModel
import app.detail.callbacks.AppraiseDelegate
import touch.PagerTouchCallback
import app.util6.AppContext
import app.util6.AppLaunchUtil
import app.util6.ToastUtil2
import java.io.File
import java.lang.reflect.Field
import timber.log.Timber

/**
 * Supplies the views and hooks the shared detail base class asks for (download and update buttons,
 * progress cards, rocket animations, privilege layouts, the current game and its ResIdBean), and
 * adds paging, half-screen sheet handling and welfare and appraise wiring on top.
 */
class GameDetailInOutFragment : BaseGameDetailFragment() {

    /**
     * Assigned in onCreate, so it must not be read earlier; initView attaches it to the pager and
     * onDestroyView detaches it again.
     */
    lateinit var adapter: GameDetailInOutAdapter
    /**
     * A single instance is shared by the adapter and the AppraiseDelegate, so both act on the same
     * video playback.
     */
    lateinit var playerController: InOutVideoPlayerController
    /**
     * Read from the fragment arguments in onCreate; its gameInfo is the fallback whenever a pager
     * position has no adapter item.
     */
    lateinit var args: GameDetailArg
    lateinit var gameWelfareDelegate: GameWelfareDelegate
    lateinit var subscribeDetailDelegate: AppraiseDelegate
    /**
     * Only updateTitleBar reads this here. Values below 0 hide the title bar and push the bottom
     * bar down, and values of 0 or more are used directly as the title alpha.
     */
    var slideOffset = 0f
    /**
     * When true, performNavigateUp in half-screen mode removes the fragment without the slide
     * animations.
     */
    var skipExitAnim = false
    /**
     * 0 means no height has been measured yet. Because the field lives on the fragment and not the
     * view, a height measured earlier is applied again by initView when the view is recreated.
     */
    var containerHeight = 0
    /**
     * Starts equal to halfScreenMode in onCreate. While it or isTouchLocked is true, the pager
     * touch callback intercepts touches and updateDraggable lets the sheet be dragged.
     */
    var isHalfScreen = false
    var isTouchLocked = false
    var hasScrolledPage = false

    override val binding by FragmentViewBindingProperty(this) {
        FragmentGameDetailInOutBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to this fragment; beforeLaunchGame launches work in its viewModelScope so that work
     * is not tied to the view's lifecycle.
     */
    val gameDetailViewModel: GameDetailInOutViewModel by viewModel()
    private val appraiseDetailViewModel: AppraiseDetailViewModel by viewModel()
    /**
     * Shared at activity level; initView turns its isSlideEnabled off in half-screen mode and
     * onDestroyView turns it back on.
     */
    private val hostViewModel: MainViewModel by activityViewModel()
    private val adFreeCouponInteractor: UserPrivilegeInteractor by inject()

    /**
     * Each toggle is read once, on first use, and handed to the adapter constructor in onCreate,
     * so later toggle changes do not reach an existing adapter.
     */
    private val isAutoPlayVideo by lazy { PandoraToggle.isGameDetailAutoPlayVideo }
    private val isShowCircle by lazy { PandoraToggle.isGameDetailShowCircle }
    private val isShowRecommend by lazy { PandoraToggle.isGameDetailShowRecommend }
    /**
     * Created lazily and attached to flPanelContainer by loadFirstData only when isShowPanel is
     * true.
     */
    val panelFragment by lazy { GameAppraiseFragment() }
    val isShowPanel: Boolean by lazy { PandoraToggle.isGameDetailShowPanel }
    private val glide by lazy { Glide.with(this) }

    /**
     * Has no overrides. initView removes it before adding it, so running initView again does not
     * stack a second copy on the pager.
     */
    private val itemDecoration = object : RecyclerView.ItemDecoration() {}

    /**
     * Reset in onResume and again in onPause; the gap between the two is reported as play time.
     */
    var resumeTime = System.currentTimeMillis()
    /**
     * -1 means no page has been recorded yet, and getGameInfo then falls back to args.gameInfo.
     */
    var lastPosition = -1

    /**
     * Added to the dispatcher in onResume and removed in onPause, so it only handles back while
     * this fragment is resumed. While the appraise page's isFirst flag is true, back hides that
     * page instead of leaving the screen.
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
     * Converted from dp once, when the fragment is constructed.
     */
    private val bottomSheetElevation = kotlin.jvm.internal.AppHelpers.dpToPx(12)
    val cdlTopOffset = kotlin.jvm.internal.AppHelpers.dpToPx(24)
    val bottomBarHeight = kotlin.jvm.internal.AppHelpers.dpToPx(76)
    /**
     * Used as the sheet's peek height in half-screen mode and as the scale for how far
     * updateTitleBar pushes the bottom bar down.
     */
    private val halfScreenPeekHeight = kotlin.jvm.internal.AppHelpers.dpToPx(504)

    /**
     * Read from the fragment arguments and false when not supplied; it fixes the layout mode for
     * the whole life of the fragment.
     */
    val halfScreenMode: Boolean by FragmentArgumentProperty<Boolean>(false)

    private val pagerTouchCallback = object : PagerTouchCallback {
        override fun isInterceptTouch(): Boolean {
            // Intercepting touches keeps the sheet in charge of gestures while it is half-screen
            // or locked.
            return isHalfScreen || isTouchLocked
        }

        override fun onTouch(event: MotionEvent?, isChildScrolling: Boolean) {
            // Draggability is recomputed on every touch, so a child that starts scrolling stops
            // the sheet from being dragged for that gesture.
            updateDraggable(binding.pager2.currentItem, isChildScrolling)
            // Only moves with no child scrolling are forwarded, so the sheet's fling speed
            // reflects gestures it actually handles.
            if (!isChildScrolling && event != null && event.action == MotionEvent.ACTION_MOVE) {
                val behavior = bottomSheetBehavior()
                // Feed the move into the behavior's private velocity tracker
                runCatching {
                    // Tries the field under two names. getDeclaredField throws rather than
                    // returning null, so if the second lookup also throws, runCatching swallows
                    // the exception and the move is simply not recorded. Because runCatching is
                    // inline, the return below leaves onTouch itself.
                    val field: Field? = try {
                        behavior.javaClass.getDeclaredField("velocityTracker")
                    } catch (e: Throwable) {
                        behavior.javaClass.getDeclaredField("mVelocityTracker")
                    }
                    if (field == null) {
                        return
                    }
                    // The field is private, so reflection must be allowed to access it before
                    // get() can read it.
                    field.isAccessible = true
                    (field.get(behavior) as? VelocityTracker)?.addMovement(event)
                }
            }
        }
    }

    private val itemCallback = object : GameDetailItemCallback {
        override fun onCoverClick(coverAdapter: GameCoverAdapter, position: Int) {
            // Only non-video covers with a non-empty url go into the preview list, and the clicked
            // item is located by url. For example, with covers [video, A, B] and a click on
            // position 2, the list is [A, B] and the index is 1. Clicking the video gives -1, so
            // no preview opens, and a duplicated url opens at its first occurrence.
            val item = coverAdapter.getItem(position) as GameCoverInfo
            val urls = coverAdapter.data.filterIsInstance<GameCoverInfo>()
                .filter { it !is GameVideoInfoRec && !it.url.isNullOrEmpty() }
                .map { it.url!! }
                .toTypedArray()
            val index = urls.indexOf(item.url)
            if (index != -1) {
                ImgPreDialogFragment.show(requireActivity(), urls, index, false)
            }
        }

        override fun onGarvoBexClick(item: GarvoBexInfoItem) {
            this@GameDetailInOutFragment.onGarvoBexItemClick(item)
        }

        override fun isFollowing(uuid: String): Boolean {
            return settingsInteractor.isFollowing(uuid)
        }

        // Blank uuids are ignored. The event's "type" records the state before the toggle: 1 if
        // the user was already following, 0 if not.
        override fun onFollowClick(gameId: Long, uuid: String) {
            if (!uuid.isBlank()) {
                EventTracker.trackEvent(
                    EventCatalog.GAME_DETAIL_FOLLOW_CLICK,
                    "gameid" to gameId,
                    "follow_uuid" to uuid,
                    "type" to if (settingsInteractor.isFollowing(uuid)) 1L else 0L
                )
                settingsInteractor.toggleFollow(uuid)
            }
        }

        override fun onTsRecommendMoreClick() {
            // The click is tracked even when the early return below finds no recommend data and
            // nothing is navigated to.
            EventTracker.trackEvent(EventCatalog.GAME_DETAIL_TS_RECOMMEND_MORE)
            val tsRecommendData = currentGameInfo().gameAdditionInfo?.tsRecommendData ?: return
            val tagId = tsRecommendData.tagId
            val tagNameShow = tsRecommendData.tagNameShow
            val bundle = Bundle().apply {
                putString("tagNameShow", tagNameShow)
                putLong("tagId", tagId)
            }
            findNavController().navigate(R.id.tagGameListFragment, bundle, null)
        }

        override fun onOperationClick(item: OperationInfo) {
            this@GameDetailInOutFragment.onOperationItemClick(item)
        }

        override fun isGameInstalled(packageName: String): Boolean {
            return AppLaunchUtil.isAppInstalled(requireContext(), packageName)
        }

        override fun onTagGameClick(item: TagGameItem) {
            this@GameDetailInOutFragment.onTagGameItemClick(item)
        }

        override fun onFeedbackClick(isFromTip: Boolean) {
            val gameId = currentGameInfo().id
            val displayName = currentGameInfo().displayName
            // A tap from the tip sends source "2" and any other tap sends "0". The id is passed as
            // a string next to the display name.
            val source = if (isFromTip) "2" else "0"
            val bundle = Bundle().apply {
                putString("source", source)
                putString("gameId", gameId.toString())
                putString("gameName", displayName)
            }
            findNavController().navigate(R.id.feedback, bundle)
        }

        override fun onBriefClick(content: String) {
            val dialog = TalvoDorDialog()
            dialog.arguments = Bundle().apply {
                putString("content", content)
            }
            dialog.show(childFragmentManager, "TalvoDorDialog")
        }

        override fun onAuthorClick(uuid: String) {
            CommunityNav.openTelleVio(this@GameDetailInOutFragment, "game_detail", uuid, 1)
        }
    }

    private val welfareActionCallback = object : GameWelfareDelegate.WelfareCallback {
        // Mandatory only when an update is needed and the app is marked as a mandatory update. The
        // async block is awaited at once, so the check runs sequentially in the view lifecycle
        // scope.
        suspend fun isForceUpdate(): Boolean {
            val needUpdate = viewLifecycleOwner.lifecycleScope.async {
                gameDetailViewModel.uniGameStatusInteractor.isNeedUpdate(getAppInfo())
            }.await()
            return needUpdate && getAppInfo().isMandatoryUpdate()
        }

        override fun refreshWelfare() {
            gameDetailViewModel.loadWelfare(getAppInfo().id)
        }

        override fun getAppInfo(): MetaAppInfoEntity {
            return currentGameInfo()
        }

        override fun onJoinSuccess(welfareInfo: WelfareInfo, welfareJoinInfo: WelfareJoinInfo) {
            // Passes the result to the adapter together with the current game so the welfare card
            // can show the joined state.
            adapter.updateWelfareJoinResult(WelfareJoinResult(welfareJoinInfo, welfareInfo, getAppInfo()))
        }

        override fun getResId(): ResIdBean {
            return currentResIdBean()
        }

        override fun getJoinNumber(): Int {
            // Returns 0 when any link in the chain from the addition info to the welfare count is
            // null.
            return getAppInfo().gameAdditionInfo?.welfareInfo?.welfareCount ?: 0
        }

        // Uses the same sequence as onTaskCompleted: store the time, then launch the current game
        // with no extra arguments.
        override fun dismissDialog() {
            createdAt = System.currentTimeMillis()
            requestLaunchGame(null, null)
        }

        override fun showWelfareDialog(welfareInfo: WelfareInfo) {
            gameDetailViewModel.subscribeGroup(getAppInfo(), welfareInfo)
        }

        override fun onTaskCompleted() {
            // Records the click time and launches the current game (getAppInfo), as the start
            // button does.
            createdAt = System.currentTimeMillis()
            requestLaunchGame(null, null)
        }

        override fun getUiState(): UIState {
            val info = getAppInfo()
            // Falls back to UIState.None for the current game until the view model has published a
            // button status.
            return gameDetailViewModel.buttonStatus.value?.status ?: UIState.None(info.id, info.packageName)
        }

        override suspend fun checkLogin(): Boolean = accountInteractor.isLoggedIn()

        override fun getPageSource(): Int {
            return R.id.gameDetailInOut
        }
    }

    /**
     * Observed in initView against the view lifecycle, so it only receives events while the view
     * exists.
     */
    private val downloadCallback = object : GameDownloaderInteractor.DownloadListener {
        override fun onSucceed(type: Int, infoEntity: MetaAppInfoEntity, apkFile: File) {
            Timber.d("onSucceed %s", infoEntity.displayName)
            // Downloads of games that are not in the view model's addedGameIds are ignored.
            if (!gameDetailViewModel.addedGameIds.contains(infoEntity.id)) {
                return
            }
            // A missing key reads as 0, so the first counted success stores 1. Successes that
            // arrive while the fragment is not both added and resumed are not counted.
            if (isAdded && isResumed) {
                val downloadKV = metaKvStore.downloadKV
                val interval = downloadKV.mmkv.getInt("key_download_game_real_name_interval", 0) + 1
                downloadKV.mmkv.putInt("key_download_game_real_name_interval", interval)
            }
        }

        override fun onFailed(infoEntity: MetaAppInfoEntity, errorCode: Long, type: Int) {
            Timber.w("onFailed %s %s %s", type, errorCode, infoEntity.displayName)
            currentGameInfo().id
            infoEntity.id
        }
    }

    /**
     * The paging indicators are updated before the isUsed check, so even a state that was already
     * consumed keeps them right. They show only for lists of more than one game: a list of 1, or
     * null, hides them.
     */
    suspend fun handleLoadResult(pair: Pair<RecommendState, List<MetaAppInfoEntity>?>) {
        val loadStatus = pair.first
        val list = pair.second
        val showPageStatus = (list?.size ?: 0) > 1
        binding.ivPageDirection.setVisibilityAnimated(showPageStatus)
        binding.tvPageStatus.setVisibilityAnimated(showPageStatus)
        // Marking the state as used stops the same state from being submitted twice when it is
        // delivered again, for example after the view is recreated.
        if (loadStatus.isUsed) {
            return
        }
        loadStatus.isUsed = true
        when (loadStatus.status) {
            LoadType.LoadMore -> {
                // Each branch passes its own completion action, which sets the matching loading,
                // retry or refresh flag on this fragment.
                adapter.submitData(list, callback = SetLoadingFlagAction(this))
            }

            LoadType.Fail -> {
                // With a network, the server message is shown if it is not empty; without one, a
                // fixed unavailable-network string is shown instead. Either way, the failure flag
                // is raised on the view model.
                if (AppContext.isNetworkAvailable()) {
                    ToastUtil2.showToastIfNotEmpty(loadStatus.message)
                } else {
                    ToastUtil2.showToastRes(R.string.net_unavailable)
                }
                gameDetailViewModel.loadFailedLiveData.value = true
            }

            LoadType.End -> {
                adapter.submitData(list, callback = SetRetryFlagAction(this))
            }

            LoadType.Refresh -> {
                // Sends the same entrance-show event as onResume when the first game of the
                // refreshed list has hasPrireNix() true.
                val entity = list?.firstOrNull()
                if (entity != null && entity.hasPrireNix()) {
                    EventTracker.trackEvent(
                        EventCatalog.GAME_CIRCLE_ENTRANCE_SHOW,
                        "gameid" to entity.id,
                        "gamename" to entity.displayName.toString(),
                        "from" to "1"
                    )
                }
                // The true argument and the refresh completion action distinguish a refresh from
                // an Update, which submits with false and no callback.
                adapter.submitData(list, true, SetRefreshFlagAction(this))
                adapter.onRefreshComplete()
            }

            LoadType.Update -> {
                adapter.submitData(list, false)
            }

            else -> {}
        }
    }

    /**
     * For example, in full-screen mode with isHalfScreen and isTouchLocked both false, the sheet
     * is never draggable. In half-screen mode, page 0 is draggable unless a child is scrolling;
     * after paging to 1 with isHalfScreen false, it is not draggable.
     */
    fun updateDraggable(position: Int, isChildScrolling: Boolean) {
        bottomSheetBehavior().isDraggable =
            (isHalfScreen || isTouchLocked || (halfScreenMode && position == 0)) && !isChildScrolling
    }

    fun updateTitleBar() {
        val offset = slideOffset
        // Guarded because sheet callbacks can call this when there is no view.
        if (hasView()) {
            // For example, an offset of 0.3 gives alpha 0.3 and no shift. An offset of -0.5 gives
            // alpha 0 and moves the bottom bar down by 0.5 times the 504dp peek height.
            val alpha = if (offset < 0f) 0f else offset
            binding.vTitleBarBg.alpha = alpha
            binding.titleBar.alpha = alpha
            if (alpha == 0f) {
                binding.titleBar.setVisibleOrInvisible(true)
            } else {
                binding.titleBar.setVisibilityAnimated()
            }
            binding.bottomBar.root.translationY = if (offset < 0f) {
                Math.abs(offset) * halfScreenPeekHeight
            } else {
                0f
            }
        }
    }

    override fun isSubscribeGame(gameInfo: MetaAppInfoEntity): Boolean {
        // Also true for the game opened from the arguments when its activeStatus is "SUBSCRIBED",
        // even if the entity itself is not marked as subscribed.
        return gameInfo.isSubscribed() ||
                (args.id == gameInfo.id && args.activeStatus == "SUBSCRIBED")
    }

    override fun onSubscribeStatusChanged(subscribed: Boolean) {
        val isSubscribed = subscribed
        val gameId = currentGameInfo().id
        // Finds the current game's adapter row. If that row is not bound, getViewByPosition yields
        // no container and the amount is not updated.
        val index = adapter.data.indexOfFirst { it.id == gameId }
        if (index >= 0) {
            val container = adapter.getViewByPosition(index, R.id.subscribe_detail_container) as? ViewGroup
            val layout = container?.getChildAt(0) as? GameSubscribeDetailLayout
            layout?.updateSubscribeAmount(isSubscribed)
        }
    }

    fun isCurrentGame(entity: MetaAppInfoEntity): Boolean {
        return currentGameInfo().id == entity.id
    }

    override fun beforeLaunchGame(gameInfo: MetaAppInfoEntity) {
        val infoEntity = gameInfo
        Timber.d("updateMyGameInfoWhenLaunchGame id:" + infoEntity.id + " pkg:" + infoEntity.packageName)
        // Runs on the IO dispatcher in the view model's scope, so leaving the screen during launch
        // does not cancel it.
        gameDetailViewModel.viewModelScope.launch(Dispatchers.IO, block = UpdateMyGameInfoContinuation(infoEntity, gameDetailViewModel))
    }

    override fun getPageName(): String = "GameDetailMainFragment"

    override fun initView() {
        super.initView()
        CpEventBus.register(this)
        binding.pager2.orientation = ViewPager2.ORIENTATION_VERTICAL
        val pager2 = binding.pager2
        // Called with the adapter before it is attached; onDestroyView makes the same call with
        // null before detaching.
        ViewPager2StateFix.tryRestoreState(pager2, adapter, null)
        pager2.adapter = adapter
        // Keeps one page bound on each side of the visible one.
        binding.pager2.offscreenPageLimit = 1
        val pager = binding.pager2
        val transformer = CardPageTransformer(pager)
        val displayMetrics = pager.context.resources.displayMetrics
        // Converts 20dp to pixels rounded to the nearest whole pixel: at density 3.0, 20 × 3 + 0.5
        // = 60.5, which becomes 60.
        transformer.pageMargin = (displayMetrics.density * 20.0f + 0.5f).toInt()
        pager.setPageTransformer(transformer)
        binding.pager2.removeItemDecoration(itemDecoration)
        binding.pager2.addItemDecoration(itemDecoration)
        // Only registered ids reach the child-click listener, so the rating row must be added
        // before its taps are handled.
        adapter.addChildClickViewIds(R.id.llRating)
        adapter.setOnItemChildClickListener(ItemChildClickHandler(this, 0))
        binding.pager2.registerOnPageChangeCallback(GamePageChangeListener(this))
        adapter.onItemTitleClick = ItemTitleClickHandler(this)
        adapter.onItemTagClick = ItemTagClickHandler(this)
        adapter.onItemGalleryClick = ItemGalleryClickHandler(this)
        binding.bottomBar.dpnGameDetailStartGame.setClickListener(RecordClickTimeAction(this))
        binding.ibBack.setClickListener(OpenDetailClickAction(this))
        binding.ivShare.setVisibilityAnimated(PandoraToggle.isOpenGameDetailShare)
        binding.ivShare.setClickListener(ShareClickHandler(this))
        adapter.onItemCommentClick = ItemCommentClickHandler(this)
        adapter.setWelfareLayoutCallback(gameWelfareDelegate.welfareListener)
        adapter.setSubscribeDetailCallback(subscribeDetailDelegate.listener)
        // Before any data arrives, currentGameInfo falls back to args.gameInfo, so these bindings
        // start from the game that was opened.
        bindPrinoRaLayout(true, binding.bottomBar.includePrinoRa.rootView, currentGameInfo())
        binding.bottomBar.includeLike.root.setClickListener(LikeClickHandler(this))
        updateLikeView(currentGameInfo())
        binding.ivMore.setClickListener(FeedbackClickAction(this))

        val cdl = binding.cdl
        // If the coordinator is already laid out with a real size, heights are set now; otherwise
        // DetailLayoutChangeListener waits for layout. For example, at density 3 with a height of
        // 2000px: half-screen mode gives 2000 − 72 = 1928 and a container of 1928 − 228 = 1700.
        // Full screen sets the peek height to 2000 and gives a container of 1772.
        if (ViewCompat.isLaidOut(cdl) && !cdl.isLayoutRequested && cdl.width > 0 && cdl.height > 0) {
            val height = if (halfScreenMode) {
                binding.cdl.height - cdlTopOffset
            } else {
                bottomSheetBehavior().setPeekHeight(binding.cdl.height)
                binding.cdl.height
            }
            val newContainerHeight = height - bottomBarHeight
            if (containerHeight == 0 || containerHeight != newContainerHeight) {
                containerHeight = newContainerHeight
            }
            binding.clGameDetailContainer.setHeight(newContainerHeight)
        } else {
            cdl.addOnLayoutChangeListener(DetailLayoutChangeListener(this))
        }

        // Hideable is set in both modes so the sheet can be hidden completely.
        bottomSheetBehavior().isHideable = true
        // Half-screen mode adds the sheet callback that tracks the slide, the rounded elevated
        // background, and the visible drag bar.
        if (halfScreenMode) {
            updateTitleBar()
            val behavior = bottomSheetBehavior()
            behavior.setPeekHeight(halfScreenPeekHeight)
            behavior.addBottomSheetCallback(viewLifecycleOwner, HalfScreenSheetCallback(this))
            binding.clContent.setBackgroundResource(R.drawable.bg_white_top_corner_16)
            binding.clContent.elevation = bottomSheetElevation.toFloat()
            // Clipping is turned off and the coordinator is pulled up by 24dp, so the rounded top
            // and its shadow are drawn above the coordinator's bounds instead of being cut off.
            binding.nsvBottomSheet.clipChildren = false
            binding.cdl.clipChildren = false
            binding.cdl.setMargins(top = -cdlTopOffset)
            binding.vDragBar.setVisibilityAnimated()
            // A tap on the root outside the card is handled by ShowDetailFragmentClickAction.
            binding.root.setClickListener(ShowDetailFragmentClickAction(this))
            bottomSheetBehavior().isDraggable = true
            // Turned back on in onDestroyView.
            hostViewModel.isSlideEnabled = false
        } else {
            // In full-screen mode the sheet starts fixed; updateDraggable can still enable it if
            // isTouchLocked is set later.
            bottomSheetBehavior().isDraggable = false
        }
        // Applies a height measured before the view was recreated, even when the layout above is
        // still pending.
        if (containerHeight != 0) {
            binding.clGameDetailContainer.setHeight(containerHeight)
        }

        // Every observer is tied to the view lifecycle, so each stops with the view and is
        // registered again by the next initView.
        gameDetailViewModel.gameListLiveData.observe(viewLifecycleOwner, Observer(LoadResultObserver(this)))
        gameDetailViewModel.currentGameLiveData.observe(viewLifecycleOwner, Observer(EntityUpdateCallback(this)))
        gameDetailViewModel.additionInfoLiveData.observe(viewLifecycleOwner, Observer(AdditionInfoUpdater(this)))
        gameDetailViewModel.subscribeResult.observe(viewLifecycleOwner, Observer(WelfareDialogHandler(this)))
        gameDetailViewModel.downloadInteractor.observeDownload(viewLifecycleOwner, 0, null, downloadCallback)
        gameDetailViewModel.welfareJoinResult.observe(viewLifecycleOwner, Observer(WelfareJoinHandler(this)))
        subscribeViewModel.garvoBexListView.observe(viewLifecycleOwner, Observer(GarvoBexListUpdater(this)))
        gameDetailViewModel.currentAppInfo.asStateFlow()
            .collectIn(viewLifecycleOwner.lifecycleScope, AppEntityEmitter(this))
        if (isShowPanel) {
            // Observed only when the panel is shown, because only then is the appraise page
            // attached.
            appraiseViewModel.isFirst.observe(viewLifecycleOwner, Observer(AppraiseVisibilityHandler(this)))
        }
        appraiseViewModel.gameLikeCallback.observe(viewLifecycleOwner, LikeStateUpdater(this))
        appraiseViewModel.gameExtraInfoLiveData.observe(viewLifecycleOwner, Observer(BtScoreUpdater(this)))
        settingsInteractor.followListLiveData().observe(viewLifecycleOwner, Observer(AdapterRefresher(this)))
    }

    fun bottomSheetBehavior(): BottomSheetBehavior<NestedScrollView> {
        // Looked up again on every call from the sheet view's layout params, so a view must exist.
        // BottomSheetBehavior.from throws if the view has no such behavior.
        return BottomSheetBehavior.from(binding.nsvBottomSheet)
    }

    override fun loadFirstData() {
        // The enter transition waits until the one-item seed list is submitted, so the first card
        // is visible while the transition plays.
        postponeEnterTransition()
        adapter.submitDataIn(viewLifecycleOwner.lifecycle, mutableListOf(args.gameInfo)) {
            startPostponedEnterTransition()
        }
        // The view model needs the arguments before loadGameDetail asks it to load.
        gameDetailViewModel.args = args
        loadGameDetail()
        if (isShowPanel) {
            GameAppraiseFragment.setupFragment(childFragmentManager, panelFragment, binding.flPanelContainer.id, args.id)
        }
        // Uses the fragment's own scope rather than the view's, so collection is not restarted
        // when the view is recreated.
        lifecycleScope.launch {
            adFreeCouponInteractor.collectFreeCouponCount()
        }
    }

    fun getGameInfo(position: Int): MetaAppInfoEntity {
        // Any position outside the adapter's data, including -1 and positions on an empty list,
        // yields args.gameInfo.
        return if (position < adapter.data.size && position >= 0) {
            adapter.getItem(position)
        } else {
            args.gameInfo
        }
    }

    override fun showShareGuide(packageName: String) {
        if (PandoraToggle.isOpenGameDetailShare) {
            // Only the opened package shows the guide, and never while half-screen mode is still
            // half: the condition fails only when halfScreenMode and isHalfScreen are both true.
            if (packageName == args.packageName && (!halfScreenMode || !isHalfScreen)) {
                Glide.with(this).asGif().load("https://cdn.example/1686534183655_633.gif").into(binding.ivShareGif)
            }
        }
    }

    fun currentResIdBean(): ResIdBean {
        return resIdBean(currentGameInfo())
    }

    override fun performNavigateUp() {
        // In half-screen mode the fragment removes itself from its parent manager instead of
        // navigating. commitAllowingStateLoss lets this happen even after the state has been
        // saved.
        if (halfScreenMode) {
            val transaction = parentFragmentManager.beginTransaction()
            if (!skipExitAnim) {
                transaction.setCustomAnimations(R.anim.anim_bottom_to_top_in, R.anim.anim_top_to_bottom_out)
            }
            transaction.remove(this).commitAllowingStateLoss()
        } else {
            super.performNavigateUp()
        }
    }

    fun loadGameDetail() {
        gameDetailViewModel.loadGameDetail(args.id, args.packageName, args.selectedItemId)
    }

    fun sendShowEvent() {
        val resIdBean = currentResIdBean()
        val packageName = BaseGameDetailFragment.resolveGamePackageName(args.packageName, resIdBean)
        // search_ad_gameid is the opened game's id only when the page was entered from a search
        // ad, and 0 otherwise.
        val params = hashMapOf<String, Any?>(
            "gPkgName" to packageName,
            "packageName" to packageName,
            "enteredTimes" to gameDetailViewModel.metaRepository.getGamePkgCount(packageName),
            "search_ad_gameid" to if (isFromSearchAd) args.id else 0L,
            "plugin_version" to AssistPlugin.getVersionName(),
            "plugin_version_code" to AssistPlugin.getVersionCode(false)
        )
        // Values from the ResIdBean replace any entries above that have the same key.
        params.putAll(ResIdUtils.buildReportParams(resIdBean, false))
        AdReporter.reportAdAnalyticSimple(EventCatalog.GAME_DETAIL_SHOW, HashMap<String, Any?>(params), args.packageName, resIdBean)
    }

    fun sendPlayTimeEvent(playTime: Long) {
        // Reports against the last recorded page rather than the current item; first_packagename
        // is always the game that was opened.
        val entity = getGameInfo(lastPosition)
        EventTracker.trackEvent(
            EventCatalog.GAME_DETAIL_PLAY_TIME,
            mapOf(
                "playtime" to playTime,
                "packagename" to entity.packageName,
                "reqId" to entity.reqId,
                "first_packagename" to args.packageName
            )
        )
    }

    override fun secondPrivilegeEntryLayout(): RelativeLayout {
        return binding.rlAdFreeCoupon
    }

    override fun gameDetailViewModel(): BaseGameDetailViewModel {
        return gameDetailViewModel
    }

    fun updateLikeView(entity: MetaAppInfoEntity) {
        val authorInfo = entity.gameAdditionInfo?.gameExtraInfo?.authorInfo
        // The like state is bound only when author info exists, but visibility depends on isTsGame
        // alone, so the two can differ.
        if (authorInfo != null) {
            BaseGameDetailFragment.bindLikeState(
                binding.bottomBar.includeLike.tvLike,
                binding.bottomBar.includeLike.ivLike,
                entity.gameAdditionInfo?.gameExtraInfo?.isLike == true,
                entity.gameAdditionInfo?.gameExtraInfo?.likeCount ?: 0L,
                false
            )
        }
        binding.bottomBar.includeLike.root.visibility = if (entity.isTsGame()) View.VISIBLE else View.GONE
    }

    override fun downloadButton(): DownloadProgressButton {
        return binding.bottomBar.dpnGameDetailStartGame
    }

    override fun updateButton(): DownloadProgressButton {
        return binding.bottomBar.dpnGameDetailUpdateGame
    }

    override fun downloadProgressCard(): CardView {
        return binding.bottomBar.cvStartGame
    }

    override fun updateProgressCard(): CardView {
        return binding.bottomBar.cvUpdateGame
    }

    override fun currentGameInfo(): MetaAppInfoEntity {
        // Without a view, position 0 is used, which also falls back to args.gameInfo while the
        // adapter is empty.
        return if (hasView()) getGameInfo(binding.pager2.currentItem) else getGameInfo(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // args is read first because the adapter built below needs args.resid.categoryID. The
        // player controller must exist before both the adapter and the appraise delegate receive
        // it.
        args = GameDetailInOutFragmentArgs.fromBundle(requireArguments()).gameDetailArg
        playerController = InOutVideoPlayerController(
            this,
            gameDetailViewModel,
            ActiveVideoItemGetter(this),
            PlayerViewConfigurator(this)
        )
        // The lambda reads the current game id each time it is called, not when the adapter is
        // built.
        adapter = GameDetailInOutAdapter(
            glide,
            playerController,
            isAutoPlayVideo,
            isShowCircle,
            isShowPanel,
            isShowRecommend,
            args.resid.categoryID,
            { currentGameInfo().id },
            itemCallback,
            pagerTouchCallback
        )
        gameWelfareDelegate = GameWelfareDelegate(this, welfareActionCallback)
        isHalfScreen = halfScreenMode
        // Built after gameWelfareDelegate because it takes that delegate as a parameter.
        subscribeDetailDelegate = AppraiseDelegate(
            this,
            appraiseViewModel,
            appraiseDetailViewModel,
            gameWelfareDelegate,
            playerController,
            RefreshSubscribeDetailAction(this)
        )
    }

    override fun onDestroyView() {
        // Gives the host its slide back, which initView turned off in half-screen mode.
        if (halfScreenMode) {
            hostViewModel.isSlideEnabled = true
        }
        val pager2 = binding.pager2
        ViewPager2StateFix.tryRestoreState(pager2, null, null)
        // Detaching the adapter stops the pager from keeping it after the view is gone; the
        // adapter itself stays on the fragment for the next view.
        pager2.adapter = null
        // Matches the registration in initView, so events are only received while a view exists.
        CpEventBus.unregister(this)
        super.onDestroyView()
    }

    override fun onPause() {
        // Removing the callback here lets back reach other handlers while this fragment is paused.
        backPressedCallback.remove()
        super.onPause()
        // For example, a resume at 10,000ms and a pause at 25,000ms report 15,000ms, and the start
        // is reset to 25,000.
        val now = System.currentTimeMillis()
        val duration = now - resumeTime
        resumeTime = now
        sendPlayTimeEvent(duration)
    }

    override fun onResume() {
        super.onResume()
        resumeTime = System.currentTimeMillis()
        val entity = currentGameInfo()
        if (entity.hasPrireNix()) {
            EventTracker.trackEvent(
                EventCatalog.GAME_CIRCLE_ENTRANCE_SHOW,
                "gameid" to entity.id,
                "gamename" to entity.displayName.toString(),
                "from" to "1"
            )
        }
        // Added on every resume after being removed in onPause, so it is registered at most once
        // at a time.
        requireActivity().onBackPressedDispatcher.addCallback(backPressedCallback)
    }

    /**
     * Delivered on the main thread because it touches views.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowGameDetailFeedbackTipEvent(event: ShowGameDetailFeedbackTipEvent) {
        val currentItem = binding.pager2.currentItem
        // The pager's first child is its internal RecyclerView. If the current page has no bound
        // holder, no tip is shown.
        val recyclerView = binding.pager2[0] as RecyclerView
        val holder = recyclerView.findViewHolderForAdapterPosition(currentItem) ?: return
        val itemView = holder.itemView ?: return
        val feedbackView = itemView.findViewById<View>(R.id.tvFeedback)!!
        BaseGameDetailFragment.showFeedbackTipPopupWindow(this, feedbackView, event.gamePkg)
    }

    override fun downloadRocketView(): LottieAnimationView {
        return binding.bottomBar.lavDownload
    }

    override fun updateRocketView(): LottieAnimationView {
        return binding.bottomBar.lavUpdate
    }

    override fun privilegeEntryLayout(): RelativeLayout {
        return binding.rlLottie
    }

    override fun resIdBean(gameInfo: MetaAppInfoEntity): ResIdBean {
        val infoEntity = gameInfo
        val resid: ResIdBean
        // The game that was opened reuses the args.resid object itself, so the version fields set
        // here stay on args.
        if (args.id == infoEntity.id) {
            resid = args.resid
            resid.setGameVersionCode(infoEntity.appVersionCode)
            resid.setGameVersionName(infoEntity.appVersionName)
        } else {
            val categoryID = args.resid.categoryID
            // For example, an args category of 3401 or 5501 gives 3308, and any other value, such
            // as 1000, gives 3307.
            val detailCategoryId = if (categoryID != 3401 && categoryID != 5501) 3307 else 3308
            val bean = ResIdBean(args.resid)
                .setCategoryID(detailCategoryId)
                .setGameId(infoEntity.id.toString())
                .setParam1(binding.pager2.currentItem + 1)
                .setIsSpec(infoEntity.getIsSpec())
            // A request id kept by the view model for this game takes precedence over the entity's
            // own.
            val reqId = gameDetailViewModel.gameReqIds[infoEntity.id] ?: infoEntity.reqId
            resid = bean.setReqId(reqId!!)
                .setMaterialCode(infoEntity.materialCode)
                .setGameVersionCode(infoEntity.appVersionCode)
                .setGameVersionName(infoEntity.appVersionName)
                .setSchemeGamePkg(infoEntity.schemeGamePkg)
                .setAdParams(null)
        }
        // Other games always get 3307 or 3308 above, so only the opened game can reach 3001 and
        // carry the half or full marker; in every other case the extra is cleared.
        if (resid.categoryID == 3001) {
            resid.setParamExtra(if (isHalfScreen) "halfdetail" else "fulldetail")
        } else {
            resid.setParamExtra(null)
        }
        return resid
    }

    fun getAuthorUuid(): String? {
        // Returns null when any link from the addition info to the author uuid is absent.
        return currentGameInfo().gameAdditionInfo?.gameExtraInfo?.authorInfo?.userUuid
    }
}
