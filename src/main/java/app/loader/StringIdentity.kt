/*
 * A function object that returns its string argument unchanged.
 */
package app.loader

object StringIdentity : ((String) -> String) {
    override fun invoke(value: String): String {
        return value
    }
}
