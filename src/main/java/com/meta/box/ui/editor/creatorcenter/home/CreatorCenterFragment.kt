/*
 * Shows the creator center page: a creator's profile and totals, an event banner, a featured
 * content list and a button to apply as a creator. Loading runs in a fixed order: the detail
 * request succeeds, fills the header and stores releaseCount, then starts the content load. The
 * loaded content feeds both the Epoxy controller and the banner. Apply status and apply result
 * come through separate state subscriptions that change the button, show toasts and send events.
 * worksCount and isCreator are kept on the fragment and read by trackContentExposure whenever an
 * exposure is reported.
 */
package com.meta.box.ui.editor.creatorcenter.home

import com.meta.box.util.extension.setFormattedText

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import ugc.banner.UgcBannerAdapter
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.model.RalroVikConfig
import com.meta.box.data.model.editor.UgcCreatorApply
import com.meta.box.data.model.editor.UgcCreatorCenter
import com.meta.box.data.model.editor.UgcCreatorContent
import com.meta.box.ui.core.BaseEpoxyFragment
import com.meta.box.ui.view.AutoSaveBanner
import com.meta.box.util.extension.navigateUp3
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.gone
import com.meta.box.util.extension.setVisibleOrGone
import com.meta.box.util.extension.showToast
import com.meta.box.util.extension.showToastRes
import com.meta.box.util.extension.setVisibilityAnimated
import app.ui.epoxy.simpleController
import app.editor.creatorcenter.ApplyStatusChecker
import app.editor.creatorcenter.ContentLoadTrigger
import app.editor.creatorcenter.CreatorCenterItemFactory
import app.editor.creatorcenter.CreatorCenterPageListener
import app.editor.creatorcenter.DetailLoadTrigger
import kotlinx.coroutines.semaphore.CommentUiHelper
import okhttp3.internal.toLongOrDefault
import app.log2.LogWriter.addSpan as spans
import app.util6.ToastUtil2
import app.viewbinding.EventBannerBinding

/**
 * 创作者中心。
 * 展示创作者信息、数据统计、活动轮播以及精选内容列表。
 */
class CreatorCenterFragment : BaseEpoxyFragment<EventBannerBinding>(R.layout.fragment_creator_center) {

    companion object {
        /**
         * Sends a button click event with the given name under the "creatorbutton" key; the rule
         * and statistics entries below use it.
         */
        fun trackCreatorButtonClick(buttonName: String) {
            EventTracker.trackWithPairs(EventCatalog.CREATOR_CENTER_BUTTON_CLICK, "creatorbutton" to buttonName)
        }
    }

    /**
     * Holds the detail, content, applyStatus and applyResult state that this fragment subscribes
     * to.
     */
    private val vm: CreatorCenterViewModel by fragmentViewModel()

    override fun getPageName() = "创作者中心"

    /** 我的创作总条目，用于埋点 */
    var worksCount = 0L

    /** 申请成功标记，页面销毁时回传结果 */
    private var hasApplied = false

    /**
     * Created lazily with an empty list and belongs to the fragment rather than the view, so the
     * content observer refills this same instance through setData.
     */
    val bannerAdapter by lazy {
        UgcBannerAdapter(ArrayList())
    }

    /**
     * The four dp values are converted once at construction and reused for list spacers, indicator
     * sizing and the banner corner radius.
     */
    private val smallSpacing = kotlin.jvm.internal.AppHelpers.dpToPx(4)

    private val mediumSpacing = kotlin.jvm.internal.AppHelpers.dpToPx(8)

    private val largeSpacing = kotlin.jvm.internal.AppHelpers.dpToPx(12)

    private val xlargeSpacing = kotlin.jvm.internal.AppHelpers.dpToPx(16)

    /** 埋点参数 ifcreator */
    var isCreator = 1L

    /**
     * Rebuilds only when CreatorCenterState.content changes; it emits models only for a Success
     * with a non-empty selectedContent list, so loading, failure or an empty list produce no rows.
     */
    override fun createController() = simpleController(vm, CreatorCenterState::content) { content ->
        val contentList = content()?.selectedContent
        if (content is Success && !contentList.isNullOrEmpty()) {
            spans(height = xlargeSpacing, width = MATCH_PARENT)
            for (ralroVikConfig in contentList) {
                // Each item gets its own click handler and exposure reporter, both bound to this
                // fragment.
                val handleItemClick = VideoItemClickHandler(this@CreatorCenterFragment)
                val trackContentExposure = VideoItemReporter(this@CreatorCenterFragment)
                add(CreatorCenterItemFactory(ralroVikConfig, handleItemClick, trackContentExposure))
            }
            // Closing spacer of mediumSpacing height after the last item, matching the
            // xlargeSpacing one before the first.
            spans(height = mediumSpacing, width = MATCH_PARENT)
        }
    }

