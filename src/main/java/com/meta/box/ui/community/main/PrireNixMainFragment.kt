/*
 * Drives a game circle page with a collapsing header, a top article list, a follow button, an
 * upload status bar, and a tab strip bound to a ViewPager2 of block fragments. initView wires
 * views, listeners and observers, and passes most events to helper objects built with this
 * fragment; loadFirstData starts the fetch. The view model's mainResult is the shared source of
 * circle data through getPrireNixInfo, and blockTabs fills the pager adapter's block list.
 * onDestroyView detaches what initView attached. onResume and onPause bracket each visit to
 * measure its duration.
 */
package com.meta.box.ui.community.main

import app.viewbinding.property.FragmentViewBindingProperty

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import app.attention.AttentionTabViewModel
import app.ui.base.BaseFragment
import app.circle.feed.CircleBlockFragment
import app.prirenix.main.AppBarOffsetListener
import app.prirenix.main.InitClickEventCoroutine
import app.prirenix.main.ForbidStatusObserver
import app.prirenix.main.PageSelectedObserver
import app.prirenix.main.ToastHandler
import app.prirenix.main.TopListItemClickListener
import app.prirenix.main.ScrollToTopLambda
import app.prirenix.main.RulesDialogLambda
import app.prirenix.main.CollapseClickHandler
import app.prirenix.main.ExpandClickHandler
import app.prirenix.main.ReloadClickHandler
import app.prirenix.main.JoinCommunityClickHandler
import app.prirenix.main.CircleActionRequest
import app.prirenix.main.NetCheckedAction
import app.prirenix.main.PrireNixClickHandler
import app.prirenix.main.CircleClickLambda
import app.prirenix.main.ArticleChangeHandler
import app.prirenix.main.PrireNixResultHandler
import app.prirenix.main.SubscribeFlowCollector
import app.prirenix.main.DownloadButtonStateCollector
import app.prirenix.main.UpdateButtonStateCollector
import app.prirenix.main.TaskItemClickLambda
import app.prirenix.main.attentionGuideCoroutine
import app.prirenix.main.ButtonHeightProvider
import app.prirenix.main.HeaderHeightProvider
import app.prirenix.main.PrireNixNameProvider
import app.prirenix.main.CircleBlockPagerAdapter
import app.prirenix.main.PrireNixMainFragmentArgs
import app.prirenix.main.PrireNixMainViewModel
import app.prirenix.main.TopArticleAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.GameDownloadFloatingBallInteractor
import com.meta.box.data.interactor.H5PageConfigInteractor
import com.meta.box.data.interactor.PublishPostInteractor
import com.meta.box.data.interactor.SubscribedGamePreloader
import com.meta.box.data.interactor.UniGameStatusInteractor
import com.meta.box.data.model.CircleBlockTab
import com.meta.box.data.model.community.ArticleDetailBean
import com.meta.box.data.model.community.PrireNixMainResult
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.prirenix.analytic.TopAnalyticHelper
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.util.extension.collectIn
import com.meta.box.util.extension.collectWithLifecycle
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setDebouncedItemClick
import app.util6.LifecycleTimeTracker
import app.util6.StatusBarUtils
import app.util6.ToastUtil2
import app.viewbinding.PrireNixFragmentBinding as FragmentGameCircleMainBinding
import holder.ContextHolder
import java.io.File
import kotlin.jvm.internal.AppHelpers
import kotlinx.coroutines.flow.filterNotNull
import app.kv.MetaKVStore
import logging.Logger2
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import app.ui.ViewPager2StateFix
import app.community.draft.ArticleListener
import app.navigation.GameDetailNavigator
import app.navigation.CommunityNav
import source.CircleSourceHolder
import app.splash.HotSplashLifecycle

class PrireNixMainFragment : BaseFragment() {
    /**
     * Inflated with no parent and without attaching, then wrapped by bind; the property delegate
     * decides when this lambda runs.
     */
    override val binding: FragmentGameCircleMainBinding by FragmentViewBindingProperty(this) {
        FragmentGameCircleMainBinding.bind(
            layoutInflater.inflate(R.layout.fragment_game_circle_main, null, false)
        )
    }
    /**
     * Navigation arguments from the fragment's bundle; they are the fallback ids for getCircleId
     * and getAndroidGameId and supply blockId, sourceId and categoryId.
     */
    val args: PrireNixMainFragmentArgs by navArgs()

