/*
 * Centered dialog whose title, texts and buttons all come from TSGameRoomDialogArgs in the
 * fragment arguments. bindViews reads the arguments once and passes this dialog and the same args
 * to the close, cancel and done click listeners. It then shows or hides each optional text view
 * depending on whether its argument is null or empty. With no arguments the dialog dismisses
 * itself and binds nothing.
 */
package com.meta.box.ui.detail.room2

import android.view.Gravity
import app.ui.base.BaseDialogFragment
import app.viewbinding.CommonDialogBinding as DialogTsGameRoomBinding
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimated
import com.meta.box.util.extension.gone
import app.prinora.RoomDialogConfirmClick
import app.prinora.RoomDialogConfirmClickListener
import app.prinora.RoomDialogDismissClickListener
import app.viewbinding.property.FragmentViewBindingProperty

class TSGameRoomDialog : BaseDialogFragment() {

    override val binding: DialogTsGameRoomBinding by FragmentViewBindingProperty(this) {
        DialogTsGameRoomBinding.inflate(layoutInflater)
    }

    var onConfirm: ((id: String, isFromDialog: Boolean) -> Unit)? = null

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun bindViews() {
        // The return inside run exits bindViews, so with null arguments no listener or text is
        // set. dismissAllowingStateLoss does not fail if the instance state has already been
        // saved.
        val args = TSGameRoomDialogArgs.fromBundle(arguments ?: run {
            dismissAllowingStateLoss()
            return
        })
        // The close icon gets RoomDialogConfirmClickListener, the same kind of handler as the done
        // button, while cancel gets the dismiss listener.
        binding.ivClose.setClickListener(RoomDialogConfirmClickListener(this, args))
        binding.tvCancel.setClickListener(RoomDialogDismissClickListener(this, args))
        binding.tvDone.setClickListener(RoomDialogConfirmClick(this, args))
        binding.tvTitle.setText(args.title)
        binding.tvDone.setText(args.done)

        val content = args.content
        if (!content.isNullOrEmpty()) {
            // Alignment is applied only when there is content. A false contentCenter gives left
            // alignment.
            if (args.contentCenter) {
                binding.tvContent.gravity = Gravity.CENTER
            } else {
                binding.tvContent.gravity = Gravity.LEFT
            }
            binding.tvContent.setVisibilityAnimated()
            binding.tvContent.text = content
        } else {
            binding.tvContent.gone(true)
        }

        val hint = args.hint
        // A null or empty hint hides tvHint rather than showing a blank line.
        if (!hint.isNullOrEmpty()) {
            binding.tvHint.setVisibilityAnimated()
            binding.tvHint.text = hint
        } else {
            binding.tvHint.gone(true)
        }

        val cancelText = args.cancel
        // A null or empty cancel label hides the cancel button, leaving done and possibly the
        // close icon as the only actions.
        if (!cancelText.isNullOrEmpty()) {
            binding.tvCancel.setVisibilityAnimated()
            binding.tvCancel.text = cancelText
        } else {
            binding.tvCancel.gone(true)
        }
        // Unlike the text views, the close icon's visibility follows the showClose flag rather
        // than whether some text is present.
        binding.ivClose.setVisibilityAnimated(args.showClose)
    }

    override fun onFirstCreated() {

    }

    companion object {
        const val DIALOG_KEY_CLOSE_ROOM = "CLOSE_ROOM"
    }
}
