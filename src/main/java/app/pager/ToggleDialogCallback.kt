/*
 * Deferred callback that calls dialog.showSaveResult with false when invoked.
 */
package app.pager

class ToggleDialogCallback(val dialog: RoleScreenshotShareDialog) :
    Function0<Unit> {
    override fun invoke() {
        dialog.showSaveResult(false)
    }
}
