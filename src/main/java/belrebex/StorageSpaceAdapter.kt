package belrebex

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.GameCheckDataBinding
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.module.LoadMoreModule
import com.meta.box.R
import com.meta.box.data.model.SpaceGameInfo
import formatting.SizeFormatter

/**
 * The storage clean-up page's games (StorageSpaceClearFragment): a row per game with its name, icon, and the sizes of its package
 * and of its data, each with its check.
 */
class StorageSpaceAdapter(private val glide: RequestManager) :
    BaseDifferAdapter<SpaceGameInfo, GameCheckDataBinding>(DIFF_CALLBACK), LoadMoreModule {

    override fun createViewBinding(parent: ViewGroup, viewType: Int): GameCheckDataBinding =
        GameCheckDataBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.game_check_data, parent, false))

    override fun convert(holder: ViewBindingHolder<GameCheckDataBinding>, item: SpaceGameInfo) {
        val binding = holder.binding
        glide.load(item.iconUrl).into(binding.gameIcon)
        binding.gameNameText.text = item.displayName
        binding.totalSizeText.text = SizeFormatter.formatSize(item.apkSize.coerceAtLeast(0) + item.dataSize.coerceAtLeast(0))
        binding.gameApkText.text = SizeFormatter.formatSize(item.apkSize.coerceAtLeast(0))
        binding.gameDataText.text = SizeFormatter.formatSize(item.dataSize.coerceAtLeast(0))
        binding.checkApkIcon.setImageResource(if (item.isApkChecked) R.drawable.icon_cb_checked_40 else R.drawable.icon_cb_normal_40)
        binding.checkDataIcon.setImageResource(if (item.isDataChecked) R.drawable.icon_cb_checked_40 else R.drawable.icon_cb_normal_40)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SpaceGameInfo>() {
            override fun areItemsTheSame(oldItem: SpaceGameInfo, newItem: SpaceGameInfo) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: SpaceGameInfo, newItem: SpaceGameInfo) = oldItem == newItem
        }
    }
}
