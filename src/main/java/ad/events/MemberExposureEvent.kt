/*
 * Carries an optional game package name, which is null when constructed without arguments.
 */
package ad.events

data class MemberExposureEvent(val gamePkg: String? = null)
