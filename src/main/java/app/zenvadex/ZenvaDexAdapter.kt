/*
 * Binds cloud save entries to RecyclerView rows: a full bind loads the thumbnail with Glide, shows
 * the name with a month and day suffix and the size, then sets the download widgets. The diff
 * callback matches items by id and, when only the percent or state changed, returns a payload so
 * the payload bind refreshes just the download widgets instead of the whole row.
 */
package app.zenvadex

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import kotlinx.coroutines.semaphore.CommentUiHelper
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.util6.TimeFormatter
import app.viewbinding.DownloadProgressBinding
import com.bumptech.glide.RequestManager
import com.meta.box.R
import com.meta.box.data.model.editor.EditorZenvaDex
import com.chad.library.adapter.base.module.LoadMoreModule
import java.math.RoundingMode

class ZenvaDexAdapter(
    private val requestManager: RequestManager,
) : BaseDifferAdapter<EditorZenvaDex, DownloadProgressBinding>(DIFF_CALLBACK), LoadMoreModule {

    override fun createViewBinding(
        parent: ViewGroup,
        viewType: Int,
    ): DownloadProgressBinding {
        return DownloadProgressBinding.bind(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_eidtor_cloud_save,
                parent,
                false
            )
        )
    }

    override fun convert(
        holder: ViewBindingHolder<DownloadProgressBinding>,
        item: EditorZenvaDex,
    ) {
        val binding = holder.binding
        requestManager.load(item.imgUrl)
            .centerCrop()
            .placeholder(R.drawable.placeholder_corner_5)
            .into(binding.ivIcon)

        // The creation time is appended in "_MM_dd" form, so a fileName "save" gets a suffix such
        // as "_03_05".
        val name = "${item.fileName}${TimeFormatter.formatMillisWithPattern(item.createTime, "_MM_dd")}"
        binding.tvGameName.text = name
        binding.tvSize.text = CommentUiHelper.formatSize(item.fileSize, RoundingMode.DOWN)

        bindDownloadState(holder, item)
    }

    override fun convert(
        holder: ViewBindingHolder<DownloadProgressBinding>,
        item: EditorZenvaDex,
        payloads: List<Any>,
    ) {
        // Only payloads[0] is read, so this bind needs at least one payload; it acts only when
        // that entry is a non-empty list, and any other payload leaves the row as it is.
        if (payloads[0] is List<*> && (payloads[0] as List<*>).isNotEmpty()) {
            (payloads[0] as List<*>).forEach {
                if (it == "UPDATE_DOWNLOAD_PROGRESS") {
                    bindDownloadState(holder, item)
                }
            }
        }
    }

    private fun bindDownloadState(holder: ViewBindingHolder<DownloadProgressBinding>, item: EditorZenvaDex) {
        val binding = holder.binding
        // Exactly one of the gradient and the download area is visible: the area when the item can
        // download or is downloading, the gradient otherwise.
        binding.vBottomGradient.isVisible = !item.canDownload() && !item.isDownloading
        binding.rlDownload.isVisible = item.canDownload() || item.isDownloading
        // The progress bar shows only while downloading with a positive percent, and the percent
        // is truncated, so 42.9 shows as 42.
        binding.loadingSave.isVisible =
            item.isDownloading && item.loadPercent > 0f
        binding.loadingSave.progress = (
            item.loadPercent.toInt()
        )

        binding.lottieDownload.isVisible =
            item.canDownload() && item.loadPercent <= 0f
        // The animation is stopped and reset to its first frame on every bind, so a reused row
        // never keeps a running animation.
        binding.lottieDownload.cancelAnimation()
        binding.lottieDownload.setProgress(0f)
    }

    companion object {
        val DIFF_CALLBACK = ZenvaDexDiffCallback()
    }

    class ZenvaDexDiffCallback : DiffUtil.ItemCallback<EditorZenvaDex>() {
        override fun areItemsTheSame(
            oldItem: EditorZenvaDex,
            newItem: EditorZenvaDex,
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: EditorZenvaDex,
            newItem: EditorZenvaDex,
        ): Boolean {
            // Contents count as equal only when equals holds and the download state and percent
            // also match.
            return oldItem == newItem
                    && oldItem.downloadState == newItem.downloadState
                    && oldItem.loadPercent == newItem.loadPercent
        }

        /**
         * DiffUtil calls this only for items with the same id whose contents differ; a percent
         * change from 40 to 55 returns ["UPDATE_DOWNLOAD_PROGRESS"].
         */
        override fun getChangePayload(
            oldItem: EditorZenvaDex,
            newItem: EditorZenvaDex,
        ): Any? {
            val payloadList = mutableListOf<String>()

            if (oldItem.loadPercent != newItem.loadPercent
                || oldItem.downloadState != newItem.downloadState
            ) {
                // Matched verbatim in the payload convert; with no entry, null asks for a full
                // bind.
                payloadList.add("UPDATE_DOWNLOAD_PROGRESS")
            }

            return if (payloadList.isEmpty()) null else payloadList
        }
    }
}
