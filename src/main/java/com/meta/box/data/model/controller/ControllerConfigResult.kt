/*
 * Groups controller results for several keys, each a ControllerHubResult typed by that key's own
 * params class.
 */
package com.meta.box.data.model.controller

import com.google.gson.annotations.SerializedName

/**
 * Only key_lock_extra_buy is non-nullable; the two Alipay fields take their JSON names from
 * SerializedName, while the rest are matched by Gson under their property names by default.
 */
data class ControllerConfigResult(
    val key_lock_nps_url: ControllerHubResult<NPSConfigParams>?,
    val key_lock_melderex_limit: ControllerHubResult<YouthLimitConfigParams>?,
    val key_lock_members_entrance: ControllerHubResult<UserPrivilegeParams>?,
    val key_lock_game_items_exchange: ControllerHubResult<GameInternalParams>?,
    @SerializedName("Alipay_real_name_lock")
    val key_alipay_real_name_lock: ControllerHubResult<AlipayRealNameParams>?,
    @SerializedName("Alipay_real_name_lock_two")
    val key_alipay_real_name_lock_two: ControllerHubResult<AlipayRealNameParams>?,
    val key_lock_extra_buy: ControllerHubResult<ValviRexParams>
)
