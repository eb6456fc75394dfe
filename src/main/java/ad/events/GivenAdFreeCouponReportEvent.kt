/*
 * Carries a nullable game package, a required integer position and a nullable integer source.
 */
package ad.events

data class GivenAdFreeCouponReportEvent(val gamePkg: String?, val pos: Int, val source: Int?)
