/*
 * Shows an input dialog for replying to a UGC comment. The target comes through pendingReply of
 * the UgcDetailViewModel shared with the enclosing UgcDetailFragmentV2, and bindViews reads it
 * once. Sending calls publishReplyComment, and replyCallback re-enables sending and, on success,
 * dismisses. On destroy, the published flag goes back as a fragment result to the callback that
 * show registered.
 */
package com.meta.box.ui.detail.ugc

import android.text.Editable
import android.text.TextWatcher
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import app.ui.base.BaseDialogFragment
import com.meta.box.R
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setPaddingsPartial
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import app.viewbinding.DialogUgcReplyPublishBinding
import com.meta.box.util.extension.hideKeyboard
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewbinding.property.FragmentViewBindingProperty
import app.util6.KeyboardHeightMonitor
import app.util6.SimInfoHelper
import app.ugc.detail.UgcDetailViewModel

class UgcReplyPublishDialog : BaseDialogFragment() {

    private var textWatcher: TextWatcher? = null
    /**
     * Set only on a successful replyCallback, so every other way of closing reports false.
     */
    private var published = false
    /**
     * Lets onResume request focus once per instance rather than on every resume.
     */
    private var focusPending = true

    override val binding: DialogUgcReplyPublishBinding by FragmentViewBindingProperty(this) {
        DialogUgcReplyPublishBinding.bind(
            layoutInflater.inflate(R.layout.dialog_ugc_reply_publish, null, false)
        )
    }

    private val harmonyOs = SimInfoHelper.isHarmonyOs()

    /**
     * Scoped to the ancestor detail fragment, so pendingReply and the callbacks are shared with
     * the screen that opened the dialog.
     */
    private val viewModel: UgcDetailViewModel by viewModel(
        ownerProducer = ::getUgcDetailFragment
    )

    private fun getUgcDetailFragment(): UgcDetailFragmentV2 {
        var parent = parentFragment
        // Climbs the parent chain until it finds an ancestor of that type, so the dialog has to
        // sit below a UgcDetailFragmentV2.
        while (parent !is UgcDetailFragmentV2) {
            parent = parent?.parentFragment
        }
        return parent
    }

    override fun getStyleRes(): Int {
        return if (harmonyOs) R.style.CustomDialog_Input_HarmonyOs
        else R.style.CustomDialog_Input
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun bindViews() {
        val item = viewModel.pendingReply
        if (item == null) {
            dismissAllowingStateLoss()
            return
        }
        // Cleared after reading so each target is used once, and a later bind finds null and
        // dismisses.
        viewModel.pendingReply = null

        setSendEnabled(true)

        // Newlines in the name become spaces so the hint stays on one line.
        binding.etContent.hint = "回复@${item.name.replace("\n", " ")}："
        this.textWatcher = object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}

            // The send button shows only while the text has a non-whitespace character.
            override fun afterTextChanged(editable: Editable?) {
                binding.tvSend.setVisibilityAnimatedPartial(
                    editable != null && editable.isBlank().not()
                )
            }
        }.also { binding.etContent.addTextChangedListener(it) }

        binding.tvSend.setClickListener {
            // Without user info the click does nothing, and the button stays enabled.
            val userInfo = viewModel.accountInteractor.userInfoData.value ?: return@setClickListener
            // Stays disabled until replyCallback fires, so repeated taps cannot publish twice.
            setSendEnabled(false)

            viewModel.publishReplyComment(
                binding.etContent.text?.toString().orEmpty(),
                userInfo.uuid.orEmpty(),
                userInfo.nickname.orEmpty(),
                userInfo.avatar.orEmpty(),
                item.comment.commentId,
                item.reply,
                item.labelInfo
            )
        }
        // Any result re-enables sending so a failure can be retried, but only true closes the
        // dialog.
        viewModel.replyCallback.observe(viewLifecycleOwner) {
            setSendEnabled(true)
            if (it) {
                published = true
                dismissAllowingStateLoss()
            }
        }

        viewModel.muteStatusCallback.observe(viewLifecycleOwner) { status ->
            UgcCommentBanDialog.showBanDialog(this@UgcReplyPublishDialog, status) {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onFirstCreated() {
        // Runs on first creation, and its result arrives through muteStatusCallback.
        viewModel.queryMuteStatus()
    }

    private fun setSendEnabled(enabled: Boolean) {
        if (enabled) {
            binding.tvSend.isEnabled = true
            binding.tvSend.alpha = 1f
        } else {
            binding.tvSend.isEnabled = false
            binding.tvSend.alpha = 0.3f
        }
    }

    override fun onDestroy() {
        // Goes to the parent fragment manager, which is the childFragmentManager that show used,
        // so the listener registered there receives the flag.
        setFragmentResult(
            REQUEST_KEY, bundleOf(
                REQUEST_KEY to published
            )
        )
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The watcher captures this fragment's binding, so it is detached along with the view.
        textWatcher?.let { binding.etContent.removeTextChangedListener(it) }
        textWatcher = null
        super.onDestroyView()
    }

    override fun onPause() {
        // On HarmonyOS this releases the monitor registered in onResume, resets the bottom padding
        // to 0 and hides the keyboard.
        if (harmonyOs) {
            KeyboardHeightMonitor.unregister(requireActivity())
            binding.root.setPaddingsPartial(bottom = 0)
            binding.etContent.hideKeyboard()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (harmonyOs) {
            KeyboardHeightMonitor.register(requireActivity()) {

            }
        }
        if (focusPending) {
            focusPending = false
            binding.etContent.requestFocusFromTouch()
        }
    }

    companion object {
        private const val REQUEST_KEY = "UgcReplyPublishDialog"

        fun show(fragment: Fragment, callback: (Boolean) -> Unit) {
            // Registered before showing so the result from onDestroy has a receiver, and it is
            // tied to the host's view lifecycle.
            fragment.childFragmentManager.setFragmentResultListener(
                REQUEST_KEY, fragment.viewLifecycleOwner
            ) { _, bundle ->
                val published = bundle.getBoolean(REQUEST_KEY)
                callback(published)
            }
            UgcReplyPublishDialog()
                .show(fragment.childFragmentManager, REQUEST_KEY)
        }
    }
}
