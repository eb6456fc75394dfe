/*
 * Shows a UGC detail screen: it sizes the collapsing header to the status bar, reports a show
 * event, and redraws follow, like and download widgets from data held by viewModel and viewModel2.
 * initView wires layout, listeners and LiveData observers, and the observers hand each stream to a
 * handler object built with this fragment. loadFirstData starts the two loads; the handlers and
 * public update methods then read the cached viewModel.detailData value, so they do nothing until
 * that value arrives. The tab and offset listeners are fields, so the same instances are added in
 * initView and removed in onDestroyView.
 */
package com.meta.box.ui.detail.ugc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs

import com.google.android.material.tabs.TabLayout
import com.meta.box.R
import app.viewbinding.GameDetailBinding2 as FragmentUgcDetailBinding
import com.meta.box.function.metaverse.GlVersionChecker
import com.meta.box.util.extension.dp
import com.meta.box.util.extension.filterNonNullValues
import com.meta.box.util.extension.navigateUp3
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setHeight
import com.meta.box.util.extension.setMarginsPartial
import com.meta.box.util.extension.setPaddingsPartial
import com.meta.box.util.extension.setTextColorRes
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.setVisibleOrGone

import org.koin.androidx.viewmodel.ext.android.viewModel

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.ui.helper.ViewAnimationUtils
import app.tellevio.HomepageOffsetListener
import app.navigation.CommunityNav
import app.editor2.BaseEditorFragment
import kotlinx.coroutines.semaphore.CommentUiHelper
import app.util6.StatusBarUtils
import app.ugc.detail.BanStatusHandler2
import app.ugc.detail.CopyResultHandler2
import app.ugc.detail.DownloadStateHandler
import app.ugc.detail.ErrorToastHandler
import app.ugc.detail.FloatProgressHandler
import app.ugc.detail.ProgressChangeHandler
import app.ugc.detail.ProgressUpdateHandler
import app.ugc.detail.TemplateSelectHandler
import app.ugc.detail.UgcDetailInfoBinder
import app.ugc.detail.UgcDetailFragmentArgs
import app.ugc.detail.UgcDetailViewModel
import app.viewbinding.property.FragmentViewBindingProperty

class UgcDetailFragment : BaseEditorFragment() {

    /**
     * The layout is inflated with no parent and not attached; the base class is expected to use
     * the binding's root as the fragment view.
     */
    override val binding by FragmentViewBindingProperty(this) {
        FragmentUgcDetailBinding.bind(
            layoutInflater.inflate(
                R.layout.fragment_ugc_detail,
                null,
                false,
            ),
        )
    }
    val viewModel: UgcDetailViewModel by viewModel()
    val navArgs by navArgs<UgcDetailFragmentArgs>()

    /**
     * Status bar height plus the dp_44 content height, computed in initView; stays 0 if context
     * was null there.
     */
    var toolbarHeight: Int = 0
    var needStartGame = false
    var timestamp = 0L

    var scrollRange = 0

    // lottie 动画相对下载进度位置的横向偏移
    val lottieOffset = 39.dp
    val extraOffset = 156.dp


    override fun getPageName(): String {
        return "UGC详情页"
    }

