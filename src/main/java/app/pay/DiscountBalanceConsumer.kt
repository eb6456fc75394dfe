/*
 * Adapts a DiscountCalcCallback into a function over the discount and balance pair, passing each
 * pair on unchanged.
 */
package app.pay

import com.meta.box.data.model.pay.PaymentDiscountResult
import com.meta.box.data.model.privilege.UserBalance

internal class DiscountBalanceConsumer(private val action: DiscountCalcCallback) : (Pair<PaymentDiscountResult?, UserBalance?>) -> Unit {
    override fun invoke(value: Pair<PaymentDiscountResult?, UserBalance?>) {
        action(value)
    }
}
