/*
 * Adapter that shows chat messages in a RecyclerView, one row per TempMessage, with a separate
 * layout for text, image and invite messages. getDefItemViewType turns each item's message type
 * into its enum ordinal, createViewBinding inflates the matching binding for that ordinal, and
 * convert reads the same ordinal again from the holder's position to pick how to bind. Every
 * branch parses the item's content string as JSON before binding it. Sent messages are anchored to
 * the right edge and received ones to the left by rewriting ConstraintLayout anchors on each bind.
 * DiffCallback matches rows by messageId.
 */
package app.mgs.ui

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.BannerItemBinding
import app.viewbinding.GifItemBinding
import app.viewbinding.ImageItemBinding
import app.ui.click2.EmojiCache
import com.bumptech.glide.Glide
import com.ly123.tes.mgs.metacloud.message.InviteMessage
import com.ly123.tes.mgs.metacloud.model.Message
import com.meta.biz.mgs.data.model.CMDPrivateMessage
import com.meta.box.R
import com.meta.box.data.model.mgs.TempMessage
import com.meta.box.util.GsonUtil
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import logging.Logger2
import org.json.JSONException
import org.json.JSONObject
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransform

/**
 * Rows are typed as plain ViewBinding, so each convert branch casts the binding back to the type
 * that createViewBinding inflated for that ordinal.
 */
class MgsMessageAdapter : BaseDifferAdapter<TempMessage, ViewBinding>(DIFF_CALLBACK) {
    companion object {
        /**
         * The callback holds no state, so a single instance is shared and passed to the base
         * adapter.
         */
        val DIFF_CALLBACK = DiffCallback()
    }

    class DiffCallback() : DiffUtil.ItemCallback<TempMessage>() {
        override fun areItemsTheSame(oldItem: TempMessage, newItem: TempMessage): Boolean {
            // Identity is the messageId alone, so an item whose content changes under the same id
            // is rebound in place instead of being removed and inserted.
            return oldItem.messageId == newItem.messageId
        }

        override fun areContentsTheSame(oldItem: TempMessage, newItem: TempMessage): Boolean {
            // Contents are compared with TempMessage's equals, and any difference causes a rebind.
            return oldItem == newItem
        }
    }

