/*
 * Binds local draft entries to list rows, and each bind logs a show event, loads the cover image,
 * and fills in the name, cloud badge and audit status label. The diff callback treats drafts with
 * the same jsonConfig.id as the same row and uses equality to decide whether that row must be
 * rebound, so the differ base class only rebinds rows that changed. Thumbnails that start with
 * "http" load through Glide with its normal caching. Any other thumbnail is first resolved inside
 * the draft's Pictures folder and then loaded with both caches turned off.
 */
package app.editor.rename

import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.analytics.EventTracker
import app.analytics.EventCatalog
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.module.LoadMoreModule
import com.meta.biz.ugc.model.UgcDraftInfo
import com.meta.box.R
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.util.extension.gone
import com.meta.box.util.extension.setVisibilityAnimated
import com.meta.box.util.extension.setVisibilityAll
import app.viewbinding.AdapterEidtorLocalBinding
import java.io.File

/**
 * All cover images go through the single RequestManager passed in here.
 */
class EditorLocalAdapter(
    private val requestManager: RequestManager
) : BaseDifferAdapter<UgcDraftInfo, AdapterEidtorLocalBinding>(
    DIFF_CALLBACK
),
    LoadMoreModule {

    companion object {
        /**
         * One shared callback instance is handed to the base adapter's constructor.
         */
        val DIFF_CALLBACK = EditorLocalDiffCallback()
    }

    class EditorLocalDiffCallback : DiffUtil.ItemCallback<UgcDraftInfo>() {
        /**
         * Identity is the draft id only, so a renamed draft keeps its row and is rebound rather
         * than removed and reinserted. Two null ids count as the same item.
         */
        override fun areItemsTheSame(
            oldItem: UgcDraftInfo,
            newItem: UgcDraftInfo
        ) =
            oldItem.jsonConfig.id == newItem.jsonConfig.id

        /**
         * Any difference that UgcDraftInfo's equals detects causes the row to be rebound.
         */
        override fun areContentsTheSame(
            oldItem: UgcDraftInfo,
            newItem: UgcDraftInfo
        ) = oldItem == newItem
    }

    override fun createViewBinding(
        parent: ViewGroup,
        viewType: Int
    ): AdapterEidtorLocalBinding =
        AdapterEidtorLocalBinding.bind(
            LayoutInflater
                .from(
                    parent.context
                )
                .inflate(
                    R.layout.adapter_eidtor_local,
                    parent,
                    false
                )
        )

    override fun convert(
        holder: ViewBindingHolder<AdapterEidtorLocalBinding>,
        item: UgcDraftInfo
    ) {
        val draftInfo = item
        // The event is logged on every bind, so a row that scrolls back into view is logged again.
        // Missing ids become empty strings and a missing audit status is reported as "1".
        EventTracker.trackWithPairs(
            EventCatalog
                .EVENT_EDITOR_LOCAL_ITEM_SHOW,
            *arrayOf(
                "gameid" to
                        (
                                draftInfo.jsonConfig.gid
                                    ?: ""
                                ),
                "fileid" to
                        (
                                draftInfo.jsonConfig.fileId
                                    ?: ""
                                ),
                "status" to
                        (
                                draftInfo.auditStatus
                                    ?: "1"
                                ),
                "ugcid" to
                        (
                                draftInfo.jsonConfig.id
                                    ?: ""
                                )
            )
        )
        // This is a var because a local thumbnail can be replaced below with an absolute file
        // path.
        var thumb =
            draftInfo.jsonConfig.thumb ?: ""
        // The "http" prefix also matches "https" URLs.
        if (thumb.startsWith("http")) {
            requestManager.load(thumb)
                .centerCrop()
                .into(holder.binding.ivCover)
        } else {
            val filePath =
                draftInfo.path
            // Local thumbnails are looked up in the draft's Pictures folder
            if (!thumb.startsWith(
                    "http"
                )
            ) {
                // Only the file name of thumb is kept. For example, thumb "x/y/cover.png" with
                // path "/drafts/d1" resolves to "/drafts/d1/Pictures/cover.png".
                val file =
                    File(
                        File(
                            File(filePath),
                            "Pictures"
                        ),
                        File(
                            thumb
                        ).name
                    )
                // If that file does not exist, the original thumb string is passed to Glide
                // unchanged.
                if (file.exists()) {
                    thumb =
                        file.absolutePath
                }
            }
            // Both caches are skipped, so a local file that is rewritten at the same path is read
            // again instead of showing a stale cached image.
            requestManager.load(thumb)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(holder.binding.ivCover)
        }
        with(
            holder.binding
        ) {
            tvName.text =
                draftInfo.jsonConfig.name
            // The gradient and cloud label are shown together, and only when the toggle is on and
            // the draft has a cloudId.
            setVisibilityAll(
                arrayOf(
                    vGradient,
                    tvCloud
                ),
                PandoraToggle.showZenvaDex && draftInfo.jsonConfig.cloudId != null
            )
            val auditDesc =
                draftInfo.auditStatusDesc
            // A null or empty description hides the whole status label.
            if (!auditDesc.isNullOrEmpty()) {
                tvStatus.text =
                    draftInfo.auditStatusDesc
                // Status 1 and any unlisted value map to 0, which removes the background. Statuses
                // 2 to 4 each get their own drawable.
                tvStatus.setBackgroundResource(
                    when (draftInfo.auditStatus) {
                        1 ->
                            0

                        2 ->
                            R.drawable.editor_local_status_publishing_bg

                        3 ->
                            R.drawable.editor_local_status_published_bg

                        4 ->
                            R.drawable.editor_local_status_published_rejected_bg

                        else ->
                            0
                    }
                )
                // The status icon sits at the start edge, and 0 leaves that side without a
                // drawable.
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    when (draftInfo.auditStatus) {
                        1 ->
                            0

                        2 ->
                            R.drawable.editor_publishing

                        3 ->
                            R.drawable.editor_published

                        4 ->
                            R.drawable.editor_published_rejected

                        else ->
                            0
                    },
                    0,
                    0,
                    0
                )
                tvStatus.setVisibilityAnimated()
            } else {
                tvStatus.gone(
                    true
                )
            }
        }
    }
}
