/*
 * On success, refreshes the le coin shown on the V1 controller's page from its params; failure
 * does nothing.
 */
package app.pay

internal class PayStartCallback(private val controller: AgentPayV1Controller): (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (!success) return
        val payParams = controller.payParams ?: return
        controller.gamePage?.updateLeCoin(payParams)
    }
}
