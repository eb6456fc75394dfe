/*
 * Binds each creation card from an EditorCreationShowInfo in three parts: the edit button, the
 * audit status and the game info. A full bind runs all three parts. A partial bind reads the
 * change codes from EditorCreationDiffCallback and reruns only the matching part: 1 for the edit
 * button, 2 for the status and 3 for the game info.
 */
package editor.create

import com.chad.library.adapter.base.module.LoadMoreModule

import android.view.ViewGroup
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.util4.CommonUtils.Companion.inflateBinding
import kotlinx.coroutines.semaphore.CommentUiHelper
import app.util6.TimeFormatter
import app.viewbinding.UgcGameCardBinding
import com.bumptech.glide.RequestManager
import com.meta.box.R
import com.meta.box.data.model.editor.EditorCreationShowInfo
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.util.extension.setFormattedText
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.setVisibleOrGone

class EditorCreationAdapter(
    private val requestManager: RequestManager
) : BaseDifferAdapter<EditorCreationShowInfo, UgcGameCardBinding>(DIFF_CALLBACK), LoadMoreModule {

    companion object {
        val DIFF_CALLBACK = EditorCreationDiffCallback()
    }

    override fun createViewBinding(
        parent: ViewGroup,
        viewType: Int
    ): UgcGameCardBinding {
        return parent.inflateBinding(UgcGameCardBinding::inflate)
    }

    override fun convert(holder: ViewBindingHolder<UgcGameCardBinding>, item: EditorCreationShowInfo) {
        holder.binding.tvEdit.setVisibilityAnimatedPartial(item.hasLocalGame())
        bindAuditStatus(holder, item)
        bindGameInfo(holder, item)
    }

    override fun convert(
        holder: ViewBindingHolder<UgcGameCardBinding>,
        item: EditorCreationShowInfo,
        payloads: List<Any>
    ) {
        // Only the first payload is read, and it must be the Int list from getChangePayload.
        // Anything else, or an empty list, leaves the card as it was. For example, [2, 3] rebinds
        // the status and game info but not the edit button.
        val localPayloads = payloads[0] as? List<*> ?: return
        if (localPayloads.isEmpty()) {
            return
        }
        localPayloads.forEach { payload ->
            when (payload) {
                // Code 1 is also sent when only hasAvailableUgcGame changes, but only hasLocalGame
                // drives the edit button here.
                1 -> {
                    holder.binding.tvEdit.setVisibilityAnimatedPartial(item.hasLocalGame())
                }
                2 -> {
                    bindAuditStatus(holder, item)
                }
                3 -> {
                    bindGameInfo(holder, item)
                }
            }
        }
    }

    fun bindGameInfo(h: ViewBindingHolder<UgcGameCardBinding>, item: EditorCreationShowInfo) {
        with(h.binding) {
            tvTitle.text = item.gameName
            // The label is a fixed prefix string plus the smart-formatted date, and a showTime of
            // 0 or less hides it.
            val time = context.getString(R.string.creation_item_title_v2) +
                TimeFormatter.formatDateSmart(item.showTime)
            tvTime.text = time
            tvTime.setVisibilityAnimatedPartial(item.showTime > 0L)
            // With no ugcInfo the count is formatted from 0, but the next lines hide the view.
            val playCount = CommentUiHelper.formatCount(item.ugcInfo?.pvCount ?: 0L, null)
            tvPlayCount.setFormattedText(R.string.ugc_detail_user_play, playCount)
            tvPlayCount.setVisibilityAnimatedPartial(item.ugcInfo != null)

            // A null banner counts as non-http and takes the uncached branch.
            val isHttpUrl = item.gameBanner?.startsWith("http") ?: false
            if (isHttpUrl) {
                requestManager
                    .load(item.gameBanner)
                    .centerCrop()
                    .into(sivGameCover)
            } else {
                // Non-http banners skip both the disk and memory caches, so each bind reads the
                // source again instead of showing a cached image for the same path.
                requestManager
                    .load(item.gameBanner)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .into(sivGameCover)
            }
            // The cloud icon needs both the PandoraToggle.showZenvaDex flag and a cloudId in the
            // draft config.
            ivCloud.setVisibilityAnimatedPartial(
                PandoraToggle.showZenvaDex && item.draftInfo?.jsonConfig?.cloudId != null
            )
            flTag.setVisibilityAnimatedPartial(item.isCreatorEventWork)
        }
    }

    fun bindAuditStatus(h: ViewBindingHolder<UgcGameCardBinding>, item: EditorCreationShowInfo) {
        // A null or blank status hides the label instead of leaving it empty.
        val auditStatus = item.getAuditStatusV2(context)
        h.binding.tvStatus.text = auditStatus
        h.binding.tvStatus.setVisibleOrGone(!auditStatus.isNullOrBlank())
    }
}
