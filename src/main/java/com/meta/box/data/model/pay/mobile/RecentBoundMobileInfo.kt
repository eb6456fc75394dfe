/*
 * Wraps one reassignable mobile number string with no default, so every construction must supply
 * it.
 */
package com.meta.box.data.model.pay.mobile

data class RecentBoundMobileInfo(
    var recentBoundMobile: String
)
