package com.meta.box.data.model.pay

// 代金券数据
data class Voucher(
    val voucherId: String? = null
)
