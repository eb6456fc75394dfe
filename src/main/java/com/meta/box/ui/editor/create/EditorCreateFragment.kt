/*
 * Builds the creation screen: one vertical list whose adapter carries three header views (a
 * banner, a horizontal template strip and a title) above the user's creation items, with the list
 * and the strip each paging on their own. Clicks, load-more, LiveData observers and fragment
 * results are handed to handler objects built with this fragment, which is why adapters, bindings
 * and the view model are public. Refreshes go through updateLoadingState, which picks the loading
 * overlay and then calls viewModel.refresh(). onDestroyView undoes what initView attaches.
 */
package com.meta.box.ui.editor.create

import com.meta.box.util.extension.setDebouncedItemChildClick
import com.meta.box.util.extension.setDebouncedItemClick

import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.ui.EndLoadMoreView
import app.ui.LoadMoreView
import app.viewbinding.property.FragmentViewBindingProperty
import com.bumptech.glide.Glide
import com.meta.biz.ugc.model.UgcDraftInfo
import com.meta.box.R
import app.viewbinding.ZenvaDexGuideBinding as FragmentEditorCreateBinding
import app.viewbinding.BannerUgcBinding as HeaderBannerViewBinding
import app.viewbinding.HeaderCreationTitleBinding
import app.viewbinding.TemplateListBinding as HeaderTemplateListBinding
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.view.LoadingView
import com.meta.box.util.extension.dp
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setResultListenerFromActivity
import editor.create.BanStatusHandler
import editor.create.CreationCountUpdater
import editor.create.CreationItemActionListener2
import editor.create.CreationItemClickHandler
import editor.create.CreationItemShowTracker
import editor.create.CreationLoadMoreListener
import editor.create.EditorCreateLoadStateHandler
import editor.create.EditorCreateResultListener
import editor.create.EditorCreateViewModel
import editor.create.EditorCreationAdapter2
import editor.create.EditorCreationDialog
import editor.create.EditorLoadStateHandler
import editor.create.FragmentResultCallback
import editor.create.MessageEventHandler
import editor.create.PopBackClickListener
import editor.create.ShowCreateDialogClickListener
import editor.create.TemplateAdapter
import editor.create.TemplateClickHandler
import editor.create.TemplateLoadMoreListener
import editor.create.UgcBannerCallback
import editor.create.UploadResultHandler
import editor.create.scaleDraftItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import ugc.banner.UgcBannerAdapter

/**
 * Supplies the hooks of EditorCreationDialog: the loading view, the page name, the view model,
 * draft lookup by path and the draft-highlight message.
 */
class EditorCreateFragment : EditorCreationDialog() {

    override val binding: FragmentEditorCreateBinding by FragmentViewBindingProperty(this) {
        FragmentEditorCreateBinding.inflate(layoutInflater)
    }

    /**
     * 是否是首次加载数据，首次加载数据时显示白色背景
     */
    private var firstLoad: Boolean = true

    companion object {
        /**
         * Takes the fragment as an argument so code outside the class can hide the guide overlay
         * and turn pull-to-refresh back on in one call.
         */
        fun hideGuide(fragment: EditorCreateFragment) = with(fragment) {
            // 隐藏
            binding.guideClick.isVisible = false
            binding.refreshLayout.setEnabled(true)
        }
    }

    val viewModel: EditorCreateViewModel by viewModel()

    //创作内容adapter
    val creationAdapter by lazy { EditorCreationAdapter2(Glide.with(this)) }

    //创作模板adapter，模板项宽度按屏幕宽度计算
    val templateAdapter: TemplateAdapter by lazy {
        val glide = Glide.with(this)
        val screenWidth = requireContext().resources.displayMetrics.widthPixels
        // For example, a 1080 px wide screen where dp(48) is 144 px gives (1080 - 144) / 2.2 =
        // 425.45, truncated to 425, so a little over two items fit across.
        val itemWidth = ((screenWidth - dp(48)) / 2.2F).toInt()
        // itemWidth / 155 is integer division done before the float multiply, so 425 becomes 2 *
        // 110 = 220.
        val itemSize = intArrayOf(itemWidth, (itemWidth / 155 * 110.0F).toInt())
        TemplateAdapter(
            glide,
            itemSize[0]
        )
    }

