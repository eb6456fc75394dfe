/*
 * Renders StrangerMessage items in the chat list. newView inflates the row and stores a ViewHolder
 * in the view's tag. bindView reads that tag to set the bubble background, the text or GIF emoji,
 * the text colour and the long-press menu. Payloads are JSON parsed as CMDPrivateMessage, whose
 * nested content holds the text. Custom bubbles are fetched through Glide as files, decoded by
 * BubbleImageTarget and applied with setNinePatchBackground. The pending Glide target is kept in
 * the text view's tag under R.id.tv_message, so a later bind can clear it first. getSummary
 * supplies the conversation-list preview.
 */
package app.chat.stranger

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.NinePatch
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.NinePatchDrawable
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import logging.Logger2
import app.ui.click2.EmojiCache
import ninepatch.NinePatchChunk
import chat.messages.BaseMessageProvider
import chat.messages.MessageAdapter
import app.im.UserInfoCache
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.meta.box.R
import com.ly123.tes.mgs.im.emoticon.GifEmojiInfo
import com.ly123.tes.mgs.im.model.ProviderTag
import com.ly123.tes.mgs.im.model.UIMessage
import com.ly123.tes.mgs.im.view.AutoLinkTextView
import com.ly123.tes.mgs.metacloud.message.StrangerMessage
import com.ly123.tes.mgs.metacloud.model.Message
import com.ly123.tes.mgs.metacloud.model.MessageContent
import com.meta.biz.mgs.data.model.CMDPrivateMessage
import com.meta.box.util.GsonUtil

// 绑定自定义消息模型类
@ProviderTag(
	messageContent = StrangerMessage::class,
	showProgress = false,
	showReadState = false,
	showWarning = true
)
class StrangerMessageItemProvider : BaseMessageProvider<MessageContent>() {
	/**
	 * Holds the row's two child views so bindView needs no lookups; either field may be null.
	 */
	class ViewHolder {
		var textView: AutoLinkTextView? = null
		var imageView: ImageView? = null
	}

	override fun newView(
		group: ViewGroup,
		context: Context
	): View {
		val view = LayoutInflater.from(context)
			.inflate(R.layout.rc_item_destruct_text_message, null)
		ViewHolder().apply {
			textView = view.findViewById<View>(R.id.tv_message) as AutoLinkTextView
			imageView = view.findViewById(R.id.img_gif)
			// bindView casts this tag back to ViewHolder, so it only works on views created here.
			view.tag = this
		}
		return view
	}

