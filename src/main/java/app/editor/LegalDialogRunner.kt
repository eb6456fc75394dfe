/*
 * Waits up to 2 seconds for the first value of the marketing availability flow. Only a true value
 * shows the device permission popup; false or a timeout dismisses the scene.
 */
package app.editor

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import app.marketing2.MarketingDispatcher

class LegalDialogRunner(
    private val scene: LegalDialogScene,
) {
    suspend fun run() {
        val timeoutConfigSuccess = withTimeoutOrNull(2000L) {
            MarketingDispatcher.availabilityFlow.value.first()
        }
        if (timeoutConfigSuccess == true) {
            scene.awaitDevicePermissionPopup()
        } else {
            scene.dismiss()
        }
    }
}