    val placeholderAdapter: UgcBannerAdapter by lazy { UgcBannerAdapter(arrayListOf()) }
    /**
     * Set in initView and cleared in onDestroyView, so the banner is reachable only while the view
     * exists.
     */
    var bannerBinding: HeaderBannerViewBinding? = null
    /**
     * Starts at 1; nothing in this class changes it.
     */
    var currentPage = 1
    /**
     * Lazy on the fragment instance, so it outlives a destroyed view; onDestroyView detaches its
     * adapter for that reason.
     */
    val templateHeaderBinding by lazy {
        HeaderTemplateListBinding.inflate(
            LayoutInflater.from(context),
            null,
            false
        )
    }

    //创作标题
    val titleHeaderBinding by lazy {
        // Inflated without a parent and loads the empty-state image into ivEmpty once, on first
        // access.
        val binding = HeaderCreationTitleBinding.inflate(
            LayoutInflater.from(context),
            null,
            false
        )
        Glide.with(this).load("https://cdn.example/1678872894214_608.png")
            .into(binding.ivEmpty)
        binding
    }

    @JvmField
    var pendingFileId: String? = null

    override fun initView() {
        // The first load covers the screen with the opaque light background; the `true` flag
        // matches the one used for the first load in updateLoadingState.
        binding.loading.showWithBackground(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_F7F7F8
            ),
            true
        )
        // Passing false means pull-to-refresh never switches to the dimmed overlay; it only
        // triggers a refresh.
        binding.refreshLayout.setOnRefreshListener {
            updateLoadingState(false)
        }
        binding.titleBar.setOnBackClickedListener(PopBackClickListener(this))
        binding.tvGoZenvaDex.setClickListener(ShowCreateDialogClickListener(this))
        binding.tvGoZenvaDex.isVisible = PandoraToggle.showZenvaDex
        // creationAdapter lives as long as the fragment instance, so when the view is rebuilt the
        // old headers are removed first. Without this step the banner, template and title headers
        // would be added again.
        creationAdapter.removeAllHeaderView()
        val bannerUgcBinding =
            HeaderBannerViewBinding.inflate(LayoutInflater.from(context), null, false)

