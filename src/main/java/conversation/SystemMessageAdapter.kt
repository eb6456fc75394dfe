package conversation

import com.meta.box.util.extension.setTextOrHide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.util6.TimeFormatter
import app.viewbinding.MessageItemBinding2
import app.viewbinding.MessageItemBinding4
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.meta.box.R
import com.meta.box.data.model.im.SystemMessage
import com.meta.box.ui.view.ExpandableTextView
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.dp
import com.chad.library.adapter.base.module.LoadMoreModule

class SystemMessageAdapter(
    private val requestManager: RequestManager
) : BaseDifferAdapter<SystemMessage, ViewBinding>(
    SystemMessageDiffCallback()
), LoadMoreModule {
    /**
     * Expand state is keyed by msgId, so it survives recycled views being rebound to other rows.
     */
    private val expandStates = HashMap<String, Boolean>()

    // 头像点击事件
    var uuidClickListener: ((String) -> Unit)? = null

    // item 可见
    var itemAttachedListener: ((SystemMessage, Int) -> Unit)? = null

    class ExpandStateListener(
        val message: SystemMessage,
        val adapter: SystemMessageAdapter
    ) : ExpandableTextView.ExpandListener {
        override fun onExpand(view: ExpandableTextView) {
            adapter.expandStates[message.msgId] = true
        }

        override fun onCollapse(view: ExpandableTextView) {
            adapter.expandStates[message.msgId] = false
        }
    }

    override fun onViewAttachedToWindow(holder: ViewBindingHolder<ViewBinding>) {
        super.onViewAttachedToWindow(holder)
        // layoutPosition counts header rows, so they are subtracted to get the data index.
        // getItemOrNull skips positions outside the data, such as footers.
        val position = holder.layoutPosition - headerLayoutCount
        getItemOrNull(position)?.let { item ->
            itemAttachedListener?.invoke(item, position)
        }
    }

    override fun getDefItemViewType(position: Int): Int {
        // contentType picks the layout: 1 is the interaction item, and 2 and 3 are system items.
        // Type 3 renders the title and content as HTML.
        return getItem(position).contentType.toInt()
    }

    override fun createViewBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> {
                MessageItemBinding4.bind(
                    layoutInflater.inflate(
                        R.layout.adapter_interaction_message_item,
                        parent,
                        false,
                    )
                )
            }
            2, 3 -> {
                MessageItemBinding2.bind(
                    layoutInflater.inflate(
                        R.layout.adapter_system_message_item,
                        parent,
                        false,
                    )
                )
            }
            else -> {
                // Any other contentType fails when its view is created.
                throw IllegalStateException("not support viewType:$viewType")
            }
        }
    }

    /**
     * Every field is rebound because holders are recycled. Each bind method skips views that its
     * binding class lacks.
     */
    override fun convert(holder: ViewBindingHolder<ViewBinding>, item: SystemMessage) {
        bindFromName(holder.binding, holder.itemViewType, item)
        bindFromIcon(holder.binding, holder.itemViewType, item)
        bindSendTime(holder.binding, holder.itemViewType, item)
        bindTitle(holder.binding, holder.itemViewType, item)
        bindContentText(holder.binding, holder.itemViewType, item)
        bindContentImage(holder.binding, holder.itemViewType, item)
        bindAdditionalContent(holder.binding, holder.itemViewType, item)
        bindSubGroupIcon(holder.binding, holder.itemViewType, item)
        bindLinkVisibility(holder.binding, holder.itemViewType, item)
        // 消息item中的头像
        holder.getViewOrNull<View>(R.id.img_icon)?.setClickListener(SystemMessageIconClickAction(item, this))
        // 消息item中的昵称
        holder.getViewOrNull<View>(R.id.tv_name)?.setClickListener(SystemMessageNameClickAction(item, this))
    }

    override fun convert(holder: ViewBindingHolder<ViewBinding>, item: SystemMessage, payloads: List<Any>) {
        // With no payloads, nothing is rebound here.
        if (payloads.isEmpty()) return
        // 首个 payload 为需要刷新的字段列表
        (payloads.first() as? List<*>)?.forEach { payload ->
            when (payload) {
                1 -> bindFromName(holder.binding, holder.itemViewType, item)
                2 -> bindFromIcon(holder.binding, holder.itemViewType, item)
                3 -> bindSendTime(holder.binding, holder.itemViewType, item)
                4 -> bindTitle(holder.binding, holder.itemViewType, item)
                5 -> bindContentText(holder.binding, holder.itemViewType, item)
                6 -> bindContentImage(holder.binding, holder.itemViewType, item)
                7 -> bindAdditionalContent(holder.binding, holder.itemViewType, item)
                8 -> bindSubGroupIcon(holder.binding, holder.itemViewType, item)
                9 -> bindLinkVisibility(holder.binding, holder.itemViewType, item)
            }
        }
    }

    private fun bindFromName(
        binding: ViewBinding,
        viewType: Int,
        item: SystemMessage
    ) {
        ((binding as? MessageItemBinding4)?.titleText ?: (binding as? MessageItemBinding2)?.tvName)?.text =
            item.fromName
    }

    private fun bindFromIcon(
        binding: ViewBinding,
        viewType: Int,
        item: SystemMessage
    ) {
        ((binding as? MessageItemBinding4)?.iconImage ?: (binding as? MessageItemBinding2)?.imgIcon)?.let {
            // The default avatar shows while loading and when the load fails.
            requestManager
                .load(item.fromIcon)
                .placeholder(R.drawable.icon_default_avatar)
                .error(R.drawable.icon_default_avatar)
                .circleCrop()
                .into(it)
        }
    }

    private fun bindSendTime(
        binding: ViewBinding,
        viewType: Int,
        item: SystemMessage
    ) {

        ((binding as? MessageItemBinding4)?.timeText ?: (binding as? MessageItemBinding2)?.tvTime)?.text =
            TimeFormatter.formatDateSmart(item.sendTime)
    }

    private fun bindTitle(
        binding: ViewBinding,
        viewType: Int,
        item: SystemMessage
    ) {
        (binding as? MessageItemBinding2)?.tvTitle?.let { tvTitle ->
            tvTitle.setTextOrHide(when (viewType) {
                // A null title becomes an empty string before HTML parsing.
                3 -> HtmlCompat.fromHtml(item.content.title ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
                else -> item.content.title
            })
        }
    }

    private fun bindContentText(
        binding: ViewBinding,
        viewType: Int,
        item: SystemMessage
    ) {
        if (binding is MessageItemBinding4) {
            binding.messageText.setTextOrHide(item.content.content)
        } else if (binding is MessageItemBinding2) {
            binding.tvSystemMessage.let { tvSystemMessage ->
                tvSystemMessage.setExpandListener(ExpandStateListener(item, this))
                // On first sight the item is stored as collapsed, and didExpand is false.
                val didExpand = expandStates[item.msgId] ?: false.apply {
                    expandStates[item.msgId] = false
                }
                tvSystemMessage.setContent(
                    when (viewType) {
                        3 -> HtmlCompat.fromHtml(
                            item.content.content ?: "",
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                        else -> item.content.content
                    },
                    maxOf(tvSystemMessage.measuredWidth, tvSystemMessage.width),
                    didExpand
                )
            }
        }
    }

    private fun bindContentImage(
        binding: ViewBinding,
        viewType: Int,
        item: SystemMessage
    ) {
        if (binding is MessageItemBinding2) {
            // Hidden when the image is null or empty, and loaded only when it is non-empty.
            binding.ivContentImage.let { imageView ->
                imageView.visibility =
                    if (item.content.image.isNullOrEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                item.content.image?.let { image ->
                    if (image.isNotEmpty()) {
                        requestManager
                            .load(image)
                            .placeholder(R.drawable.placeholder_corner_8)
                            .error(R.drawable.placeholder_corner_8)
                            .transform(
                                CenterCrop(),
                                RoundedCorners(dp(8))
                            )
                            .into(imageView)
                    }
                }
            }
        }
    }

    private fun bindAdditionalContent(
        binding: ViewBinding,
        viewType: Int,
        item: SystemMessage
    ) {
        if (binding is MessageItemBinding4) {
            // additionalType "image" or "text" decides which view shows. Any other value hides
            // both.
            val isImage = item.additionalType == "image"
            binding.contentImage.apply {
                if (isImage) {
                    // The image is loaded before the view is made visible. A non-image item only
                    // hides the view.
                    requestManager.load(item.additionalValue).into(this)
                }
                visibility = if (isImage) View.VISIBLE else View.GONE
            }
            val isText = item.additionalType == "text"
            binding.contentText.apply {
                visibility = if (isText) View.VISIBLE else View.GONE
                if (isText) {
                    text = item.additionalValue
                }
            }
        }
    }

    /**
     * 跳转文案，跳转链接相关
     */
    private fun bindLinkVisibility(
        binding: ViewBinding,
        viewType: Int,
        item: SystemMessage
    ) {
        if (binding !is MessageItemBinding2) return
        // The link row shows only for supported link types with a non-empty linkValue.
        val linkVisibility = if (item.isSupportLinkType()) {
            if (item.linkValue.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        } else {
            View.GONE
        }
        binding.run {
            // Divider, label and arrow always share one visibility.
            lineBottom.visibility = linkVisibility
            tvJump.visibility = linkVisibility
            ivJumpArrow.visibility = linkVisibility
        }
    }

    /**
     * 子分组图标
     */
    private fun bindSubGroupIcon(
        binding: ViewBinding,
        viewType: Int,
        item: SystemMessage
    ) {
        if (binding !is MessageItemBinding4) return
        // typeIcon may be absent from the layout. A null or empty listIcon hides it.
        binding.typeIcon?.let { imageView ->
            val listIcon = item.subGroup?.listIcon
            imageView.visibility = if (listIcon.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            if (!listIcon.isNullOrEmpty()) {
                requestManager.load(listIcon).into(imageView)
            }
        }
    }
}
