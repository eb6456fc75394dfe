/*
 * Shows recommended tags in an Epoxy list so the user can pick some, skip, or submit. The argument
 * tagData goes to the view model through initTagData. The controller draws tagList, and the
 * selectedItems subscription drives the submit button. Submitting runs TagReportCoroutine.report,
 * which logs an event and calls submitSelectedTags. Toasts and close events come back through the
 * view model's flows, and closing removes this fragment.
 */
package com.meta.box.ui.tag

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.meta.box.data.model.recommend.tag.RecommendTagListApiResult
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.mvrx.fragmentViewModel
import com.meta.box.R
import com.meta.box.ui.core.BaseEpoxyFragment
import com.meta.box.ui.core.views.MetaEpoxyController
import com.meta.box.util.extension.collectIn
import com.meta.box.util.extension.setThrottledClick
import com.meta.box.util.extension.showToast
import app.ui.epoxy.simpleController
import app.viewbinding.SubmitListBinding as FragmentRecommendTagListBinding
import kotlinx.coroutines.launch
import app.recommend.tag.RecommendTagBuildModels
import app.recommend.tag.RecommendTagListFragmentArgs

/**
 * 推荐标签列表页
 */
class RecommendTagListFragment: BaseEpoxyFragment<FragmentRecommendTagListBinding>(R.layout.fragment_recommend_tag_list) {

    val vm: RecommendTagListViewModel by fragmentViewModel()

    /**
     * Reads the "tagData" entry that newInstance puts into the arguments.
     */
    val args by navArgs<RecommendTagListFragmentArgs>()

    override fun getRecyclerView(): EpoxyRecyclerView = binding.rvList

    override fun createController(): MetaEpoxyController {
        return simpleController(vm, TagListUIState::tagList, build = RecommendTagBuildModels(this@RecommendTagListFragment))
    }

    override fun invalidate() {

    }

    /**
     * This belongs to the fragment rather than the view, so a recreated view adds the same
     * decoration instance again.
     */
    private val decorationLazy = lazy {
        TagGridItemDecoration(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 打印标签弹窗曝光埋点
        EventTracker.trackWithMap(EventCatalog.EVENT_TAG_LIST_SHOW, mapOf("reqid" to (args.tagData.reqId ?: "")))

        // 列表条目曝光追踪
        EpoxyVisibilityTracker().apply {
            // An item counts as a partial impression only once all of it is on screen.
            partialImpressionThresholdPercentage = 100
            attach(getRecyclerView())
        }

        // 跳过按钮埋点
        binding.tvSkip.setThrottledClick {
            // 打印跳过标签点击埋点
            EventTracker.trackWithMap(EventCatalog.EVENT_TAG_SKIP_CLICK, mapOf("reqid" to (args.tagData.reqId ?: "")))
            closeRecommendSearchFragment()
        }

        // 提交按钮埋点
        binding.tvSubmit.setThrottledClick {
            // This runs in the view's lifecycle scope, so the report is cancelled if the view is
            // destroyed first.
            viewLifecycleOwner.lifecycleScope.launch {
                TagReportCoroutine.report(this@RecommendTagListFragment)
            }
        }

        val decoration = decorationLazy.value
        binding.rvList.addItemDecoration(decoration)

        vm.toastFlow.collectIn(viewLifecycleOwner.lifecycleScope) {
            showToast(it)
        }

        vm.closeFlow.collectIn(viewLifecycleOwner.lifecycleScope) {
            closeRecommendSearchFragment()
        }

        // 有选中标签时才可提交
        vm.onEach(TagListUIState::selectedItems) {
            // With no selection the button is disabled and shows the choose-up-count text; one or
            // more selected tags enable it with the submit text.
            binding.tvSubmit.isEnabled = it.isNotEmpty()
            binding.tvSubmit.setText(
                if (it.isNotEmpty()) R.string.recommend_tag_list_submit
                else R.string.recommend_tag_list_choose_up_count
            )
        }

        // This is called after the collectors above are registered, so any state changes and
        // events it triggers already have listeners.
        vm.initTagData(args.tagData)
    }

    override fun getPageName(): String {
        return "推荐标签列表"
    }

    // 关闭这个页面，并回传结果
    private fun closeRecommendSearchFragment() {
        // The bundle is empty, so a listener only learns that the page closed, not which tags were
        // picked.
        setFragmentResult("result.key", bundleOf())
        // commitNow removes the fragment at once, before this call returns, instead of on a later
        // pass.
        parentFragmentManager.beginTransaction().remove(this@RecommendTagListFragment).commitNow()
    }

    companion object {
        /**
         * A tag page for [tagData], passed as the "tagData" argument that [RecommendTagListFragmentArgs] reads.
         */
        fun newInstance(tagData: RecommendTagListApiResult): RecommendTagListFragment {
            return RecommendTagListFragment().apply {
                arguments = bundleOf("tagData" to tagData)
            }
        }
    }
}