    /**
     * Only TXT, IMAGE and INVITE have their own layouts. Every other ordinal, CUSTOM_PRIVATE
     * included, gets the text layout with GifItemBinding, and the CUSTOM_PRIVATE and else branches
     * of convert depend on that when they cast.
     */
    override fun createViewBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        val viewBinding = when (viewType) {
            Message.MessageType.TXT.ordinal -> {
                val bindingLayoutInflater = LayoutInflater.from(parent.context)
                // attachToRoot is false because RecyclerView attaches the row view itself.
                GifItemBinding.bind(
                    bindingLayoutInflater.inflate(R.layout.adapter_mgs_message_txt, parent, false)
                )
            }

            Message.MessageType.IMAGE.ordinal -> {
                val bindingLayoutInflater = LayoutInflater.from(parent.context)
                ImageItemBinding.bind(
                    bindingLayoutInflater.inflate(R.layout.adapter_mgs_message_img, parent, false)
                )
            }

            Message.MessageType.INVITE.ordinal -> {
                val bindingLayoutInflater = LayoutInflater.from(parent.context)
                BannerItemBinding.bind(
                    bindingLayoutInflater.inflate(
                        R.layout.adapter_mgs_message_invite, parent, false
                    )
                )
            }

            else -> {
                val bindingLayoutInflater = LayoutInflater.from(parent.context)
                GifItemBinding.bind(
                    bindingLayoutInflater.inflate(R.layout.adapter_mgs_message_txt, parent, false)
                )
            }
        }
        return viewBinding
    }

    override fun getDefItemViewType(position: Int): Int {
        val item = getItem(position)
        // The enum ordinal is used directly as the view type, so it must agree with the ordinals
        // createViewBinding and convert match against.
        return item.messageType.ordinal
    }

    override fun convert(holder: ViewBindingHolder<ViewBinding>, item: TempMessage) {
        val friendlyHolder = holder
        // The type is looked up again from the holder's adapterPosition. It must name the same
        // type that created this binding, or the cast inside the chosen branch throws
        // ClassCastException.
        when (getDefItemViewType(friendlyHolder.adapterPosition)) {
            Message.MessageType.TXT.ordinal -> {
                val binding = friendlyHolder.binding as GifItemBinding
                // The JSONObject constructor throws JSONException on malformed content, and this
                // branch does not catch it.
                val json = JSONObject(item.content.toString())
                // optString returns an empty string when the key is missing, so an empty message
                // still goes through emoji parsing and toSpannable.
                val content = json.optString("content")
                val emojis = EmojiCache.codeMap
                val emojiNames = EmojiCache.parseEmojis(content)
                binding.tv.setVisibilityAnimatedPartial()
                val textView = binding.tv
                val gifImage = binding.imgGif
                // A leading gif emoji is shown as an animated image in place of the text
                if (emojiNames.isNotEmpty()) {
                    // Only the first emoji name found is checked for a gif.
                    val emojiName = emojiNames.first()
                    val info = EmojiCache.codeMap[emojiName]
                    // An emoji counts as animated only when its path ends with ".gif". Other
                    // emojis stay inline in the spannable text.
                    if (info != null && info.path.endsWith(".gif")) {
                        Logger2.logger.logDebug("commentList_replace  %s  %s  ", emojiName, content)
                        Glide.with(context).load(info.path).into(gifImage)
                        textView.gone(true)
                        gifImage.setVisibilityAnimatedPartial()
                    } else {
                        gifImage.gone(true)
                    }
                } else {
                    gifImage.gone(true)
                }
                // The two sizes, 24 and 17 dp, are turned into pixels by adding 0.5 before
                // truncating. At density 2.0 that gives 48.5 to 48 and 34.5 to 34. At density 1.5
                // it gives 36.5 to 36 and 26.0 to 26.
                textView.text = EmojiCache.toSpannable(
                    context, content,
                    (24.0f * context.resources.displayMetrics.density + 0.5f).toInt(),
                    (17.0f * context.resources.displayMetrics.density + 0.5f).toInt()
                );
                // Sent messages are aligned to the right, received ones to the left
                if (item.messageDirection == Message.MessageDirection.SEND) {
                    val layoutParams = textView.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                    // -1 is ConstraintLayout's UNSET value and clears the opposite anchor. Both
                    // anchors are written on every bind because recycled holders keep the previous
                    // message's layout params.
                    layoutParams.leftToLeft = -1
                    val gifImageLayoutParams =
                        gifImage.layoutParams as ConstraintLayout.LayoutParams
                    gifImageLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                    gifImageLayoutParams.leftToLeft = -1
                    // The background drawable also depends on direction, so it is reset on every
                    // bind, like the anchors.
                    textView.setBackgroundResource(R.drawable.shape_mgs_message_txt_bg)
                } else {
                    val layoutParams = textView.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    layoutParams.rightToRight = -1
                    val gifImageLayoutParams =
                        gifImage.layoutParams as ConstraintLayout.LayoutParams
                    gifImageLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    gifImageLayoutParams.rightToRight = -1
                    textView.setBackgroundResource(R.drawable.shape_mgs_message_txt_receives_bg)
                }
            }

            Message.MessageType.IMAGE.ordinal -> {
                val binding = friendlyHolder.binding as ImageItemBinding
                val json = JSONObject(item.content.toString())
                // The thumbnail URI comes first and the local path second, each read from a nested
                // object's uriString. If either object is missing, that argument becomes the empty
                // Uri parsed from an empty string.
                binding.iv.loadImage(
                    binding.iv.context,
                    Uri.parse(json.optJSONObject("mThumUri")?.optString("uriString") ?: ""),
                    Uri.parse(json.optJSONObject("localPath")?.optString("uriString") ?: ""),
                )
                // Image rows only change the image view's anchors. No background is set.
                if (item.messageDirection == Message.MessageDirection.SEND) {
                    val layoutParams =
                        binding.iv.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                    layoutParams.leftToLeft = -1
                } else {
                    val layoutParams =
                        binding.iv.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    layoutParams.rightToRight = -1
                }
            }

            Message.MessageType.INVITE.ordinal -> {
                val binding = friendlyHolder.binding as BannerItemBinding
                // inviteInfoJson holds a JSON string nested inside the content, so it is parsed a
                // second time with Gson. The result is nullable, and the uses below go through ?.
                val json = JSONObject(item.content.toString()).optString("inviteInfoJson")
                val inviteInfo = GsonUtil.gsonSafeParse<InviteMessage.InviteInfo>(json)

                if (item.messageDirection == Message.MessageDirection.SEND) {
                    val layoutParams =
                        binding.backgroundImage.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                    layoutParams.leftToLeft = -1
                } else {
                    val layoutParams =
                        binding.backgroundImage.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    layoutParams.rightToRight = -1
                }

                // The Glide request is bound to the image view. The corner radius is 10 converted
                // by dpToPx.
                Glide.with(binding.image).load(inviteInfo?.imgUrl)
                    .transform(RoundedCornersTransform(kotlin.jvm.internal.AppHelpers.dpToPx(10)))
                    .into(binding.image)
                // The description text is built by inserting the parsed game name into a fixed
                // template.
                val desc = "我正在${inviteInfo?.gameName}中, 快来和我玩吧"
                binding.descText.text = desc
            }
            Message.MessageType.CUSTOM_PRIVATE.ordinal -> {
                try {
                    // This is the only branch wrapped in try. Any exception it raises, such as
                    // JSONException from parsing or a failed binding cast, is logged instead of
                    // thrown to the RecyclerView.
                    bindCmdPrivateMessage(friendlyHolder,item)
                } catch (e: Exception) {
                    Logger2.logger.logException(e)
                }
            }
            else -> {
                // Types without their own layout show the unsupported-message text. The image is
                // hidden, as in the other fallbacks.
                val binding = friendlyHolder.binding as GifItemBinding
                // The fallback sets only the fixed string resource and ignores the item's content.
                binding.tv.setText(R.string.unsupport_message)
                binding.imgGif.gone(true)
                if (item.messageDirection == Message.MessageDirection.SEND) {
                    val layoutParams =
                        binding.tv.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                    layoutParams.leftToLeft = -1
                    binding.tv.setBackgroundResource(R.drawable.shape_mgs_message_txt_bg)
                } else {
                    val layoutParams =
                        binding.tv.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    layoutParams.rightToRight = -1
                    binding.tv.setBackgroundResource(R.drawable.shape_mgs_message_txt_receives_bg)
                }
            }
        }
    }
    /**
     * Reads the content's "data" field as a JSON string, parses it with Gson into
     * CMDPrivateMessage, and takes its inner content.content text. Malformed outer JSON throws
     * JSONException, which the CUSTOM_PRIVATE branch of convert catches and logs.
     */
    @Throws(JSONException::class)
    fun bindCmdPrivateMessage(
        friendlyHolder: ViewBindingHolder<ViewBinding>,
        item: TempMessage
    ) {
        val binding = friendlyHolder.binding as GifItemBinding
        val json = JSONObject(item.content.toString()).optString("data")
        // The result is null when Gson parsing fails or when either content level is absent.
        val content =
            GsonUtil.gsonSafeParse<CMDPrivateMessage?>(json)?.content?.content
        val textView = binding.tv
        val gifImage = binding.imgGif
        // When there is no text, the text and gif views keep whatever a recycled holder last
        // showed. Only the alignment and background below are applied.
        if (content != null) {
            val emojis = EmojiCache.codeMap
            val emojiNames = EmojiCache.parseEmojis(content)
            textView.setVisibilityAnimatedPartial()
            // A leading gif emoji is shown as an animated image in place of the text
            if (emojiNames.isNotEmpty()) {
                val emojiName = emojiNames.first()
                val info = EmojiCache.codeMap[emojiName]
                if (info != null && info.path.endsWith(".gif")) {
                    Logger2.logger.logDebug("commentList_replace  %s  %s  ", emojiName, content)
                    Glide.with(context).load(info.path).into(gifImage)
                    textView.gone(true)
                    gifImage.setVisibilityAnimatedPartial()
                } else {
                    gifImage.gone(true)
                }
            } else {
                gifImage.gone(true)
            }
            textView.text = EmojiCache.toSpannable(
                context, content,
                (24.0f * context.resources.displayMetrics.density + 0.5f).toInt(),
                (17.0f * context.resources.displayMetrics.density + 0.5f).toInt()
            );
        }
        // Alignment runs whether or not any text was found, so the row's anchors and background
        // always match this message's direction.
        if (item.messageDirection==Message.MessageDirection.SEND) {
            val layoutParams = textView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.leftToLeft=-1
            val gifImageLayoutParams =
                gifImage.layoutParams as ConstraintLayout.LayoutParams
            gifImageLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            gifImageLayoutParams.leftToLeft = -1
            binding.tv.setBackgroundResource(R.drawable.shape_mgs_message_txt_bg)
        }else {
            val layoutParams = textView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.rightToRight=-1
            val gifImageLayoutParams =
                gifImage.layoutParams as ConstraintLayout.LayoutParams
            gifImageLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            gifImageLayoutParams.rightToRight = -1
            binding.tv.setBackgroundResource(R.drawable.shape_mgs_message_txt_receives_bg)
        }
    }
}
