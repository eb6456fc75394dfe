/*
 * Binds archived games into list rows. DIFF_CALLBACK matches rows by id and rebinds a row when any
 * field of its game differs. convert loads the banner, fills in the name and audit status, logs a
 * show event and decides whether the guide overlay appears. The guide flag lives in the local
 * store of MetaKV: this class reads it, and ArchivedItemClickListener sets it to true when a
 * visible guide is clicked, so after that click no row shows it.
 */
package app.archived

import com.chad.library.adapter.base.module.LoadMoreModule

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import com.meta.box.R
import com.meta.box.data.model.archived.ArchivedMainInfo
import app.viewbinding.AdapterArchivedMyBuildAllBinding
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.kv.MetaKVStore as MetaKV
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import com.bumptech.glide.RequestManager

class ArchivedGameAdapter(
    private val requestManager: RequestManager
) : BaseDifferAdapter<ArchivedMainInfo.Games, AdapterArchivedMyBuildAllBinding>(
    DIFF_CALLBACK
), LoadMoreModule {

    class ArchivedGameDiffCallback : DiffUtil.ItemCallback<ArchivedMainInfo.Games>() {

        override fun areContentsTheSame(
            oldItem: ArchivedMainInfo.Games,
            newItem: ArchivedMainInfo.Games,
        ): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(
            oldItem: ArchivedMainInfo.Games,
            newItem: ArchivedMainInfo.Games,
        ): Boolean {
            return oldItem.id == newItem.id
        }
    }

    companion object {
        @JvmField
        val DIFF_CALLBACK = ArchivedGameDiffCallback()
    }

    /**
     * The store is fetched from Koin when the adapter is built. error() throws
     * IllegalStateException if Koin has not started, so the adapter must be created after startup.
     */
    private val repository: MetaKV =
        (KoinHolder.koinApplication ?: error("KoinApplication has not been started")).koin.get()

    override fun createViewBinding(
        parent: ViewGroup, viewType: Int
    ): AdapterArchivedMyBuildAllBinding {
        return AdapterArchivedMyBuildAllBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_archived_my_build_all, parent, false)
        )
    }

    override fun convert(holder: ViewBindingHolder<AdapterArchivedMyBuildAllBinding>, item: ArchivedMainInfo.Games) {
        val binding = holder.binding
        requestManager.load(item.banner).centerCrop().into(binding.iv)
        binding.tvGameName.text = item.ugcGameName

        // A null or an empty description both hide the label. The text is still assigned below
        // even when the label is hidden.
        val hasStatus = item.auditStatusDesc.isNullOrEmpty().not()
        binding.tvStatus.setVisibilityAnimatedPartial(hasStatus)
        binding.tvStatus.text = item.auditStatusDesc

        if (hasStatus) {
            // The audit status picks the icon and background: 2 gets the publishing icon, 3 the
            // published icon, 4 the rejected icon. Any other value gets no icon and the same
            // background as 4.
            val (drawable,background) = when(item.auditStatus){
                2 -> ContextCompat.getDrawable(context, R.drawable.editor_publishing) to ContextCompat.getDrawable(context, R.drawable.bg_corner_e6ff7210_2)
                3 -> ContextCompat.getDrawable(context, R.drawable.editor_published) to ContextCompat.getDrawable(context, R.drawable.bg_corner_e601d44a_2)
                4 -> ContextCompat.getDrawable(context, R.drawable.editor_published_rejected) to ContextCompat.getDrawable(context, R.drawable.bg_corner_4d000000_2)
                else -> null to  ContextCompat.getDrawable(context, R.drawable.bg_corner_4d000000_2)
            }
            binding.tvStatus.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            binding.tvStatus.background = background
        }

        // The show event is logged on every bind, so a row scrolled back into view logs it again.
        EventTracker.trackWithMap(
            EventCatalog.ARCHIVED_ITEM_SHOW, mapOf("source" to 2, "file_id" to item.auditId.toString())
        )

        binding.root.setOnTouchListener(ArchivedItemTouchListener())


        val kv = repository.localKvStore
        // The guide is only shown once, on the first item, and only for unpublished games
        val showGuide = kv.isArchivedListGuideShowed.not() && holder.layoutPosition == 0 &&item.isUnPublish()
        if (showGuide) {
            EventTracker.trackWithMap(EventCatalog.ARCHIVED_GUIDE_SHOW, null)
        }
        // Visibility is set on every bind, so a recycled row that showed the guide before is
        // hidden again when it is bound to another game.
        binding.clGuide.setVisibilityAnimatedPartial(showGuide)
    }
}
