/*
 * Passes the discount and balance pair unchanged to the wrapped function, so a lambda can be
 * handed over as a callback.
 */
package app.pay

import com.meta.box.data.model.pay.PaymentDiscountResult
import com.meta.box.data.model.privilege.UserBalance

internal class DiscountResultForwarder(private val callback: (Pair<PaymentDiscountResult?, UserBalance?>) -> Unit): (Pair<PaymentDiscountResult?, UserBalance?>) -> Unit {
    override fun invoke(result: Pair<PaymentDiscountResult?, UserBalance?>) {
        callback(result)
    }
}