	override fun bindView(
		view: View,
		content: MessageContent,
		message: UIMessage,
		clickListener: MessageAdapter.MessageActionCallback
	) {
		// This cast runs outside any try, so content of another type throws ClassCastException.
		val strangerMsg = content as StrangerMessage
		val holder = view.tag as ViewHolder

		// 1. 设置气泡背景
		if (message.messageDirection == Message.MessageDirection.SEND) {
			try {
				holder.textView?.apply {
					// Sent messages use the current user's bubble dress; received messages use the
					// peer's cached info, falling back to the info carried on the message.
					val chatBubbleUse = UserInfoCache.currentUserInfo?.dressUseOther?.chatBubbleUse
					loadBubbleBackground(view.context, this,  chatBubbleUse?.nineBit, R.drawable.imrongyun_rc_ic_bubble_right_new)
				}
			} catch (e: Exception) {
				// Any failure while resolving the bubble leaves the default right-hand bubble.
				holder.textView?.setBackgroundResource(R.drawable.imrongyun_rc_ic_bubble_right_new)
			}
		} else {
			try {
				val gson = message.targetId
				val userInfo = UserInfoCache.getUserInfo(gson) ?: message.userInfo
				holder.textView?.apply {
					val chatBubbleUse = userInfo?.dressUseOther?.chatBubbleUse
					loadBubbleBackground(view.context, this, chatBubbleUse?.nineBit, R.drawable.imrongyun_rc_ic_bubble_left_new)
				}
			} catch (e: Exception) {
				holder.textView?.setBackgroundResource(R.drawable.imrongyun_rc_ic_bubble_left_new)
			}
		}

		val textView = holder.textView
		try {
			// 2. 反序列化 JSON 负载提取文字内容
			val gson = strangerMsg.data!!
			val rawText = GsonUtil.gsonSafeParse<CMDPrivateMessage>(gson)
				?.content?.content ?: ""

			val cache = view.tag as ViewHolder
			val emojiMap: MutableMap<String?, GifEmojiInfo>? = EmojiCache.codeMap
			// The whole text is looked up as a single emoji code. Only an exact match whose path
			// ends in .gif switches the row to the image view.
			val pImgEntity = EmojiCache.codeMap[rawText] as GifEmojiInfo?
			cache.textView?.text = rawText
			if (pImgEntity != null && pImgEntity.path.endsWith(".gif")) {
				cache.imageView?.visibility = View.VISIBLE
				cache.textView?.visibility = View.GONE
				cache.imageView?.let {
					Glide.with(view.context).load(pImgEntity.path).into(it)
				}
			} else {
				cache.imageView?.visibility = View.GONE
				cache.textView?.visibility = View.VISIBLE
				// Both sizes are dp values converted to pixels. At density 2 they become 48 and
				// 34.
				val spannable = EmojiCache.toSpannable(
					view.context,
					rawText,
					(24 * view.context.resources.displayMetrics.density + 0.5f).toInt(),
					(17 * view.context.resources.displayMetrics.density + 0.5f).toInt()
				)
				cache.textView?.text = spannable
			}

			// 3. 字体颜色设置
			if (message.messageDirection == Message.MessageDirection.SEND) {
				try {
					val userInfo = UserInfoCache.currentUserInfo
					// A missing or malformed colour string makes parseColor throw, and the catch
					// falls back to white.
					textView?.setTextColor(Color.parseColor(userInfo?.dressUseOther?.chatBubbleUse?.textColor))
				} catch (e: Exception) {
					textView?.setTextColor(Color.parseColor("#FFFFFF"))
				}
			} else {
				try {
					val id = message.targetId
					val current =  UserInfoCache.getUserInfo(id)
						?: message.userInfo
					textView?.setTextColor(Color.parseColor(current?.dressUseOther?.chatBubbleUse?.textColor))
				} catch (e: Exception) {
					// This fallback is an ARGB colour: black with alpha e5.
					textView?.setTextColor(Color.parseColor("#e5000000"))
				}
			}

			// The listener is rebuilt on each bind so it captures this row's message and callback.
			textView?.setOnLongClickListener(
				MessageLongClickListener(this, view, message, clickListener)
			)

			// 动态连接渲染
			textView?.applyAutoLink()
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	override fun getSummary(
		context: Context?,
		content: MessageContent?
	): Spannable? {
		// 处理消息列表摘要
		val strangerMsg = content as StrangerMessage?
		strangerMsg?.data?.let { jsonString ->
			if (strangerMsg.isDestruct) {
				// Self-destructing messages show a fixed string instead of their text.
				return SpannableString(context?.getString(R.string.rc_message_content_burn))
			}
			// 如果不是阅后即焚，从 JSON 解析纯文本展示在会话列表中
			try {
				// Text longer than 100 characters is cut to its first 100. A 250-character message
				// shows 100.
				GsonUtil.gsonSafeParse<CMDPrivateMessage>(jsonString)?.content?.content?.let { text ->
					val finalRaw = if (text.length > 100) text.substring(0, 100) else text
					return SpannableString(finalRaw)
				}
			} catch (ignored: Exception) {}
		}
		// Reached when there is no data, the parse fails or the text field is missing.
		return null // 默认返回空
	}

	override fun checkContent(
		content: MessageContent?
	) {
		// Only casts the content; nothing is validated.
		val strangerMsg = content as StrangerMessage?

	}fun loadBubbleBackground(context: Context, textView: AutoLinkTextView, ninePatchUrl: String?, defaultResId: Int) {
		// Glide.with rejects a destroyed Activity, so the method returns before calling it.
		if (context is Activity && (context as Activity).isDestroyed) return
		// Clears the target from an earlier bind of this view, so a late download cannot overwrite
		// the current bubble.
		Glide.with(context).clear(textView.getTag(R.id.tv_message) as? Target<*>)
		if (ninePatchUrl.isNullOrEmpty()) {
			// 如果没有新装扮，回退到原有的默认气泡资源
			textView.setBackgroundResource(defaultResId)
			return
		}

		// Stores the new target so the next bind can clear it.
		textView.setTag(R.id.tv_message, Glide.with(context)
			.asFile()
			.load(ninePatchUrl)
			.into(BubbleImageTarget(this, context, textView, defaultResId)))
	}

	fun setNinePatchBackground(context: Context, view: View, bitmap: Bitmap) {
		// isNinePatchChunk returns false for a null chunk. An image without a chunk goes to the
		// else branch and is drawn as a plain BitmapDrawable.
		val chunk = bitmap.ninePatchChunk
		if (NinePatch.isNinePatchChunk(chunk)) {
			view.background = NinePatchDrawable(
				context.resources,
				bitmap,
				chunk,
				NinePatchChunk.parse(chunk).padding,
				null
			)
		} else {

			Logger2.logger.info("nineImage false")
			view.background = BitmapDrawable(bitmap)
		}
	}
}
