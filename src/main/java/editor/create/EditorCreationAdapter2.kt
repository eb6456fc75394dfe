/*
 * Shows editor creation cards in a list with load-more support, each card drawing edit visibility,
 * an audit tag and game info from an EditorCreationShowInfo. A full bind runs all three parts,
 * while a partial bind gets a list of change keys from the diff callback and redraws only the
 * matching parts. The diff callback decides identity by draft file id or UGC id. Because contents
 * never count as equal, it always builds that key list, which may be empty.
 */
package editor.create

import com.chad.library.adapter.base.module.LoadMoreModule

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import kotlinx.coroutines.semaphore.CommentUiHelper
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.util6.TimeFormatter
import app.viewbinding.GameCardBinding
import com.bumptech.glide.RequestManager
import com.meta.box.R
import com.meta.box.data.model.editor.EditorCreationShowInfo
import com.meta.box.function.pandora.PandoraToggle
import java.text.SimpleDateFormat
import java.util.Date

class EditorCreationAdapter2(private val glideManager: RequestManager) :
    BaseDifferAdapter<EditorCreationShowInfo, GameCardBinding>(diffCallback), LoadMoreModule {

    override fun createViewBinding(
        parent: ViewGroup,
        viewType: Int,
    ): GameCardBinding {
        return GameCardBinding.bind(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_editor_creation,
                parent,
                false
            )
        )
    }

    override fun convert(holder: ViewBindingHolder<GameCardBinding>, item: EditorCreationShowInfo) {
        holder.binding.tvEdit.isVisible = item.hasLocalGame()
        bindAuditStatus(holder, item)
        bindGameInfo(holder, item)
    }

    override fun convert(
        holder: ViewBindingHolder<GameCardBinding>,
        item: EditorCreationShowInfo,
        payloads: List<Any>
    ) {
        // Only the first payload is examined
        val payload = payloads[0]
        // An empty key list means nothing that getChangePayload watches has changed, so the card
        // is left untouched.
        if (payload !is List<*> || payload.isEmpty()) return
        payload.forEach {
            when (it) {
                CHANGE_PLAY_EDIT -> {
                    holder.binding.tvEdit.isVisible = item.hasLocalGame()
                }
                CHANGE_AUDIT_STATUS -> {
                    bindAuditStatus(holder, item)
                }
                // CHANGE_NAME covers name, time, banner, like count and cloud id changes, which
                // bindGameInfo redraws together.
                CHANGE_NAME -> {
                    bindGameInfo(holder, item)
                }
            }
        }
    }

    private fun bindAuditStatus(
        holder: ViewBindingHolder<GameCardBinding>,
        item: EditorCreationShowInfo
    ) {
        // The tag is hidden whenever the audit status text is null or empty.
        holder.binding.tvTag.text = item.getAuditStatus(context)
        holder.binding.tvTag.isVisible = !item.getAuditStatus(context).isNullOrEmpty()
    }

    private fun bindGameInfo(
        holder: ViewBindingHolder<GameCardBinding>,
        item: EditorCreationShowInfo
    ) =
        holder.binding.apply { loadGameInfo(item, holder) }

    private fun GameCardBinding.loadGameInfo(
        item: EditorCreationShowInfo, holder: ViewBindingHolder<GameCardBinding>
    ) {
        val gameName = item.gameName
        titleText.text = gameName
        val creationItemTitle = context.getString(R.string.creation_item_title)
        // A showTime of 0 or less is formatted as the current time, but tvTime is then hidden
        // below.
        val showTime = item.showTime.takeIf { it > 0L } ?: System.currentTimeMillis()
        // Years are compared as four-digit strings in the default time zone: a showTime in the
        // current year uses sameYearFormat, and any other year uses otherYearFormat.
        val dataTime =
            if (SimpleDateFormat("yyyy").format(Date(showTime))
                    .equals(SimpleDateFormat("yyyy").format(Date()))
            ) {
                TimeFormatter.sameYearFormat.format(Date(showTime))
            } else {
                TimeFormatter.otherYearFormat.format(Date(showTime))
            }
        tvTime.text = "$creationItemTitle${dataTime}"
        tvTime.isVisible = item.showTime > 0L

        // With no ugcInfo the count is formatted from 0 and the view is hidden.
        tvLike.text = CommentUiHelper.formatCount(item.ugcInfo?.loveQuantity ?: 0L, null)
        tvLike.isVisible = item.ugcInfo != null

        val gameBanner = item.gameBanner
        // Only sources starting with http keep Glide's default caching. Any other value, including
        // null, bypasses the disk and memory caches, so each bind reads the source again.
        if (gameBanner?.startsWith("http") == true) {
            glideManager.load(gameBanner)
                .centerCrop()
                .into(holder.binding.gameCoverImage)
        } else {
            glideManager.load(gameBanner)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .centerCrop()
                .into(holder.binding.gameCoverImage)
        }
        // The cloud icon needs both the showZenvaDex toggle and a cloudId on the draft's json
        // config.
        ivCloud.isVisible = if (PandoraToggle.showZenvaDex) {
            item.draftInfo?.jsonConfig?.cloudId != null
        } else {
            false
        }
    }

    companion object {
        private const val CHANGE_PLAY_EDIT = "CHANGE_PLAY_EDIT"
        private const val CHANGE_AUDIT_STATUS = "CHANGE_AUDIT_STATUS"
        private const val CHANGE_NAME = "CHANGE_NAME"

        private val diffCallback = object : DiffUtil.ItemCallback<EditorCreationShowInfo>() {
            // Identity follows the old item: with draftInfo, the jsonConfig fileIds must match;
            // otherwise, with ugcInfo, the ugc ids must match; with neither, any two items count
            // as the same.
            override fun areItemsTheSame(oldItem: EditorCreationShowInfo, newItem: EditorCreationShowInfo): Boolean {
                if (oldItem.draftInfo != null) {
                    return oldItem.draftInfo?.jsonConfig?.fileId == newItem.draftInfo?.jsonConfig?.fileId
                }
                if (oldItem.ugcInfo != null) {
                    return oldItem.ugcInfo?.id == newItem.ugcInfo?.id
                }
                return true
            }

            override fun areContentsTheSame(
                oldItem: EditorCreationShowInfo,
                newItem: EditorCreationShowInfo
            ): Boolean {
                // Returning false makes DiffUtil ask getChangePayload for every pair judged to be
                // the same item.
                return false
            }

            // Each key names one bind step in convert with payloads, and several keys can appear
            // together. For example, a renamed draft whose audit text also changed yields
            // CHANGE_AUDIT_STATUS and CHANGE_NAME.
            override fun getChangePayload(oldItem: EditorCreationShowInfo, newItem: EditorCreationShowInfo): Any? {
                val payPayloads = mutableListOf<String>()
                // CHANGE_PLAY_EDIT also fires on hasAvailableUgcGame changes, though its bind step
                // only redraws tvEdit from hasLocalGame.
                if (oldItem.hasAvailableUgcGame() != newItem.hasAvailableUgcGame()
                    || oldItem.hasLocalGame() != newItem.hasLocalGame()
                ) {
                    payPayloads.add(CHANGE_PLAY_EDIT)
                }
                if (oldItem.draftInfo?.auditStatusDesc != newItem.draftInfo?.auditStatusDesc) {
                    payPayloads.add(CHANGE_AUDIT_STATUS)
                }
                if (oldItem.gameName != newItem.gameName
                    || oldItem.showTime != newItem.showTime
                    || oldItem.gameBanner != newItem.gameBanner
                    || (oldItem.ugcInfo == null) != (newItem.ugcInfo == null)
                    || oldItem.ugcInfo?.loveQuantity != newItem.ugcInfo?.loveQuantity
                    || oldItem.draftInfo?.jsonConfig?.cloudId != newItem.draftInfo?.jsonConfig?.cloudId
                ) {
                    payPayloads.add(CHANGE_NAME)
                }
                return payPayloads
            }
        }
    }
}
