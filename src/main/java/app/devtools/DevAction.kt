/*
 * Pairs a name with a navId that defaults to 0 and an optional action lambda.
 */
package app.devtools

data class DevAction(val name: String, val navId: Int = 0, val action: (() -> Unit)? = null)
