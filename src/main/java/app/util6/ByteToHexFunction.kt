/*
 * Casts the argument to Number, narrows it to a byte and passes it to String.format; a null or
 * non-Number argument throws.
 */
package app.util6

object ByteToHexFunction : (Any?) -> Any?{
    override fun invoke(p1: Any?): Any?{
        return String.format("", (p1 as Number).toByte())

    }
}