    val viewModel: PrireNixMainViewModel by viewModel()
    private val attentionViewModel: AttentionTabViewModel by viewModel()
    /**
     * The JvmName rename keeps this property's getter from clashing on the JVM with the explicit
     * getFeedAdapter() function further down.
     */
    @get:JvmName("feedAdapterValue")
    val feedAdapter by lazy { TopArticleAdapter() }
    private val gameDetailInteractor: PublishPostInteractor by inject()
    val accountInteractor: AccountInteractor by inject()
    val concernInteractor: H5PageConfigInteractor by inject()
    val gameRepository: UniGameStatusInteractor by inject()
    val articleInteractor: GameDownloadFloatingBallInteractor by inject()
    /**
     * Resolved from the Koin global context on first access instead of through inject; initView
     * collects its preloadChannelReceiver.
     */
    private val prireNixInteractor by lazy { GlobalContext.get().get<SubscribedGamePreloader>() }
    private val kvHelper: MetaKVStore by inject()

    /**
     * Created in initView and cleared with the view; its blocks list is emptied and refilled by
     * the blockTabs observer, and getTabFragment returns null while it is absent.
     */
    var pagerAdapter: CircleBlockPagerAdapter? = null
    private var tabLayoutMediator: TabLayoutMediator? = null

    private var topAnalyticHelper: TopAnalyticHelper? = null
    /**
     * Because it is lazy, viewLifecycleOwner is read on first access, and that read throws if the
     * fragment has no view at that moment.
     */
    val tabChangeCallback by lazy {
        LifecycleTimeTracker(viewLifecycleOwner, feedAdapter) { _, _ ->

        }
    }
    /**
     * Set in onResume and subtracted in onPause to get the visit duration.
     */
    private var resumeTime: Long = 0
    var animator: ObjectAnimator? = null

    /**
     * Pixel size of 14 dp, computed once when the fragment is constructed; updateTopListHeight
     * adds it only when the top list is empty.
     */
    val statusBarHeightDp = AppHelpers.dpToPx(14)

    /**
     * Created with the fragment, added to the app bar in initView and removed in onDestroyView, so
     * each view gets exactly one registration.
     */
    private val refreshHelper = AppBarOffsetListener(this)

