/*
 * Bottom chat-input dialog for sending a text message, with an optional emoji and sticker panel.
 * init inflates the input layout, wires the text, editor, send, cancel and emoji listeners (each
 * given this dialog), and fills the shared EmoticonPanel.emotionTabs from ChatListRegistry.
 * sendMessage logs analytics through the lazily resolved MgsInteractor, hands non-blank text to
 * inputListener and dismisses. toggleEmojiPanel, hideEmojiPanel and hideKeyboard swap between the
 * panel and the soft keyboard and keep the toggle icon in step. dismiss notifies inputListener,
 * drops it and clears the main-thread handler.
 */
package app.mgs.dialog

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import app.mgs.callback.MgsChatCallback
import app.chat.input.ChatListRegistry
import app.chat.input.MessageFilter
import com.ly123.tes.mgs.im.view.IMEditText
import com.meta.box.R
import com.meta.box.data.interactor.MgsInteractor
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.hideKeyboard
import com.meta.box.util.extension.showKeyboard
import app.dialog2.DialogHelper
import app.ui.click2.EmojiCache
import app.emoticon.EmoticonPanel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.util6.DisplayUtil2
import app.viewbinding.ChatInputBinding

class JalveRenDialog(
    val activity: Activity,
    context: Context,
    allowSticker: Boolean,
    allowEmoji: Boolean,
    val isConversation: Boolean,
    private val location: String,
    nickname: String?,
    private val type: String?
) : Dialog(activity, android.R.style.Theme_Dialog) {

    /**
     * Resolved on first use from KoinHolder.koin; throws if Koin has not been started by
     * then.
     */
    private val interactorLazy: MgsInteractor by lazy {
        val koin = KoinHolder.koin ?: error("KoinApplication has not been started")
        koin.get<MgsInteractor>()
    }

    /**
     * Set only in init when a window exists; every view method below reads it.
     */
    lateinit var binding: ChatInputBinding

    /**
     * Created in init, but only attached to the layout by the first toggleEmojiPanel call.
     */
    private var emojiBinding: EmoticonPanel? = null
    private var emojiPanel: Any? = null

    var emojiEnabled = false

    /**
     * Receives the sent text and the dismiss notice; dismiss sets it back to null.
     */
    var inputListener: MgsChatCallback? = null

    /**
     * Main-looper handler, created on first access. A message with what == -233 focuses the input
     * and raises the keyboard through a Main-dispatcher coroutine. Every message, matched or not,
     * is reported as handled.
     */
    val handler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Handler(Looper.getMainLooper(), Handler.Callback { msg ->
            if (msg.what == -233) {
                GlobalScope.launch(Dispatchers.Main) {
                    binding.etMgsMessage.requestFocus()
                    binding.etMgsMessage.showKeyboard()
                }
            }
            return@Callback true
        })
    }

    /**
     * Set true when toggleEmojiPanel switches from the panel to the keyboard, and false by
     * hideKeyboard.
     */
    var emojiShown = false
    init {
        // Without a window the dialog is dismissed at once and none of the setup below runs.
        if (window == null) {
            dismiss()
        } else {
            setCancelable(true)
            setCanceledOnTouchOutside(true)

            binding = ChatInputBinding.bind(LayoutInflater.from(context).inflate(R.layout.meta_mgs_input_dialog, null, false))

            DialogHelper.setupBottomDialog(
                activity,
                context,
                this,
                binding.root,
                32
            )

            // The name tag is visible only for a non-empty nickname, but its text is set for any
            // non-null one: "Ann" shows as "@Ann", while "" leaves a hidden "@".
            binding.tvName.setVisibilityAnimatedPartial(!nickname.isNullOrEmpty())
            if (nickname != null) {
                binding.tvName.text = "@$nickname"
            }

            // Send starts disabled; nothing else in init turns it back on.
            binding.tvSendMessage.isEnabled = false
            binding.etMgsMessage.addTextChangedListener(JalveRenTextWatcher(this))
            binding.etMgsMessage.setOnEditorActionListener(MgsEditorActionListener(this))
            binding.tvSendMessage.setClickListener(SendMessageClick(this))
            binding.btnCancel.setClickListener(HideKeyboardClick(this))

            // A touch-down on the field closes the emoji panel. Returning false leaves the touch
            // to the EditText, so it still gains focus and places the cursor.
            binding.etMgsMessage.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    hideEmojiPanel()
                }
                false
            }

            binding.imgInputEmoji.setClickListener(GameInfoClick(this))

            emojiBinding = EmoticonPanel()

            // Every registry entry must be a MessageFilter or the cast throws; each entry also
            // gets a StickerInputCallback for this dialog.
            ChatListRegistry.items.forEach { entry ->
                val item = entry as MessageFilter
                item.handleMessage(StickerInputCallback(this))

                // Landscape and portrait pass different column counts to build; each registry
                // item then filters its own list.
                val itemList = when {
                    DisplayUtil2.isLandscape(activity) -> {
                        item.filterList(EmojiCache.build(true, allowSticker, allowEmoji, 8, 14))
                    }
                    else -> {
                        item.filterList(EmojiCache.build(true, allowSticker, allowEmoji, 4, 7))
                    }
                }

                // emotionTabs is shared through EmoticonPanel's companion and keyed by the item's
                // canonical class name. A later dialog or item of the same class replaces the
                // stored list, and a null result keeps whatever was stored before.
                if (emojiBinding != null) {
                    val canonicalName = item.javaClass.canonicalName
                    if (itemList != null) {
                        EmoticonPanel.emotionTabs[canonicalName] = itemList
                    }
                }
            }

            // The panel starts hidden; show hides it again each time the dialog appears.
            emojiBinding?.setPanelVisible(View.GONE)
        }
    }

    /**
     * The click event is logged on every call, even for blank text; a null gameInfo turns each
     * field into the string "null". Only non-blank text is sent. It logs a sent event unless
     * location is "conversation", goes to inputListener, clears the field and closes the dialog.
     * Text such as "  " leaves the dialog open.
     */
    fun sendMessage(et: IMEditText) {
        // Shadows the type field; a null type is logged as "0".
        val type = type ?: "0"
        val gameBean = interactorLazy.gameInfo
        EventTracker.trackWithMap(EventCatalog.mgsSendMessageClick, hashMapOf(
            "gamename" to gameBean?.displayName.toString(),
            "gameid" to gameBean?.id.toString(),
            "gamepkg" to gameBean?.packageName.toString(),
            "location" to "msg_button",
            "type" to type,
        ))
        if (!et.text.toString().isBlank()) {
            if (location != "conversation") {
                val gameBean1 = interactorLazy.gameInfo
                EventTracker.trackWithMap(EventCatalog.mgsMessageSent, hashMapOf(
                    "gameid" to gameBean1?.id.toString(),
                    "location" to location
                ))
            }
            inputListener?.onMessage(et.text.toString())
            et.setText("")
            dismiss()
        }
    }

    /**
     * Switches between the emoji panel and the keyboard. Until the panel is attached, a call
     * attaches it to binding.root and opens it. After that, each call reads the panel root's
     * visibility: it shows the panel if the root is not VISIBLE, and otherwise hides the panel and
     * raises the keyboard. The icon is icon_text while the panel is up and icon_emoji otherwise.
     */
    fun toggleEmojiPanel() {
        val bind = emojiBinding
        if (bind == null || !bind.attached) {
            bind?.attachTo(binding.root)
            hideKeyboard()
            emojiBinding?.setPanelVisible(View.VISIBLE)
            binding.imgInputEmoji.setImageResource(R.drawable.icon_text)
            return
        }

        val showEmoji = bind.rootView?.visibility != View.VISIBLE
        if (showEmoji) {
            hideKeyboard()
            emojiBinding?.setPanelVisible(View.VISIBLE)
            binding.imgInputEmoji.setImageResource(R.drawable.icon_text)
        } else {
            hideEmojiPanel()
            binding.etMgsMessage.requestFocus()
            binding.etMgsMessage.showKeyboard()
            emojiShown = true
            binding.imgInputEmoji.setImageResource(R.drawable.icon_emoji)
        }
    }

    /**
     * The first call resolves interactorLazy, which throws if Koin has not been started.
     */
    fun getInteractor() = interactorLazy

    fun hideEmojiPanel() {
        emojiBinding?.setPanelVisible(View.GONE)
        binding.imgInputEmoji.setImageResource(R.drawable.icon_emoji)
    }

    /**
     * The listener is notified after the dialog closes, then nulled so a repeated dismiss does not
     * notify it twice. Removing all handler messages keeps a queued keyboard request from running
     * on a closed dialog. Reading handler here creates it if it was never used.
     */
    override fun dismiss() {
        super.dismiss()
        inputListener?.onDismiss()
        handler.removeCallbacksAndMessages(null)
        inputListener = null
    }

    /**
     * Hides the soft keyboard, takes focus off the field and resets emojiShown.
     */
    fun hideKeyboard() {
        this.binding.etMgsMessage.hideKeyboard()
        binding.etMgsMessage.clearFocus()
        emojiShown = false
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        super.setOnDismissListener(listener)
    }

    /**
     * Every show starts in keyboard mode, with the panel hidden and the emoji icon displayed.
     */
    override fun show() {
        super.show()
        hideEmojiPanel()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