    override fun initView() {
        val context = context
        if (context != null) {
            // 初始化状态栏高度
            val statusBarHeight = StatusBarUtils.getStatusBarHeight(context)
            // If dp_44 resolves to 132 px and the status bar is 72 px, toolbarHeight is 204 and,
            // with dp_185 at 555 px, scrollRange is 351.
            val contentHeight = context.resources.getDimensionPixelSize(R.dimen.dp_44)
            toolbarHeight = statusBarHeight + contentHeight
            scrollRange = context.resources.getDimensionPixelSize(R.dimen.dp_185) - toolbarHeight
            binding.ivBack.setHeight(toolbarHeight)
            binding.ivBack.setPaddingsPartial(top = statusBarHeight)

            binding.tvDownloadProject.setMarginsPartial(top = statusBarHeight)
            binding.abl.setPaddingsPartial(top = toolbarHeight)
            // The top edge keeps a fixed 140 dp offset from the screen top, because the app bar
            // padding already pushes content down by toolbarHeight.
            binding.vTopEdge.setMarginsPartial(top = 140.dp - toolbarHeight)

            // Cloning the root constraints, raising only the toolbar background's minimum height
            // and reapplying them leaves every other constraint as defined in the layout.
            val cs = ConstraintSet()
            cs.clone(binding.root)
            cs.constrainMinHeight(R.id.v_toolbar_bg, toolbarHeight)
            cs.applyTo(binding.root)

            binding.ivBack.setClickListener {
                navigateUp3()
            }

            binding.abl.addOnOffsetChangedListener(offsetListener)
            binding.tabLayout.addOnTabSelectedListener(tabListener)
            binding.lv.setNetErrorClickListener {
                loadFirstData()
            }
            binding.lv.setRetryClickListener {
                loadFirstData()
            }

            // The show event merges the navigation source bean with current ids; getUgcId and
            // getParentId fall back to navArgs because detail data is normally not loaded yet.
            val show_bean = navArgs.resIdBean
            val params = mutableMapOf(
                "ugcid" to getUgcId(),
                "parentid" to getParentId(),
                "show_categoryid" to show_bean.categoryID,
                "show_param1" to show_bean.param1,
                "show_param2" to show_bean.param2,
                "show_source" to show_bean.source,
                "show_paramextra" to (show_bean.paramExtra ?: ""),
            )
            // putAll lets a non-null extra replace a base key of the same name, such as "ugcid".
            params.putAll(show_bean.extras.filterNonNullValues())
            EventTracker.trackEvent(EventCatalog.UGC_DETAIL_SHOW, params)
        }

        // followType 1 marks the user followed, 2 unfollowed, and any other value is ignored. The
        // flag is changed on the cached object in place, which does not re-notify detailData
        // observers, so updateFollowUi redraws directly; nothing happens before detail data
        // exists.
        setFragmentResultListener("RESULT_FOLLOW_CHANGE") { _, bundle ->
            when (bundle.getInt("followType")) {
                1 -> {
                    viewModel.detailData.value?.let {
                        it.followUser = true
                        updateFollowUi()
                    }
                }
                2 -> {
                    viewModel.detailData.value?.let {
                        it.followUser = false
                        updateFollowUi()
                    }
                }
            }
        }

        // All observers use viewLifecycleOwner, so they detach with the view and are registered
        // anew when initView runs for a new view.
        viewModel.detailData.observe(viewLifecycleOwner, Observer(UgcDetailInfoBinder(this)))
        viewModel.followChangeCallback.observe(viewLifecycleOwner) { isFollowed, _ ->
            viewModel.detailData.value?.let {
                // Dispatched only when a successful request changed the state; the second value
                // only says whether to show a toast.
                it.followUser = isFollowed
                updateFollowUi()
            }
        }
        viewModel.refreshCallback.observe(viewLifecycleOwner) {
            loadFirstData()
        }
        viewModel.editorTemplateCallback.observe(viewLifecycleOwner, TemplateSelectHandler(this))
        // binding.dpb.progressListeners is observed like the view model streams and dispatched to
        // ProgressChangeHandler.
        binding.dpb.showRocket = true
        binding.dpb.progressListeners.observe(viewLifecycleOwner, ProgressChangeHandler(this))
        viewModel2.startingLiveData.observe(viewLifecycleOwner, Observer(DownloadStateHandler(this)))
        viewModel2.stateLiveData.observe(viewLifecycleOwner, Observer(ProgressUpdateHandler(this)))
        viewModel2.payLiveData.observe(viewLifecycleOwner, Observer(FloatProgressHandler(this)))
        viewModel.shareCallback.observe(viewLifecycleOwner, BanStatusHandler2(this))
        viewModel.toastCallback.observe(viewLifecycleOwner, ErrorToastHandler(this))
        viewModel.deleteResultCallback.observe(viewLifecycleOwner, CopyResultHandler2(this))
    }

