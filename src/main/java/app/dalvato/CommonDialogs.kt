package app.dalvato

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.mgs.callback.MgsChatCallback
import app.mgs.callback.MgsConfirmCallback
import app.mgs.dialog.BaseBindingDialog
import app.mgs.dialog.JalveRenDialog
import app.viewbinding.QuitGameDialogBinding
import com.meta.box.R
import com.meta.box.util.extension.setClickListener

/**
 * The dialogs the in-game overlay shows over the game, one of each kind at a time, so the overlay
 * can tell whether one is up and close them all when it goes away.
 */
object CommonDialogs {
    /** The chat input dialog showing now. */
    var dialog: Dialog? = null
    var inputDialog: Dialog? = null
    var quitDialog: Dialog? = null
    var closeDialog: Dialog? = null
    var updateDialog: Dialog? = null
    var extraDialog: Dialog? = null
    var userCardDialog: Dialog? = null
    var playerInfoDialog: Dialog? = null
    var playerInfoCardDialog: Dialog? = null
    var currentDialog: Dialog? = null

    /**
     * Opens the chat input over [activity] with [text] in the field; what is sent, typed and the
     * closing go to [listener]. [location] and [type] tell where the message is sent from.
     */
    fun showInputDialog(
        activity: Activity,
        context: Context,
        text: CharSequence,
        location: String,
        listener: MgsChatCallback,
        allowSticker: Boolean = true,
        allowEmoji: Boolean = true,
        isConversation: Boolean = false,
        nickname: String? = null,
        type: String? = null,
    ) {
        inputDialog?.dismiss()
        val input = JalveRenDialog(activity, context, allowSticker, allowEmoji, isConversation, location, nickname, type)
        // Without a window the dialog has dismissed itself already.
        if (input.window == null) return
        input.inputListener = listener
        if (text.isNotEmpty()) {
            input.binding.etMgsMessage.setText(text)
            input.binding.etMgsMessage.setSelection(input.binding.etMgsMessage.length())
        }
        inputDialog = input
        dialog = input
        input.show()
    }

    /**
     * Asks whether to quit the game over [activity]; the answer goes to [callback]. The same text
     * is shown whether or not the player is in a room ([hasRoom]).
     */
    fun showQuitGameDialog(activity: Activity, context: Context, callback: MgsConfirmCallback, hasRoom: Boolean) {
        quitDialog?.dismiss()
        val root = LayoutInflater.from(context).inflate(R.layout.quit_game_dialog, null, false)
        val quit = object : BaseBindingDialog(activity) {
            override val binding = QuitGameDialogBinding.bind(root)

            override fun setupContent() {
                root.findViewById<View>(R.id.tv_quit_game_cancel).setClickListener {
                    dismiss()
                    callback.onCancel()
                }
                root.findViewById<View>(R.id.tv_quit_game_confirm).setClickListener {
                    dismiss()
                    callback.onConfirm()
                }
            }
        }
        quitDialog = quit
        quit.show()
    }
}
