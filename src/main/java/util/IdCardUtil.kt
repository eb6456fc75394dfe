package util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object IdCardUtil {

    /**
     * True when the birth date in a 15- or 18-character ID number lies at least 18 years back.
     * Any other length or an unreadable date counts as not adult.
     */
    fun isAdult(idCard: String): Boolean {
        val birth = when (idCard.length) {
            18 -> idCard.substring(6, 14)
            15 -> "19" + idCard.substring(6, 12)
            else -> return false
        }
        val format = SimpleDateFormat("yyyyMMdd", Locale.CHINA).apply { isLenient = false }
        val birthDate = try {
            format.parse(birth)
        } catch (e: ParseException) {
            null
        } ?: return false
        val adultDay = Calendar.getInstance().apply {
            time = birthDate
            add(Calendar.YEAR, 18)
        }
        return !adultDay.after(Calendar.getInstance())
    }
}
