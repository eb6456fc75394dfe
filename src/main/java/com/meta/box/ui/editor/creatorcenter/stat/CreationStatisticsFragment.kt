/*
 * Shows a creator's statistics by having an Epoxy controller read three parts of
 * CreationStatisticsViewModel state. It renders a header from the statistics result, then either
 * an empty prompt or one row per work followed by a load-more footer. A separate loading view,
 * driven through onAsync, shows loading and failure of the statistics, and its retry triggers a
 * reload. The first load runs once from onViewCreated, gated by the view model's loadPending flag.
 */
package com.meta.box.ui.editor.creatorcenter.stat

import android.os.Bundle
import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import app.ui.epoxy.loadMoreFooter
import com.meta.box.R
import app.viewbinding.RuleListBinding
import com.meta.box.ui.core.BaseEpoxyFragment
import com.meta.box.ui.core.views.MetaEpoxyController
import com.meta.box.util.extension.navigateUp3
import com.meta.box.util.extension.setClickListener
import obsaro.CreationStatisticsEmpty
import obsaro.CreationStatisticsHeader
import obsaro.CreationStatisticsItem
import app.ui.epoxy.simpleController
import app.navigation.WebNavigator

class CreationStatisticsFragment :
    BaseEpoxyFragment<RuleListBinding>(R.layout.fragment_creation_statics) {

    val vm: CreationStatisticsViewModel by fragmentViewModel()

    override fun createController(): MetaEpoxyController = simpleController(vm, CreationStatisticsState::statistics, CreationStatisticsState::list, CreationStatisticsState::loadMore) { stat, list, loadMore ->
        if (stat is Success) {
            add(CreationStatisticsHeader(stat()).id("CreationStatisticsHeader"))
            val works = list()
            // A list that is still null is treated the same as an empty one and shows the
            // create-work prompt.
            if (works.isNullOrEmpty()) {
                add(CreationStatisticsEmpty(CreateWorkClickAction(this@CreationStatisticsFragment)).id("CreationStatisticsEmpty"))
            } else {
                // Each row uses the work's id as its model id so Epoxy can diff rows across list
                // updates.
                works.forEach { creationWork ->
                    add(CreationStatisticsItem(creationWork, UgcWorkClickAction(this@CreationStatisticsFragment), UgcWorkShowAction).id(creationWork.id))
                }
                loadMoreFooter(loadMore, onLoadMore = ReloadStateAction(this@CreationStatisticsFragment))
            }
        }
    }

    override fun getRecyclerView(): EpoxyRecyclerView = binding.recyclerView

    override fun invalidate() {
    }

    override fun getPageName(): String = "创作者中心-数据页"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBar.setOnBackClickedListener { navigateUp3() }
        binding.lv.bindRetryClicks {
            vm.loadData()
        }
        binding.tvRule.setClickListener {
            EventTracker.trackEvent(EventCatalog.CREATION_STATISTICS_CLICK, "databutton" to "rule")
            WebNavigator.openH5Page(
                fragment = this@CreationStatisticsFragment,
                h5PageConfig = vm.h5PageConfigInteractor.getItem(98),
            )
        }
        // A row counts as partially visible once 66 percent of it is on screen, which feeds the
        // visibility callbacks of the row models.
        EpoxyVisibilityTracker().apply { partialImpressionThresholdPercentage = 66 }.attach(getRecyclerView())
        onAsync(vm, CreationStatisticsState::statistics, onFail = { _, _ -> binding.lv.showByNetwork()}, onLoading = { binding.lv.showLoading(true)}, onSuccess = {binding.lv.hide()})
        if (vm.loadPending) {
            // The flag is cleared before loading so a recreated view, such as after returning from
            // the back stack, does not load again.
            vm.loadPending = false
            vm.loadData()
        }
    }
}
