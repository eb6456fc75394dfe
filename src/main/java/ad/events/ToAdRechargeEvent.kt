/*
 * Carries an optional source string and an optional game package name, each defaulting to null.
 */
package ad.events

data class ToAdRechargeEvent(val source: String? = null, val gamePkg: String? = null)
