package com.meta.box.data.model.pay

/**
 * The pay page's tips, as the backend gives them; tips may be absent.
 */
data class PaymentTips(
    val tips: Tips?,
)