    /**
     * Registered through gameDetailInteractor with the view lifecycle owner. Progress callbacks go
     * through updatePublishState, and success sets the bar directly to 100.
     */
    private val uploadCallback = object : ArticleListener {
        override fun onItemAction(progress: Int, taskTarget: String, localPath: String?) {
            Logger2.log("checkcheck_upload_article onStartPublish: taskTarget: $taskTarget , progress: $progress, localPath: $localPath")
            updatePublishState(taskTarget, localPath, null, false, progress)
        }

        override fun onArticleDetail(taskTarget: String, it: ArticleDetailBean?) {
            Logger2.log("checkcheck_upload_article onPublishSuccess: taskTarget: $taskTarget , data: $it")
            // The success toast appears only while the page is resumed; the status bar below is
            // updated either way.
            if (isResumed) {
                ToastUtil2.showToast("已发布")
            }
            binding.uploadStatus.run {
                root.isVisible = true
                pbUpload.isVisible = true
                pbUpload.progress = 100
                tvStatus.text = getString(R.string.publish_success_wait_audit)
                llStatus.isVisible = true
                ivStatus.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.delete_input)
                )
                // The close icon hides only the status row, so the progress bar and upload
                // thumbnail stay visible.
                ivStatus.setClickListener {
                    llStatus.isGone = true
                }
                tvUpload.text = ""
                ivUpload.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.icon_publish_text)
                )
            }
        }

        override fun onItemLongPress(progress: Int, taskTarget: String, localPath: String) {
            Logger2.log("checkcheck_upload_article onPublishProgress: taskTarget: $taskTarget , progress: $progress, localPath: $localPath")
            updatePublishState(taskTarget, localPath, null, false, progress)

        }

        override fun onTextChanged(taskTarget: String, errorMessage: String?) {
            Logger2.log("checkcheck_upload_article onPublishProgress: taskTarget: $taskTarget , errorMessage: $errorMessage")
            // A failure forces the error layout with progress 99 and an empty local path;
            // updatePublishState then shows the republish action and toasts the message if there
            // is one.
            updatePublishState(taskTarget, "", errorMessage, true, 99)
        }

    }

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: TabLayout.Tab) {
            setTabTextBold(tab, true)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            setTabTextBold(tab, false)
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }

        // Works only for tabs whose custom view contains tabTextView; any other tab is left
        // unchanged by the safe calls.
        private fun setTabTextBold(tab: TabLayout.Tab, isSelected: Boolean) {
            val customView = tab.customView
            val tabTextView =
                customView?.findViewById<TextView>(R.id.tabTextView)
            tabTextView?.typeface =
                if (isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // The tag is the CircleBlockTab that the TabLayoutMediator callback stored, so an
            // untagged or missing tab yields null and no event is sent.
            val tab = binding.circleTabLayout.getTabAt(position)?.tag as? CircleBlockTab
            if (tab != null) {
                // A null circle name becomes the text "null" here, because toString is called on a
                // nullable value.
                val circleName = getPrireNixInfo()?.name.toString()
                if (tab == CircleBlockTab.NEWEST) {
                    EventTracker.trackWithPairs(
                        EventCatalog.CIRCLE_NEWEST_TAB_SELECTED,
                        Pair("gamecirclename", circleName)
                    )
                } else if (tab.type == 3) { // 板块事件
                    EventTracker.trackWithPairs(
                        EventCatalog.CIRCLE_BLOCK_TAB_SELECTED,

                        Pair("gamecirclename", circleName),
                        Pair("blockid", tab.blockId ?: 0)
                    )
                }
            }
            // Runs even when tab is null; in that case every block ends up with selected set to
            // false.
            viewModel.blockTabs.value?.forEach {
                it.selected = (it == tab)
            }
        }
    }

    override fun getPageName() = "游戏圈-游戏圈主页"

    /**
     * Used as the ArgbEvaluator fraction in updateAttentionView: 0f tints the icon white, 1f
     * black, and values in between blend the two.
     */
    var lastBackgroundColor: Float = 0f

    var isFirstLoad = true
    /**
     * Builds adapters and listeners first and registers LiveData and flow observers last, all
     * scoped to viewLifecycleOwner so they end with this view.
     */
    override fun initView() {
        viewModel.contextHolder = ContextHolder(requireContext())
        // When the view is recreated after data has loaded, the height comes from the existing
        // result; before any load the list is null and the empty-list height applies.
        updateTopListHeight(viewModel.mainResult.value?.topList)
        binding.rootLayout.touchListener = {

        }
        binding.appBarLayout.addOnOffsetChangedListener(refreshHelper)
        binding.includeHeader.rvTop.adapter = feedAdapter
        feedAdapter.setDebouncedItemClick { adapter, view, position ->
            TopListItemClickListener(this)(adapter, view, position)
        }
        feedAdapter.setOnItemChildClickListener { adapter, view, position -> }
        // The circle id is read now, so on a first open it comes from args.prireNixId. The helper
        // is released in onDestroyView.
        topAnalyticHelper = TopAnalyticHelper(
            getCircleId(),
            requireContext().resources.displayMetrics.heightPixels,
            binding.includeHeader.rvTop.layoutManager,
            binding.appBarLayout,
            feedAdapter,
            viewLifecycleOwner,
            PrireNixNameProvider(this),
            HeaderHeightProvider(this),
            ButtonHeightProvider(this)
        )
        binding.circleTabLayout.addOnTabSelectedListener(tabSelectedListener)
        binding.vpPrireNix.registerOnPageChangeCallback(pageChangeCallback)
        // Starts from the blocks already in the view model, or from a new empty list; the
        // blockTabs observer later replaces its contents.
        pagerAdapter = CircleBlockPagerAdapter(
            viewModel.blockTabs.value ?: ArrayList(),
            childFragmentManager,
            viewLifecycleOwner.lifecycle,
        )
        // Called with the new adapter before it is attached; onDestroyView makes the same call
        // with null before detaching the adapter.
        ViewPager2StateFix.tryRestoreState(binding.vpPrireNix, pagerAdapter, null)
        binding.vpPrireNix.adapter = pagerAdapter
        // Each tab is tagged with its CircleBlockTab so pageChangeCallback can identify it;
        // positions with no block leave the tag unset. attach() builds the tabs from the adapter
        // and follows its later data changes.
        tabLayoutMediator = TabLayoutMediator(
            binding.circleTabLayout,
            binding.vpPrireNix,
        ) { tab, position ->
            if (pagerAdapter == null) return@TabLayoutMediator
            val item = pagerAdapter?.blocks?.getOrNull(position) ?: return@TabLayoutMediator
            tab.tag = item
        }.apply { attach() }
        // The coroutine runs only while the view is resumed and is cancelled along with the view's
        // lifecycle scope.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            attentionGuideCoroutine(this@PrireNixMainFragment)
        }
        InitClickEventCoroutine(this).run()
        binding.ivBack.setClickListener {
            requireActivity().onBackPressed()
        }
        binding.tvTitleName.setClickListener(ScrollToTopLambda(this))
        binding.ivMore.setClickListener(RulesDialogLambda(this))
        binding.lavAttention.setClickListener(CollapseClickHandler(this))
        binding.ivAttention.setClickListener(ExpandClickHandler(this))
        binding.includeHeader.groupGo2Detail.setClickListener(ReloadClickHandler(this))
        binding.includeHeader.tvPrireNixPlayGame.setClickListener {
            openGameDetail()
        }
        binding.ivPublish.setClickListener(JoinCommunityClickHandler(this))
        binding.loadingStateView.setRetryClickListener(CircleActionRequest(this))

        binding.loadingStateView.setNetErrorClickListener(NetCheckedAction(this))
        binding.includeHeader.dpnDownloadGame.setClickListener(PrireNixClickHandler(this))
        binding.includeHeader.dpnUpdateGame.setClickListener(CircleClickLambda(this))
        // The header starts black; the same method sets the gradient, the top strip and the button
        // text colors together.
        applyHeaderColor(Color.BLACK)
        // The listener is tied to the fragment's lifecycle rather than the view's, so
        // onDestroyView clears it by the same key.
        setFragmentResultListener("result_article_detail") { key, bundle ->
            ArticleChangeHandler(this)(key, bundle)
        }
        gameDetailInteractor.observe(viewLifecycleOwner, uploadCallback)

        viewModel.mainResult.observe(viewLifecycleOwner) {
            PrireNixResultHandler(this)(it)
        }
        viewModel.loadState.observe(viewLifecycleOwner) {
        }
        viewModel.forbidStatus.observe(viewLifecycleOwner) {
            ForbidStatusObserver(this)(it)
        }
        viewModel.tabColor.observe(viewLifecycleOwner) {
            PageSelectedObserver(this)(it)
        }
        viewModel.tabSelection.observe(viewLifecycleOwner) {
            it?.let { tip -> ToastHandler(this)(tip) }
        }
        // The tab strip is hidden when there is at most one block; for a single block the pager
        // still shows that one page. After the list is refilled, notifyDataSetChanged lets the
        // attached mediator rebuild the tabs.
        viewModel.blockTabs.observe(viewLifecycleOwner) { tabs ->
            binding.circleTabLayout.isGone = tabs.size <= 1
            pagerAdapter?.blocks?.clear()
            if (!tabs.isNullOrEmpty()) {
                pagerAdapter?.blocks?.addAll(tabs)
            }
            pagerAdapter?.notifyDataSetChanged()
        }
        viewModel.followState.observe(viewLifecycleOwner) {
            // A null success value counts as not followed.
            val followCircle = it.success ?: false
            updateAttentionView(followCircle)
        }
        viewModel.followResult.observe(viewLifecycleOwner) {
            updateFollowState(it)
        }
        prireNixInteractor.preloadChannelReceiver
            .collectWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED, SubscribeFlowCollector<Any?>(this))
        // Download and update button states are collected only when this toggle is on, and null
        // emissions are skipped.
        if (PandoraToggle.isPrireNixCanDownloadGame) {
            viewModel.downloadButtonUIState.filterNotNull()
                .collectIn(viewLifecycleOwner.lifecycleScope, DownloadButtonStateCollector(this))
            viewModel.blockTabsState.filterNotNull()
                .collectIn(viewLifecycleOwner.lifecycleScope, UpdateButtonStateCollector(this))
        }
        viewModel.refreshEvent.observe(viewLifecycleOwner) {

        }
    }

    /**
     * On a first load mainResult is empty, so both ids come from the navigation args. The source
     * is "2" when a sourceId was passed and "1" otherwise.
     */
    override fun loadFirstData() {
        binding.loadingStateView.showLoading(true)
        viewModel.fetchPrireNixDetail(
            getAndroidGameId(),
            getCircleId(),
            args.blockId,
            false
        )
        CircleSourceHolder.source = if (!args.sourceId.isNullOrEmpty()) "2" else "1"
    }

    /**
     * Does nothing until circle info is loaded. Otherwise it writes the follow flag into the
     * loaded info. A follow hides the icon and plays the animation, and the toast is shown once
     * ever because of the stored flag. The attention request is sent with 1 for follow and 0 for
     * unfollow, falling back to empty id and name.
     */
    fun updateFollowState(followCircle: Boolean) {
        viewModel.mainResult.value?.prireNix?.let {
            viewModel.mainResult.value?.prireNix?.follow = followCircle
            if (followCircle) {
                if (kvHelper.localKvStore.isShowAttentionToast) {
                    ToastUtil2.runOnMain { ToastUtil2.showToastRes(R.string.concern_circle_success) }
                    kvHelper.localKvStore.isShowAttentionToast = false
                }
                kvHelper.localKvStore.isShowAttentionIcon = false

                binding.ivAttention.isInvisible = true
                // 展示关注成功的lottie
                binding.lavAttention.isInvisible = false
                binding.lavAttention.playAnimation()
                binding.lavAttention.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // When the follow animation ends, the header goes back to the plain icon
                        // layout.
                        updateAttentionView(false)
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                })
            } else {
                updateAttentionView(false)
            }
            // 更新关注状态
            attentionViewModel.requestAttention(if (followCircle) 1 else 0, 2, it.id ?: "", it.name ?: "")
        }
    }

    /**
     * When followed, the animation view is visible at its last frame and the icon is invisible but
     * keeps its space. When not followed, the animation view is gone and the icon is tinted from
     * lastBackgroundColor; for example, 0.5f gives a grey halfway between white and black.
     */
    fun updateAttentionView(followCircle: Boolean) {
        binding.lavAttention.isVisible = followCircle
        binding.ivAttention.isInvisible = followCircle
        if (followCircle) {
            binding.lavAttention.progress = 1f
        }
        val imageTintColor = runCatching {
            // ArgbEvaluator returns an Object, so the result is cast to Int; if this throws, the
            // tint falls back to white.
            ArgbEvaluator().evaluate(lastBackgroundColor, Color.WHITE, Color.BLACK) as Int
        }.getOrElse {
            Color.WHITE
        }
        binding.ivAttention.imageTintList = if (followCircle)
            null else ColorStateList.valueOf(imageTintColor)
    }

    /**
     * Returns at once when no info is loaded. A single game opens its detail page. Any other
     * count, including zero, joins the ids, so [12, 34] becomes "12,34", and opens the multi-game
     * page with the parsed categoryId, or 7801 when that is missing or not numeric.
     */
    fun openGameDetail() {
        val gameList = getPrireNixInfo()?.androidGameList?.map { it.gameId } ?: return

        if (gameList.size == 1) {
            val gameId = gameList[0]
            GameDetailNavigator.navigateToGameDetail(
                this,
                gameId,
                ResIdBean().setCategoryID(4802)
                    .setGameId("$gameId").setSource(1),
                "",
            )
            return
        }
        val data = gameList.joinToString(",")
        CommunityNav.openMultiGame(
            args.categoryId?.toIntOrNull() ?: 7801,
            this@PrireNixMainFragment,
            data
        )
    }

    fun getCurrentTabFragment(): CircleBlockFragment? {
        return getTabFragment(binding.vpPrireNix.currentItem)
    }

    /**
     * Finds the child fragment by the tag "f" plus the adapter's item id. It returns null for a
     * negative position, a missing adapter, a page not yet created, a fragment of another type, or
     * an exception from getItemId.
     */
    fun getTabFragment(position: Int): CircleBlockFragment? {
        if (position < 0) return null
        val adapter = pagerAdapter ?: return null
        return runCatching {
            childFragmentManager.findFragmentByTag("f${adapter.getItemId(position)}") as? CircleBlockFragment
        }.getOrNull()
    }

    fun getPrireNixInfo(): PrireNixMainResult.PrireNixMainInfo? {
        return viewModel.mainResult.value?.prireNix
    }

    fun getCircleId(): String? {
        val circleId = getPrireNixInfo()?.id
        // Loaded circle data wins over the nav args. An empty id falls back to args.prireNixId.
        return if (circleId.isNullOrEmpty()) args.prireNixId else circleId
    }

    /**
     * A loaded game id of 0 or less falls back to args.gameId.
     */
    fun getAndroidGameId(): Long {
        val gameId = getPrireNixInfo()?.androidGameId ?: 0L
        return if (gameId <= 0) args.gameId else gameId
    }


    /**
     * These accessors give the helper objects built with this fragment access to its arguments,
     * its private key-value store, the adapter and the view model.
     */
    fun getFragmentArgs(): PrireNixMainFragmentArgs {
        return args
    }

    fun getSettingsKv(): MetaKVStore = kvHelper

    fun getFeedAdapter(): TopArticleAdapter = feedAdapter

    fun getPrireNixViewModel(): PrireNixMainViewModel = viewModel

    /**
     * Does nothing unless taskTarget contains one of the two publish markers. For example, a text
     * task with progress 40 and no error sets the bar to 40, shows the publishing text, hides the
     * status row and uses the text icon.
     */
    fun updatePublishState(
        taskTarget: String,
        localPath: String?,
        errorMessage: String?,
        isTextError: Boolean,
        progress: Int
    ) {
        Logger2.log("checkcheck_upload_article, progress: $progress")
        val isImageUpload = when {
            taskTarget.contains("community_publish_image") -> true
            taskTarget.contains("community_publish_text") -> false
            else -> return
        }
        binding.uploadStatus.run {
            root.isVisible = true
            pbUpload.isVisible = true
            pbUpload.progress = progress
            llStatus.isVisible = isTextError
            tvStatus.text =
                if (isTextError) {
                    getString(R.string.upload_error)
                        .also {
                            ivStatus.setImageDrawable(
                                ContextCompat.getDrawable(requireContext(), R.drawable.icon_republish)
                            )
                            tvUpload.text = getString(R.string.republish)
                            // Inside run, this refers to the upload status binding, so the
                            // republish handler receives the task target and the views it updates.
                            tvUpload.setClickListener(TaskItemClickLambda(this@PrireNixMainFragment, taskTarget, this))
                            if (!errorMessage.isNullOrEmpty()) {
                                ToastUtil2.showToastIfNotEmpty(errorMessage)
                            }
                        }
                } else {
                    getString(R.string.publishing)
                }
            val ivUpload = ivUpload
            if (isImageUpload) {
                // A null path makes Uri.fromFile throw, and runCatching turns that into a null uri
                // that is passed on to Glide.
                val uri = runCatching {
                    Uri.fromFile(localPath?.let { File(it) })
                }.getOrNull()
                Glide.with(this@PrireNixMainFragment)
                    .asBitmap()
                    .load(uri)
                    .frame(1000000L)
                    .placeholder(R.drawable.placeholder_corner_8)
                    .transform(RoundedCorners(8))
                    .into(ivUpload)
            } else {
                ivUpload.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.icon_publish_text)
                )
            }
        }
    }

    /**
     * The teardown reads binding throughout, so it runs before super.onDestroyView, undoing in
     * turn the listeners, mediator, adapters and helpers that initView set up.
     */
    override fun onDestroyView() {
        binding.lavAttention.cancelAnimation()
        binding.lavAttention.removeAllAnimatorListeners()
        binding.appBarLayout.removeOnOffsetChangedListener(refreshHelper)
        clearFragmentResultListener("result_article_detail")
        topAnalyticHelper?.release()
        topAnalyticHelper = null
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        binding.includeHeader.rvTop.adapter = null
        ViewPager2StateFix.tryRestoreState(binding.vpPrireNix, null, null)
        binding.vpPrireNix.adapter = null
        binding.circleTabLayout.clearOnTabSelectedListeners()
        // The context holder set in initView is released here, so the view model, which outlives
        // the view, no longer holds it.
        viewModel.contextHolder?.release()
        viewModel.contextHolder = null
        animator?.cancel()
        animator = null
        super.onDestroyView()
    }

    /**
     * Nothing is sent before circle info has loaded. For example, resuming at 10,000 ms and
     * pausing at 25,000 ms reports a duration of 15,000; a null categoryId is sent as "".
     */
    override fun onPause() {
        super.onPause()
        val info = getPrireNixInfo() ?: return
        val circleName = info.name.toString()
        val duration = System.currentTimeMillis() - resumeTime
        EventTracker.trackWithPairs(
            EventCatalog.CIRCLE_PAGE_DURATION,
            Pair("gamecirclename", circleName),
            Pair("duration", duration),
            Pair("show_categoryid", args.categoryId ?: "")
        )
    }

    override fun onResume() {
        super.onResume()
        resumeTime = System.currentTimeMillis()

        Logger2.log("prireNixNeedRemoveSplash onResume false")
        // The flag is reset on every resume, not only the first one.
        HotSplashLifecycle.prireNixNeedRemoveSplash = false
    }

    fun updateTopListHeight(topList: List<PrireNixMainResult.TopListData>?) {
        // The toolbar height is AppHelpers.dpToPx(48) minus an offset that is negative when the top list is
        // null or empty. So an empty list adds statusBarHeightDp, a non-empty list adds nothing,
        // and the status bar height is always added on top.
        binding.bgToolbar.minimumHeight = AppHelpers.dpToPx(48) - (if (topList.isNullOrEmpty()) {
            -statusBarHeightDp
        } else {
            0
        }) + StatusBarUtils.getStatusBarHeight(requireContext())
    }

    /**
     * Reuses the header's GradientDrawable if it has one, otherwise creates a new one. The
     * gradient runs from colorInt at the bottom to transparent (0) at the top. Any error leaves a
     * plain GradientDrawable, and the strip and button colors are still applied afterwards.
     */
    fun applyHeaderColor(colorInt: Int) {
        try {
            val headerBg = binding.includeHeader.llGame.background
            val gradient = if (headerBg is GradientDrawable) headerBg else GradientDrawable()
            gradient.apply {
                orientation = GradientDrawable.Orientation.BOTTOM_TOP
                colors = intArrayOf(colorInt, 0)
                gradientType = GradientDrawable.LINEAR_GRADIENT
            }
            binding.includeHeader.llGame.background = gradient
        } catch (t: Throwable) {
            Logger2.logError(t.toString())
            binding.includeHeader.llGame.background = GradientDrawable()
        }
        binding.includeHeader.vTop.setBackgroundColor(colorInt)
        binding.includeHeader.dpnDownloadGame.setCoveredTextColor(colorInt)
        binding.includeHeader.dpnUpdateGame.setCoveredTextColor(colorInt)
        binding.includeHeader.tvPrireNixPlayGame.setTextColor(colorInt)
    }

}
