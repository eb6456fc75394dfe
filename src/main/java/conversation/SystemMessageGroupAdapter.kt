package conversation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.MessageItemBinding
import app.viewbinding.SingleTextBinding
import com.bumptech.glide.RequestManager
import com.meta.box.R
import com.meta.box.data.model.im.SystemMessageGroup
import com.meta.box.util.extension.setMarginsPartial
import com.meta.box.util.extension.setTextOrHide
import java.util.regex.Pattern
import kotlin.jvm.internal.AppHelpers

/**
 * 系统消息群组列表适配器
 *
 * 展示系统消息的分组信息：标题、图标、摘要、未读数、标签
 */
class SystemMessageGroupAdapter(
    private val requestManager: RequestManager
) : BaseDifferAdapter<SystemMessageGroup, MessageItemBinding>(SystemMessageGroupDiffCallback()) {

    /**
     * Item 滚动到可视区域的回调
     */
    var onItemAttachedListener: ((SystemMessageGroup, Int) -> Unit)? = null

    /**
     * Inflated against the parent for layout params but not attached, because the RecyclerView
     * attaches the view itself.
     */
    override fun createViewBinding(parent: ViewGroup, viewType: Int): MessageItemBinding {
        return MessageItemBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_system_message_group_item, parent, false)
        )
    }

    override fun onViewAttachedToWindow(holder: ViewBindingHolder<MessageItemBinding>) {
        super.onViewAttachedToWindow(holder)
        // layoutPosition counts the header row, so one is subtracted. With a header, layout
        // position 3 is item 2.
        val position = holder.layoutPosition - if (hasHeaderLayout()) 1 else 0
        getItem(position)?.let { item ->
            onItemAttachedListener?.invoke(item, position)
        }
    }

    override fun convert(holder: ViewBindingHolder<MessageItemBinding>, item: SystemMessageGroup) {
        val binding = holder.binding as MessageItemBinding

        // 加载图标
        loadIcon(binding, item)

        // 标题
        binding.titleText.text = item.title

        // 消息摘要 - 去掉 HTML 标签后显示
        bindMessageText(binding, item)

        // 未读数 / 箭头
        bindUnreadState(binding, item)

        // 标签
        bindTags(binding, item)
    }

    override fun convert(holder: ViewBindingHolder<MessageItemBinding>, item: SystemMessageGroup, payloads: List<Any>) {
        val binding = holder.binding as MessageItemBinding
        // Expects the first payload to be a list of field codes: 1 icon, 2 title, 3 message, 4
        // unread, 5 tags. Other payload shapes rebind nothing.
        if (payloads.isNotEmpty()) {
            (payloads.firstOrNull() as? List<*>)?.forEach { value ->
                when (value) {
                    1 -> loadIcon(binding, item)
                    2 -> binding.titleText.text = item.title
                    3 -> bindMessageText(binding, item)
                    4 -> bindUnreadState(binding, item)
                    5 -> bindTags(binding, item)
                }
            }
        }
    }

    /**
     * 加载群组图标
     */
    private fun loadIcon(binding: MessageItemBinding, item: SystemMessageGroup) {
        requestManager.load(item.icon)
            .placeholder(R.drawable.icon_default_avatar)
            .error(R.drawable.icon_default_avatar)
            .centerCrop()
            .into(binding.iconImage)
    }

    /**
     * 绑定消息摘要文本
     * 使用 Pattern 正则一次性去除所有 HTML 标签
     */
    private fun bindMessageText(binding: MessageItemBinding, item: SystemMessageGroup) {
        val cleanText = item.lastMsgSimple?.let { html ->
            val pattern = Pattern.compile("<.*?>")
            val matcher = pattern.matcher(html)
            matcher.replaceAll("")
        }
        binding.messageText.setTextOrHide(cleanText)
    }

    /**
     * 绑定未读数 / 箭头状态
     */
    private fun bindUnreadState(binding: MessageItemBinding, item: SystemMessageGroup) {
        // Counts above 99 show "99+", so 150 shows "99+". The badge and the arrow are never
        // visible together.
        if (item.unread > 0) {
            binding.pointText.text = if (item.unread > 99) "99+" else "${item.unread}"
        }
        binding.pointText.visibility = if (item.unread > 0) View.VISIBLE else View.GONE
        binding.arrow.visibility = if (item.unread > 0) View.GONE else View.VISIBLE
    }

    /**
     * 绑定标签列表
     */
    private fun bindTags(binding: MessageItemBinding, item: SystemMessageGroup) {
        val tagContainer = binding.tagContainer
        // Empty tag strings are skipped and not counted.
        tagContainer.isVisible = !item.tags.isNullOrEmpty()
        var usedTagCount = 0
        item.tags?.forEach { tag ->
            if (tag.isNotEmpty()) {
                // Existing children are reused by index before any new view is inflated.
                if (usedTagCount < tagContainer.childCount) {
                    // 复用已有的标签视图，不是 TextView 时跳过且不计数
                    val tagView = tagContainer.getChildAt(usedTagCount) as? TextView ?: return@forEach
                    tagView.text = tag
                    tagView.isVisible = true
                } else {
                    SingleTextBinding.bind(
                        LayoutInflater.from(binding.rootLayout.context).inflate(
                            R.layout.view_message_tag_text, tagContainer, false
                        )
                    ).textView.also {
                        it.text = tag
                        tagContainer.addView(it)
                        // The first tag gets no left margin, and later inflated tags get AppHelpers.dpToPx(5).
                        if (usedTagCount > 0) {
                            it.setMarginsPartial(left = AppHelpers.dpToPx(5))
                        }
                    }
                }
                usedTagCount++
            }
        }
        // Leftover children from an earlier binding are hidden, so stale tags from a recycled row
        // stay out of view.
        if (usedTagCount > 0 && usedTagCount < tagContainer.childCount) {
            for (i in usedTagCount until tagContainer.childCount) {
                tagContainer.getChildAt(i).isVisible = false
            }
        }
    }
}
