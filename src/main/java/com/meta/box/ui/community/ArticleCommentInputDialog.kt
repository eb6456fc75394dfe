/*
 * Hosts a bottom comment box with a text field, an emoji panel and a horizontal emoji preview row.
 * The caller uses show(), which listens for a fragment result under requestKey and opens the
 * dialog under the same key. Tapping send joins the text with the selected emoji codes, stores the
 * result in pendingMessage and dismisses the dialog. onDestroy then publishes that value. While
 * the dialog is resumed, a keyboard-height monitor keeps the box above the soft keyboard, using
 * bottom padding on HarmonyOS and a negative translation elsewhere.
 */
package com.meta.box.ui.community

import emoji2.EmojiPreviewAdapter
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Handler
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseDialogFragment
import com.ly123.tes.mgs.im.emoticon.GifEmojiInfo
import com.meta.box.R
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setPaddingsPartial
import com.meta.box.util.extension.gone
import app.community.ArticleCommentInputDialogArgs
import app.community.EmojiInputCallback
import app.community.FragmentChildClickListener
import app.community.FragmentResultForwarder
import app.community.FragmentTouchListener
import app.ui.click2.EmojiCache
import app.viewbinding.ChatInputBinding2
import app.chat.input.ChatListRegistry
import app.emoticon.EmoticonPanel
import app.chat.input.MessageFilter
import com.meta.box.util.extension.hideKeyboard
import com.meta.box.util.extension.showKeyboard
import app.util6.KeyboardHeightMonitor
import app.util6.SimInfoHelper
import app.viewbinding.property.FragmentViewBindingProperty

class ArticleCommentInputDialog : BaseDialogFragment() {

    /**
     * Kept so that onDestroyView can detach the watcher from the field.
     */
    private var textWatcher: TextWatcher? = null

    /**
     * The codes of these emoji are appended after the typed text on send, and the list is emptied
     * again in onDismiss.
     */
    val selectedEmojis = ArrayList<GifEmojiInfo>()

    private var emojiPanel: EmoticonPanel? = null

    /**
     * showKeyboard sets this to true and hideKeyboard sets it to false. The ivMore click reads it
     * to decide whether to close the keyboard first and delay the toggle.
     */
    var isEmojiPanelOpen: Boolean = false

    var emojiAdapter: EmojiPreviewAdapter? = null

    /**
     * Stays null unless send was tapped, so a plain dismissal delivers a null value to the caller.
     */
    private var pendingMessage: String? = null

    /**
     * Runs every delayed keyboard and panel action, so onDestroy can cancel them all with one
     * call.
     */
    private val handlerLazy = lazy { Handler() }

    /**
     * Set from show()'s focusable argument. true forces an automatic keyboard on every device and
     * is then reset to false. false or null gets an automatic keyboard only off HarmonyOS.
     * onResume requests focus only when the value is false, so null never gets a focus request
     * there.
     */
    private var pendingFocus: Boolean? = false

    private val isHarmonyOsDevice = SimInfoHelper.isHarmonyOs()

    /**
     * HarmonyOS devices get their own input dialog style.
     */
    override fun getStyleRes(): Int {
        return if (isHarmonyOsDevice) R.style.CustomDialog_Input_HarmonyOs_Always
        else R.style.CustomDialog_Input_Always
    }

