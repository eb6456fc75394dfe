/*
 * Holds a single package name as an immutable value.
 */
package backgame

data class BackGameData(val pkg: String)