    override fun getRecyclerView(): EpoxyRecyclerView = binding.rvSelectContent

    /**
     * The UI is driven by the subscriptions in onViewCreated and by the controller, not by
     * invalidate.
     */
    override fun invalidate() = Unit

    override fun onDestroy() {
        // hasApplied becomes true only in the applyStatus 4 branch, so the empty result under this
        // key is sent at most once, when the fragment itself is destroyed rather than only its
        // view.
        if (hasApplied) {
            setFragmentResult("CreatorCenterFragment_apply", Bundle.EMPTY)
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The banner is destroyed before super runs, while the binding can still be read.
        binding.banner.destroy()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads a fixed remote image as the header background; it does not depend on any loaded
        // state.
        Glide.with(this).load("https://cdn.example/1687852308063_865.png").into(binding.ivTopBg)
        binding.tbl.setOnBackClickedListener {
            navigateUp3()
        }
        // Tracks "ruleinterface" before navigating to the rules page.
        binding.tbl.setRightIconClickCondition(false) {
            CreatorCenterFragment.trackCreatorButtonClick("ruleinterface")
            findNavController().navigate(R.id.creation_rule)
        }
        binding.lv.bindRetryClicks {
            vm.runWithState(DetailLoadTrigger(vm))
        }
        binding.vCreationStatics.setClickListener {
            CreatorCenterFragment.trackCreatorButtonClick("datadetails")
            findNavController().navigate(R.id.creation_statistics)
        }
        // ApplyStatusChecker runs against the current state; its outcome reaches the UI only
        // through the applyStatus and applyResult subscriptions below.
        binding.vBecomeCreator.setClickListener {
            EventTracker.trackEvent(EventCatalog.BECOME_CREATOR_CLICK)
            vm.runWithState(ApplyStatusChecker(vm))
        }
        EpoxyVisibilityTracker().also {
            // An item counts as a partial impression once 66 percent of it is visible.
            it.partialImpressionThresholdPercentage = 66
        }.attach(getRecyclerView())
        // Loading shows the counting-down loader and failure shows the network state; retry
        // re-runs DetailLoadTrigger. worksCount is set from releaseCount before ContentLoadTrigger
        // runs.
        onAsync(vm, CreatorCenterState::detail, onFail = { _, _ ->
            binding.lv.showByNetwork()
        }, onLoading = {
            binding.lv.showLoading(true)
        }, onSuccess = { value -> val detail = value as UgcCreatorCenter
            binding.lv.hide()
            binding.sivAvatar.setVisibilityAnimated()
            Glide.with(this).load(detail.userIcon).into(binding.sivAvatar)
            binding.tvUserName.text = detail.userName
            binding.tvWorkCount.setFormattedText(R.string.creator_work_count, detail.releaseCount)
            detail.sumData?.let { data ->
                binding.tvLikeCount.text = CommentUiHelper.formatCountShort(data.likeCount)
                // When sumData is null, none of the three counts is changed, so they keep their
                // layout text.
                binding.tvCommentCount.text = CommentUiHelper.formatCountShort(data.commentCount)
                binding.tvPvCount.text = CommentUiHelper.formatCountShort(data.pvCount)
            }
            worksCount = detail.releaseCount
            vm.runWithState(ContentLoadTrigger(vm))
        })
        // 监听申请状态
        vm.onEach(CreatorCenterState::applyStatus) { status ->
            if (status == -1) return@onEach
            // Values other than 0, 1, 2 and 4 match no branch and leave the views unchanged.
            when (status) {
                0 -> {
                    arrayOf(binding.vBecomeCreator, binding.tvBecomeCreator, binding.ivBecomeCreator).setVisibleOrGone(true)
                }
                // Both 1 and 2 keep the button without its icon; only 1 changes the label to the
                // audit text, so 2 keeps the current label.
                1, 2 -> {
                    arrayOf(binding.vBecomeCreator, binding.tvBecomeCreator).setVisibleOrGone(true)
                    binding.ivBecomeCreator.gone(true)
                    if (status == 1) {
                        binding.tvBecomeCreator.setText(R.string.apply_creator_audit)
                    }
                }
                // Status 4 hides the apply button, shows the statistics group, sets the ifcreator
                // parameter to 0 and marks the result to be sent in onDestroy.
                4 -> {
                    arrayOf(binding.vBecomeCreator, binding.tvBecomeCreator, binding.ivBecomeCreator).setVisibleOrGone(false)
                    binding.groupStatistics.setVisibilityAnimated()
                    isCreator = 0L
                    hasApplied = true
                }
            }
        }
        // uniqueOnly() stops a result that was already handled from being handled again when the
        // view is recreated.
        vm.onAsync(CreatorCenterState::applyResult, uniqueOnly(), onFail = { error ->
            EventTracker.trackWithPairs(EventCatalog.APPLY_RESULT, "applyresult" to 0L)
            ToastUtil2.showToast(error.message)
        }) { result: UgcCreatorApply ->
            if (result.applyStatus == 2) {
                // A status of 2 shows the server's failReason, or the generic failure text when it
                // is null.
                showToast(result.failReason ?: getString(R.string.apply_creator_fail))
            } else if (result.applyStatus == 4) {
                showToastRes(R.string.apply_creator_ok)
                isCreator = 0L
            }
            // The event carries the raw status, for example 2 or 4, while a failed request sends 0
            // from onFail.
            EventTracker.trackWithPairs(EventCatalog.APPLY_RESULT, "applyresult" to result.applyStatus.toLong())
        }
        // The banner group appears only when eventSquare has entries, and the featured list group
        // is hidden when selectedContent is null or empty; the two checks are independent.
        vm.onAsync(CreatorCenterState::content, onSuccess = { content: UgcCreatorContent ->
            val eventSquare = content.eventSquare
            if (!eventSquare.isNullOrEmpty()) {
                binding.groupEvent.setVisibilityAnimated()
                val size = eventSquare.size
                binding.indicator.a.apply {
                    b = 4
                    i = smallSpacing.toFloat()
                    j = mediumSpacing.toFloat()
                    h = smallSpacing.toFloat()
                    c = 0
                    g = smallSpacing.toFloat()
                }
                val indicatorWrapper = AutoSaveBanner.IndicatorWrapper(binding.indicator)
                bannerAdapter.setData(eventSquare)
                // The adapter is attached only once, so later content successes just replace its
                // data.
                if (binding.banner.adapter == null) {
                    binding.banner.adapter = bannerAdapter
                }
                // Auto-loop turns on only when there is more than one event; one event stays
                // still, while three rotate every 3000 ms.
                binding.banner.isAutoLoop(size > 1)
                    .setLoopTime(3000)
                    .addBannerLifecycleObserver(viewLifecycleOwner)
                    .setIndicator(indicatorWrapper, false)
                    .setBannerRound2(largeSpacing.toFloat())
                    .setOnBannerListener(androidx.activity.result.ActivityResultDispatcher(this, 10))
                    .addOnPageChangeListener(CreatorCenterPageListener(this@CreatorCenterFragment))
                // If the start item cannot be resolved or is not a RalroVikConfig, the exposure
                // event is skipped instead of crashing.
                runCatching {
                    // Reports the event at the banner's start position once for each content
                    // success.
                    trackContentExposure(
                        bannerAdapter.getRealData(binding.banner.startPosition) as RalroVikConfig
                    )
                }
            }
            binding.groupSelectContent.gone(content.selectedContent.isNullOrEmpty())
        })
    }

    /**
     * Reads isCreator and worksCount when it is called, so it reports the latest values; isCreator
     * starts at 1 until status 4 or a successful apply sets it to 0, and a uniqueCode that does
     * not parse as a number, such as "abc", is sent as 0.
     */
    fun trackContentExposure(ralroVikConfig: RalroVikConfig) {
        EventTracker.trackWithPairs(
            EventCatalog.CONTENT_EXPOSURE, *arrayOf(
                "ifcreator" to isCreator,
                "worksnum" to worksCount,
                "eventuniqueCode" to ralroVikConfig.uniqueCode.toLongOrDefault(0)
            )
        )
    }
}