    override fun getDimAmount(): Float {
        // Falls back to no dimming when args were never set.
        return args?.dimAmount ?: 0f
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun bindViews() {
        // The field starts empty, so the send button starts disabled and dimmed.
        setSendEnabled(false)
        // A null or blank hint shows the default comment hint; any other value becomes a reply-to
        // prefix around the name.
        if (args?.hint == null || args?.hint?.isBlank() == true) {
            binding.etInputMessage.hint = context?.getString(R.string.article_comment_hint)
        } else {
            binding.etInputMessage.hint = "回复@${args?.hint}："
        }

        // Text made only of whitespace keeps send disabled.
        textWatcher = binding.etInputMessage.addTextChangedListener(afterTextChanged = {
            setSendEnabled(!it.isNullOrBlank())
        })
        binding.tvSend.setClickListener {
            val hasEmptyText = binding.etInputMessage.text.isNullOrEmpty()
            // The send button is enabled through setSendEnabled. This check also lets an
            // emoji-only message through when the text is empty.
            if (!hasEmptyText || selectedEmojis.isNotEmpty()) {
                setSendEnabled(false)
                // For example, text "nice" with emoji codes A then B produces "niceAB", with the
                // emoji in selection order and no separators.
                val message =
                    StringBuilder(binding.etInputMessage.text.toString()).append(StringBuilder().apply {
                        selectedEmojis.forEach {
                            append(it.code)
                        }
                    }).toString()
                // Clearing the field fires the watcher again, which leaves send disabled.
                binding.etInputMessage.setText("")
                pendingMessage = message
                // The message is delivered from onDestroy, not here.
                dismissAllowingStateLoss()
            }
        }
        binding.ivMore.setClickListener {
            // If the keyboard was last shown, it is closed first. The toggle then waits 200 ms so
            // the keyboard can finish hiding before the panel appears.
            if (isEmojiPanelOpen) {
                hideKeyboard()
                handlerLazy.value.postDelayed({ toggleEmojiPanel() }, 200)
            } else {
                toggleEmojiPanel()
            }

        }
        emojiPanel = EmoticonPanel()
        // Each registered item must be a MessageFilter, or the cast throws. Each one gets an input
        // callback bound to this dialog, and its filtered emoji list is stored in the shared
        // emotionTabs map under its class name. Opening the dialog again overwrites the same keys.
        val items = ChatListRegistry.items
        items?.forEach {
            it as MessageFilter
            it.handleMessage(EmojiInputCallback(this))
            EmoticonPanel.emotionTabs[it.javaClass.canonicalName] = it.filterList(EmojiCache.build(true,  true,  true,  4,  7 , true, true))
        }
        binding.etInputMessage.setOnTouchListener(FragmentTouchListener(this, 0))
        binding.ryView.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL, false
        )
        emojiAdapter = EmojiPreviewAdapter()
        binding.ryView.adapter = emojiAdapter
        // Deletion taps on a preview item are routed through FragmentChildClickListener.
        emojiAdapter!!.addChildClickViewIds(R.id.img_emoji_delete)
        emojiAdapter!!.setOnItemChildClickListener(FragmentChildClickListener(this, 0))

        // The 200 ms delay gives the dialog window time to show before the keyboard is requested.
        if (pendingFocus == true) {
            pendingFocus = false
            handlerLazy.value.postDelayed({ showKeyboard() }, 200L)
        } else if (!isHarmonyOsDevice) {
            handlerLazy.value.postDelayed({ showKeyboard() }, 200L)
        }
    }

    override fun onFirstCreated() {
    }

    /**
     * Disabled is shown as 30% opacity; enabled is fully opaque.
     */
    fun setSendEnabled(enabled: Boolean) {
        if (enabled) {
            binding.tvSend.isEnabled = true
            binding.tvSend.alpha = 1f
        } else {
            binding.tvSend.isEnabled = false
            binding.tvSend.alpha = 0.3f
        }
    }

    private fun toggleEmojiPanel() {
        if (emojiPanel?.attached == true) {
            // A panel without a root view counts as hidden.
            val isShow = (emojiPanel?.rootView?.visibility ?: View.GONE) == View.VISIBLE
            if (isShow) {
                hideEmojiPanel()
                showKeyboard()
            } else {
                hideKeyboard()
                showEmojiPanel()
            }
        } else {
            // On first use the panel is attached into inputAllLl and opened directly.
            emojiPanel?.attachTo(binding.inputAllLl)
            hideKeyboard()
            showEmojiPanel()
        }
        // Recomputes send from the current text, so panel switching never leaves the button out of
        // step with the field.
        setSendEnabled(!binding.etInputMessage.text.toString().isBlank())
    }

