/*
 * Shows the user's cloud save list under a title header, together with a bar for used versus total
 * space, and opens a chosen save. initView wires the adapter, the refresh and retry actions and
 * the LiveData observers. A refresh runs loadInitialData, which fetches disk info and the first
 * page of the list, and load-more asks for further pages. Clicking an item plays a download
 * animation on its row and, in a coroutine tied to the view, downloads the archive through
 * CloudArchivingUtil. The progress and result handlers for that download are each given this
 * fragment and the clicked item.
 */
package com.meta.box.ui.editor.cloud

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.meta.biz.ugc.model.UgcDraftInfo
import com.meta.box.R
import com.meta.box.data.model.editor.EditorZenvaDex
import app.viewbinding.FragmentCloudSaveSpaceBinding
import app.viewbinding.TitleTextBinding4 as HeaderCreationIslandTitleBinding
import app.viewbinding.DownloadProgressBinding as ItemCloudSaveBinding
import com.meta.box.util.extension.navigateUp3
import com.meta.box.util.extension.setResult
import app.ui.base.ViewBindingHolder
import app.editor2.BaseEditorFragment
import app.zenvadex.CloudArchivingUtil
import app.zenvadex.ZenvaDexAdapter
import app.zenvadex.ZenvaDexSpaceFragmentArgs
import app.zenvadex.ZenvaDexSpaceViewModel
import app.zenvadex.DownloadProgressCallback
import app.zenvadex.DownloadResultHandler
import app.zenvadex.DeleteResultHandler
import app.zenvadex.LoadStateObserver
import app.zenvadex.MultiClickListener
import app.zenvadex.NetworkCheckedRefreshAction
import app.zenvadex.SpaceInfoResultHandler
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.editor.CloudSpaceInfo
import kotlinx.coroutines.launch
import app.navigation.EditorNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.EmptyLoadMoreView
import kotlinx.coroutines.semaphore.CommentUiHelper
import app.viewbinding.property.FragmentViewBindingProperty
import java.math.RoundingMode

class ZenvaDexSpaceFragment : BaseEditorFragment() {

    companion object {
        /**
         * onFileSelected publishes the same file id under both keys.
         */
        private const val REQ_KEY_LOCAL = "result_key_local_file_id"
        private const val REQ_KEY_LOCAL2 = "result_key_local_file_id2"
    }

    override val binding: FragmentCloudSaveSpaceBinding by FragmentViewBindingProperty(this) {
        FragmentCloudSaveSpaceBinding.inflate(layoutInflater)
    }
    /**
     * Lazy, so it is inflated once per fragment instance and survives view recreation, as the
     * adapter does.
     */
    private val headerBinding by lazy {
        HeaderCreationIslandTitleBinding.inflate(LayoutInflater.from(context)).apply {
            // 设置标题
            tvTitle.text = getString(R.string.editor_cloud_save_create_island)
        }
    }
    private val navArgs by navArgs<ZenvaDexSpaceFragmentArgs>()

    val viewModel by viewModel<ZenvaDexSpaceViewModel>()
    val adapter: ZenvaDexAdapter by lazy { ZenvaDexAdapter(Glide.with(this)) }

    override fun getPageName(): String = ""

