/*
 * Coin balance callback for AgentPayController: on true it pushes the current payParams into the
 * open payPage; on false, or with no page or params, it does nothing.
 */
package app.pay

class PayConfirmCallback(private val manager: AgentPayController)
    : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            manager.apply {
                payParams?.let {
                    payPage?.updateLeCoin(it)
                }
            }
        }
    }
}