    /**
     * Runs from both retry listeners and refreshCallback, and always requests navArgs.ugcId rather
     * than the id of already loaded data.
     */
    override fun loadFirstData() {
        binding.lv.showLoading(true)
        viewModel.fetchUgcDetail(navArgs.ugcId)
        viewModel2.loadData()
    }

    /**
     * Prefers the id from loaded detail data and falls back to the navigation argument before the
     * load completes.
     */
    fun getUgcId(): String {
        return (viewModel.detailData.value?.id ?: navArgs.ugcId).toString()
    }

    fun getParentId(): String {
        return (viewModel.detailData.value?.gameCode ?: navArgs.parentId).toString()
    }


    fun getViewModel() = viewModel

    /**
     * needStartGame is restored from saved state, defaulting to navArgs.isStartGame when the key
     * is absent, and is set before super.onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        needStartGame = if (savedInstanceState != null) {
            savedInstanceState.getBoolean("key_need_start_game", navArgs.isStartGame)
        } else {
            navArgs.isStartGame
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Tied to viewLifecycleOwner, so the back callback is removed when the view is destroyed
        // and added again with each new view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navigateUp3()
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Undoes the registrations from initView so the listeners, which capture this fragment, are
     * not kept by a view being destroyed.
     */
    override fun onDestroyView() {
        binding.abl.removeOnOffsetChangedListener(offsetListener)
        binding.tabLayout.removeOnTabSelectedListener(tabListener)
        clearFragmentResultListener("RESULT_FOLLOW_CHANGE")
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("key_need_start_game", needStartGame)
        super.onSaveInstanceState(outState)
    }


    /**
     * Followed state uses the concern text, grey styling and zero start padding; unfollowed uses
     * white text on the orange background with 16 dp start padding. Does nothing without detail
     * data.
     */
    fun updateFollowUi() {
        viewModel.detailData.value?.run {
            if (followUser) {
                binding.ivFollow.setVisibleOrGone(true)
                binding.tvFollow.setText(R.string.user_concern)
                binding.tvFollow.setTextColorRes(R.color.color_999999)
                binding.tvFollow.setBackgroundResource(R.drawable.bg_corner_20_a9a9a9_stroke_1)
                binding.tvFollow.setPaddingsPartial(start = 0)
            } else {
                binding.ivFollow.setVisibilityAnimatedPartial()
                binding.tvFollow.setText(R.string.user_unconcern)
                binding.tvFollow.setTextColorRes(R.color.white)
                binding.tvFollow.setBackgroundResource(R.drawable.bg_corner_ff7210_s_20)
                binding.tvFollow.setPaddingsPartial(start = 16.dp)
            }
        }
    }

    /**
     * The bounce plays only when the item is liked and shouldAnim is true; the like count text is
     * reformatted in both states.
     */
    fun updateLikeUi(shouldAnim: Boolean) {
        viewModel.detailData.value?.run {
            if (likeIt) {
                binding.tvLike.setTextColorRes(R.color.color_FF7211)
                binding.ivLike.setImageResource(R.drawable.ic_ugc_detail_liked)
                if (shouldAnim) ViewAnimationUtils.bounceView(binding.ivLike)
            } else {
                binding.tvLike.setTextColorRes(R.color.color_999999)
                binding.ivLike.setImageResource(R.drawable.ic_ugc_detail_like)
            }
            binding.tvLike.text = CommentUiHelper.formatCount(loveQuantity, null)
        }
    }

    /**
     * Progress here is on a 0–100 scale. The animation only plays while paying or while dpb is in
     * state 1, which updateDownloadButton sets, and it stops whenever startingLiveData's second
     * value is true or progress reaches 100.
     */
    fun updateDownloadProgress(progress: Float) {
        if (viewModel2.startingLiveData.value?.second == true) {
            binding.lav.cancelAnimation()
            binding.lav.setVisibleOrGone(true)
        } else if (viewModel2.isPaying.get() || binding.dpb.getState() == 1) {
            if (progress < 100f) {
                binding.lav.setVisibilityAnimatedPartial()
                if (!binding.lav.isAnimating) {
                    binding.lav.playAnimation()
                }
                binding.lav.setMarginsPartial(
                    start = (progress / 100 * binding.downloadLayout.width).toInt() - lottieOffset
                )
            } else {
                binding.lav.cancelAnimation()
                binding.lav.setVisibleOrGone(true)
            }
        } else {
            binding.lav.cancelAnimation()
            binding.lav.setVisibleOrGone(true)
        }
    }

