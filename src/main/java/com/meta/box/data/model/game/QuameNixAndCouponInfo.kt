package com.meta.box.data.model.game

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The super recommended game with the coupons that come with it, as the coupon dialog shows it.
 * type "1" carries pgcInfo, "2" carries ugcInfo; style picks the dialog's look.
 */
data class QuameNixAndCouponInfo(
    @SerializedName("type") val type: String = "0",
    @SerializedName("style") val style: Int = 0,
    @SerializedName("token") val token: String? = null,
    @SerializedName("pgcInfo") val pgcInfo: PgcInfo? = null,
    @SerializedName("ugcInfo") val ugcInfo: UgcInfo? = null,
    @SerializedName("list") val list: List<SupperGameCoupon>? = null,
    @SerializedName("dataSource") val dataSource: String? = null,
    @SerializedName("channel") val channel: String? = null,
) : Serializable {

    /**
     * Where the game came from, as the dialog's events report it; empty when not given.
     */
    val formattedDatasource: String
        get() = dataSource.orEmpty()

    /**
     * Whether the game was named for a particular channel rather than the default one.
     */
    fun isNotDefaultChannel(): Boolean = !channel.isNullOrEmpty() && channel != "default"
}
