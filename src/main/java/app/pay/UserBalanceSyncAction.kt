/*
 * Syncs the owner's cached le-coin count with a freshly fetched UserBalance and ignores the
 * discount half of the pair; a null balance or an unset count reads as 0.
 */
package app.pay

import com.meta.box.data.model.pay.PaymentDiscountResult
import com.meta.box.data.model.privilege.UserBalance

class UserBalanceSyncAction(private val owner: QuameTiaPay) : (Pair<PaymentDiscountResult?, UserBalance?>) -> Unit {
    override fun invoke(value: Pair<PaymentDiscountResult?, UserBalance?>) {
        val (_, balance) = value
        val currentBalance = balance?.leCoinNum ?: 0L
        val knownCount = owner.payParams?.purchasePayParams?.userBalanceCount ?: 0L
        // Equal counts, for example both 0 when the balance and params are null, leave the params
        // and the page untouched.
        if (currentBalance != knownCount) {
            owner.payParams?.purchasePayParams?.userBalanceCount = currentBalance
            // Push the updated payParams to the view so it shows the current balance count.
            owner.payParams?.let { params -> owner.pageController?.setPayParams(params) }
        }
    }
}