        creationAdapter.addHeaderView(bannerUgcBinding.root)
        bannerBinding = bannerUgcBinding
        creationAdapter.addHeaderView(templateHeaderBinding.root)
        creationAdapter.addHeaderView((titleHeaderBinding.root))
        creationAdapter.loadMoreModule.apply {
            isEnableLoadMore = true
            loadMoreView = EndLoadMoreView()
            setOnLoadMoreListener(CreationLoadMoreListener(this@EditorCreateFragment))
        }
        // Taps on ivMore and tvEdit go to CreationItemActionListener2 instead of the row's
        // item-click handler.
        creationAdapter.addChildClickViewIds(R.id.ivMore, R.id.tvEdit)
        creationAdapter.setDebouncedItemClick(CreationItemClickHandler(this))
        creationAdapter.setDebouncedItemChildClick(CreationItemActionListener2(this))
        creationAdapter.onItemAttached = CreationItemShowTracker
        // Scrolling is blocked while the mask is visible.
        binding.createList.layoutManager =
            object : LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return !binding.mask.isVisible
                }
            }
        binding.createList.adapter = creationAdapter

        templateHeaderBinding.templateList.adapter = templateAdapter
        templateAdapter.loadMoreModule.apply {
            isEnableLoadMore = true
            // An empty endText keeps the template strip from showing any end-of-list text.
            loadMoreView = LoadMoreView().apply { endText = "" }
            setOnLoadMoreListener(TemplateLoadMoreListener(this@EditorCreateFragment))
        }
        templateAdapter.setDebouncedItemClick(TemplateClickHandler(this))
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are added again in the next initView.
        viewModel.combinedList.observe(viewLifecycleOwner, Observer(EditorCreateLoadStateHandler(this)))
        viewModel.messageEvent.observe(
            viewLifecycleOwner,
            Observer(MessageEventHandler(this@EditorCreateFragment))
        )
        viewModel.listState.observe(viewLifecycleOwner, Observer(EditorLoadStateHandler(this)))
        viewModel.releaseCount.observe(viewLifecycleOwner, Observer(CreationCountUpdater(this)))
        viewModel.bannerList.observe(viewLifecycleOwner, Observer(UgcBannerCallback(this)))
        // Registered on the activity's fragment manager, so results from other screens reach it.
        // onDestroyView also clears the key explicitly.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "request_key_editor_creation",
            viewLifecycleOwner,
            EditorCreateResultListener(this)
        )

        setResultListenerFromActivity(
            "result_key_local_file_id",
            this,
            FragmentResultCallback(this)
        )

        viewModel.templateEvent.observe(viewLifecycleOwner, Observer(UploadResultHandler(this)))
        viewModel.featureBanStatusLive.observe(viewLifecycleOwner, Observer(BanStatusHandler(this)))
    }

    override fun onDestroyView() {
        // Adapters outlive the view, so the RecyclerViews drop them here instead of holding them
        // after the view is gone.
        binding.createList.adapter = null
        creationAdapter.loadMoreModule.setOnLoadMoreListener(null)
        // Ends any load-more in progress so the module does not stay in its loading state while
        // the view is gone.
        creationAdapter.loadMoreModule.loadMoreComplete()
        templateHeaderBinding.templateList.adapter = null
        templateAdapter.loadMoreModule.setOnLoadMoreListener(null)
        templateAdapter.loadMoreModule.loadMoreComplete()
        bannerBinding?.banner?.destroy()
        bannerBinding = null
        // 清除 Fragment Result 监听器
        requireActivity().supportFragmentManager.clearFragmentResultListener(
            "request_key_editor_creation"
        )
        requireActivity().supportFragmentManager.clearFragmentResultListener(
            "result_key_local_file_id"
        )
        // 清除待处理的 fileId
        pendingFileId = null
        // super is called last so the binding is still usable for the cleanup above.
        super.onDestroyView()
    }

    override fun loadFirstData() {
        // The first data step only asks for the feature ban status; list content arrives through
        // refresh() in updateLoadingState.
        viewModel.fetchFeatureBanStatus()
    }

    override fun getLoadingView(): LoadingView {
        return binding.loading
    }

    override fun getPageName(): String {
        return "ugc建造页"
    }

    override fun getCreateViewModel(): EditorCreateViewModel {
        return viewModel
    }

    override fun loadDraftFromPath(path: String): UgcDraftInfo? {
        // Searches only the items already loaded into the adapter. Returns null when no item has
        // that path or the matching item has no draftInfo.
        return creationAdapter.data.firstOrNull { it.draftInfo?.path == path }?.draftInfo
    }

    override fun showMessage(fileId: String) {
        // launchWhenResumed waits until the view is resumed, so the highlight does not run while
        // the screen is in the background.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            scaleDraftItem(fileId)
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume logs the show event and triggers a full refresh.
        EventTracker.trackEvent(EventCatalog.EDITOR_CREATE_SHOW)
        updateLoadingState(false)
    }

    /**
     * First call: light opaque overlay, whatever isSuccess is. Later calls: true shows the
     * translucent black_40 overlay with the false flag, and false leaves the overlay as it is. In
     * every case the view model is then told to refresh.
     */
    fun updateLoadingState(isSuccess: Boolean) {
        if (firstLoad) {
            firstLoad = false
            // 使用白色背景
            binding.loading.showWithBackground(
                ContextCompat.getColor(
                    requireContext(), R.color.color_F7F7F8
                ),
                true
            )
        } else if (isSuccess) {
            binding.loading.showWithBackground(
                ContextCompat.getColor(
                    requireContext(), R.color.black_40
                ),
                false
            )
        }
        viewModel.refresh()
    }

    override fun reload() {
        // Reload does the same thing as pull-to-refresh.
        updateLoadingState(false)
    }

}
