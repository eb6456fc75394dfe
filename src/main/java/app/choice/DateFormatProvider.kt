/*
 * Builds a new year-month-day formatter with the China locale on every call.
 */
package app.choice

import java.text.SimpleDateFormat
import java.util.Locale

internal object DateFormatProvider : Function0<SimpleDateFormat> {
    override fun invoke(): SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
}
