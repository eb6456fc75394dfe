/*
 * Binds pinned community articles into compact rows of a differ-based list. Each row shows a tag
 * and a one-line preview. The tag uses the item's own name and colour, falling back to a default
 * string and colour. The preview text comes from the title, else the description, else a summary
 * built from the JSON content blocks. Row identity and change detection come from the shared diff
 * callback in the companion object.
 */
package app.prirenix.main

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import logging.Logger2
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.CircleContentBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.meta.box.R
import com.meta.box.data.model.community.ArticleContentInfo
import com.meta.box.data.model.community.PrireNixMainResult
import com.meta.box.util.GsonUtil

class TopArticleAdapter() : BaseDifferAdapter<PrireNixMainResult.TopListData, CircleContentBinding>(DIFF_CALLBACK) {
    override fun createViewBinding(parent: ViewGroup, viewType: Int): CircleContentBinding {
        // The row layout is inflated without attaching. The parent is passed only so the root
        // keeps its layout params.
        val bind = CircleContentBinding.bind(LayoutInflater.from(context).inflate(R.layout.item_game_circle_top, parent, false))
        return bind
    }

    override fun convert(holder: ViewBindingHolder<CircleContentBinding>, item: PrireNixMainResult.TopListData) {
        val binding: ViewBinding = holder.binding
        val topTagColor =item.topTagColor
        val topTagName = item.topTagName
        (binding as CircleContentBinding).circleTopText.text = if (topTagName.isNullOrEmpty()) {
            context.getString(R.string.placed_top)
        } else {
            topTagName
        }
        // If the tag colour string cannot be parsed, the exception is caught. The tag background
        // is then tinted with the fallback orange resource.
        Result.runCatching {
            (holder.binding as CircleContentBinding).circleTopText.background.setTint(Color.parseColor(topTagColor))
        }.onFailure {
            (holder.binding as CircleContentBinding).circleTopText.background.setTint(
                ContextCompat.getColor(
                    context,
                    R.color.color_ff5000
                )
            )
        }
        val title = item.title
        val desc = item.description
        val contentJson = item.content
        var contentList: MutableList<ArticleContentInfo>? = null
        // A parse failure is logged and leaves contentList null. The summary branch below then
        // produces an empty string.
        try {
            contentList = (GsonUtil)
                    .gson.fromJson<MutableList<ArticleContentInfo>?>(
                        contentJson,
                        object : TypeToken<MutableList<ArticleContentInfo>?>() {}.type
                    )
        } catch (e: Exception) {
            Logger2.error(
                e,
                "GsonUtil gsonSafeParseCollection"
            )
        }
        (binding as CircleContentBinding).contentText.text = if (!title.isNullOrEmpty()) {
            title
        } else if (!desc.isNullOrEmpty()) {
            desc
        } else {
            // Only reached when both title and description are null or empty. Text blocks add
            // their raw text, and every other block adds a bracketed label. For example, a text
            // block "Hi" followed by an img block gives "Hi" then "[" plus the picture string plus
            // "]". A ugcGame with no name falls back to the craft land string.
            val strArticleContent = StringBuffer()
            contentList?.forEach { articleContentInfo ->
                when (articleContentInfo.blockType) {
                    "block_normal_text" -> strArticleContent.append("${articleContentInfo.text}")
                    "img" -> strArticleContent.append("[${context.getString(R.string.community_picture)}]")
                    "video" -> strArticleContent.append("[${context.getString(R.string.community_video)}]")
                    "game" -> strArticleContent.append("[${articleContentInfo.game?.appName}]")
                    "ugcGame" -> strArticleContent.append("[${articleContentInfo.ugcGame?.ugcGameName ?: context.getString(R.string.craft_land)}]")
                    "link" -> strArticleContent.append("[${context.getString(R.string.community_link)}]")
                    else -> strArticleContent.append("[${context.getString(R.string.community_unsupport_content)}]")
                }
            }
            strArticleContent.toString()
        }
    }

    /**
     * Rows are the same item when their resId matches. A bound row is redrawn only when data-class
     * equality reports a change.
     */
    class TopArticleDiffCallback : DiffUtil.ItemCallback<PrireNixMainResult.TopListData>() {
        override fun areContentsTheSame(
            oldItem: PrireNixMainResult.TopListData,
            newItem: PrireNixMainResult.TopListData
        ): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(
            oldItem: PrireNixMainResult.TopListData,
            newItem: PrireNixMainResult.TopListData
        ): Boolean {
            return oldItem.resId == newItem.resId

        }

    }

    /**
     * A single callback instance is shared and passed to the base adapter's constructor.
     */
    companion object {
        val DIFF_CALLBACK =  TopArticleDiffCallback()
    }
}
