/*
 * Carries an optional game package name and an ad-free coupon flag, which defaults to false.
 */
package ad.events

data class AdFreeEvent(val gamePkg: String? = null, val isAdFreeCoupon: Boolean = false)