    private fun showEmojiPanel() {
        emojiPanel?.setPanelVisible(View.VISIBLE)
        binding.ivMore.isSelected = true
        // While the panel is shown, ivMore shows the text icon so the user can switch back to
        // typing.
        binding.ivMore.setImageResource(R.drawable.icon_text)
    }

    fun hideEmojiPanel() {
        binding.ivMore.isSelected = false
        emojiPanel?.setPanelVisible(View.GONE)
        binding.ivMore.setImageResource(R.drawable.icon_emoji)
    }

    /**
     * Requests focus before showing the keyboard so the soft keyboard targets this field.
     */
    fun showKeyboard() {
        binding.etInputMessage.requestFocusFromTouch()
        binding.etInputMessage.showKeyboard()
        binding.ivMore.isSelected = false
        isEmojiPanelOpen = true
        binding.ivMore.setImageResource(R.drawable.icon_emoji)
    }

    private fun hideKeyboard() {
        binding.etInputMessage.hideKeyboard()
        binding.etInputMessage.clearFocus()
        isEmojiPanelOpen = false
    }

    /**
     * The bundle uses requestKey both as the result key and as its entry key.
     * FragmentResultForwarder, registered in show(), receives it on the caller's child manager.
     */
    override fun onDestroy() {
        args?.requestKey?.let {
            setFragmentResult(
                it, bundleOf(it to pendingMessage)
            )
        }
        // Cancels pending delayed keyboard and panel actions so none run after the dialog is gone.
        handlerLazy.value.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Detached here, while the binding's view still exists.
        if (textWatcher != null) {
            binding.etInputMessage.removeTextChangedListener(textWatcher)
            textWatcher = null
        }
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Empties the selection and pushes the empty list to the adapter, so a later reopen starts
        // with no previews.
        if (!selectedEmojis.isEmpty()) {
            selectedEmojis.clear()
            emojiAdapter!!.setList(selectedEmojis)
        }
        binding.ryView.gone(true)
        super.onDismiss(dialog)
    }

    override fun onPause() {
        // Stops tracking and removes any keyboard offset, so the box is not left raised while the
        // keyboard is hidden.
        KeyboardHeightMonitor.stopMonitoring(requireActivity())
        if (isHarmonyOsDevice) {
            binding.root.setPaddingsPartial(bottom = 0)
        } else {
            binding.root.translationY = 0f
        }
        binding.etInputMessage.hideKeyboard()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Keep the input above the soft keyboard
        KeyboardHeightMonitor.startMonitoring(requireActivity()) { height ->
            if (isHarmonyOsDevice) {
                binding.root.setPaddingsPartial(bottom = height)
            } else {
                binding.root.translationY = -height.toFloat()
            }
        }

        if (pendingFocus == false) {
            binding.etInputMessage.requestFocusFromTouch()
        }
    }

    companion object {
        /**
         * The listener is tied to the caller's view lifecycle, so the caller must have a view when
         * this is called.
         */
        fun show(
            fragment: Fragment,
            hint: String?,
            dimAmount: Float,
            focusable: Boolean?,
            requestKey: String,
            callback: ((String?) -> Unit)?
        ) {
            fragment.childFragmentManager.setFragmentResultListener(
                requestKey,
                fragment.viewLifecycleOwner,
                FragmentResultForwarder(fragment, requestKey, callback)
            )
            ArticleCommentInputDialog().apply {
                this.args = ArticleCommentInputDialogArgs(
                    hint = hint, requestKey = requestKey, dimAmount = dimAmount
                )
                // Arguments are held in fields rather than a bundle and are applied before show()
                // commits the dialog.
                this.pendingFocus = focusable
            }.show(fragment.childFragmentManager, requestKey)

        }
    }

    private var args : ArticleCommentInputDialogArgs? = null

    /**
     * Inflates dialog_comment without a parent and binds it as ChatInputBinding2.
     */
    override val binding: ChatInputBinding2 by FragmentViewBindingProperty(this) {
        ChatInputBinding2.bind(layoutInflater.inflate(R.layout.dialog_comment, null, false))
    }
}