    override fun initView() {
        // 设置 Adapter
        adapter.removeAllHeaderView()
        // The adapter outlives the view, so old headers are removed first to keep the header from
        // being added twice when the view is rebuilt.
        adapter.addHeaderView(headerBinding.root)

        // The download runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed.
        adapter.setOnItemClickListener { _, _, position ->
            val zenvaDex = adapter.getItem(position)
            showStartDownloadAnim(zenvaDex)
            viewLifecycleOwner.lifecycleScope.launch {
                cacheSaveCover(zenvaDex)
            }
        }

        adapter.addChildClickViewIds(R.id.ivMore)
        // Only ivMore is registered as a child click id, and the id check keeps other views from
        // reaching the handler.
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.ivMore) {
                MultiClickListener(this, 0).onItemChildClick(adapter, view, position)
            }
        }

        // fetchZenvaDexList gets true here for load-more, while loadInitialData passes false.
        adapter.loadMoreModule.apply {
            isEnableLoadMore = true
            loadMoreView = EmptyLoadMoreView()
            setOnLoadMoreListener {
                viewModel.fetchZenvaDexList(true)
            }
        }
        binding.rvSaveList.adapter = adapter
        // Starts the space bar at zero until disk info arrives, and the zero total yields 0%.
        updateProgress(0L, 0L)

        binding.title.setOnBackClickedListener {
            navigateUp3()
        }

        binding.refresh.setOnRefreshListener {
            loadInitialData()
        }

        binding.listLoading.setRetryClickListener {
            NetworkCheckedRefreshAction(this).invoke()
        }
        binding.listLoading.setNetErrorClickListener {
            loadInitialData()
        }

        // Shows the refresh state at once, and the refresh listener above then calls
        // loadInitialData.
        binding.refresh.autoRefresh()

        // 加载背景图片
        Glide.with(this)
            .load("")
            .into(binding.ivBgHeader)

        // Null values are skipped, and the value is cast unchecked to DataResult<CloudSpaceInfo>.
        viewModel.diskInfoLiveData.observe(viewLifecycleOwner) { diskInfo ->
            if (diskInfo != null) {
                @Suppress("UNCHECKED_CAST")
                SpaceInfoResultHandler(this).invoke(diskInfo as DataResult<CloudSpaceInfo>)
            }
        }

        viewModel.saveListLiveData.observe(viewLifecycleOwner) { result ->
            LoadStateObserver(this).invoke(result)
        }

        viewModel.eventLiveData.observe(viewLifecycleOwner) {
            it?.let(DeleteResultHandler(this))
        }
    }

    /**
     * Runs loadInitialData and additionally requests the list through getSaveList.
     */
    override fun loadFirstData() {
        loadInitialData()
        viewModel.getSaveList()
    }

    /**
     * Sets the result under both keys before leaving this screen. The editor is opened only when
     * the screen was not reached from local files.
     */
    fun onFileSelected(fileId: String) {
        val localFileId = Bundle().apply {
            putString(REQ_KEY_LOCAL, fileId)
        }
        setResult(REQ_KEY_LOCAL, localFileId)
        val localFileId1 = Bundle().apply {
            putString(REQ_KEY_LOCAL2, fileId)
        }
        setResult(REQ_KEY_LOCAL2, localFileId1)
        navigateUp3()
        if (!navArgs.isFromLocal) {
            EditorNavigator.navigateToEditor(this, 7904, fileId, 1)
        }
    }

    fun loadInitialData() {
        viewModel.fetchCloudDiskInfo()
        viewModel.fetchZenvaDexList(false)
    }

    /**
     * The adapter is a fragment field that outlives the view, so it is detached and its load-more
     * listener cleared to drop references to the destroyed RecyclerView.
     */
    override fun onDestroyView() {
        binding.rvSaveList.adapter = null
        adapter.loadMoreModule.setOnLoadMoreListener(null)
        super.onDestroyView()
    }

    /**
     * The position is read before launching, and the block waits until the fragment is resumed. If
     * the row's holder is not laid out or is not a ViewBindingHolder, nothing is animated.
     */
    fun showStartDownloadAnim(zenvaDex: EditorZenvaDex) {
        val index = adapter.getItemPosition(zenvaDex)
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // 有头部时列表位置需要偏移 1
            val holder = binding.rvSaveList.findViewHolderForAdapterPosition((if (adapter.hasHeaderLayout()) 1 else 0) + index) as? ViewBindingHolder<*>
                ?: return@launchWhenResumed
            // The animation restarts from zero even if it was already playing on this row.
            val itemBinding = holder.binding as ItemCloudSaveBinding
            itemBinding.rlDownload.isVisible = true
            val lottie = itemBinding.lottieDownload
            lottie.isVisible = true
            lottie.cancelAnimation()
            lottie.progress = 0f
            lottie.playAnimation()
        }
    }

    /**
     * The percentage is truncated by toInt. For example, used 2047 and total 2048 gives 99.95,
     * which shows as 99, and a total of 0 shows 0 instead of dividing by zero.
     */
    fun updateProgress(used: Long, total: Long) {
        val percent = if (total == 0L) 0f else 100 * (used.toFloat() / total)
        val desc = CommentUiHelper.formatSize(used, RoundingMode.DOWN) + "/" + CommentUiHelper.formatSize(total, RoundingMode.DOWN)
        val percentDesc = "${percent.toInt()}"
        binding.progressBar.setProgress(percent.toInt())
        binding.tvSpacePercent.text = percentDesc
        binding.tvSpaceDesc.text = desc
    }

    /**
     * Suspends until downloadCloudArchive returns. A null imgUrl throws a NullPointerException
     * inside the launched coroutine.
     */
    suspend fun cacheSaveCover(zenvaDex: EditorZenvaDex) {
        CloudArchivingUtil.downloadCloudArchive(
            zenvaDex.id,
            zenvaDex.imgUrl!!,
            DownloadProgressCallback(this, zenvaDex),
            DownloadResultHandler(this, zenvaDex)
        )
    }

    /**
     * Passes the draft state straight to the view model, which owns the list data.
     */
    fun updateDraftInfo(
        id: Long,
        progress: Float,
        isComplete: Boolean,
        info: UgcDraftInfo?
    ) {
        viewModel.updateDraftInfo(id, progress, isComplete, info)
    }
}
