/*
 * Shows the paged list of liked archives, wiring title, retry and network-error actions, load-more
 * and like clicks to helper handlers that take this fragment. Loading is started by loadFirstData
 * with loadData(true), and state from the view model's liveData and keyword is rendered by
 * observers bound to the view lifecycle. Each item exposure is counted in the view model's
 * indexMap and tracked. On resume the page source is set to 4, and on pause a browse report is
 * launched in the view model's scope. View teardown drops the adapter's listener and its
 * RecyclerView link.
 */
package com.meta.box.ui.archived.mylike

import archived2.ArchivedMainAdapter
import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import archived.ArchivedBaseFragment
import app.ui.base.ViewBindingHolder
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.util.extension.setDebouncedItemChildClick
import app.dispatch.ListenerDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.archived.mylike.ArchivedILikeViewModel
import app.archived.mylike.ErrorToastHandler
import app.archived.mylike.GameDetailHandler
import app.archived.mylike.LikeClickHandler
import app.archived.mylike.LoadStateObserver
import app.archived.mylike.NavigateUpClickListener
import app.archived.mylike.NetworkRetryAction
import app.viewbinding.LikeItemBinding
import app.archived.mylike.RefreshRetryAction
import app.archived.mylike.reportArchiveBrowse
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewbinding.property.FragmentViewBindingProperty
import app.viewbinding.ArchivedLikeBinding

class ArchivedILikeFragment : ArchivedBaseFragment() {

    override val binding: ArchivedLikeBinding by FragmentViewBindingProperty(this, BindingInflater(this))
    override fun getPageName(): String = "樱花存档我的喜欢页面"

    val viewModel: ArchivedILikeViewModel by viewModel()

    /**
     * Built on first access with the current viewLifecycleOwner, which Android throws on before a
     * view exists, so it must first be touched from initView or later.
     */
    val adapter: ArchivedMainAdapter by lazy {
        ArchivedMainAdapter(
            glide = Glide.with(this),
            onItemShow = ::onArchiveShow,
            onLikeStateChanged = ::playAnimation,
            lifecycleOwner = viewLifecycleOwner
        )
    }

    override fun initView() {
        super.initView()

        binding.titleArchivedILike.setOnBackClickedListener(NavigateUpClickListener(this))
        binding.loadingArchivedILike.setRetryClickListener(RefreshRetryAction(this))
        binding.loadingArchivedILike.setNetErrorClickListener(NetworkRetryAction(this))
        // The fragment keeps the adapter across view recreations, so the owner captured at
        // creation is replaced with the new view's owner.
        adapter.lifecycleOwner = viewLifecycleOwner
        binding.rvArchivedILike.adapter = adapter
        adapter.loadMoreModule.apply {
            isEnableLoadMore = true
            setOnLoadMoreListener(ListenerDispatcher(this@ArchivedILikeFragment, 5))
        }
        adapter.addChildClickViewIds(R.id.v_like_click)
        adapter.setDebouncedItemChildClick(LikeClickHandler(this))

        viewModel.liveData.observe(viewLifecycleOwner, Observer(LoadStateObserver(this)))
        viewModel.keyword.observe(viewLifecycleOwner, Observer(ErrorToastHandler(this)))
        archiveInteractor.installItem.observe(viewLifecycleOwner, GameDetailHandler(this))
    }

    override fun loadFirstData() {
        super.loadFirstData()
        viewModel.loadData(true)
    }

    override fun getActionView(): View = binding.flBuild
    override fun getProgressBar(): ProgressBar = binding.pb
    override fun getProgressText(): TextView = binding.tvBuild

    /**
     * The adapter outlives the view, so its load-more listener is cleared, any pending load-more
     * is finished and it is detached from the RecyclerView before the view is destroyed.
     */
    override fun onDestroyView() {
        adapter.loadMoreModule.setOnLoadMoreListener(null)
        adapter.loadMoreModule.loadMoreComplete()
        binding.rvArchivedILike.adapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        // viewModelScope outlives the paused fragment, so the report still runs if the page is
        // left right after pausing.
        viewModel.viewModelScope.launch { reportArchiveBrowse(viewModel) }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        archiveInteractor.setPageSource(4)
        EventTracker.trackEvent(EventCatalog.archivePageEntrance, mapOf("source" to 4))
    }

    /**
     * Counts exposures per archive id keyed as a string: the first show of id 42 stores 1, a
     * second stores 2.
     */
    private fun onArchiveShow(archiveId: Long) {
        val count = viewModel.indexMap[archiveId.toString()] ?: 0
        viewModel.indexMap[archiveId.toString()] = count + 1
        EventTracker.trackEvent(
            EventCatalog.archivePageContentExposure,
            mapOf("source" to 4L, "file_id" to archiveId)
        )
    }

    private fun playAnimation(archivedHolder: ViewBindingHolder<LikeItemBinding>, likeAnim: Boolean) {
        // Run in the view lifecycle scope on Main so the animation stops when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) { archived2.playAnimation(archivedHolder, likeAnim) }
    }

    class BindingInflater(private val fragment: Fragment) : () -> ArchivedLikeBinding {
        override fun invoke(): ArchivedLikeBinding {
            return ArchivedLikeBinding.bind(
                fragment.layoutInflater
                    .inflate(R.layout.fragment_archived_i_like, null, false)
            )
        }
    }
}
