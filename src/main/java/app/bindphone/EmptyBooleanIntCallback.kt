/*
 * Singleton (Boolean, Int) callback usable wherever a callback is required but unused.
 */
package app.bindphone

// No-op callback
object EmptyBooleanIntCallback : (Boolean, Int) -> Unit {
    override fun invoke(p1: Boolean, p2: Int) {

    }
}
