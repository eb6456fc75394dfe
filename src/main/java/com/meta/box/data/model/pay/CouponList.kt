/*
 * Pairs coupons with a reqId; Gson fills list from a "list" or "couponList" key.
 */
package com.meta.box.data.model.pay

import com.google.gson.annotations.SerializedName

data class CouponList(
    @SerializedName(value = "list", alternate = ["couponList"])
    val list: ArrayList<CouponInfo>,
    val reqId: String?
)
