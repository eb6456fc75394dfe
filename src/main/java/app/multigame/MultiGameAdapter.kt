/*
 * A RecyclerView adapter that shows one row per multi-game entry, with an icon, name, rating and
 * download and update buttons. Rows are matched by game id and compared by equality. When an item
 * changes while its download or update is in progress, the diff callback emits a marker payload.
 * The payload-aware `convert` then rebinds only the matching button instead of redrawing the whole
 * row. A toggle decides whether the buttons are bound or the `tvGoPrireNix` view is shown instead.
 */
package app.multigame

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.meta.box.R
import com.meta.box.data.interactor.UniGameStatusInteractor
import com.meta.box.data.model.community.MultiGameListData
import com.meta.box.data.model.game.UIState
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.DownloadGameBinding

class MultiGameAdapter(
    private val glideRequestManager: RequestManager,
    private val uniGameStatusInteractor: UniGameStatusInteractor
) :
    BaseDifferAdapter<MultiGameListData, DownloadGameBinding>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = MultiGameDiffCallback()

    }

    override fun createViewBinding(parent: ViewGroup, viewType: Int): DownloadGameBinding {
        return DownloadGameBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.item_multi_game, parent, false)
        )
    }

    override fun convert(holder: ViewBindingHolder<DownloadGameBinding>, item: MultiGameListData) {
        val data = item
        val binding = holder.binding
        binding.briefInfo.tvAppSize.isGone = true
        // 最后一项不显示分割线
        binding.viewPlayGameLine.isVisible = getItemPosition(data) != this.data.lastIndex
        glideRequestManager.load(data.iconUrl)
            .placeholder(R.drawable.placeholder_corner_12)
            .transform(
                RoundedCorners(
                    kotlin.jvm.internal.AppHelpers.dpToPx(12)
                )
            )
            .into(binding.briefInfo.ivPlayGameIcon)
        binding.briefInfo.tvPlayGameName.text = data.displayName
        // The star widget gets half the rating, while the label shows the full value to one
        // decimal. For example, 8.6 gives 4.3 stars and the text "8.6".
        binding.briefInfo.ratting.rating = (data.rating / 2).toFloat()
        binding.briefInfo.tvMultiGameRatting.text = String.format("%.1f", data.rating)

        // When the toggle is off, neither button is bound here, and only the alternative view is
        // made visible.
        if (PandoraToggle.isPrireNixCanDownloadGame) {
            binding.tvGoPrireNix.setVisibilityAnimatedPartial(false)
            uniGameStatusInteractor.bindDownloadButton(
                data.downloadButtonUIState,
                binding.dpnDownloadGame
            )
            uniGameStatusInteractor.bindUpdateButton(
                data.updateButtonUIState,
                binding.dpnUpdateGame
            )
        } else {
            binding.tvGoPrireNix.setVisibilityAnimatedPartial(true)
        }
    }


    override fun convert(
        holder: ViewBindingHolder<DownloadGameBinding>,
        item: MultiGameListData,
        payloads: List<Any>
    ) {
        val data = item
        // With no payloads, this is a full bind, so handling goes to the base class.
        if (payloads.isEmpty()) {
            super.convert(holder, item, payloads)
        } else {
            // Each payload is applied in turn, and payload types not listed below are ignored.
            payloads.forEach {
                when (it) {
                    is DownloadProgressPayload -> {
                        uniGameStatusInteractor.bindDownloadButton(
                            data.downloadButtonUIState,
                            holder.binding.dpnDownloadGame
                        )
                    }

                    is UpdateProgressPayload -> {
                        uniGameStatusInteractor.bindUpdateButton(
                            data.updateButtonUIState,
                            holder.binding.dpnUpdateGame
                        )
                    }
                }
            }
        }
    }

    class MultiGameDiffCallback : DiffUtil.ItemCallback<MultiGameListData>() {
        override fun areItemsTheSame(
            oldItem: MultiGameListData,
            newItem: MultiGameListData
        ): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: MultiGameListData,
            newItem: MultiGameListData
        ): Boolean = oldItem == newItem

        override fun getChangePayload(
            oldItem: MultiGameListData,
            newItem: MultiGameListData
        ): Any? {
            // The download check comes first. If both the download and update states are
            // `Downloading`, only the download payload is produced, and the update button is not
            // rebound by this change. Any other change falls back to the default, which gives no
            // payload and so a full rebind.
            return when {
                oldItem.downloadButtonUIState is UIState.Downloading
                        && newItem.downloadButtonUIState is UIState.Downloading ->
                    DownloadProgressPayload()

                oldItem.updateButtonUIState is UIState.Downloading
                        && newItem.updateButtonUIState is UIState.Downloading ->
                    UpdateProgressPayload()

                else -> super.getChangePayload(oldItem, newItem)
            }
        }
    }

    /**
     * These are markers with no fields; `convert` matches them by type only.
     */
    class DownloadProgressPayload
    class UpdateProgressPayload
}
