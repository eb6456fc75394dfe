/*
 * Formats millisecond timestamps and Dates into display strings: relative "time ago" labels,
 * clock-style durations, day keys and the start of today. Relative labels come from comparing the
 * input with System.currentTimeMillis or the current Calendar, and the localized wording comes
 * from string resources through the passed Context. Several methods build a fresh SimpleDateFormat
 * per call in the device's default zone and wrap formatting in runCatching, so a failure yields a
 * fallback string instead of throwing.
 */
package app.util6

import android.content.Context
import com.meta.box.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object TimeFormatter {
    private val emptyFormat = SimpleDateFormat("")
    /**
     * formatDateSmart uses this formatter for timestamps in the current year and otherYearFormat
     * for all other years.
     */
    val sameYearFormat = SimpleDateFormat("")
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")
    val otherYearFormat = SimpleDateFormat("yyyy.MM.dd")
    /**
     * set inside apply stores the formatter only for the thread that initializes this object; get
     * on any other thread returns null.
     */
    private val threadLocalFormat = ThreadLocal<SimpleDateFormat>().apply {
        set(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US))
    }

    /**
     * Picks a bucket by the time elapsed since publicTime, testing thresholds in order and
     * dividing by that bucket's unit. For example, 150,000 ms passes neither the 1-second nor the
     * 1-minute check and lands in the hour bucket as 150000 / 60000 = 2. A month counts as 30 days
     * and a year as 360. A future timestamp gives a negative length and takes the first bucket.
     */
    fun formatTimeAgo(publicTime: Long): String {
        var time = publicTime
        // A timestamp of 0 is treated as now, so its elapsed time is about zero and it takes the
        // first bucket.
        if (time == 0L) {
            time = System.currentTimeMillis()
        }
        val nowTime = System.currentTimeMillis()
        val timeLength = nowTime - time
        return when {
            timeLength <= TimeUnit.SECONDS.toMillis(1L) -> {
                ""
            }
            timeLength <= TimeUnit.MINUTES.toMillis(1L) -> {
                val secendValue = timeLength / TimeUnit.SECONDS.toMillis(1L)
                String.format("", secendValue)
            }
            timeLength <= TimeUnit.HOURS.toMillis(1L) -> {
                val minuteValue = timeLength / TimeUnit.MINUTES.toMillis(1L)
                String.format("", minuteValue)
            }
            timeLength <= TimeUnit.DAYS.toMillis(1L) -> {
                val hourValue = timeLength / TimeUnit.HOURS.toMillis(1L)
                String.format("", hourValue)
            }
            // Covers one to two days elapsed; exactly one day was already taken by the previous
            // branch, since the conditions are checked in order.
            timeLength >= TimeUnit.DAYS.toMillis(1L) && timeLength <= TimeUnit.DAYS.toMillis(1L) * 2 -> {
                ""
            }
            timeLength <= TimeUnit.DAYS.toMillis(1L) * 30 -> {
                val dayValue = timeLength / TimeUnit.DAYS.toMillis(1L)
                String.format("", dayValue)
            }
            timeLength <= TimeUnit.DAYS.toMillis(1L) * 30 * 12 -> {
                val monthValue = timeLength / (TimeUnit.DAYS.toMillis(1L) * 30)
                String.format("", monthValue)
            }
            // Between 360 and 720 days the value is divided by 360 days, so it is 1 across the
            // range and 2 only at exactly 720 days.
            timeLength <= TimeUnit.DAYS.toMillis(1L) * 30 * 12 * 2 -> {
                val monthValue = timeLength / (TimeUnit.DAYS.toMillis(1L) * 30 * 12)
                String.format("", monthValue)
            }
            else -> String.format("", time)
        }
    }

    /**
     * Minutes are not capped at 59: 3,725,000 ms gives 62 minutes and 5 seconds.
     */
    fun formatMinutesSeconds(millis: Long): String? {
        val minutes = millis / (1000 * 60) // 分钟数
        val seconds = millis % (1000 * 60) / 1000 // 秒数
        return String.format("", minutes) + ":" + String.format("", seconds)
    }

    /**
     * Non-positive input is replaced by the current time, then the four-digit year strings of the
     * input and of today are compared to choose between the two shared formatters.
     */
    fun formatDateSmart(milliseconds: Long): String? {
        var time = milliseconds
        if (time <= 0) {
            time = System.currentTimeMillis()
        }
        val date = Date(time)
        val dateStringFormat = SimpleDateFormat("yyyy")
        val dateStr = dateStringFormat.format(date)
        val curDateStr = dateStringFormat.format(Date())
        return if (dateStr == curDateStr) {
            sameYearFormat.format(Date(time))
        } else {
            otherYearFormat.format(Date(time))
        }
    }

    fun formatRelativeTime(milliseconds: Long, context: Context): String {
        // Thresholds are upper-exclusive and checked in order, with truncating division for each
        // unit. For example, 10 days gives 10 / 7 = 1 in the week string and 40 days gives 40 / 30
        // = 1 month. A future timestamp has a negative difference and yields the moment string.
        var diff = System.currentTimeMillis() - milliseconds
        return when {
            diff < TimeUnit.MINUTES.toMillis(1) -> {
                context.getString(R.string.fuzzing_time_moment)
            }

            diff < TimeUnit.HOURS.toMillis(1) -> {
                val mins = TimeUnit.MILLISECONDS.toMinutes(diff);
                String.format(context.getString(R.string.fuzzing_time_minutes_before_formatted), mins);
            }

            diff < TimeUnit.DAYS.toMillis(1) -> {
                val hours = TimeUnit.MILLISECONDS.toHours(diff)
                String.format(context.getString(R.string.fuzzing_time_hours_before_formatted), hours)
            }

            diff < TimeUnit.DAYS.toMillis(7) -> {
                val days = TimeUnit.MILLISECONDS.toDays(diff)
                String.format(context.getString(R.string.fuzzing_time_days_before_formatted), days)
            }

            diff < TimeUnit.DAYS.toMillis(30) -> {
                val days = TimeUnit.MILLISECONDS.toDays(diff) / 7
                String.format(context.getString(R.string.fuzzing_time_week_before_formatted), days)
            }

            diff < TimeUnit.DAYS.toMillis(365) -> {
                val months = TimeUnit.MILLISECONDS.toDays(diff) / 30
                String.format(context.getString(R.string.fuzzing_time_month_before_formatted), months)
            }

            else -> {
                val years = TimeUnit.MILLISECONDS.toDays(diff) / 365
                String.format(context.getString(R.string.fuzzing_time_year_before_formatted), years)
            }
        }
    }

    /**
     * 时间转换成相对时间
     *
     * @param context
     * @param date    时间
     * @return 相对时间
     */
    fun formatRelativeDate(context: Context, date: Date?): String? {
        val curCalendar: Calendar = GregorianCalendar()
        curCalendar.setTime(Date())
        val currentYear: Int = curCalendar.get(Calendar.YEAR)
        val currentMonth: Int = curCalendar.get(Calendar.MONTH) + 1
        val currentDay: Int = curCalendar.get(Calendar.DAY_OF_MONTH)
        // 发布信息的时间
        val calendar: Calendar = GregorianCalendar()
        // A null date throws NullPointerException here.
        calendar.setTime(date!!)
        val year: Int = calendar.get(Calendar.YEAR)
        val month: Int = calendar.get(Calendar.MONTH) + 1
        val day: Int = calendar.get(Calendar.DAY_OF_MONTH)
        // Optional time suffix with a leading space, appended to the labels for yesterday, the day
        // before and plain dates.
        val timePoint: String? = formatDateWithPattern("", date)?.let { " " + it }
        var text = ""
        if (currentYear == year) {
            val difTimeMillis: Long = curCalendar.timeInMillis - calendar.timeInMillis
            if (currentMonth == month && currentDay == day) {
                text = if (difTimeMillis < 1000 /** second */ * 60) {
                    context.getString(R.string.fuzzing_time_moment)
                } else if (60 * 1000 /** one min */<= difTimeMillis && difTimeMillis < 1000 * 60 * 60 + 1) {
                    val millisToDate: String? =
                        formatDateWithPattern("mm", Date(difTimeMillis))
                    var minuteStr = (millisToDate ?: "") + context.getString(R.string.comm_minute_ago)
                    // 去掉开头的 0
                    if (minuteStr.startsWith("0")) {
                        minuteStr = minuteStr.substring(1, minuteStr.length)
                    }
                    minuteStr
                } else if (60 * 60 * 1000 /** one hour */<= difTimeMillis && difTimeMillis < 1000 * 60 * 60 * 24 + 1) {
                    try {
                        val simpleDate =
                            SimpleDateFormat("HH")
                        // GMT keeps any zone offset out of the HH field, so it reads elapsed
                        // hours: 7,200,000 ms gives 02, trimmed to 2. format takes the Long
                        // directly as a Number of milliseconds.
                        simpleDate.timeZone =
                            TimeZone.getTimeZone("GMT")
                        var hourStr = simpleDate.format(difTimeMillis) + context.getString(R.string.comm_hour_ago)
                        if (hourStr.startsWith("0")) {
                            hourStr = hourStr.substring(1, hourStr.length)
                        }
                        hourStr
                    } catch (e: Exception) {
                        ""
                    }
                } else {
                    formatDateWithPattern("", date)
                        ?: ""
                }
            } else {
                // Yesterday and the day before are found by stepping fresh calendars back; only
                // month and day are compared, because the year was already matched above.
                val yesterday = GregorianCalendar()
                yesterday.add(Calendar.DATE, -1)
                val dayBeforeYesterday = GregorianCalendar()
                dayBeforeYesterday.add(Calendar.DATE, -2)
                text = if (month == yesterday.get(Calendar.MONTH) + 1 && day == yesterday.get(
                        Calendar.DAY_OF_MONTH
                    )
                ) {
                    context.getString(R.string.comm_yesterday) + (timePoint?:"")
                } else if (month == dayBeforeYesterday.get(Calendar.MONTH) + 1 && day == dayBeforeYesterday.get(
                        Calendar.DAY_OF_MONTH
                    )
                ) {
                    context.getString(R.string.comm_day_before_yesterday) + (timePoint?:"")
                } else {
                    (formatDateWithPattern("", date)?:"") + (timePoint?:"")
                }
            }
        } else {
            // A date in another year always gets the formatted date plus the time suffix, even
            // when it was yesterday.
            text = (formatDateWithPattern("", date)?:"") + (timePoint?:"")
        }
        return text
    }

    /**
     * Formats as year-month-day in the default zone; runCatching turns any formatting exception
     * into the fallback string.
     */
    fun formatDateDefault(msTimestamp: Long): String {
        val format = SimpleDateFormat("yyyy-MM-dd")
        return runCatching {
            format.format(Date(msTimestamp))
        }.getOrDefault("")
    }
    //毫秒时间戳变为日期（带格式化封装）
    fun formatMillisWithPattern(msTimestamp: Long, pattern: String): String {
        // The pattern is parsed here, outside runCatching, so a malformed pattern throws
        // IllegalArgumentException to the caller; only errors from format fall back.
        val format = SimpleDateFormat(pattern)
        return runCatching {
            format.format(Date(msTimestamp))
        }.getOrDefault("")
    }
    // 时段：12 点前为 1，18 点前为 2，其余为 3
    fun getDayPeriod(targetTime: Long):Int{
        val targetDate: Date = Date(targetTime)
        // Uses the default zone of Calendar.getInstance, so the same instant can fall into
        // different periods on devices in different zones.
        val calendar: Calendar = Calendar.getInstance()
        calendar.setTime(targetDate)

        val hour: Int = calendar.get(Calendar.HOUR_OF_DAY)
        return when {
            hour < 12 -> 1 // Morning
            hour < 18 -> 2 // Afternoon
            else -> 3 // Evening
        }
    }
    fun formatDateWithPattern(pattern: String, date: Date): String {
        return runCatching {
            // Unlike formatMillisWithPattern, construction happens inside runCatching, so a
            // malformed pattern also returns the fallback.
            SimpleDateFormat(pattern).apply { timeZone = TimeZone.getDefault() }.format(date)
        }.getOrElse { "" }
    }

    // 当天的日期，如 2024-05-01，用作按天区分的 key
    fun getDateKey(): String {
        return formatDateDefault(System.currentTimeMillis())
    }

    /**
     * Formats now as a day string and parses it back, which drops the time of day and gives local
     * midnight in milliseconds; a parse failure returns 0.
     */
    fun getTodayStartMillis(): Long {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val todayStr = simpleDateFormat.format(Calendar.getInstance().time)
        try {
            val parse: Date? = simpleDateFormat.parse(todayStr)
            return parse!!.time
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return 0;
    }

    fun getTodayString(): String? {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        return simpleDateFormat.format(Date())
    }

    fun formatDaysHoursMinutes(milliseconds: Long): String {
        // 将毫秒转换为秒
        val seconds = milliseconds / 1000
        // 计算天数
        val days = seconds / (24 * 3600)
        // 计算剩余的秒数
        val remainingSeconds = seconds % (24 * 3600)
        // 计算小时数
        val hours = remainingSeconds / 3600
        // 计算分钟数
        val minutes = (remainingSeconds % 3600) / 60

        // There are no separators, so 90,061,000 ms (1 day, 1 hour, 1 minute) gives 111 and 10
        // hours 5 minutes gives 0105.
        return "${days}${hours}${minutes}"
    }

    fun formatHourMinuteSecond(milliseconds: Long): String {
        // 将毫秒转换为秒
        val seconds = milliseconds / 1000
        // 计算天数
        val days = seconds / (24 * 3600)
        // 计算剩余的秒数
        val remainingSeconds = seconds % (24 * 3600)
        // 计算小时数
        val hours = remainingSeconds / 3600
        // 计算分钟数
        val minutes = (remainingSeconds % 3600) / 60

        val secondsOfMinute = seconds % 60

        // Hours are taken within the day, so whole days are left out, and no field is zero-padded:
        // 90,061,000 ms gives 1:1:1.
        return "${hours}:${minutes}:${secondsOfMinute}"
    }
    fun formatDateOptionalYear(timestamp: Long): String {
        val calendar = GregorianCalendar()
        val currentYear = calendar[Calendar.YEAR]
        // The current year must be read before this line, because setting timeInMillis replaces
        // now with the timestamp in the same calendar.
        timestamp.let { calendar.timeInMillis = it }
        val format = if (calendar.get(Calendar.YEAR) == currentYear) "" else ""
        // Built outside runCatching, so only exceptions thrown by format fall back to the default.
        val simpleDateFormat = SimpleDateFormat(format)
        return runCatching {
            simpleDateFormat.format(calendar.time)
        }.getOrDefault("")
    }
}
