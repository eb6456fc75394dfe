/*
 * Drives the editor plaza screen: a scrolling feed whose header rows (a horizontal role-operation
 * list, then an optional recently played list, plaza banner and list title chosen by PandoraToggle
 * flags) sit above feed items loaded page by page through editorMainViewModel. Adapters, header
 * bindings, scroll listeners and show helpers are fragment fields that outlive each view, so
 * initView rebuilds the headers and registers listeners and observers for every new view, and
 * onDestroyView detaches them. The two refresh methods turn the visible range of the horizontal
 * header lists into show records, and setEngineVisible and updateShadowVisibility lay out the role
 * buttons.
 */
package app.editor.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.internal.VisibleRangeHelper
import com.meta.box.data.model.LoginSource
import com.meta.box.data.model.RalroVikConfig
import app.viewbinding.AvatarLoadingBinding
import app.viewbinding.UgcGameBinding as FragmentEditorMainBinding
import app.viewbinding.RoleOperationBinding as HeaderRoleOperationBinding
import app.viewbinding.TitleTextBinding3 as HeaderUgcListTitleBinding
import app.viewbinding.RecentPlayMoreBinding as HeaderUgcRecentPlayBinding
import app.viewbinding.PlazaItemBinding as HeaderUgcSquareBinding
import app.viewbinding.RootBinding as ItemUgcGameBinding
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.editor.RoleGameToEdit
import com.meta.box.function.editor.analytic.SimpleItemShowHelper
import com.meta.box.function.editor.analytic.SimpleUgcFeedItemShowHelper
import com.meta.box.function.editor.analytic.UgcAnalyticHelper
import com.meta.box.function.metaverse.abTestShowMetaModeIcon
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.util.extension.dp
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setDebouncedItemClick
import com.meta.box.util.extension.setHeight
import com.meta.box.util.extension.setMarginsPartial
import com.meta.box.util.extension.setPaddingsPartial
import app.util6.ToastUtil2
import app.editor.tab.CardClickLogger
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.EditorNavigator
import app.ui.EmptyLoadMoreView
import app.ralrovik.RalroVikAdapter
import app.ugc.recent.UgcRecentPlayAdapter
import app.ugc.recent.UgcRecentPlayOriginViewModel
import app.viewbinding.property.FragmentViewBindingProperty
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditorSquareFragment : BaseEditorMainFragment() {

    /**
     * Main layout; the view getters below read from it, so they are only valid while a view
     * exists.
     */
    override val binding by FragmentViewBindingProperty(this) {
        FragmentEditorMainBinding.inflate(layoutInflater)
    }
    /**
     * Inflated once on first use with no parent, so the same header views serve every view this
     * fragment creates; rootLayout, subtitleView, avatarView and backgroundImage read from it even
     * when showPlazaBanner keeps it out of the feed.
     */
    val squareHeaderBinding by lazy {
        HeaderUgcSquareBinding.inflate(
            LayoutInflater.
            from(context), null, false
        ) 
    }
    val roleOperationBinding by lazy { 
        HeaderRoleOperationBinding.inflate(LayoutInflater.from(context), null, false) 
    }
    /**
     * Stays null unless openUgcRecentPlay was on when initView ran, so every use goes through safe
     * calls and recent-play show tracking does nothing without it.
     */
    var recentPlayBinding : HeaderUgcRecentPlayBinding?= null

    /**
     * These overrides hand the base class the views it works on, some from the main layout and the
     * rest from the plaza header.
     */
    override val titleView: TextView get() = binding.tvLoadingFailed
    override val engineContainer: FrameLayout get() = binding.frameMwViewLayout
    override val rootLayout: ConstraintLayout get() = squareHeaderBinding.rootView
    override val subtitleView: TextView get() = squareHeaderBinding.tvPlazaDesc
    override val editorBridge: AvatarLoadingBinding get() = binding.includeAvatarLoading
    override val avatarView: ShapeableImageView get() = squareHeaderBinding.gameImage
    override val backgroundImage: ImageView get() = squareHeaderBinding.ivPlazaMember
    override val stubView: ViewStub get() = binding.vsMelderexLimit

    val feedAdapter by lazy { MultiTsGameAdapter(Glide.with(this)) }
    val gameAdapter by lazy {
        val w = requireContext().resources.displayMetrics.widthPixels
        // Width passed to the role operation adapter: with a 1080 px screen and 16.dp of 48 px,
        // (1080 - 48) / 4.5 = 229.3, truncated to 229.
        val fontWidth = ((w - 16.dp) / 4.5f).toInt()
        RalroVikAdapter(Glide.with(this), fontWidth, FlyWheelDetachHandler(this))
    }

    internal val recentPlayAdapter by lazy {
        UgcRecentPlayAdapter(onItemViewDetachedToWindow = {
            if (feedItemShowHelper?.pendingItems?.isNotEmpty() == true) {
                feedItemShowHelper?.reportAll()
            }
        })
    }

    val recentPlayViewModel by viewModel<UgcRecentPlayOriginViewModel>()

    private val marginTen by lazy { 10.dp }
    private val marginTwelve by lazy { 12.dp }
    private val marginFourteen by lazy { 14.dp }
    /**
     * Scratch arrays shared by both refresh methods for findVisibleItemRange, so their contents
     * only mean something during a single call.
     */
    private val firstLocation = IntArray(2)
    private val secondLocation = IntArray(2)

    /**
     * Each listener is created once per fragment; initView adds them to the current view's lists
     * and onDestroyView removes them.
     */
    private val appBarListener by lazy { AppBarOffsetListener(this) }
    private val squareScrollListener by lazy { AnalyticsScrollListener(this) }
    private val recentScrollListener by lazy { FeedScrollListener(this) }
    private val feedScrollListener by lazy { EditorScrollListener(this) }
    /**
     * Built anew in initView for each view and destroyed and cleared in onDestroyView.
     */
    var analyticHelper: UgcAnalyticHelper<ItemUgcGameBinding>? = null
    /**
     * Both show helpers are created in onCreate, so they survive view recreation; callers still
     * use safe calls.
     */
    var feedItemShowHelper: SimpleUgcFeedItemShowHelper? = null
    var itemShowHelper: SimpleItemShowHelper<String, String>? = null

    override fun getPageName(): String = "移动编辑器-广场页"

    override fun setEngineVisible(visible: Boolean) {
        val shadowRole = binding.roleButtons.shadowRole
        val tvGoDress = binding.roleButtons.tvGoDress
        val tvGoUgcClothes = binding.roleButtons.tvGoUgcClothes
        val openUgcClothesEntrance = PandoraToggle.openUgcClothesEntrance
        // Paddings depend on which buttons show: both gives dress start 14 and clothes start 10,
        // end 14; one alone gets 12 on each side; with neither shown, no padding changes.
        if (visible && openUgcClothesEntrance) { 
            // 展示捏脸和换装两个按钮
            tvGoDress.setPaddingsPartial(start = marginFourteen)
            tvGoUgcClothes.setPaddingsPartial(start = marginTen, end = marginFourteen)
        } else if (visible) {
            //只展示捏脸按钮
            tvGoDress.setPaddingsPartial(end = marginTwelve, start = marginTwelve)
        } else if (openUgcClothesEntrance) {
            //只展示换装按钮
            tvGoUgcClothes.setPaddingsPartial(end = marginTwelve, start = marginTwelve)
        }
        tvGoDress.isVisible = visible
        tvGoUgcClothes.isVisible = openUgcClothesEntrance
        // The shadow behind the buttons shows whenever at least one of them does, e.g. visible
        // false with the clothes toggle on keeps it.
        shadowRole.isVisible = visible || openUgcClothesEntrance
    }

    override fun onDestroyView() {
        // Listeners are removed before the adapter is detached and super runs, while the bindings
        // are still reachable.
        recentPlayBinding?.recentPlayList?.removeOnScrollListener(recentScrollListener)
        binding.appBarLayout.removeOnOffsetChangedListener(appBarListener)
        binding.ugcGameList.removeOnScrollListener(squareScrollListener)
        analyticHelper?.destroy()
        analyticHelper = null
        // The feed adapter outlives this view, so its load-more callback is cleared and any
        // running load-more state is ended before the next view attaches it.
        feedAdapter.loadMoreModule.setOnLoadMoreListener(null)
        feedAdapter.loadMoreModule.loadMoreComplete()
        // Detaching the long-lived adapter unregisters the destroyed list from it.
        binding.ugcGameList.adapter = null
        super.onDestroyView()
    }

    override fun initView() {
        super.initView()
        binding.tbRole.setHeight(if (PandoraToggle.canRoleScroll) 173.dp else -1)
        val metaModeState = abTestShowMetaModeIcon.value
        // The meta mode shadow needs a non-null AB test value whose first element is true and the
        // config flag on; the observer below recomputes it when the AB value changes.
        val openMetaVerse =
            metaModeState != null && metaModeState.first && configInteractor.openMetaModeIcon.value as Boolean
        updateShadowVisibility(openMetaVerse)
        binding.ivClothesShopping.isVisible = PandoraToggle.clothesShoppingEntrance

        feedAdapter.loadMoreModule.apply {
            isAutoLoadMore = true
            // Load more asks for the next page with false, while pull-to-refresh and loadFirstData
            // pass true to reload.
            setOnLoadMoreListener { editorMainViewModel.loadData(false) }
        }
        feedAdapter.setDebouncedItemClick(GameItemClickHandler(this))
        feedAdapter.setup()
        gameAdapter.setOnItemClickListener { _, _, position ->
            editorMainViewModel.onRoleOperationClick(this, gameAdapter.getItem(position))
        }
        roleOperationBinding.roleOperationList.adapter = gameAdapter
        // The adapter and the header views are held by the fragment and outlive each view: the
        // headers are reset before they are added for this view.
        feedAdapter.removeAllHeaderView()
        // Headers are added in a fixed order: role operations first, then recent play, banner and
        // title as their toggles allow, so the feed's position 0 holds the headers.
        feedAdapter.addHeaderView(roleOperationBinding.root)
        roleOperationBinding.roleOperationList.addOnScrollListener(feedScrollListener)
        val openUgcRecent = PandoraToggle.openUgcRecentPlay
        if (openUgcRecent) {
            val header = HeaderUgcRecentPlayBinding.inflate(LayoutInflater.from(context),null,false)
            feedAdapter.addHeaderView(header.root)
            recentPlayBinding = header
            // Initial visibility comes from whatever recent data is already cached; the recentData
            // observer updates it on each change.
            val isEmpty= recentPlayViewModel.recentData.value?.second.isNullOrEmpty()
            recentPlayBinding?.root?.isVisible = isEmpty.not()
            recentPlayAdapter.loadMoreModule.apply {
                // The empty load-more view keeps paging in this list without a visible footer.
                loadMoreView = EmptyLoadMoreView()
                setOnLoadMoreListener {
                    recentPlayViewModel.fetchUgcRecentGame(false)
                }
            }
            header.recentPlayList.adapter = recentPlayAdapter
            recentPlayAdapter.setOnItemClickListener { _, _, position ->
                editorMainViewModel.onRecentPlayClick(this, recentPlayAdapter.getItem(position), position)
            }
            header.layerMore.setClickListener(RecentPlayNavAction(this))
            header.recentPlayList.addOnScrollListener(recentScrollListener)
        }
        if (PandoraToggle.showPlazaBanner) {
            feedAdapter.addHeaderView(squareHeaderBinding.root)
        }
        // A title header is added when either list source is enabled.
        if (PandoraToggle.fetchPGCList || PandoraToggle.fetchUGCList) {
            val titleBinding = HeaderUgcListTitleBinding.inflate(
                LayoutInflater.from(context),
                null, false
            )
            feedAdapter.addHeaderView(titleBinding.root)
        }
        binding.ugcGameList.adapter = feedAdapter
        binding.refreshLayout.setOnRefreshListener { _ ->
            editorMainViewModel.loadData(true)
        }
        // Search entry visibility follows the same toggle that onResume uses for the search show
        // event.
        binding.rlEditorSearch.isGone = !PandoraToggle.openUgcSearch
        binding.rlEditorSearch.setClickListener(SearchNavAction(this))
        binding.roleButtons.tvGoBuilding.setClickListener {
            EditorNavigator.navigateToEditor(this)
        }
        binding.appBarLayout.addOnOffsetChangedListener(appBarListener)
        binding.ugcGameList.addOnScrollListener(squareScrollListener)
        // Registered against the fragment rather than the view lifecycle, so it stays active
        // across view recreation.
        abTestShowMetaModeIcon.observe(this) {
            updateShadowVisibility(it?.first == true && configInteractor.openMetaModeIcon.value == true)
        }

        binding.roleButtons.tvGoUgcClothes.setClickListener {
            EditorNavigator.openUgcClothes(this)
        }
        binding.roleButtons.tvGoDress.setClickListener {
            openDressPage(this, 0)
        }
        binding.ivClothesShopping.setClickListener {
            EditorNavigator.openClothesShopping(this)
        }

        val context = requireContext()
        val screenHeight = context.resources.displayMetrics.heightPixels
        // Uses the full screen height with the feed list and adapter to track feed items; results
        // go to MultiGameResultHandler.
        analyticHelper = UgcAnalyticHelper<ItemUgcGameBinding>(
            screenHeight,
            viewLifecycleOwner,
            binding.ugcGameList,
            feedAdapter,
            MultiGameResultHandler(this))

        editorMainViewModel.dataLiveData.observe(viewLifecycleOwner, LoadResultHandler(this)::invoke)
        editorMainViewModel.messageLiveDataAlias.observe(viewLifecycleOwner) { ToastUtil2.showToast(it) }
        editorMainViewModel.gameLiveData.observe(viewLifecycleOwner, RoleListUpdater(this)::invoke)
        // Runs refreshRoleState only once the view is resumed, suspending while it is below that
        // state.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            editorMainViewModel.refreshRoleState()
        }
        recentPlayViewModel.recentData.observe(viewLifecycleOwner) { d ->
            recentPlayAdapter.setList(d?.second)
            // The header hides when the list in the pair's second element is null or empty.
            recentPlayBinding?.root?.isVisible = d?.second.isNullOrEmpty().not()
        }
        editorMainViewModel.callbackList.observe(viewLifecycleOwner) { success, bitmap ->
            if (success) avatarView.setImageBitmap(bitmap)
        }
        // Two observers on the same source: the first sets the avatar bitmap only on success, the
        // second passes every emission to MemberClothesDialogShower.
        editorMainViewModel.callbackList.observe(viewLifecycleOwner, MemberClothesDialogShower(this))
    }

    override fun loadFirstData() {
        super.loadFirstData()
        editorMainViewModel.loadData(true)
        // The first load reloads both the feed and the recently played list from the start.
        recentPlayViewModel.fetchUgcRecentGame(true)
    }

    override fun refreshData() {
    }

    /**
     * Records which role operation cards are on screen for show analytics.
     */
    fun refreshItemShow() {
        val begin = binding.ugcGameList.layoutManager?.findViewByPosition(0)
        // No view at feed position 0 means the header row with the role list is off screen or not
        // laid out, so records collected so far are dropped.
        if (begin == null) {
            itemShowHelper?.items?.let {
                if (it.isNotEmpty())  it.clear()
            }
            return
        }
        val layoutManager = roleOperationBinding.roleOperationList.layoutManager
        (layoutManager as? LinearLayoutManager)?.run {
            // Returns the first and last visible positions, or null when none count as visible, in
            // which case the records are cleared as well.
            VisibleRangeHelper.findVisibleItemRange(
                this,
                firstLocation,
                secondLocation,
                requireContext().resources.displayMetrics.heightPixels
            )?.apply {
                for (position in this[0]..this[1]) {
                    // Positions outside the adapter's data are skipped: a range of -1..3 over 2
                    // items records only 0 and 1.
                    if (position < 0 || position >= gameAdapter.data.size) continue
                    // A missing title is recorded as an empty name.
                    val item = gameAdapter.getItem(position) as RalroVikConfig
                    itemShowHelper?.recordShow(
                        item.uniqueCode,
                        item.title ?: ""
                    )
                }
            } ?: itemShowHelper?.items?.apply { if (isNotEmpty()) clear() }

        }
    }

    /**
     * Records which recently played games are on screen; unlike refreshItemShow, leaving view
     * flushes the pending records with reportAll instead of clearing them.
     */
    fun refreshRecentPlayShow() {
        val begin = binding.ugcGameList.layoutManager?.findViewByPosition(0)
        if (begin == null) {
            feedItemShowHelper?.let { if (it.pendingItems.isNotEmpty()) it.reportAll() }
            return
        }
        val layoutManager = recentPlayBinding?.recentPlayList?.layoutManager
        (layoutManager as? LinearLayoutManager)?.run {
            val screenHeight = requireContext().resources.displayMetrics.heightPixels
            val row = VisibleRangeHelper.findVisibleItemRange(
                this,
                firstLocation,
                secondLocation,
                screenHeight
            )
            // No visible range also flushes the pending records.
            if (row==null) {
                feedItemShowHelper?.let { if (it.pendingItems.isNotEmpty()) it.reportAll() }
                return
            }
            row.apply {
                for (position in this[0]..this[1]) {
                    if (position < 0 || position >= recentPlayAdapter.data.size) continue
                    val item = recentPlayAdapter.getItem(position)
                    // Each record carries the game id, package name and a 1-based position in
                    // param1, so position 0 reports 1.
                    feedItemShowHelper?.recordShow(
                        item.gameId,
                        item.packageName.orEmpty(),
                        ResIdBean()
                            .setCategoryID(7011)//最近玩过的游戏曝光id
                            .setGameId(item.gameId.toString())
                            .setParam1(position + 1)
                            .setTsType(ResIdBean.TS_TYPE_UCG)
                            .addExtra("packagename", item.packageName.orEmpty())
                    )
                }
            }
        }
    }

    /**
     * When the build shadow shows, the role shadow gets a -16dp bottom margin; otherwise its
     * margin returns to 0.
     */
    fun updateShadowVisibility(openMetaVerse: Boolean) {
        val shadowBuild = binding.roleButtons.shadowBuild
        shadowBuild.isVisible = openMetaVerse
        val shadowRole = binding.roleButtons.shadowRole
        shadowRole.setMarginsPartial(bottom = if (openMetaVerse) (-16).dp else 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here instead of in initView, so records outlive view recreation.
        feedItemShowHelper = SimpleUgcFeedItemShowHelper(this)
        itemShowHelper = SimpleItemShowHelper<String, String>(this).apply {
            // The callback builds a CardClickLogger from the unique code and name it receives.
            callback = { uniqueCode, name -> CardClickLogger(uniqueCode, name) }
        }
    }

    override fun onResume() {
        super.onResume()
        val openUgcSearch = PandoraToggle.openUgcSearch
        // Show events fire on every resume, the search and clothes shopping ones only when their
        // entrances are enabled.
        if (openUgcSearch) EventTracker.trackEvent(EventCatalog.UGC_SEARCH_SHOW)
        EventTracker.trackEvent(EventCatalog.EDITOR_PLAZA_SHOW)
        if (PandoraToggle.clothesShoppingEntrance) {
            EventTracker.trackEvent(EventCatalog.CLOTHES_SHOPPING_ENTRANCE_SHOW, null)
        }
        val viewModel = editorMainViewModel
        // The clothes shopping dialog check runs on each resume against the shared editor view
        // model.
        ClothesShoppingDialogCheck(viewModel, this).run()
    }

    companion object {
        /**
         * Opens the full screen editor at the given category, with a default role game and
         * GO_DRESS as the login source; the dress button passes category 0.
         */
        fun openDressPage(fragment: EditorSquareFragment, categoryId: Int) {
            EditorNavigator.tryOpenFullScreenEditor(
                fragment,
                categoryId,
                null,
                toEdit = RoleGameToEdit.createDefault(""),
                loginSource = LoginSource.GO_DRESS
            )
        }
    }
}
