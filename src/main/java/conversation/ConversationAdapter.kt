/*
 * Binds MetaConversation items to conversation rows with load-more support. Each row looks up
 * cached user info by target id for avatar and name. It shows a one-line summary of the latest
 * message from the renderer registry, plus sent time, an unread badge and a background that marks
 * pinned conversations.
 */
package conversation

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.module.LoadMoreModule
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.ConversationItemBinding
import app.util6.TimeFormatter
import com.bumptech.glide.RequestManager
import com.ly123.tes.mgs.metacloud.message.MetaConversation
import com.meta.box.R
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import app.im.render.MessageRendererRegistry
import app.im.UserInfoCache

class ConversationAdapter(
	private val requestManager: RequestManager
) : BaseBindingAdapter<MetaConversation, ConversationItemBinding>(null), LoadMoreModule {

	override fun createViewBinding(
		parent: ViewGroup,
		viewType: Int
	): ConversationItemBinding = ConversationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

	override fun convert(
		holder: ViewBindingHolder<ConversationItemBinding>,
		item: MetaConversation
	) {
		val binding = holder.binding
		// The cache may return null, which leaves the name empty and gives Glide a null model.
		val userInfo = UserInfoCache.getUserInfo(item.targetId)
		requestManager.asDrawable().load(userInfo?.portraitUri)
			.placeholder(R.drawable.icon_default_avatar)
			.circleCrop()
			.into(binding.avatar)

		binding.userNameText.text = userInfo?.name
		val messageContent = item.messageContent
		// Missing content gives an empty string. A content class without a registered provider, or
		// a null summary, shows the unknown-content string. Newlines become spaces so the summary
		// stays on one line.
		val messageText = if (messageContent == null) {
			""
		} else {
			(MessageRendererRegistry.getInstance().getProvider(messageContent::class.java)?.getSummary(
				context,
				messageContent
			)?.toString()?.replace("\n", " ")
				?: context.getString(R.string.im_unknown_content))
		}
		binding.contentText.text = messageText
		binding.timeText.text = item.sentTime?.let { TimeFormatter.formatDateSmart(it) }

		binding.unreadText.apply {
			text = item.unReadMessageCount.toString()
			val exist = item.unReadMessageCount > 0
			// A count of 0 hides the badge; a count of 3 shows "3".
			setVisibilityAnimatedPartial(exist)
		}

		// isTop is nullable, and null counts as not pinned.
		val background = if (item.isTop == true) {
			R.drawable.im_conversation_item_top_list_selector
		} else {
			R.drawable.im_conversation_item_list_selector
		}
		binding.root.setBackgroundResource(background)
	}
}
