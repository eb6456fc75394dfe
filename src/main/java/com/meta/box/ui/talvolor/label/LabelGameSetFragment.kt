/*
 * Shows a paged list of games for one label given by the navigation arguments. onCreate logs a
 * page view and hands the label id and type to the view model. initView wires the adapter, the
 * clicks and the banner to handler objects that receive this fragment. It also subscribes to the
 * view model's LiveData and flows, scoped to the view lifecycle. Every load, retry and next-page
 * request goes through viewModel.loadData. When args.type is 1 the fragment also shows the menu
 * bar and observes tab and menu state; other types skip both.
 */
package com.meta.box.ui.talvolor.label

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseFragment
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.interactor.SubscribedGamePreloader
import app.viewbinding.FragmentLabelGameSetBinding
import com.meta.box.util.extension.collectWithLifecycle
import com.meta.box.util.extension.collectWithLifecycleStarted
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setDebouncedItemChildClick
import com.meta.box.util.extension.setDebouncedItemClick
import com.meta.box.util.extension.setVisibleOrGone
import app.talvolor.label.ChoiceGameAdapter
import app.talvolor.label.ChoiceGameInfoNoOp
import app.talvolor.label.DownloadFailureCollector
import app.talvolor.label.GameDownloadClickHandler
import app.talvolor.label.GameItemClickHandler
import app.talvolor.label.LabelGameSetFragmentArgs
import app.talvolor.label.LabelLoadStateObserver
import app.talvolor.label.LabelTabStyler
import app.talvolor.label.LoadingStateCollector
import app.talvolor.label.NavigateBackClick
import app.talvolor.label.OpenMyGameClick
import app.talvolor.label.SetTabOneClick
import app.talvolor.label.SetTabTwoClick
import app.talvolor.label.ShowDialogClick
import app.talvolor.label.ShowSizePopupClick
import app.talvolor.label.SubscribeResultCollector
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewbinding.property.FragmentViewBindingProperty

class LabelGameSetFragment : BaseFragment() {

    /**
     * Inflated from this fragment's layoutInflater, with the property delegate tying the binding
     * to the fragment.
     */
    override val binding: FragmentLabelGameSetBinding by FragmentViewBindingProperty(this) {
        FragmentLabelGameSetBinding.inflate(layoutInflater)
    }
    val args by navArgs<LabelGameSetFragmentArgs>()

    val viewModel: LabelGameSetViewModel by viewModel()

    private val gameInteractor: SubscribedGamePreloader by inject()

    /**
     * Lazy, so args are read only on first use; isTypeOne() fixes the adapter's row mode for its
     * whole life.
     */
    val controller by lazy {
        ChoiceGameAdapter(
            Glide.with(this),
            isTypeOne()
        )
    }

    override fun getPageName(): String = "精选tab页面-标签游戏合集页面"

    override fun initView() {

        // The menu bar shows only for type 1; any other type hides it without reserving space.
        binding.clMenuLayout.setVisibleOrGone(isTypeOne())
        binding.topBanner.tvTitle.text = args.name
        binding.rvGames.layoutManager = LinearLayoutManager(requireContext())
        binding.rvGames.adapter = controller.apply {
            with(loadMoreModule) {
                isEnableLoadMore = true
                isAutoLoadMore = true
                // Loads the next page automatically at the list end, but not when the first page
                // doesn't fill the screen, so a short list triggers no extra requests.
                isEnableLoadMoreIfNotFullPage = false
                setOnLoadMoreListener { viewModel.loadData() }
            }

            // Handlers receive the fragment itself so they can reach its binding, args and view
            // model.
            setDebouncedItemClick(GameItemClickHandler(this@LabelGameSetFragment))
            onItemAttached = ChoiceGameInfoNoOp
            // Registers the download button so that the child-click handler below receives its
            // taps.
            addChildClickViewIds(R.id.dpn_download_game)
            setDebouncedItemChildClick(GameDownloadClickHandler(this@LabelGameSetFragment))

        }

        // Retry and network-error taps both repeat the same load call.
        binding.loadingView.setRetryClickListener { viewModel.loadData() }
        binding.loadingView.setNetErrorClickListener { viewModel.loadData() }

        binding.topBanner.ibBack.setClickListener(NavigateBackClick(this@LabelGameSetFragment))
        binding.topBanner.ivMyGame.setClickListener(OpenMyGameClick(this@LabelGameSetFragment))
        binding.topBanner.ivSearch.setClickListener(ShowDialogClick(this@LabelGameSetFragment))
        // Any size change of the content area rebinds every row.
        binding.contentLayout.addOnLayoutChangeListener { _, l, t, r, b, oldL, oldT, oldR, oldB ->
            if (r - l != oldR - oldL || b - t != oldB - oldT) controller.notifyDataSetChanged()
        }
        binding.llMenuNew.setClickListener(SetTabTwoClick(this@LabelGameSetFragment))
        binding.llMenuHot.setClickListener(SetTabOneClick(this@LabelGameSetFragment))
        binding.rlParentSize.setClickListener(ShowSizePopupClick(this@LabelGameSetFragment))
        viewModel.loadState.observe(viewLifecycleOwner, Observer(LabelLoadStateObserver(this)))
        // The tab and menu title matter only when the menu bar is shown, so other types never
        // subscribe.
        if (isTypeOne()) {
            viewModel.tabType.observe(viewLifecycleOwner, Observer(LabelTabStyler(this)))
            viewModel.selectedMenuItem.observe(viewLifecycleOwner, Observer(LabelTitleObserver(this)))
        }
        // These two flows are collected only while the view is at least STARTED.
        viewModel.loadingStateFlow.collectWithLifecycleStarted(viewLifecycleOwner.lifecycle, LoadingStateCollector(this))
        viewModel.downloadFailureFlow.collectWithLifecycleStarted(viewLifecycleOwner.lifecycle, DownloadFailureCollector<Any>(this))
        // Preload results are collected only while RESUMED, a narrower window than the flows
        // above.
        gameInteractor.preloadChannelReceiver.collectWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.RESUMED,
            SubscribeResultCollector<Any>(this)
        )
    }

    override fun loadFirstData() {
        // Shows the loading state before the request so the screen does not sit empty during the
        // first load.
        binding.loadingView.showLoading(true)
        viewModel.loadData()
    }


    /**
     * Only a type of exactly 1 counts; any other value, including unknown ones, takes the plain
     * path.
     */
    fun isTypeOne() = args.type == 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracking logs 1 for type 1 and 3 for anything else, so a type of 2 is logged as 3.
        val params = mapOf(
            "label_id" to args.resId,
            "label_type" to if (isTypeOne()) 1 else 3,
            "label_name" to args.name
        )
        EventTracker.trackWithMap(EventCatalog.pageLabelShow, params)
        // Passes the raw type, not the mapped tracking value, together with the label id.
        viewModel.setData(args.resId, args.type)
    }
}
