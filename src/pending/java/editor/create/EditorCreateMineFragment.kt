/*
 * Shows the user's own creations in a paged list with pull-to-refresh, load-more, edit and options
 * actions. The adapter and view model belong to the fragment, while initView wires them to each
 * new view and onDestroyView undoes that wiring. Loading is driven from onResume: the first
 * resume, or one after an edit, reloads from the start, and other resumes only redispatch visible
 * items.
 */
package editor.create

import android.widget.LinearLayout
import android.widget.Space
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.ui.EndLoadMoreView
import app.util6.getColorFromBinding
import app.viewbinding.FragmentEditorCreateV2MineBinding
import app.viewbinding.property.FragmentViewBindingProperty
import com.bumptech.glide.Glide
import com.meta.biz.ugc.model.UgcDraftInfo
import com.meta.box.R
import com.meta.box.data.model.editor.EditorCreationShowInfo
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.view.LoadingView
import com.meta.box.util.extension.clearResultListener
import com.meta.box.util.extension.dp
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setDebouncedItemChildClick
import com.meta.box.util.extension.setDebouncedItemClick
import com.meta.box.util.extension.setResultListenerFromActivity
import com.meta.box.util.extension.setVisibilityAnimatedPartial

class EditorCreateMineFragment : BaseEditorCreateFragment() {
    override val viewModel: EditorCreateViewModel
        get() = mineViewModel
    /**
     * Set on the first resume; together with needRefreshOnResume it chooses between reload and
     * redispatch in onResume.
     */
    private var resumed = false
    /**
     * Created once per fragment, so it outlives view recreation and is detached from the recycler
     * view in onDestroyView.
     */
    val creationAdapter: EditorCreationAdapter by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        EditorCreationAdapter(Glide.with(this))
    }
    val mineViewModel: EditorCreateViewModel by viewModelsInternal()
    /**
     * True until the first loadCreations call, which uses the opaque loading background instead of
     * the translucent one.
     */
    private var firstLoad = true
    var pendingPath: String? = null

    override fun getPageName() = "建造模板展示页-我的"

    override val binding: FragmentEditorCreateV2MineBinding by FragmentViewBindingProperty(this) { FragmentEditorCreateV2MineBinding.inflate(layoutInflater) }

    override val loadingView: LoadingView
        get() = binding.lv

    override fun initView() {
        Glide.with(this)
            .load("https://cdn.example/1682474545218_308.png")
            .into(binding.ivEmpty)
        binding.lv.showWithBackground(
            binding.getColorFromBinding(R.color.color_F7F7F8), true
        )
        binding.refreshLayout.onRefreshListener = {
            it.finishRefresh(true)
            reload()
        }
        binding.tvCloudStorage.setClickListener(CloudStorageClickListener(this))
        binding.tvCloudStorage.setVisibilityAnimatedPartial(PandoraToggle.showZenvaDex)
        // A 12dp full-width spacer header is added only while the adapter holds no data.
        if (!creationAdapter.hasData()) {
            val spaceView = Space(requireContext())
            creationAdapter.addHeaderView(spaceView)
            spaceView.layoutParams = LinearLayout.LayoutParams(-1, dp(12))
        }
        creationAdapter.loadMoreModule.apply {
            setLoadMoreEnabled(true)
            loadMoreView = EndLoadMoreView()
            // Load-more requests the next page; the listener is removed in onDestroyView.
            setLoadMoreListener {
                mineViewModel.loadMoreCreationList()
            }
        }
        creationAdapter.addChildClickViewIds(R.id.iv_more, R.id.tv_edit)
        // Taps on the row or on iv_more both open the options dialog; items that are not
        // EditorCreationShowInfo are ignored.
        creationAdapter.setDebouncedItemClick { _, _, position ->
            val item = creationAdapter.getItem(position) as? EditorCreationShowInfo ?: return@setDebouncedItemClick
            showOptionsDialog(item)
        }
        creationAdapter.setDebouncedItemChildClick { _, view, position ->
            val item = creationAdapter.getItem(position) as? EditorCreationShowInfo ?: return@setDebouncedItemChildClick
            when (view.id) {
                R.id.tv_edit -> {
                    val draftInfo = item.draftInfo ?: return@setDebouncedItemChildClick
                    EventTracker.trackWithMap(EventCatalog.editorCreationEditClick, buildReportParams(item))
                    // The flag makes the next onResume reload the list from the start after
                    // editing; rows without a draft never reach this.
                    mineViewModel.needRefreshOnResume = true
                    onClickEditGame(draftInfo, false, true)
                }

                R.id.iv_more -> {
                    showOptionsDialog(item)
                }
            }
        }
        creationAdapter.onItemShow = CreationShowTracker
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = creationAdapter
        setResultListenerFromActivity(
            "result_key_local_file_id",
            this,
            FileIdResultListener(this)
        )
        setResultListenerFromActivity(
            "ZenvaDexSpaceFragment",
            this,
            ResetStateListener(this)
        )
        mineViewModel.messageEvent.observe(viewLifecycleOwner, ErrorToastHandler(this))
        mineViewModel.listState.observe(viewLifecycleOwner, EmptyStateHandler(this))
        mineViewModel.releaseCount.observe(viewLifecycleOwner, MineTitleUpdater(this))
        setResultListenerFromActivity(
            "request_key_editor_creation",
            viewLifecycleOwner,
            RenameResultListener(this)
        )
        mineViewModel.templateEvent.observe(viewLifecycleOwner, UploadResultCallback(this))
    }

    /**
     * Left empty: the first load happens in onResume through loadCreations.
     */
    override fun loadFirstData() {
    }

    /**
     * Returns the draft of the first loaded item whose draft path equals path, or null when none
     * matches.
     */
    override fun loadDraftFromPath(path: String): UgcDraftInfo? =
        creationAdapter.data.firstOrNull {
            it.draftInfo?.path == path
        }?.draftInfo

    override fun showMessage(fileId: String) {
        // The scroll waits until the view lifecycle is resumed, so a result delivered while paused
        // is still applied.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            scrollAndScaleByFileId(fileId)
        }
    }

    override fun reload() = loadCreations(false)

    override fun onDestroyView() {
        // Detaching keeps the fragment-scoped adapter from staying attached to the destroyed
        // recycler view.
        with(binding.recyclerView) {
            adapter = null
        }
        // Load-more is unhooked and its state finished so a new view does not inherit a pending
        // load-more.
        creationAdapter.loadMoreModule.setLoadMoreListener(null)
        creationAdapter.loadMoreModule.loadMoreComplete()
        clearResultListener("request_key_editor_creation")
        clearResultListener("result_key_local_file_id")
        pendingPath = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        EventTracker.trackEvent(EventCatalog.editorMineShow)
        // Example: the first resume has resumed false, so it loads; a later resume with the flag
        // unset only redispatches visible items; after an edit the flag forces a reload and is
        // cleared.
        if (resumed && !mineViewModel.needRefreshOnResume) {
            creationAdapter.dispatchVisibleItems()
        } else {
            resumed = true
            mineViewModel.needRefreshOnResume = false
            loadCreations()
        }
    }

    /**
     * showLoading only matters after the first load; the first call shows the opaque background
     * regardless, and reload passes false to skip the overlay.
     */
    private fun loadCreations(showLoading: Boolean = true) {
        if (firstLoad) {
            firstLoad = false
            binding.lv.showWithBackground(
                binding.getColorFromBinding(R.color.color_F7F7F8), true
            )
        } else if (showLoading) {
            binding.lv.showWithBackground(
                binding.getColorFromBinding(R.color.black_40), false
            )
        }
        // Paging state is reset so refresh starts from the first page with no remembered game ids.
        mineViewModel.lastOrderId = null
        mineViewModel.loadedGameIds.clear()
        mineViewModel.refresh()
    }
}
