/*
 * Mutable config whose interval list may be null and can be replaced.
 */
package com.meta.box.data.model.privilege

data class UserPrivilegeConfig(
    var pullPayResultIntevals: ArrayList<Int>?, // 拉取支付结果的间隔
)
