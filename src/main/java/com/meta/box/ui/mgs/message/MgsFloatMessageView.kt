/*
 * A floating chat panel that holds the room message list and an input bar which opens an input
 * dialog when tapped. The dialog is shown through CommonDialogs. Its callbacks pass sent text to
 * the host listener and restart a three-second countdown that collapses the input area again. A
 * call to updateInputState(false) returns without changes while CommonDialogs.dialog is showing or
 * showIng is set. The message-list methods are thin forwards to the lazily created room view,
 * which init builds when it adds that view to the tab layout.
 */
package com.meta.box.ui.mgs.message

import android.app.Application
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import app.mgs.callback.MgsChatCallback
import app.mgs.callback.MgsMessageHost
import app.mgs.callback.MgsTextListener
import com.meta.biz.mgs.data.model.MGSMessage
import com.meta.box.R
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import app.dalvato.CommonDialogs
import app.ui.click2.EmojiCache
import app.mgs.floatmessage.MessageListenerAdapter
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.AppHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import app.viewbinding.MgsChatInputBinding

class MgsFloatMessageView(
    val app: Application,
    val metaApp: Application,
    val listener: MgsMessageHost,
) : RelativeLayout(metaApp) {

    lateinit var binding: MgsChatInputBinding
    /**
     * The lazy body first runs inside init. By then roomListener already has its value, because
     * property initializers and init blocks run in declaration order.
     */
    private val roomView: MgsFloatMessageTabRoom by lazy {
        MgsFloatMessageTabRoom(
            app,
            metaApp,
            roomListener,
        )
    }
    val roomListener: MgsTextListener = MessageListenerAdapter(this)
    /**
     * Read by updateInputState and the countdown to hold off collapsing the input area. The dialog
     * callbacks reset it to false.
     */
    var showIng = AtomicBoolean(false)
    private var job: Job? = null

    init {
        val view = LayoutInflater.from(metaApp)
            .inflate(R.layout.meta_mgs_view_message_afterten, this, false)
        addView(view)
        binding = MgsChatInputBinding.bind(view)
        binding.mgsTabLayout.addView(roomView)

        binding.mgsTabLayout.setClickListener {
            listener.onScroll()
        }
        binding.chatInput.isEnabled = false
        // Only ACTION_DOWN opens the dialog. Returning false leaves the event unconsumed.
        binding.chatInput.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    showInputDialog()
                }
            }
            false
        }
        binding.inputLayout.setOnClickListener {
            showInputDialog()
        }
        binding.coverView.setOnClickListener {
            // Tapping the cover expands the input area, which also starts the collapse countdown.
            updateInputState(true)
        }
        binding.emojiImage.setClickListener {
            binding.bottomEmojiView.isVisible = !binding.bottomEmojiView.isVisible
        }
        binding.messageSendImage.setClickListener {
            val message = binding.chatInput.text?.toString() ?: ""
            // Blank or whitespace-only text is ignored, so nothing is sent and the input stays as
            // it is.
            if (message.isBlank()) {
                return@setClickListener
            }

            listener.onSend(message)
            binding.chatInput.setText("")
            updateInputState(false)
        }

        binding.chatInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The send button is dimmed to 0.3 while the text is empty or blank and is fully
                // opaque otherwise.
                binding.messageSendImage.alpha = if (s.isNullOrBlank()) 0.3f else 1f
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Sets the starting dim state, because the watcher fires only when the text changes.
        binding.messageSendImage.alpha = 0.3f
    }

    fun prependMessages(messages: ArrayList<MGSMessage>) {
        roomView.prependMessage(messages)
    }

    fun addMessage(message: MGSMessage) {
        roomView.addMessage(message)
    }

    fun updateInputState(visible: Boolean) {
        if (!visible) {
            // 如果存在弹窗呈现或者在键盘显示，不操作任何状态
            if (CommonDialogs.dialog?.isShowing == true || showIng.get()) {
                return
            }
        }
        setInputViewVisible(visible)
        // Expanded gives a dark rounded background, a 3 dp scrollbar and a hidden cover. Collapsed
        // gives a transparent background, no scrollbar and a visible cover.
        binding.messageAfterLayout.setBackgroundResource(if (visible) R.drawable.bg_corner_8_black_30 else R.color.transparent)
        roomView.binding.rvFloatMgsMessage.setScrollBarSize(AppHelpers.dpToPx(if (visible) 3 else 0))
        binding.coverView.setVisibilityAnimatedPartial(!visible)
        // Each expansion restarts the countdown, so the area collapses about three seconds after
        // the last expansion unless a dialog is showing.
        if (visible) {
            launchMessageJob()
        }
    }

    fun showInputDialog() {
        listener.onStart()
        // Emoji sizes are given in dp and converted to pixels with +0.5 rounding. For example, at
        // density 2.0 the values 25 and 18 become 50 and 36 px.
        val showingEmoji = EmojiCache.toSpannable(
            metaApp,
            binding.chatInput.text.toString(),
            (25 * metaApp.resources.displayMetrics.density + 0.5f).toInt(),
            (18 * metaApp.resources.displayMetrics.density + 0.5f).toInt()
        )
        val currentActivity = listener.getCurrentActivity()
        // Without a current activity no dialog opens, although onStart has already run.
        if (currentActivity != null) {
            CommonDialogs.showInputDialog(currentActivity, context, showingEmoji, "1", object : MgsChatCallback {
                // Dismissing the dialog and sending from it both reset the host state and showIng,
                // then restart the countdown.
                override fun onDismiss() {
                    listener.onClear()
                    listener.setEnabled(false)
                    showIng.set(false)
                    launchMessageJob()
                }

                override fun onMessage(message: String) {
                    listener.onSend(message)
                    listener.setEnabled(false)
                    showIng.set(false)
                    launchMessageJob()
                }

                // Copies the dialog's text back into the inline input, with smaller emoji sizes
                // than the dialog uses.
                override fun onNotice(msg: String?) {
                    binding.chatInput.setText(
                        EmojiCache.toSpannable(
                            metaApp,
                            msg,
                            (16 * metaApp.resources.displayMetrics.density + 0.5f).toInt(),
                            (12 * metaApp.resources.displayMetrics.density + 0.5f).toInt()
                        )
                    )
                }
            })
        }
    }

    // Hides the input area after a short countdown unless a dialog is showing
    fun launchMessageJob() {
        // Cancels any running countdown first, so only one is live and every call starts the full
        // three seconds again.
        job?.cancel()
        job = null
        val onFinish = {
            if (CommonDialogs.dialog?.isShowing != true && !showIng.get()) {
                updateInputState(false)
            }
            job?.cancel()
            job = null
        }
        // Emits 3, 2, 1 with a one-second delay after each value, so it completes after about
        // three seconds. onFinish runs only on normal completion; a cancellation from a restart or
        // a detach skips the collapse.
        job = flow {
            for (second in 3 downTo 1) {
                emit(second)
                delay(1000)
            }
        }.flowOn(Dispatchers.IO)
            .onCompletion { cause -> if (cause == null) onFinish() }
            .onEach { }
            .flowOn(Dispatchers.Main)
            .launchIn(GlobalScope)
        job?.start()
    }

    fun setMessages(ack: List<MGSMessage>?) {
        roomView.setMessages(ack)
    }

    // Places the view above the given area when it lies in the lower half of the screen, below it otherwise
    fun updateRoomPosition(top: Int, height: Int, screenHeight: Int) {
        var visibleTop = 0
        val bottom = height + top
        // For example, with screenHeight 2000, top 1200, height 100 and root height 300, the
        // result is 1200 - 300 - 20 = 880. If top is 400, the result is the bottom, 500. In the
        // lower half, a bottom smaller than the root height leaves the result at 0.
        if (top > screenHeight / 2) {
            if (bottom - binding.rootLayout.height >= 0) {
                visibleTop = top - binding.rootLayout.height - 20
            }
        } else {
            visibleTop = bottom
        }
        listener.onSelect(visibleTop)
        with(roomView) {
            // Scrolls to the newest message only when there is more than one.
            if (messageAdapter.data.size > 1) {
                binding.rvFloatMgsMessage.smoothScrollToPosition(messageAdapter.data.size - 1)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the countdown, so it does not change the input state of a view that has left the
        // window.
        job?.cancel()
        job = null
    }

    fun setInputViewVisible(isVisible: Boolean) {
        // INVISIBLE rather than GONE keeps the space of the input bar, so the panel does not
        // change size when it collapses.
        binding.inputLayout.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }
}
