package util

import android.content.Context
import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Day classes and clock text for the time labels of the chat list.
 */
object DateUtils {
    /** The date falls on today. */
    const val TYPE_TODAY = 6

    /** The date falls on yesterday. */
    const val TYPE_YESTERDAY = 15

    /** Any other day. */
    const val TYPE_OTHER = 2014

    /** Which of today, yesterday or another day [date] falls on, by the local calendar. */
    @JvmStatic
    fun getDateType(date: Date): Int {
        val day = Calendar.getInstance().apply { time = date }
        val today = Calendar.getInstance()
        if (isSameDay(day, today)) return TYPE_TODAY
        today.add(Calendar.DAY_OF_YEAR, -1)
        if (isSameDay(day, today)) return TYPE_YESTERDAY
        return TYPE_OTHER
    }

    /** The clock time of [time], in the 12- or 24-hour form the device is set to. */
    @JvmStatic
    fun formatTime(time: Long, context: Context): String {
        val pattern = if (DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a"
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))
    }

    private fun isSameDay(a: Calendar, b: Calendar): Boolean =
        a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
}
