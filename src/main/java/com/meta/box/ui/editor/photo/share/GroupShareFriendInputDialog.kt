/*
 * Full-screen entry dialog for the share message. Each edit is pushed to Listener2.onInputChanged
 * and toggles a clear button, and confirm hands the current text to Listener2.onConfirm. After the
 * views are bound, a delayed message to InputHandler focuses the field and raises the keyboard.
 */
package com.meta.box.ui.editor.photo.share

import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import app.ui.base.BaseDialogFragment
import com.meta.box.R
import app.viewbinding.DialogInputGroupPairInviteBinding
import com.meta.box.util.extension.gone
import com.meta.box.util.extension.setVisibilityAnimated
import app.viewbinding.property.FragmentViewBindingProperty

class GroupShareFriendInputDialog(text: String = "", val listener: Listener2? = null) :
    BaseDialogFragment() {

    private val text = text
    /**
     * Created lazily on the main looper; InputHandler reads this same property back to clear its
     * queue.
     */
    val handler by lazy {
        InputHandler(this, Looper.getMainLooper())
    }

    override val binding: DialogInputGroupPairInviteBinding by FragmentViewBindingProperty(this) {
        DialogInputGroupPairInviteBinding.bind(
            layoutInflater.inflate(R.layout.dialog_input_group_pair_invite, null, false)
        )
    }

    override fun onFirstCreated() {

    }

    override fun bindViews() {
        with(binding.tvInput) {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Reads tvInput again instead of using s; blank text hides the clear button, and
                // any other text shows it with an animation.
                override fun afterTextChanged(s: Editable) {
                    val string = binding.tvInput.text.toString()
                    if (!string.isBlank()) {
                        binding.ivInputClear.setVisibilityAnimated()
                    } else {
                        binding.ivInputClear.gone(true)
                    }
                    listener?.onInputChanged(binding.tvInput.text.toString())
                }
            })
        }

        binding.ivInputClear.setOnClickListener {
            // Setting null fires afterTextChanged, so the listener receives an empty string.
            binding.tvInput.text = null
        }

        binding.tvConfirm.setOnClickListener {
            listener?.onConfirm(binding.tvInput.text.toString())
        }

        // Set after the watcher is attached, so the starting text reaches the listener and sets
        // the clear button state once.
        binding.tvInput.setText(text)
        binding.tvInput.requestFocus()

        // Show the keyboard after a short delay
        handler.sendMessageDelayed(Message(), 400)
    }

    interface Listener2 {
        fun onInputChanged(text: String)
        fun onConfirm(text: String)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the pending keyboard message, so a message still in the queue does not run against
        // a destroyed view.
        handler.removeCallbacksAndMessages(null)
    }
}
