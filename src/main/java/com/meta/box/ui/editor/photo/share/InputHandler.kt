/*
 * Main-thread handler that, on any message, clears its remaining queue, then focuses the input
 * dialog's field and shows the keyboard.
 */
package com.meta.box.ui.editor.photo.share

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.meta.box.util.extension.showKeyboard

class InputHandler(inputDialog: GroupShareFriendInputDialog, looper: Looper) :
    Handler(looper) {
    private val inputDialog = inputDialog

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        inputDialog.handler.removeCallbacksAndMessages(null)
        inputDialog.binding.tvInput.requestFocus()
        inputDialog.binding.tvInput.showKeyboard()
    }
}
