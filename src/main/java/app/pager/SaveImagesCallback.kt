/*
 * Deferred callback that passes the stored image paths to dialog.verifyFiles.
 */
package app.pager

class SaveImagesCallback(
    val dialog: RoleScreenshotShareDialog,
    val imagePaths: ArrayList<String>,
) : Function0<Unit> {
    override fun invoke() {
        dialog.verifyFiles(imagePaths)
    }
}
