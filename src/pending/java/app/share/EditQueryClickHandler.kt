/*
 * When invoked, logs the event and sets keyboardListens on the circle-search dialog's view model
 * to true.
 */
package app.share

import com.meta.box.ui.detail.sharev2.GameDetailShareCircleSearchDialog
import timber.log.Timber

class EditQueryClickHandler(
    private val dialog: GameDetailShareCircleSearchDialog
) : () -> Unit {

    override fun invoke() {
        val logger = Timber.Forest
        logger.tag("Share-CircleSearch")
        logger.d("editQueryClickListens ")
        dialog.viewModel.keyboardListens = true
    }
}
