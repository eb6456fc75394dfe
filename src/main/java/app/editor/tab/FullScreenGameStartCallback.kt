/*
 * Handles a game start result: an empty message means success, and any other text shows the
 * failed-load state. The message is logged either way.
 */
package app.editor.tab

import logging.Logger2

import com.meta.box.ui.editor.tab.FullScreenEditorActivity

class FullScreenGameStartCallback(private val activity: FullScreenEditorActivity) : (String) -> Unit {
    override fun invoke(errorMessage: String) {
        val isFailed = errorMessage.isNotEmpty()
        Logger2.tree.log("Full Check startGameView $errorMessage")
        activity.showLoadFailed(isFailed)
    }
}
