/*
 * Starts the recharge loop for an order, sending each result to an OrderResultCallback that holds
 * this retry index.
 */
package privilege

internal suspend fun UserPrivilegeTask.requestOrderApi(orderId: String, index: Int) {
    payInteractor.value.rechargeLoop(orderId, OrderResultCallback(this, orderId, index))
}
