/*
 * Base dialog for typing and sending a reply: subclasses supply the target name, the result key
 * and bundle, and handle the send, while this class wires the input, the send button and the
 * keyboard. bindViews sets the hint and a watcher that shows the send button only for non-blank
 * text; onDestroyView removes the watcher. Sending disables the button until a subclass turns it
 * back on. onDestroy always posts a fragment result carrying isDone, which setResult records.
 */
package app.comment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.setFragmentResult
import com.meta.box.util.extension.hideKeyboard
import app.share.BoundClickListener
import app.ui.base.BaseDialogFragment
import app.util6.KeyboardHeightMonitor
import app.util6.SimInfoHelper
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R
import app.viewbinding.DialogUgcReplyPublishBinding as DialogCommonReplyPublishBinding
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setPaddingsPartial
import com.meta.box.util.extension.setVisibilityAnimatedPartial

abstract class CommentReplyDialog : BaseDialogFragment() {

    override val binding: DialogCommonReplyPublishBinding by FragmentViewBindingProperty(this) {
        DialogCommonReplyPublishBinding.bind(
            layoutInflater.inflate(R.layout.dialog_common_reply_publish, null, false)
        )
    }

    /**
     * Read once per instance; it picks the dialog style and turns on keyboard-height handling in
     * onResume and onPause.
     */
    private val harmonyOsStyle = SimInfoHelper.isHarmonyOs()

    private var textWatcher: TextWatcher? = null

    private var isFirstShow = true

    private var isDone = false

    abstract fun getInputLimit(limit: Int): Int

    abstract fun getResultKey(): String

    abstract fun getReplyTo(): String

    abstract fun getResultBundle(): Bundle

    abstract fun onReady()

    abstract fun onSend(content: String)

    override fun getDimAmount(): Float = 0f

    override fun getStyleRes(): Int {
        return if (harmonyOsStyle) {
            R.style.CustomDialog_Input_HarmonyOs
        } else {
            R.style.CustomDialog_Input
        }
    }

    override fun bindViews() {
        setSendEnabled(true)

        with(binding.etContent) {
            // Newlines in the reply target become spaces so the hint stays on one line.
            hint = getString(R.string.reply_to, getReplyTo().replace("\n", " "))
        }

        val watcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                val binding = binding
                // A null Editable counts as blank and hides the send button.
                val condition = if (editable != null) {
                    !editable.isBlank()
                } else {
                    false
                }
                val view = binding.tvSend
                view.setVisibilityAnimatedPartial(
                    visible = condition,
                )
            }
        }

        with(binding.etContent) {
            addTextChangedListener(watcher)
        }

        textWatcher = watcher

        binding.tvSend.setClickListener {
            // Disabled and greyed to 0.3 alpha before onSend, and it stays that way until
            // setSendEnabled(true) is called again.
            setSendEnabled(false)

            onSend(content = binding.etContent.text?.toString().orEmpty())
        }

        // Called last, after the hint, the watcher and the send handler are in place.
        onReady()
    }

    override fun onFirstCreated() {
    }

    fun setSendEnabled(enable: Boolean) {
        if (enable) {
            binding.tvSend.setEnabled(true)
            binding.tvSend.setAlpha(1.0f)
        } else {
            binding.tvSend.setEnabled(false)
            binding.tvSend.setAlpha(0.3f)
        }
    }

    override fun onDestroy() {
        // Posted on every destroy, so a listener on getResultKey always gets an answer; the same
        // key inside the bundle holds isDone, which is false unless setResult(true) ran.
        setFragmentResult(
            requestKey = getResultKey(),
            result = getResultBundle().apply {
                putBoolean(getResultKey(), isDone)
            },
        )
        super.onDestroy()
    }

    override fun onDestroyView() {
        textWatcher?.let {
            binding.etContent.removeTextChangedListener(it)
            textWatcher = null
        }

        super.onDestroyView()
    }

    override fun onPause() {

        // While paused, the keyboard monitor stops, the bottom padding goes back to 0 and the
        // keyboard is hidden; onResume starts the monitor again.
        if (harmonyOsStyle) {
            KeyboardHeightMonitor.stopMonitoring(
                activity = requireActivity(),
            )

            binding.root.setPaddingsPartial(
                bottom = 0,
            )

            binding.etContent.hideKeyboard()
        }

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        if (harmonyOsStyle) {
            KeyboardHeightMonitor.startMonitoring(
                activity = requireActivity(),
                callback = BoundClickListener(this, 15),
            )
        }

        // Focus is requested only on the first resume, so coming back to the dialog does not take
        // focus again.
        if (isFirstShow) {
            isFirstShow = false
            binding.etContent.requestFocusFromTouch()
        }
    }

    /** Keyboard heights of 200 or less count as closed and give 0. */
    fun bottomMarginFor(height: Int): Int = if (height <= 200) 0 else height

    fun setResult(isCommitted: Boolean) {
        isDone = isCommitted
    }
}
