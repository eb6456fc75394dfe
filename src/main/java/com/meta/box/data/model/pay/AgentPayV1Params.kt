/*
 * Mutable pay parameters for version 1 agent pay; count defaults to one and price to zero.
 */
package com.meta.box.data.model.pay

data class AgentPayV1Params(
    var pPrice: Int = 0,
    var pName: String? = null,
    var pCode: String? = null,
    var pCount: Int = 1,
    var paymentDiscount: PaymentDiscountResult? = null
) : BasePayParams()
