/*
 * Maps a boolean event to one of two page states: false shows the version-error UI, and true shows
 * the general error UI. Each branch writes an info log first.
 */
package app.editor.tab

import logging.Logger2

class MwVersionErrorHandler(
    private val fragment: BaseEditorMainFragment
) : (Boolean) -> Unit {
    override fun invoke(isMwVersionErrorUiShowEvent: Boolean) {
        val handler = fragment
        if (!isMwVersionErrorUiShowEvent) {
            Logger2.tree.i("tomas_error showMwVersionErrorUi")
            handler.pageHelper?.showMwVersionErrorUi()
        } else {
            Logger2.tree.i("tomas_error hideMwVersionErrorUi")
            handler.pageHelper?.showError()
        }
    }
}
