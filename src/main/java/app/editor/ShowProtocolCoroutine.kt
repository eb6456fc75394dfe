/*
 * Shows a PermissionDialog on the scene activity's fragment manager; its confirm resumes the
 * waiting continuation with true, which lets LegalDialogScene finish.
 */
package app.editor

import app.dialog.protocol.PermissionDialog
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ShowProtocolCoroutine(
    val scene: LegalDialogScene,
    val continuation: Continuation<Boolean>,
) {
    suspend fun invokeSuspend() {
        val father = scene.activity.supportFragmentManager
        val pd = PermissionDialog()
        pd.onConfirm = {
            continuation.resume(true)
        }
        pd.show(father, "ProtocolPermissionDialogFragment")
    }

}