    // 是否已开始展示下载进度
    var downloadStarted = false

    /**
     * Skipped entirely while startingLiveData's second value is true; otherwise it marks the
     * download as started and puts dpb in state 1 before animating.
     */
    fun updateDownloadButton(progress: Float) {
        val isLoadingVisible = viewModel2.startingLiveData.value?.second
        if (isLoadingVisible == true) return

        downloadStarted = true
        binding.dpb.setState(1)
        // progress is a 0–1 fraction scaled to percent, then remapped so early progress fills
        // quickly. For example 0.75 gives 75, which the 50–99 branch maps to (25 × 29 / 49) + 70 ≈
        // 84.8.
        val percent = progress * 100
        binding.dpb.animateToProgress(
            when {
                percent <= 0f -> {
                    // Zero or negative progress still shows a 3.5 sliver so the bar is never empty
                    // once started.
                    3.5f
                }
                // 0 - 30 -> 3.5 - 50
                percent <= 30f -> {
                    // 15 percent maps to 3.5 + 15 × 46.5 / 30 = 26.75, and 30 maps to 50.
                    3.5f + percent * 46.5f / 30
                }
                // 30 - 50 -> 50 - 70
                percent <= 50f -> {
                    // A straight offset of 20, so 40 percent shows as 60 and 50 shows as 70.
                    percent + 20
                }
                // 50 - 99 -> 70 - 99
                percent <= 99f -> {
                    (percent - 50) * 29 / 49 + 70
                }
                else -> {
                    // Anything above 99 percent is drawn as full.
                    100f
                }
            },
            true
        )
    }

    /**
     * Tab 1 acts as a button, not a page: selecting it logs a click, opens the community main page
     * when hasPrireNix is set and gameCode parses as a Long, then selects tab 0 again. That
     * re-selection calls onTabSelected with position 0, which does nothing.
     */
    private val tabListener: TabLayout.OnTabSelectedListener =
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab ?: return
                if (tab.position == 1) {
                    val ugcId = getUgcId()
                    val parentId = getParentId()

                    EventTracker.trackWithPairs(
                        EventCatalog.UGC_TAB_CLICK,
                        "ugcid" to ugcId,
                        "parentid" to parentId,
                        "type" to 2L,
                    )
                    viewModel.detailData.value?.let {
                        // A missing or non-numeric gameCode skips navigation silently, but the
                        // click is still logged and tab 0 is still reselected.
                        if (it.hasPrireNix) {
                            it.gameCode?.toLongOrNull()?.let { gameId ->
                                CommunityNav.openPrireNixMain(
                                    this@UgcDetailFragment,
                                    gameId,
                                    null,
                                    packageName = it.packageName,
                                    isFromUgcDetail = true,
                                )
                            }
                        }
                    }
                    // 切回第一个 tab
                    val gameTabAt = binding.tabLayout.getTabAt(0) ?: return
                    binding.tabLayout.selectTab(gameTabAt, true)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

        }

    // AppBar 滚动监听
    private val offsetListener = HomepageOffsetListener(this)

    companion object {
        // Opens the editor only after the GL support check passes; if detail data is not loaded,
        // it returns without launching. The launch passes the original navigation source bean and
        // an empty game name when ugcGameName is null.
        fun openEditor(fragment: UgcDetailFragment) {
            // 这里先做兼容性检测
            if (GlVersionChecker.checkSupportAndShowTip(fragment)) {
                val detail = fragment.getViewModel().detailData.value ?: return
                fragment.launchHelper.startPackageGame(
                    id = detail.id,
                    packagename = detail.packageName,
                    resIdBean = fragment.navArgs.resIdBean,
                    gameCode = detail.gameCode,
                    gameName = detail.ugcGameName.orEmpty(),
                    detail = detail,
                )
            }
        }
    }
}
