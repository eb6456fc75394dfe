/*
 * Opens the soft keyboard on the circle-search dialog's query field after a 100 ms pause, unless
 * the view model's state value equals 3.
 */
package app.share

import com.meta.box.util.extension.showKeyboard
import com.meta.box.ui.detail.sharev2.GameDetailShareCircleSearchDialog

object CircleSearchDelayCoroutine {

    private suspend fun showEditQueryKeyboard(dialog: GameDetailShareCircleSearchDialog) {
        val state = dialog.viewModel.state.value
        if (state != 3) {
            kotlinx.coroutines.delay(100L)
            val editText = dialog.binding2.etSearchView.editQueryView
            editText.showKeyboard()
        }
    }
}
