/*
 * Formats a number's low byte as two uppercase hex digits; for example, 300 becomes byte 44,
 * printed "2C".
 */
package app.reflect

object HexByteFormatter : Function1<Number, String> {
    override fun invoke(value: Number): String {
        return "%02X".format(value.toByte())
    }
}
