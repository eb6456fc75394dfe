/*
 * Binds published games into rows, choosing the row style from the game's kind. UGC games show the
 * cover overlay, a formatted play count and a craft-land icon, plus the more button when
 * isMoreVisible allows it. PGC games show only an ark icon, and any other game hides the icon.
 * Rows are diffed with GamesDiffCallback, and the adapter implements LoadMoreModule.
 */
package app.editor.published

import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.RequestManager
import com.meta.box.R
import com.meta.box.data.model.editor.UgcGameInfo
import app.viewbinding.AdapterEditorPublishedBinding
import com.meta.box.util.extension.setFormattedText
import com.meta.box.util.extension.setVisibilityAll
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import app.account.AccountLogUtil
import kotlinx.coroutines.semaphore.CommentUiHelper
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import com.chad.library.adapter.base.module.LoadMoreModule

class PublishedGamesAdapter(
    private val glideRequests: RequestManager,
    private val isMoreVisible: () -> Boolean
) : BaseDifferAdapter<UgcGameInfo.Games, AdapterEditorPublishedBinding>(
    diffCallback = DIFF_CALLBACK
), LoadMoreModule {

    companion object {
        private val DIFF_CALLBACK = GamesDiffCallback()
    }

    override fun createViewBinding(parent: ViewGroup, viewType: Int): AdapterEditorPublishedBinding {

        val viewInflate = AccountLogUtil.inflate(parent, "parent")
            .inflate(R.layout.adapter_editor_published, parent, false)

        return AdapterEditorPublishedBinding.bind(viewInflate)
    }

    override fun convert(
        holder: ViewBindingHolder<AdapterEditorPublishedBinding>,
        item: UgcGameInfo.Games
    ) {
        val games: UgcGameInfo.Games = item

        // The banner is center-cropped into the cover through the injected Glide request manager.
        glideRequests.load(games.banner).centerCrop().into(
            holder.binding.ivCover
        )
        holder.binding.tvName.text =
            games.ugcGameName

        val isUgc = games.isUgc
        val ivMore = holder.binding.ivMore
        val vCover = holder.binding.vCover
        val tvLikeNum = holder.binding.tvLikeNum
        val ivIcon = holder.binding.ivIcon
        if (isUgc) {
            setVisibilityAll(
                arrayOf<View>(vCover, tvLikeNum),
                true
            )
            // isMoreVisible is read at bind time, so a change in its answer shows only after rows
            // are rebound.
            setVisibilityAnimatedPartial(
                ivMore,
                isMoreVisible()
            )
            tvLikeNum.setFormattedText(
                R.string.ugc_detail_user_play,
                CommentUiHelper.formatCount(
                    games.pvCount,
                    null
                )
            )
            setVisibilityAnimatedPartial(
                ivIcon
            )
            ivIcon.setImageResource(R.drawable.ic_works_craft_land)
            // Returning here keeps the non-UGC hiding below from undoing this branch.
            return
        }
        // Rows are recycled, so each branch sets every toggled view; otherwise a row reused from a
        // UGC game would keep its overlay, like count and more button.
        val visibility: Array<View> = arrayOf<View>(vCover, tvLikeNum, ivMore)
        setVisibilityAll(
            visibility,
            false
        )
        if (games.isPgc) {
            setVisibilityAnimatedPartial(
                ivIcon
            )
            ivIcon.setImageResource(R.drawable.ic_works_ark)
            return
        }
        // Neither UGC nor PGC: the row shows no icon at all.
        ivIcon.gone(true)
    }
}
