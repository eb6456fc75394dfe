package app.ugc.selectwork

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.SelectItemBinding2
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.module.LoadMoreModule
import com.meta.box.R
import com.meta.box.data.model.game.ugc.SearchUgcGameResult

/**
 * UGC works to pick from: cover, name and a select button (R.id.tv_select).
 */
open class SelectUgcWorkAdapter(
    private val glide: RequestManager
) : BaseDifferAdapter<SearchUgcGameResult.UgcGame, SelectItemBinding2>(DIFF_CALLBACK), LoadMoreModule {

    /** The keyword the shown list belongs to; blank for the default list. */
    var keyword: String = ""

    /** The text of the empty view, which the page fills with the no-result hint. */
    var titleView: TextView? = null

    override fun createViewBinding(parent: ViewGroup, viewType: Int): SelectItemBinding2 {
        return SelectItemBinding2.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.select_item2, parent, false)
        )
    }

    override fun convert(holder: ViewBindingHolder<SelectItemBinding2>, item: SearchUgcGameResult.UgcGame) {
        holder.binding.run {
            glide.load(item.banner ?: item.gameIcon).centerCrop().into(image)
            titleText.text = title(item)
        }
    }

    protected open fun title(item: SearchUgcGameResult.UgcGame): CharSequence? = item.ugcGameName

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SearchUgcGameResult.UgcGame>() {
            override fun areItemsTheSame(
                oldItem: SearchUgcGameResult.UgcGame,
                newItem: SearchUgcGameResult.UgcGame
            ): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: SearchUgcGameResult.UgcGame,
                newItem: SearchUgcGameResult.UgcGame
            ): Boolean = oldItem == newItem
        }
    }
}
