/*
 * Wraps a Boolean callback as an untyped one; a null or non-Boolean value makes the cast throw.
 */
package app.logoff

class BooleanCallbackAdapter(private val callback: (Boolean) -> Unit) : (Any?) -> Unit {
    override fun invoke(value: Any?) { callback(value as Boolean) }
}
