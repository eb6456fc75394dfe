package app.share

import com.meta.box.ui.detail.sharev2.GameDetailShareCircleSearchDialog

class EditQueryClickHandler(
    private val dialog: GameDetailShareCircleSearchDialog
) : () -> Unit {

    override fun invoke() {
        val logger = oy.a_2.a
        logger.r("Share-CircleSearch")
        logger.a("editQueryClickListens ")
        // The flag is set on every click; nothing here clears it.
        dialog.viewModel.keyboardListens = true
    }
}
